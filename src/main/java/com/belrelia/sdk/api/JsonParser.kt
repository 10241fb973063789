package com.belrelia.sdk.api

import com.google.gson.Gson
import kotlin.reflect.KClass

/** Reads and writes the APIs' JSON bodies with the given Gson set-up. */
class JsonParser(private val gson: Gson) {
    fun toJson(value: Any?): String = gson.toJson(value)

    fun <T : Any> parseJson(json: String, cls: KClass<T>): T = gson.fromJson(json, cls.java)
}
