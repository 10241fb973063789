package com.belrelia.sdk.events.ui.series

import androidx.lifecycle.ViewModel

/** A series' page, opened with the series' id; the discovery service here has no series to show. */
internal class SeriesDetailsViewModel(val seriesId: String?) : ViewModel()
