/*
 * Gathers thirty two-argument static functions behind one Kotlin Function2, chosen by a case
 * number fixed at construction. Most cases pass a b_2 and an a_2 on to provider functions from
 * AXSAuthLegacyKt and AXSEventsKt; cases 22 to 27 instead take two strings, for a sign-up field
 * change and five password requirement checks. It holds no api instance, and each argument is cast
 * to the type its target expects, so the caller must pass the pair that matches the chosen case.
 */
package com.belrelia.sdk.auth.legacy;

import kotlin.jvm.functions.Function2;

import app.dispatch3.b_2;

import Xi.a_2;

import com.belrelia.sdk.auth.legacy.ui.signup.SignUpScreenKt;
import com.belrelia.sdk.auth.ui.base.PasswordRequirement;
import com.belrelia.sdk.events.AXSEventsKt;

// Routes two arguments to the static function selected by caseIndex.
public final class AxsAuthLegacyDispatcher implements Function2<Object, Object, Object> {
    /**
     * Read on every invoke and never reassigned; it alone decides which of the thirty functions
     * runs.
     */
    public final int caseIndex;

    public AxsAuthLegacyDispatcher(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0 to 21 all call AXSAuthLegacyKt providers with the same argument order,
                // b_2 first and a_2 second. Passing them in the other order fails the casts unless
                // one type extends the other.
                return AXSAuthLegacyKt.provideFirstDependency((b_2) obj, (a_2) obj2);
            case 1:
                return AXSAuthLegacyKt.provideSecondDependency((b_2) obj, (a_2) obj2);
            case 2:
                return AXSAuthLegacyKt.provideThirdDependency((b_2) obj, (a_2) obj2);
            case 3:
                return AXSAuthLegacyKt.provideFourthDependency((b_2) obj, (a_2) obj2);
            case 4:
                return AXSAuthLegacyKt.provideFifthDependency((b_2) obj, (a_2) obj2);
            case 5:
                return AXSAuthLegacyKt.provideSixthDependency((b_2) obj, (a_2) obj2);
            case 6:
                return AXSAuthLegacyKt.provideSeventhDependency((b_2) obj, (a_2) obj2);
            case 7:
                return AXSAuthLegacyKt.provideEighthDependency((b_2) obj, (a_2) obj2);
            case 8:
                return AXSAuthLegacyKt.provideNinthDependency((b_2) obj, (a_2) obj2);
            case 9:
                return AXSAuthLegacyKt.provideTenthDependency((b_2) obj, (a_2) obj2);
            case 10:
                return AXSAuthLegacyKt.provideEleventhDependency((b_2) obj, (a_2) obj2);
            case 11:
                return AXSAuthLegacyKt.provideTwelfthDependency((b_2) obj, (a_2) obj2);
            case 12:
                return AXSAuthLegacyKt.provideThirteenthDependency((b_2) obj, (a_2) obj2);
            case 13:
                return AXSAuthLegacyKt.provideFourteenthDependency((b_2) obj, (a_2) obj2);
            case 14:
                return AXSAuthLegacyKt.provideFifteenthDependency((b_2) obj, (a_2) obj2);
            case 15:
                return AXSAuthLegacyKt.provideSixteenthDependency((b_2) obj, (a_2) obj2);
            case 16:
                return AXSAuthLegacyKt.provideSeventeenthDependency((b_2) obj, (a_2) obj2);
            case 17:
                return AXSAuthLegacyKt.provideEighteenthDependency((b_2) obj, (a_2) obj2);
            case 18:
                return AXSAuthLegacyKt.provideNineteenthDependency((b_2) obj, (a_2) obj2);
            case 19:
                return AXSAuthLegacyKt.provideTwentiethDependency((b_2) obj, (a_2) obj2);
            case 20:
                return AXSAuthLegacyKt.provideTwentyFirstDependency((b_2) obj, (a_2) obj2);
            case 21:
                return AXSAuthLegacyKt.provideTwentySecondDependency((b_2) obj, (a_2) obj2);
            case 22:
                // From here through case 27, both arguments are cast to String. A null passes
                // either cast and reaches the target unchanged.
                return SignUpScreenKt.handleFieldChange((String) obj, (String) obj2);
            case 23:
                // The five password checks share one two-string signature and differ only by case
                // number, 23 to 27.
                return PasswordRequirement.checkFirstRequirement((String) obj, (String) obj2);
            case 24:
                return PasswordRequirement.checkSecondRequirement((String) obj, (String) obj2);
            case 25:
                return PasswordRequirement.checkThirdRequirement((String) obj, (String) obj2);
            case 26:
                return PasswordRequirement.checkFourthRequirement((String) obj, (String) obj2);
            case 27:
                return PasswordRequirement.checkFifthRequirement((String) obj, (String) obj2);
            case 28:
                // Case 28 and up go back to the b_2 and a_2 argument pair, now for AXSEventsKt.
                return AXSEventsKt.provideFirstEventsDependency((b_2) obj, (a_2) obj2);
            default:
                // Case 29 and any value outside 0 to 28, such as -1 or 40, reach this second
                // events provider.
                return AXSEventsKt.provideSecondEventsDependency((b_2) obj, (a_2) obj2);
        }
    }
}
