/*
 * One function class serving two composable call sites, chosen by lambdaId, which each constructor
 * sets: 0 draws a map marker through MarkerComposables.marker, 1 draws a section through
 * SectionComposables.section. The five captured fields are shared by both uses and hold different
 * types in each, so the casts in invoke hold only for the constructor that built the instance.
 */
package app.map;

import app.feature.MarkerPositionState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import icons.MarkerIcon;

import kotlin.jvm.internal.FunctionBase;
import kotlin.Unit;

import markers.MarkerComposables;

import modifiers.ModifierCompanion;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;

import sections.SectionComposables;

import selection.VenueDetails;

import session.SessionHolder;

public final class MarkerContentLambda implements Function2<Object, Object, Object> {
    /**
     * 0 for the marker constructor, 1 for the section constructor; fixed at creation.
     */
    public final int lambdaId;
    public final Object $marker;
    public final boolean $selected;
    public final Object $icon;
    public final Object $iconSelected;
    public final FunctionBase $onMarkerClick;

    public MarkerContentLambda(MarkerPositionState markerState, boolean selected, MarkerIcon icon, MarkerIcon iconSelected, Function0<Object> actionCallback, int flags) {
        this.lambdaId = 0;
        this.$marker = markerState;
        this.$selected = selected;
        this.$icon = icon;
        this.$iconSelected = iconSelected;
        this.$onMarkerClick = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any id other than 0 takes the section path, which reads $marker as VenueDetails, $icon
        // as SessionHolder, $iconSelected as ModifierCompanion and $onMarkerClick as a Function1.
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = ComposeUtils.updateChangedFlags(1);
                MarkerComposables.marker((MarkerPositionState) this.$marker, this.$selected, (MarkerIcon) this.$icon, (MarkerIcon) this.$iconSelected, (Function0<Object>) this.$onMarkerClick, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags2 = ComposeUtils.updateChangedFlags(1);
                SectionComposables.section((VenueDetails) this.$marker, (SessionHolder) this.$icon, this.$selected, (ModifierCompanion) this.$iconSelected, (Function1) this.$onMarkerClick, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Section variant: places its arguments in the same fields the marker variant uses, in the
     * slots the default branch of invoke reads them from.
     */
    public MarkerContentLambda(VenueDetails venueDetails, SessionHolder sessionHolder, boolean selected, ModifierCompanion modifierCompanion, Function1 function1, int flags) {
        this.lambdaId = 1;
        this.$marker = venueDetails;
        this.$icon = sessionHolder;
        this.$selected = selected;
        this.$iconSelected = modifierCompanion;
        this.$onMarkerClick = function1;
    }
}
