/*
 * Checks that PopupTutorialFragmentArgs survives toBundle, a trip through a Parcel and fromBundle,
 * both with a tutorial page and with the page left out, comparing the results by equals.
 */
package popup

import android.os.Bundle
import android.os.Parcel
import com.synotec.source.tutorial.model.TutorialItem
import com.synotec.source.tutorial.model.TutorialStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PopupTutorialFragmentArgsTest {
    private val style = TutorialStyle(1, 5, 2, 3, 4, 25, 6)
    private val page = TutorialItem("Hi", "Text", null, null, false, true, "Go", "https://x", null, null)

    // Navigation hands the arguments over as a parcelled bundle.
    private fun throughParcel(bundle: Bundle): Bundle {
        // Rewinding to position 0 makes the read start at the written bundle. The test's class
        // loader lets parcelable values be rebuilt, and finally returns the parcel to the pool
        // even when reading fails.
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            parcel.setDataPosition(0)
            return parcel.readBundle(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun argsSurviveTheBundleWithAndWithoutAPage() {
        val full = PopupTutorialFragmentArgs(style, page)
        assertEquals(full, PopupTutorialFragmentArgs.fromBundle(throughParcel(full.toBundle())))
        val empty = PopupTutorialFragmentArgs(style)
        assertEquals(empty, PopupTutorialFragmentArgs.fromBundle(throughParcel(empty.toBundle())))
    }
}
