package paging

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synotec.source.tutorial.model.TutorialConfiguration

/**
 * Arguments of the paging (deck) tutorial: the configuration with its pages.
 */
data class PagingTutorialFragmentArgs(
    val data: TutorialConfiguration,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("data", data) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PagingTutorialFragmentArgs {
            bundle.classLoader = PagingTutorialFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<TutorialConfiguration>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing or null")
            return PagingTutorialFragmentArgs(data)
        }
    }
}
