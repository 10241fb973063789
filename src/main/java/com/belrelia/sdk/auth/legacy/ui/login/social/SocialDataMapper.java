/*
 * Maps raw social sign-in data through the SocialData instance captured at construction. It uses
 * the Apple mapper for id 0 and the general mapper for every other id.
 */
package com.belrelia.sdk.auth.legacy.ui.login.social;

import kotlin.jvm.functions.Function1;

/** Shared lambda implementation; classId selects which body invoke runs. */
public final class SocialDataMapper implements Function1 {
    public final int classId;
    public final SocialData socialData;

    public SocialDataMapper(SocialData socialData, int classId) {
        this.classId = classId;
        this.socialData = socialData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return SocialData.mapAppleRawData(this.socialData, (SocialData.AppleSocialRawData) obj);
            // The argument must be a SocialRawData here.
            default:
                return SocialData.mapRawData(this.socialData, (SocialData.SocialRawData) obj);
        }
    }
}
