package mapsnav

import navmodel.NavRequest

/** A request for the maps feature's screen. */
class MapsNavRequest : NavRequest
