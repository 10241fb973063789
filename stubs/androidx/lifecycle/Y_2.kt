// Stands in for androidx.lifecycle's MutableLiveData under its shrunk name; k posts a value.
package androidx.lifecycle

open class Y_2<T> : MutableLiveData<T>() {
    fun k(value: T) = postValue(value)
}
