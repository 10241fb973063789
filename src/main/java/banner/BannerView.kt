/*
 * A text view that shows a banner's title and passes taps on it to a call-to-action handler.
 */
package banner

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.synotec.presents.data.model.Item
import toolbarconfig.ToolbarViewModel

/** The toolbar's banner: its title, hidden while there is no banner; a tap is its call to action. */
class BannerView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun bind(banner: Banner?, item: Item?, viewModel: ToolbarViewModel, onCtaClicked: BannerAction) {
        isVisible = banner != null
        text = banner?.title
        // With no banner the listener is set to null, so taps no longer reach the previous
        // banner's handler.
        setOnClickListener(banner?.let { { _ -> onCtaClicked.onCtaClicked(it) } })
    }
}
