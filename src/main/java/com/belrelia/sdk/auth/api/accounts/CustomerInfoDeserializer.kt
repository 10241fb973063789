/*
 * Builds a customer record from its id alone. The id is read with asString, so a numeric id such
 * as 42 becomes "42".
 */
package com.belrelia.sdk.auth.api.accounts

import com.belrelia.sdk.auth.models.AXSCustomerInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** A customer record: its id, a number or a string in the service's answer. */
class CustomerInfoDeserializer : JsonDeserializer<AXSCustomerInfo> {
    /**
     * A record without "id" throws here rather than producing an empty record.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AXSCustomerInfo =
        AXSCustomerInfo(json.asJsonObject.get("id").asString)
}
