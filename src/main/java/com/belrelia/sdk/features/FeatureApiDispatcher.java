/*
 * Maps an int chosen at construction to one of thirty one-argument static calls across feature
 * flag, identity, network, notification, ticket and mobile ID code, so one Function1 type can
 * stand for each of them. invoke casts its argument to the type that call needs and returns the
 * result unchanged. Cases 0 to 28 match exactly and every other int, negatives included, goes to
 * BannersKt.defaultBanner, so a variant out of range fails a cast or ends up at that default.
 */
package com.belrelia.sdk.features;

import kotlin.jvm.functions.Function1;

import V0.w_2;

import android.content.Context;

import com.belrelia.sdk.identity.api.legacy.IdentityLegacyApi;
import com.belrelia.sdk.identity.api.unified.IdentityUnifiedApi;
import com.belrelia.sdk.managers.AXSPendingResult;
import com.belrelia.sdk.managers.RegionProvider;
import com.belrelia.sdk.network.AXSApiError;
import com.belrelia.sdk.network.AXSRequest;
import com.belrelia.sdk.notifications.api.legacy.NotificationsLegacyApi;
import com.belrelia.sdk.notifications.api.unified.NotificationsUnifiedApi;
import com.belrelia.sdk.regions.models.AXSLegalData;
import com.belrelia.sdk.tickets.api.listing.ResaleApi;
import com.belrelia.sdk.tickets.api.transfers.RecallTransferError;
import com.belrelia.sdk.tickets.api.transfers.TransfersApi;
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeContract;
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeScreenKt;
import com.belrelia.sdk.tickets.ui.order.components.BannersKt;

import java.io.InputStream;
import java.util.Set;

import mg.n_2;

import okhttp3.OkHttpClient;

public final class FeatureApiDispatcher implements Function1<Object, Object> {
    public final int variant;

    public FeatureApiDispatcher(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Cases 0 to 5 go to FeatureFlagManager; 0 takes a String, 3 a Set and the rest
            // AXSLegalData.
            case 0:
                return FeatureFlagManager.appleRegistrationFlag((String) obj);
            case 1:
                return FeatureFlagManager.isTransferToTextEnabled((AXSLegalData) obj);
            case 2:
                return FeatureFlagManager.restrictedETicketContexts((AXSLegalData) obj);
            case 3:
                return FeatureFlagManager.restrictedETicketFlag((Set) obj);
            case 4:
                return FeatureFlagManager.isRootDetectionEnabled((AXSLegalData) obj);
            case 5:
                return FeatureFlagManager.isWebLoginEnabled((AXSLegalData) obj);
            // Cases 6 to 12 hand an InputStream to an identity parser, 6 to 9 in the legacy API
            // and 10 to 12 in the unified one.
            case 6:
                return IdentityLegacyApi.parseLogin((InputStream) obj);
            case 7:
                return IdentityLegacyApi.parseLogout((InputStream) obj);
            case 8:
                return IdentityLegacyApi.parseProfile((InputStream) obj);
            case 9:
                return IdentityLegacyApi.parseToken((InputStream) obj);
            case 10:
                return IdentityUnifiedApi.parseSessionUnified((InputStream) obj);
            case 11:
                return IdentityUnifiedApi.parseProfileUnified((InputStream) obj);
            case 12:
                return IdentityUnifiedApi.parseTokenUnified((InputStream) obj);
            // Cases 13 to 17 each take a different argument type; 16 is given an
            // OkHttpClient.Builder and 17 an InputStream.
            case 13:
                return AXSPendingResult.resolve((n_2) obj);
            case 14:
                return RegionProvider.resolveRegion((RegionProvider) obj);
            case 15:
                return AXSApiError.fromMessage((String) obj);
            case 16:
                return AXSRequest.applyClient((OkHttpClient.Builder) obj);
            case 17:
                return AXSRequest.parseResponse((InputStream) obj);
            // Cases 18 to 22 parse notification InputStreams, legacy for 18 to 20 and unified for
            // 21 and 22.
            case 18:
                return NotificationsLegacyApi.parseInbox((InputStream) obj);
            case 19:
                return NotificationsLegacyApi.parseDetails((InputStream) obj);
            case 20:
                return NotificationsLegacyApi.parseList((InputStream) obj);
            case 21:
                return NotificationsUnifiedApi.parseFeed((InputStream) obj);
            case 22:
                return NotificationsUnifiedApi.parseItem((InputStream) obj);
            // Cases 23 and 25 read an InputStream, while 24 maps a String.
            case 23:
                return ResaleApi.parseListings((InputStream) obj);
            case 24:
                return RecallTransferError.fromCode((String) obj);
            case 25:
                return TransfersApi.parseTransfers((InputStream) obj);
            case 26:
                return MobileIdBarcodeScreenKt.handleEvent((MobileIdBarcodeContract.Event) obj);
            case 27:
                return MobileIdBarcodeScreenKt.MobileIdBarcode((w_2) obj);
            // Case 28 and the default both take a Context, so any unlisted variant given a Context
            // still returns a banner and does not throw.
            case 28:
                return BannersKt.bannerForContext((Context) obj);
            default:
                return BannersKt.defaultBanner((Context) obj);
        }
    }
}
