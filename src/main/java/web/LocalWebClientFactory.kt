package web

/** The screens' web clients (see [webclient.LocalWebClientFactory]). */
typealias LocalWebClientFactory = webclient.LocalWebClientFactory
