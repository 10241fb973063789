/*
 * Three shared action instances that declare no state or equals of their own, so only identity
 * tells them apart.
 */
package app.axs.codeverification;

import factories.ViewModelFactoryProvider;

public final class ResendAction extends ViewModelFactoryProvider {

    public static final ResendAction SEND_ACTION = new ResendAction();
    public static final ResendAction RETRY_ACTION = new ResendAction();
    public static final ResendAction CANCEL_ACTION = new ResendAction();
}
