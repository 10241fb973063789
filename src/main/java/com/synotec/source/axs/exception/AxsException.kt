package com.synotec.source.axs.exception

/** A failed call to an AXS service. */
class AxsException(message: String?) : Exception(message)
