package com.synotec.source.merch.system.exception

/** A failure of the shop: the storefront could not be reached, refused the request or reported an error. */
class MerchException(message: String, cause: Throwable? = null) : Exception(message, cause)
