/*
 * Reports a network certificate problem as an SSLException with a fixed message.
 */
package com.synotec.source.core.analytics

import javax.net.ssl.SSLException

class AegNetworkCertificateException : SSLException("Error because of problems with Network Certificate")
