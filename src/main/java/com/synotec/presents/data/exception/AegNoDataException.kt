package com.synotec.presents.data.exception

/** No content could be loaded and none is stored. */
class AegNoDataException : Exception("No content data")
