/*
 * Resume frame for AxsTicketLandingViewModel.sendEffect: on resume it stores the result, sets the
 * sign bit of label and calls sendEffect again with null and itself.
 */
package app.axs.codeverification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResendCodeContinuation extends ContinuationImpl {
    public AxsTicketLandingViewModel L$0;
    public Object result;
    public int label;
    public final AxsTicketLandingViewModel viewModel;

    public ResendCodeContinuation(AxsTicketLandingViewModel axsTicketLandingViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = axsTicketLandingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE keeps the lower bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sendEffect(null, this);
    }
}
