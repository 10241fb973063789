package com.synotec.core.cms.exceptions

/** A CMS property whose value can't be used; reported to the log, never thrown to the user. */
class AegInvalidPropertyException(message: String) : RuntimeException(message)
