package com.belrelia.sdk.utils

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in [prefs] under [key]; with [commit] a write is saved at once, otherwise in the
 * background.
 */
class SharedPrefsDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val read: SharedPreferences.(String) -> T,
    private val write: SharedPreferences.Editor.(String, T) -> Unit,
    private val commit: Boolean,
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs.read(key)

    @SuppressLint("ApplySharedPref")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        editor.write(key, value)
        if (commit) editor.commit() else editor.apply()
    }

    companion object {
        /**
         * An object stored as the string [serialize] gives; [default] is read while nothing is
         * stored.
         */
        fun <T> ofObj(
            prefs: SharedPreferences,
            key: String,
            serialize: (T) -> String,
            deserialize: (String) -> T,
            default: () -> T,
            commit: Boolean,
        ) = SharedPrefsDelegate(
            prefs,
            key,
            { getString(it, null)?.let(deserialize) ?: default() },
            { k, value -> putString(k, serialize(value)) },
            commit,
        )

        fun ofBool(prefs: SharedPreferences, key: String, default: Boolean, commit: Boolean) =
            SharedPrefsDelegate(
                prefs,
                key,
                { getBoolean(it, default) },
                { k, value -> putBoolean(k, value) },
                commit,
            )

        /**
         * Parses [json] as [clazz], or gives [default] when it is missing or unreadable.
         */
        fun <T> fromJsonOrDefault(gson: Gson, json: String?, clazz: Class<out T>, default: () -> T): T =
            json?.let { tryOrNull { gson.fromJson(it, clazz) } } ?: default()
    }
}
