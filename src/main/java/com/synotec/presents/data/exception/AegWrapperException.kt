package com.synotec.presents.data.exception

/** Any other sync failure, with whether stored content is left to show. */
class AegWrapperException(cause: Throwable, val hasData: Boolean) : Exception(cause.message, cause)
