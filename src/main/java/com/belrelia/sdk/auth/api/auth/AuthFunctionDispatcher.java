/*
 * Gathers thirty single-argument static functions from several packages behind one Kotlin
 * Function1, chosen by a case number fixed at construction. Unlike the api-bound dispatchers, it
 * holds no instance, so every target is called statically with only the argument passed to invoke.
 * The argument is cast to the type its target expects, so a mismatched argument throws
 * ClassCastException before the target runs.
 */
package com.belrelia.sdk.auth.api.auth;

import kotlin.jvm.functions.Function1;

import V0.w_2;

import com.belrelia.sdk.auth.legacy.managers.AuthManager;
import com.belrelia.sdk.auth.legacy.state.AuthStateManager;
import com.belrelia.sdk.auth.legacy.ui.login.LogInContract;
import com.belrelia.sdk.auth.legacy.ui.login.LogInScreenKt;
import com.belrelia.sdk.auth.legacy.ui.login.LogInViewModel;
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpContract;
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpScreenKt;
import com.belrelia.sdk.auth.legacy.ui.signup.SignUpViewModel;
import com.belrelia.sdk.auth.models.AXSUserProfile;
import com.belrelia.sdk.auth.ui.base.AxsPasswordRequirementsIndicatorKt;
import com.belrelia.sdk.auth.ui.shared.AxsUserAvatarKt;
import com.belrelia.sdk.covid.api.CovidApi;
import com.belrelia.sdk.covid.ui.AxsCovidAlertKt;
import com.belrelia.sdk.covid.ui.AxsSafetyBadgesInfoKt;
import com.belrelia.sdk.ui.utils.input.InputValidationFlow;

import java.io.InputStream;
import java.util.List;

// Routes a single argument to the static function selected by caseIndex.
public final class AuthFunctionDispatcher implements Function1<Object, Object> {
    /**
     * Never changes after construction. Values 0 to 28 name their own targets, and every other
     * value goes to the default.
     */
    public final int caseIndex;

    public AuthFunctionDispatcher(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Unqualified AuthApi resolves to the class in this same package, whose plain
                // parsers take only the stream.
                return AuthApi.parseFirstPlainResponse((InputStream) obj);
            case 1:
                return AuthApi.parseSecondPlainResponse((InputStream) obj);
            case 2:
                // Written fully qualified because the simple name AuthApi already means this
                // package's class in cases 0 and 1.
                return com.belrelia.sdk.auth.legacy.api.auth.AuthApi.parseFirstResponse((InputStream) obj);
            case 3:
                return com.belrelia.sdk.auth.legacy.api.auth.AuthApi.parseSecondResponse((InputStream) obj);
            case 4:
                return AuthManager.mapUserProfile((AXSUserProfile) obj);
            case 5:
                return AuthStateManager.mapSignInError((AXSSignInError) obj);
            case 6:
                return LogInScreenKt.handleLogInEvent((LogInContract.Event) obj);
            case 7:
                // Each validator case receives a single form item: cases 7 and 8 go to
                // LogInViewModel, and cases 13 to 18 go to SignUpViewModel.
                return LogInViewModel.validateFirstItem((InputValidationFlow.FormItem) obj);
            case 8:
                return LogInViewModel.validateSecondItem((InputValidationFlow.FormItem) obj);
            case 9:
                return SignUpScreenKt.handleSignUpEvent((SignUpContract.Event) obj);
            case 10:
                return SignUpViewModel.mapInputState((SignUpContract.InputState) obj);
            case 11:
                return SignUpViewModel.mapFirstText((String) obj);
            case 12:
                return SignUpViewModel.mapFirstEntry((mg.k_2) obj);
            case 13:
                return SignUpViewModel.validateFirstItem((InputValidationFlow.FormItem) obj);
            case 14:
                return SignUpViewModel.validateSecondItem((InputValidationFlow.FormItem) obj);
            case 15:
                return SignUpViewModel.validateThirdItem((InputValidationFlow.FormItem) obj);
            case 16:
                return SignUpViewModel.validateFourthItem((InputValidationFlow.FormItem) obj);
            case 17:
                return SignUpViewModel.validateFifthItem((InputValidationFlow.FormItem) obj);
            case 18:
                return SignUpViewModel.validateSixthItem((InputValidationFlow.FormItem) obj);
            case 19:
                // The raw List cast checks only that the argument is a List. Element types are
                // erased and not checked here, so a list holding the wrong elements can only fail
                // later, inside mapItems.
                return SignUpViewModel.mapItems((List) obj);
            case 20:
                return SignUpViewModel.mapSecondText((String) obj);
            case 21:
                // A null argument passes this cast, as it does every reference cast here, so null
                // reaches mapFlag unchanged.
                return SignUpViewModel.mapFlag((Boolean) obj);
            case 22:
                return SignUpViewModel.mapThirdText((String) obj);
            case 23:
                return SignUpViewModel.mapSecondEntry((mg.k_2) obj);
            case 24:
                return AxsPasswordRequirementsIndicatorKt.configureIndicator((w_2) obj);
            case 25:
                return AxsUserAvatarKt.configureAvatar((w_2) obj);
            case 26:
                return CovidApi.parseCovidResponse((InputStream) obj);
            case 27:
                return AxsCovidAlertKt.handleAlertText((String) obj);
            case 28:
                return AxsSafetyBadgesInfoKt.handleBadgeText((String) obj);
            default:
                // Case 29 and any value outside 0 to 28, negatives included, land here.
                return AxsSafetyBadgesInfoKt.configureBadgesInfo((w_2) obj);
        }
    }
}
