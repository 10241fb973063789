package viewbinding

/** The fragment view binding delegate under the name the map screen uses. */
typealias ViewBindingProperty<T> = FragmentViewBindingDelegate<T>
