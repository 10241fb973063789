package com.synotec.presents.data.exception

/** The content service could not be reached; the stored content is still there. */
class AegNoInternetException : Exception("No internet connection")
