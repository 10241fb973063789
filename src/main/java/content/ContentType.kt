/*
 * Maps the service's row keys to row kinds.
 */
package content

/** The kinds of rows a content page carries, by the key the service sends. */
enum class ContentType(val key: String) {
    ITEMS("items"),
    ITEM_EXTRA_PROPERTIES("item_extra_properties"),
    APP_DOMAIN_SETTINGS("app_domain_settings"),
    ITEM_RELATIONSHIPS("item_relationships"),
    EVENTS("events"),
    LOCATIONS("locations"),
    KEYWORDS("keywords"),
    ITEM_KEYWORDS("item_keywords");

    companion object {
        /**
         * Null for a key with no constant, so callers can skip unknown kinds; the comparison is
         * exact, so case matters.
         */
        fun of(key: String): ContentType? = entries.firstOrNull { it.key == key }
    }
}
