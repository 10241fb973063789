package mainmenu

import androidx.lifecycle.ViewModel

/** The activity's menu state that the menu screens share; the tile menu only hands it to its weekend bar. */
class MainViewModel : ViewModel()
