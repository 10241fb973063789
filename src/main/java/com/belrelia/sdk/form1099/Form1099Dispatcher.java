/*
 * Maps an int chosen at construction to one of thirty two-argument factory calls for the 1099
 * form, identity, login, notification and ticket modules, letting one Function2 type stand for
 * each of them. Every case except 14 casts its arguments to b_2 and a_2 and returns the factory's
 * result unchanged. Cases 0 to 28 match exactly, and every other int, negatives included, reaches
 * provideTicketsModule.
 */
package com.belrelia.sdk.form1099;

import kotlin.jvm.functions.Function2;

import app.dispatch3.b_2;

import com.belrelia.sdk.identity.AXSIdentityKt;
import com.belrelia.sdk.login.AXSLoginKt;
import com.belrelia.sdk.network.AXSRequest;
import com.belrelia.sdk.notifications.AXSNotificationsKt;
import com.belrelia.sdk.tickets.AXSTicketsKt;

import Xi.a_2;

public final class Form1099Dispatcher implements Function2<Object, Object, Object> {
    public final int variant;

    public Form1099Dispatcher(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            // Cases 0 to 2 use AXSForm1099Kt, 3 to 10 AXSIdentityKt and 11 to 13 AXSLoginKt, each
            // passing both arguments in the order received.
            case 0:
                return AXSForm1099Kt.provideForm1099Api((b_2) obj, (a_2) obj2);
            case 1:
                return AXSForm1099Kt.provideForm1099Repository((b_2) obj, (a_2) obj2);
            case 2:
                return AXSForm1099Kt.provideForm1099Manager((b_2) obj, (a_2) obj2);
            case 3:
                return AXSIdentityKt.provideIdentityApi((b_2) obj, (a_2) obj2);
            case 4:
                return AXSIdentityKt.provideIdentityRepository((b_2) obj, (a_2) obj2);
            case 5:
                return AXSIdentityKt.provideIdentityManager((b_2) obj, (a_2) obj2);
            case 6:
                return AXSIdentityKt.provideSessionStore((b_2) obj, (a_2) obj2);
            case 7:
                return AXSIdentityKt.provideIdentityClient((b_2) obj, (a_2) obj2);
            case 8:
                return AXSIdentityKt.provideTokenStore((b_2) obj, (a_2) obj2);
            case 9:
                return AXSIdentityKt.provideAuthInterceptor((b_2) obj, (a_2) obj2);
            case 10:
                return AXSIdentityKt.provideIdentityModule((b_2) obj, (a_2) obj2);
            case 11:
                return AXSLoginKt.createLoginApi((b_2) obj, (a_2) obj2);
            case 12:
                return AXSLoginKt.createLoginRepository((b_2) obj, (a_2) obj2);
            case 13:
                return AXSLoginKt.createLoginManager((b_2) obj, (a_2) obj2);
            case 14:
                // Case 14 alone does not use b_2 and a_2: the first argument is a String and the
                // second an Integer, and buildRequest receives them swapped, Integer first. The
                // Integer stays boxed, so a null second argument reaches buildRequest as null.
                String str = (String) obj;
                return AXSRequest.buildRequest((Integer) obj2, str);
            case 15:
                // Cases 15 to 21 use AXSNotificationsKt, and 22 onward use AXSTicketsKt.
                return AXSNotificationsKt.provideNotificationDetailsViewModel((b_2) obj, (a_2) obj2);
            case 16:
                return AXSNotificationsKt.provideNotificationManager((b_2) obj, (a_2) obj2);
            case 17:
                return AXSNotificationsKt.providePermissionManager((b_2) obj, (a_2) obj2);
            case 18:
                return AXSNotificationsKt.providePersonalizationManager((b_2) obj, (a_2) obj2);
            case 19:
                return AXSNotificationsKt.provideNotificationAnalytics((b_2) obj, (a_2) obj2);
            case 20:
                return AXSNotificationsKt.providePushNotificationsRepository((b_2) obj, (a_2) obj2);
            case 21:
                return AXSNotificationsKt.provideInboxUnifiedRepository((b_2) obj, (a_2) obj2);
            case 22:
                return AXSTicketsKt.provideTicketsApi((b_2) obj, (a_2) obj2);
            case 23:
                return AXSTicketsKt.provideTicketsRepository((b_2) obj, (a_2) obj2);
            case 24:
                return AXSTicketsKt.provideTicketsManager((b_2) obj, (a_2) obj2);
            case 25:
                return AXSTicketsKt.provideTransfersApi((b_2) obj, (a_2) obj2);
            case 26:
                return AXSTicketsKt.provideResaleApi((b_2) obj, (a_2) obj2);
            case 27:
                return AXSTicketsKt.provideOrdersRepository((b_2) obj, (a_2) obj2);
            case 28:
                return AXSTicketsKt.provideBarcodeRepository((b_2) obj, (a_2) obj2);
            // Serves every int not listed above, so a variant outside 0 to 28 builds the tickets
            // module rather than failing.
            default:
                return AXSTicketsKt.provideTicketsModule((b_2) obj, (a_2) obj2);
        }
    }
}
