/*
 * Resume frame for ResendCodeViewModel.sendEffect: on resume it stores the result, sets the sign
 * bit of label and calls sendEffect with the view model, null and itself.
 */
package app.axs.codeverification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResendEmailContinuation extends ContinuationImpl {
    public ResendCodeViewModel L$0;
    public Object result;
    public int label;
    public final ResendCodeViewModel viewModel;

    public ResendEmailContinuation(ResendCodeViewModel resendCodeViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = resendCodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE keeps the lower bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return ResendCodeViewModel.sendEffect(this.viewModel, null, this);
    }
}
