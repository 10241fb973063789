// Stand-in for a shrunk name of Timber's forest (com.jakewharton.timber:timber): its log calls.
package oj

import timber.log.Timber

class c_2 {
    object Forest {
        fun a(t: Throwable) = Timber.d(t)

        fun f(t: Throwable, message: String) = Timber.e(t, message)

        fun d(message: String) = Timber.d(message)

        fun e(t: Throwable) = Timber.e(t)
    }

    companion object {
        @JvmField
        val a = Forest
    }
}
