/*
 * Holds a label, a value, a three-argument content function and an int of flags, and when invoked
 * with two arguments forwards all of them to one of two VenueDetailsScreenKt functions: VenueRow
 * when variant is 0, VenueSection for any other variant. The second invoke argument must be an
 * Integer because it is unboxed before the call, so a null or non-Integer there throws before
 * either function runs.
 */
package com.belrelia.sdk.events.ui.venue;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import d0.m;

public final class VenueDetailsComposable implements Function2<Object, Object, Object> {
    /**
     * Picks the target in invoke; only 0 is tested, so every other value, negative ones included,
     * reaches VenueSection.
     */
    public final int variant;
    public final Function3<Object, Object, Object, Object> content;
    public final int flags;
    public final String label;
    public final Object value;

    public VenueDetailsComposable(String label, Object value, Function3<Object, Object, Object, Object> content, int flags, int variant) {
        this.variant = variant;
        this.label = label;
        this.value = value;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                m composer = (m) obj;
                int intValue = ((Integer) obj2).intValue();
                String str = this.label;
                return VenueDetailsScreenKt.VenueRow(str, this.value, this.content, this.flags, composer, intValue);
            }
            default: {
                m composer = (m) obj;
                int intValue = ((Integer) obj2).intValue();
                String str = this.label;
                return VenueDetailsScreenKt.VenueSection(str, this.value, this.content, this.flags, composer, intValue);
            }
        }
    }
}
