package popup

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synotec.source.tutorial.model.TutorialItem
import com.synotec.source.tutorial.model.TutorialStyle

/**
 * Arguments of the popup tutorial: the card's style and the page it shows, if any.
 */
data class PopupTutorialFragmentArgs(
    val data: TutorialStyle,
    val contentData: TutorialItem? = null,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            putParcelable("data", data)
            putParcelable("contentData", contentData)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PopupTutorialFragmentArgs {
            bundle.classLoader = PopupTutorialFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<TutorialStyle>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing or null")
            @Suppress("DEPRECATION")
            return PopupTutorialFragmentArgs(data, bundle.getParcelable("contentData"))
        }
    }
}
