/*
 * Three shared instances of a MathUtils subclass that declare no state of their own, so only
 * identity tells them apart.
 */
package app.axs.codeverification;

import util.MathUtils;

public final class TicketLoadAction extends MathUtils {

    public static final TicketLoadAction LOAD_ACTION = new TicketLoadAction();

    public static final TicketLoadAction REFRESH_ACTION = new TicketLoadAction();

    public static final TicketLoadAction LOAD_CODE_VERIFICATION = new TicketLoadAction();
}
