// Stands in for the shrunk helper class l0_2: its WorkManager Data steps for a parcelled event, and
// the item view models' refresh binding (the default bodies of ItemsContract's refresh members).
package androidx.glance.appwidget.protobuf

import android.os.Parcel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import app.items.ItemsContract
import app.refresh.RefreshableViewModel
import kotlinx.coroutines.CoroutineScope
import app.liveevent.LiveActivityEvent

object l0_2 {
    /** A serializer as the decoder's deserialization strategy (a cast that the shrinker made a call). */
    fun <T> D(serializer: KSerializer<T>): DeserializationStrategy<T> = serializer

    /** Puts the event under key as its parcel bytes. */
    fun I(builder: Data.Builder, key: String, event: LiveActivityEvent) {
        val parcel = Parcel.obtain()
        try {
            event.writeToParcel(parcel, 0)
            builder.putByteArray(key, parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    /** The event stored under key, or null when there is none. */
    fun C(key: String, data: Data): LiveActivityEvent? {
        val bytes = data.getByteArray(key) ?: return null
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            LiveActivityEvent.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /** Binds the view model's refresh notifications to its own scope: onRefresh runs on each. */
    fun E(model: ItemsContract, onRefresh: () -> Unit) = F(model, (model as ViewModel).viewModelScope, onRefresh)

    /** Runs onRefresh on each of the model's refresh notifications while scope is active. */
    fun F(model: ItemsContract, scope: CoroutineScope, onRefresh: () -> Unit) {
        model.refreshNotifier.launchAction(scope) { onRefresh() }
    }

    /** As E, for the other item view models. */
    fun E(model: RefreshableViewModel, onRefresh: () -> Unit) = F(model, (model as ViewModel).viewModelScope, onRefresh)

    fun F(model: RefreshableViewModel, scope: CoroutineScope, onRefresh: () -> Unit) {
        model.refreshNotifier.launchAction(scope) { onRefresh() }
    }
}
