package providers

/** Supplies the content items. */
interface ItemsProvider
