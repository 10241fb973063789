package shared

import androidx.lifecycle.ViewModel

/** The activity's state that the menu screens share; the toggle menu only reads it. */
class SharedViewModel : ViewModel()
