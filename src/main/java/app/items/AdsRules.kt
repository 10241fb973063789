package app.items

import app.sync2.AdsProvider
import com.synotec.presents.data.model.Item

/** True when a domain setting named by one of the item's properties holds the item's value. */
fun Item.matchesAnyAdsRule(adsProvider: AdsProvider): Boolean =
    extraProperties.any { (key, value) -> adsProvider.getDomainSetting(key) == value }
