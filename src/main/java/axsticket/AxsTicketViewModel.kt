package axsticket

import app.axs.codeverification.AxsTicketLandingFragmentArgs

/** The ticket landing screen's arguments (its item and navigation type), which the screen reads by navArgs. */
typealias AxsTicketViewModel = AxsTicketLandingFragmentArgs
