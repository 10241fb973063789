package shared

import androidx.lifecycle.ViewModel

/** The activity's view model that the content screens share (their headers are bound to it). */
class DataViewModel : ViewModel()
