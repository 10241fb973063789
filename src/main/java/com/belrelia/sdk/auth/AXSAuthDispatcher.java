/*
 * Two-argument dispatcher that casts its arguments to b_2 and a_2 and hands them to one of thirty
 * static functions picked by variant, returning that function's result unchanged. Values 0 through
 * 21 select AXSAuthKt functions, and 22 onward select AXSAuthLegacyKt ones. It holds no state
 * besides variant, so one instance always calls the same target.
 */
package com.belrelia.sdk.auth;

import kotlin.jvm.functions.Function2;

import Xi.a_2;

import app.dispatch3.b_2;

import com.belrelia.sdk.auth.legacy.AXSAuthLegacyKt;

public final class AXSAuthDispatcher implements Function2<Object, Object, Object> {
    // Selects which lambda body invoke() runs.
    public final int variant;

    /**
     * The cases cover 0 to 28. The value 29, and any value outside that range including negatives,
     * reaches the default branch, AXSAuthLegacyKt.b.
     */
    public AXSAuthDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Every branch applies the same two casts, so a wrong argument type throws
                // ClassCastException whatever the variant.
                return AXSAuthKt.c((b_2) obj, (a_2) obj2);
            case 1:
                return AXSAuthKt.s((b_2) obj, (a_2) obj2);
            case 2:
                return AXSAuthKt.w((b_2) obj, (a_2) obj2);
            case 3:
                return AXSAuthKt.d((b_2) obj, (a_2) obj2);
            case 4:
                return AXSAuthKt.J((b_2) obj, (a_2) obj2);
            case 5:
                return AXSAuthKt.h((b_2) obj, (a_2) obj2);
            case 6:
                return AXSAuthKt.n((b_2) obj, (a_2) obj2);
            case 7:
                return AXSAuthKt.B((b_2) obj, (a_2) obj2);
            case 8:
                return AXSAuthKt.I((b_2) obj, (a_2) obj2);
            case 9:
                return AXSAuthKt.u((b_2) obj, (a_2) obj2);
            case 10:
                return AXSAuthKt.H((b_2) obj, (a_2) obj2);
            case 11:
                return AXSAuthKt.p((b_2) obj, (a_2) obj2);
            case 12:
                return AXSAuthKt.o((b_2) obj, (a_2) obj2);
            case 13:
                return AXSAuthKt.x((b_2) obj, (a_2) obj2);
            case 14:
                return AXSAuthKt.z((b_2) obj, (a_2) obj2);
            case 15:
                return AXSAuthKt.b((b_2) obj, (a_2) obj2);
            case 16:
                return AXSAuthKt.f((b_2) obj, (a_2) obj2);
            case 17:
                return AXSAuthKt.i((b_2) obj, (a_2) obj2);
            case 18:
                return AXSAuthKt.E((b_2) obj, (a_2) obj2);
            case 19:
                return AXSAuthKt.a((b_2) obj, (a_2) obj2);
            case 20:
                return AXSAuthKt.G((b_2) obj, (a_2) obj2);
            case 21:
                return AXSAuthKt.q((b_2) obj, (a_2) obj2);
            case 22:
                // A new case numbered 29 would take over the value that now reaches
                // AXSAuthLegacyKt.b through default, changing what existing callers using 29 get.
                return AXSAuthLegacyKt.a((b_2) obj, (a_2) obj2);
            case 23:
                return AXSAuthLegacyKt.D((b_2) obj, (a_2) obj2);
            case 24:
                return AXSAuthLegacyKt.c((b_2) obj, (a_2) obj2);
            case 25:
                return AXSAuthLegacyKt.y((b_2) obj, (a_2) obj2);
            case 26:
                return AXSAuthLegacyKt.t((b_2) obj, (a_2) obj2);
            case 27:
                return AXSAuthLegacyKt.B((b_2) obj, (a_2) obj2);
            case 28:
                return AXSAuthLegacyKt.n((b_2) obj, (a_2) obj2);
            default:
                return AXSAuthLegacyKt.b((b_2) obj, (a_2) obj2);
        }
    }
}
