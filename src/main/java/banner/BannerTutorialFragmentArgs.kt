/*
 * Reads the banner tutorial's navigation arguments back from a Bundle, checking each argument's
 * type and presence. The required style must be present and non-null; the page is optional and may
 * be null.
 */
package banner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.source.tutorial.model.TutorialItem
import com.synotec.source.tutorial.model.TutorialStyle
import java.io.Serializable

/**
 * Navigation arguments of the banner tutorial: the card's style and the page it shows, if any.
 */
data class BannerTutorialFragmentArgs(
    val data: TutorialStyle,
    val contentData: TutorialItem? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BannerTutorialFragmentArgs {
            // Set before any read so that Parcelable values of app classes can be unmarshalled
            // with the app's class loader.
            bundle.setClassLoader(BannerTutorialFragmentArgs::class.java.classLoader)
            val __data : TutorialStyle?
            if (bundle.containsKey("data")) {
                // A type that is neither Parcelable nor Serializable cannot come from a bundle, so
                // such a type fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(TutorialStyle::class.java) ||
                    Serializable::class.java.isAssignableFrom(TutorialStyle::class.java)) {
                    __data = bundle.get("data") as TutorialStyle?
                } else {
                    throw UnsupportedOperationException(TutorialStyle::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null still fails, just as a missing key fails
                // below.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __contentData : TutorialItem?
            if (bundle.containsKey("contentData")) {
                if (Parcelable::class.java.isAssignableFrom(TutorialItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(TutorialItem::class.java)) {
                    __contentData = bundle.get("contentData") as TutorialItem?
                } else {
                    throw UnsupportedOperationException(TutorialItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing page becomes null; a page key that is present may also hold null.
                __contentData = null
            }
            return BannerTutorialFragmentArgs(__data, __contentData)
        }
    }
}
