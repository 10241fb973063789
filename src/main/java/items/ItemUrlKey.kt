/*
 * Wraps a URL as a key whose equality and hash depend only on url.
 */
package items

import keys.ItemKeys

data class ItemUrlKey(val url: String) {
  override fun equals(other: Any?): Boolean = other is ItemUrlKey && ItemKeys.urlKey == ItemKeys.urlKey && url == other.url

  /**
   * Equal urls give equal hashes, as equals requires.
   */
  override fun hashCode(): Int = -1098055579 + url.hashCode()

  override fun toString(): String = "(INTERNAL_ITEM_URL_KEY, $url)"
}
