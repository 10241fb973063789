/*
 * Callbacks of the dropdown; as fun interfaces they can be given as lambdas.
 */
package dropdown

fun interface OnOpenedListener {
    fun onOpened()
}

fun interface OnSelectedListener {
    fun onSelected(index: Int)
}
