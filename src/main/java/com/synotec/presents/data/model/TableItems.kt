package com.synotec.presents.data.model

import com.synotec.presents.data.model.raw.RawItem
import com.synotec.presents.data.model.raw.RawItemExtraProperty
import com.synotec.presents.data.model.raw.RawItemRelationship
import com.synotec.presents.data.model.raw.RawKeyword
import com.synotec.presents.data.model.raw.RawLocation
import config.Environment
import database.AppDomainSetting
import database.ItemKeyword
import dto.AppDomainSettingsDto
import dto.EventDto
import dto.ItemDto
import dto.ItemExtraPropertiesDto
import dto.ItemKeywordDto
import dto.ItemRelationshipDto
import dto.KeywordDto
import dto.LocationDto
import java.time.Instant

// The synced payloads as rows of the content database: lastMod is the change name that brought the
// row, lastUpdated when it was synced. A missing text is empty, a missing title is the name. The
// environment that items and locations come with is the content service's; the rows keep no column of it.

fun toTableItem(item: ItemDto, environment: Environment, lastMod: String, lastUpdated: String) = with(item) {
    RawItem(id, itemType ?: "", name ?: "", title ?: name ?: "", content ?: "", imageUrl ?: "", unpublished ?: 0, lastMod, lastUpdated)
}

fun toTableItem(property: ItemExtraPropertiesDto, lastMod: String, lastUpdated: String) = with(property) {
    RawItemExtraProperty(id, itemId, name ?: "", value ?: "", lastMod, lastUpdated)
}

fun toTableItem(setting: AppDomainSettingsDto, lastMod: String, lastUpdated: String) = with(setting) {
    AppDomainSetting(id, name ?: "", value ?: "", lastMod, lastUpdated)
}

fun toTableItem(relationship: ItemRelationshipDto, lastMod: String, lastUpdated: String) = with(relationship) {
    RawItemRelationship(id, childId, parentId, rank ?: 0, lastMod, lastUpdated, path ?: "")
}

/** Times in epoch millis; an event without a start starts at 0. */
fun toTableItem(event: EventDto, lastMod: String, lastUpdated: String) = with(event) {
    database.Event(id, itemId, scheduleId, title ?: "", millis(startAt) ?: 0, millis(endAt), venue, lastMod, lastUpdated)
}

fun toTableItem(location: LocationDto, environment: Environment, lastMod: String, lastUpdated: String) = with(location) {
    RawLocation(id, itemId, description ?: "", latitude ?: 0.0, longitude ?: 0.0, name ?: "", title ?: name ?: "", lastMod, lastUpdated)
}

fun toTableItem(keyword: KeywordDto, lastMod: String, lastUpdated: String) = with(keyword) {
    RawKeyword(id, this.keyword ?: "", lastMod, lastUpdated, itemId)
}

fun toTableItem(itemKeyword: ItemKeywordDto, lastMod: String, lastUpdated: String) = with(itemKeyword) {
    ItemKeyword(id, itemId, keywordId, lastMod, lastUpdated)
}

private fun millis(instant: String?): Long? = instant?.let { Instant.parse(it).toEpochMilli() }
