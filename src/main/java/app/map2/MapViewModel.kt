package app.map2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MapViewModel : ViewModel() {
    /**
     * Holds an untyped map state; observers must cast what they receive.
     */
    val mapState = MutableLiveData<Any>()
}
