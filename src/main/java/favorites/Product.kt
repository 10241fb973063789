package favorites

/** A favourite's target: the schedule entry it marks. */
data class Product(val id: Int)
