/*
 * Carries one inbox message's texts, colors, read flags and source kind as a parcelable value;
 * isDeleteEnabled is the only field that can change after creation.
 */
package com.synotec.core.features.navigation.types

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InboxNotification(
    val id: String,
    val title: String,
    val subtitle: String,
    val text: String,
    val sendTime: String,
    val url: String?,
    val titleTextColor: Int,
    val sendTimeTextColor: Int,
    val backgroundColor: Int,
    val read: Boolean,
    val areAllRead: Boolean,
    var isDeleteEnabled: Boolean,
    val type: Type,
    val ctaText: String
) : Parcelable {

    enum class Type {
        AMP, SALESFORCE, PINPOINT_DIRECT
    }
}
