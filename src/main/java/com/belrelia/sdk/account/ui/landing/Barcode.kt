package com.belrelia.sdk.account.ui.landing

/** One of the user's mobile ID barcodes, as listed on the account screen. */
class Barcode
