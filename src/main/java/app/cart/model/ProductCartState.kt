/*
 * Plain data classes compared by value: a product holds its variants, and each variant holds its
 * options.
 */
package app.cart.model

/** A product of the shop as the product screen offers it: its images and one summary per variant, the chosen one in [summary]. */
data class ProductCartState(
    val title: String,
    val images: List<String>,
    val summary: VariantSummary?,
    val summaries: List<VariantSummary>,
)

/** A variant: its id ([itemId]), how many can be bought ([count]), its options ([lines]) and its price. */
data class VariantSummary(
    val itemId: String,
    val count: Int,
    val lines: List<SelectedOption>,
    val price: String,
)

/**
 * One option pair, e.g. group Size and value M; findSummary compares these as sets.
 */
data class SelectedOption(val group: String, val value: String)
