package app.cart.lookup

import app.cart.model.SelectedOption
import app.cart.model.VariantSummary

/** The variant whose options are the selection, in any order; null when no variant has them. */
fun findSummary(summaries: List<VariantSummary>, selection: List<SelectedOption>): VariantSummary? =
    summaries.firstOrNull { it.lines.toSet() == selection.toSet() }
