/*
 * Holds the fixed composable lambdas of the orders screen as fields of one object, so each is
 * built once and reused instead of being recreated on recomposition. They supply loading content,
 * a decorative search icon, repeated placeholder rows for a lazy list, and preview content.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

// Composable lambdas of the orders screen that capture nothing
internal object ComposableSingletonsOrdersScreenKt {
  internal val `lambda-1`: @Composable () -> Unit = {
    LoadingOrders()
  }

  /**
   * The empty content description and clearAndSetSemantics keep this icon out of the accessibility
   * tree, so screen readers skip it.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Search,
      contentDescription = "",
      modifier = Modifier.padding(start = 8.dp).clearAndSetSemantics { },
    )
  }

  /**
   * The Int item index is ignored, so every placeholder row looks the same, with a divider inset
   * 16dp on each side.
   */
  internal val `lambda-3`: @Composable LazyItemScope.(Int) -> Unit = {
    OrderPlaceholder()
    Divider(
      modifier = Modifier.padding(horizontal = 16.dp),
    )
  }

  internal val `lambda-4`: @Composable () -> Unit = {
    PreviewInitialLoading()
  }

  /**
   * Renders the same content as lambda-4.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    PreviewInitialLoading()
  }
}
