/*
 * Turns a contact URI into a transfer recipient. It reads the display name and id from the URI's
 * first row, then looks up that id's first email row and first phone row. An email takes priority
 * over a phone: a number is parsed only when no non-blank email was found. A missing name part or
 * email becomes an empty string, and an empty contact cursor yields null.
 */
package com.belrelia.sdk.tickets.utils.contacts

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

import com.belrelia.sdk.shared.models.AXSPhoneNumber
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.utils.CountriesSource

internal class ContactProvider(private val context: Context, private val countriesSource: CountriesSource) {

    /**
     * Returns the address from the contact's first email row, or null when there is no cursor, no
     * row or a blank value; getContactPhone does the same for phone rows.
     */
    private fun getContactEmail(contactId: String): String? = context.contentResolver.query(
        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        null,
        ContactsContract.CommonDataKinds.Email.CONTACT_ID + "  = ?",
        arrayOf(contactId),
        null,
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA1))
                .run { takeUnless { isNullOrBlank() } }
        } else null
    }

    private fun getContactPhone(contactId: String): String? = context.contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        null,
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "  = ?",
        arrayOf(contactId),
        null,
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DATA1))
                .run { takeUnless { isNullOrBlank() } }
        } else null
    }

    fun getContactInfo(uri: Uri): AXSTransferRecipient? {
        var contactName: String? = null
        var lastName: String? = null
        var contactId: String? = null

        // A null cursor skips this block, so the result is a recipient with empty fields rather
        // than null.
        context.contentResolver.query(uri, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                it.getString(it.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME))
                    .takeUnless { name -> name.isBlank() }?.let { name ->
                    if (name.isNotBlank()) {
                        // First word is the first name; with more than one word, the last word is the last name
                        name.split(" ".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray().let { names ->
                            contactName = names.firstOrNull()
                            // For example "Ann Lee Smith" gives Ann and Smith, while "Ann" gives
                            // Ann and no last name.
                            lastName = names.takeIf { it.size > 1 }?.lastOrNull()
                        }
                    }
                    // The id is read only when the name is not blank, so a contact without a name
                    // gets no email or phone lookup.
                    contactId = it.getString(it.getColumnIndexOrThrow(ContactsContract.Data._ID))
                }
            } else {
                return null
            }
        }

        var contactEmail = contactId?.takeUnless { it.isBlank() }?.let { getContactEmail(it) }
        var contactPhone = contactId?.takeUnless { it.isBlank() }?.let { getContactPhone(it) }
        var number: AXSPhoneNumber? = null

        contactPhone?.let {
            contactEmail?.takeUnless { it.isBlank() }?.let { contactPhone = null }
            contactPhone?.let { phone ->
                number = countriesSource.parsePhoneNumber(phone, true)
            }
        }

        return AXSTransferRecipient(
            contactName ?: "",
            lastName ?: "",
            contactEmail ?: "",
            number,
        )
    }
}
