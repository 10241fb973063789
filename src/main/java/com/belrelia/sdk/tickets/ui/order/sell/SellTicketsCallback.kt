/*
 * Runs one action picked by the integer kind, casting target and argument to the types that kind
 * expects. A mismatched pair throws ClassCastException. Kinds 0 to 9 forward card-form events and
 * card selection to functions on SellTicketsViewModel. Kinds 10 to 13 forward to selector
 * functions and a builder block. The remaining kinds do their work inline: styling a view,
 * emitting an event, updating topics, picking a map image, loading a web page, firing selection
 * callbacks, routing links, reading a setting and resolving a URL. Kind 25 builds a kind 26
 * instance to look the URL up in the file store, so those two numbers must stay paired.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import actions.ActionEvent

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope

import category.CategoryItem

import com.synotec.maps.image.MapFragment
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.inbox.detail.InboxDetailFragment
import com.synotec.source.feature.url.InternalUrlFragment
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment
import com.belrelia.sdk.bank.models.AXSCreditCard
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateContract
import com.belrelia.sdk.tickets.ui.order.sell.expiration.selectExpirationDate
import com.belrelia.sdk.tickets.ui.shared.flows.AxsOrderInfo
import com.belrelia.sdk.tickets.ui.shared.flows.AxsTicketsFlowMode
import com.belrelia.sdk.tickets.ui.shared.flows.selectFlowMode
import com.belrelia.sdk.tickets.ui.shared.flows.selectOrderInfo
import com.belrelia.sdk.utils.SpannableBuilder

import ads.adString

import display.colorFrom
import display.prepareContext

import emit.EmitEvent
import emit.EventEmitter

import entries.StringEntry

import app.config.MessageInboxColorConfig

import items.itemString

import java.io.File
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import links.LinkParser

import location.LocationItem

import logging.Logger
import logging.Priority

import app.map.config.MapPathKey
import app.map.config.MapUrlKey

import navigation.OpenUrl

import paths.joinPath

import pulse.OpenInternalLinkTask

import remote.DomainSettingsInitTask
import remote.ResourceLocator
import remote.UrlMatcher
import remote.UrlResolver

import selection.SelectionChanged
import selection.SelectionReset

import settings.DomainSettings

import source.ResolvedResource
import source.ResourceType

import app.topic.TopicRepository
import topics.TopicUpdateTask

import com.belrelia.sdk.utils.tryOrNull

import v4.PaletteColor

// Runs the action selected by kind on target and argument.
class SellTicketsCallback(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {
  /**
   * Kinds 0 to 13 return whatever the forwarded call returns. Kind 24 returns a String or null,
   * kinds 25 and 26 return a ResolvedResource, and every other branch returns Unit.
   */
  override operator fun invoke(): Any? {
    when(kind) {
      0 -> return SellTicketsViewModel.changeCardName(target as SellTicketsViewModel,
              argument as AddCreditCardContract.Event.ChangeCardName)
      1 -> return SellTicketsViewModel.changeCardExpiration(target as SellTicketsViewModel,
              argument as AddCreditCardContract.Event.ChangeCardExpiration)
      2 -> return SellTicketsViewModel.changeCardAddress1(target as SellTicketsViewModel,
              argument as AddCreditCardContract.Event.ChangeCardAddress1)
      3 -> return SellTicketsViewModel.changeCardAddress2(target as SellTicketsViewModel,
              argument as AddCreditCardContract.Event.ChangeCardAddress2)
      4 -> return SellTicketsViewModel.changeCardCity(target as SellTicketsViewModel,
              argument as AddCreditCardContract.Event.ChangeCardCity)
      5 -> return SellTicketsViewModel.changeCardState(target as SellTicketsViewModel,
              argument as AddCreditCardContract.Event.ChangeCardState)
      6 -> return SellTicketsViewModel.changeCardCountry(target as SellTicketsViewModel,
              argument as AddCreditCardContract.Event.ChangeCardCountry)
      7 -> return SellTicketsViewModel.changeCardZip(target as SellTicketsViewModel,
              argument as AddCreditCardContract.Event.ChangeCardZip)
      8 -> return SellTicketsViewModel.invokeCallback(target as SellTicketsViewModel, argument as Function1<*, *>)
      9 -> return SellTicketsViewModel.selectCard(target as SellTicketsViewModel, argument as AXSCreditCard)
      10 -> return selectExpirationDate(target as Function1<*, *>,
              argument as CustomExpirationDateContract.DateWrapper)
      11 -> return selectFlowMode(target as Function1<*, *>, argument as AxsTicketsFlowMode)
      12 -> return selectOrderInfo(target as Function1<*, *>, argument as AxsOrderInfo)
      13 -> return SpannableBuilder.Builder.applyBlock(target as SpannableBuilder.Builder, argument as Function1<*, *>)
      14 -> {
        val fragment = argument as InboxDetailFragment
        // The inbox colour setting from the fragment's ads provider is combined with the palette
        // background by colorFrom, and the result is set as a solid view background.
        val colorValue = adString(fragment.adsProvider, MessageInboxColorConfig, null)
        val color = colorFrom(fragment.palette.color(PaletteColor.BACKGROUND), colorValue)
        (target as View).background = ColorDrawable(color)
        return Unit
      }
      15 -> {
        (target as EventEmitter).sink.send(argument as EmitEvent)
        return Unit
      }
      16 -> {
        val repository = argument as TopicRepository
        val list = target as List<*>
        // runBlocking holds the calling thread until the topic update for this list has finished,
        // so returning means the update is done.
        runBlocking(block = TopicUpdateTask(list, repository, null))
        return Unit
      }
      17 -> {
        val viewModel = (target as MapFragment).viewModel
        val item = argument as Item
        val imageUrl = viewModel.imageUrl
        // A URL is chosen only while imageUrl.d() returns null, so an image URL that is already
        // present is left alone.
        if (imageUrl.d() == null) {
          var url = itemString(item, MapUrlKey, null)
          // Falls back to MapPathKey when MapUrlKey gives null or an empty string. A null fallback
          // sets nothing, but an empty fallback is still passed on.
          if (url.isNullOrEmpty()) {
            url = itemString(item, MapPathKey, null)
          }
          if (url != null) {
            imageUrl.j(url)
          }
        }
        return Unit
      }
      18 -> {
        val content = (argument as Item).content
        (target as WebView).loadUrl(content)
        return Unit
      }
      19 -> {
        // The State's value is read at call time, so the most recent callback receives the
        // category id.
        val callback = (argument as State<(SelectionChanged) -> Unit>).value
        callback(SelectionChanged(categoryId = (target as CategoryItem).id))
        return Unit
      }
      20 -> {
        val callback = (argument as State<(SelectionChanged) -> Unit>).value
        callback(SelectionChanged(locationId = (target as LocationItem).id))
        return Unit
      }
      21 -> {
        val viewModel = (target as PulseRegistrationFragment).viewModel
        val link = argument as String
        if (!link.contains("http") && !link.contains("https")) {
          val id = link.substringAfter("internal://", link).toIntOrNull()
          if (id != null) {
            // The task runs on the view model's io dispatcher inside viewModelScope, so it is
            // cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(viewModel.dispatchers.io, block = OpenInternalLinkTask(viewModel, id, null))
          }
        } else {
          // A link containing http is handed to navigation as an OpenUrl event.
          viewModel.navigationEvents.post(OpenUrl(link))
        }
        return Unit
      }
      22 -> {
        prepareContext(target as Context)
        (argument as (SelectionReset) -> Unit)(SelectionReset)
        return Unit
      }
      23 -> {
        (target as (ActionEvent) -> Unit)(argument as ActionEvent)
        return Unit
      }
      24 -> {
        val settings = target as DomainSettings
        val key = argument as String
        val settingsMap = settings.settingsMap
        // An empty map is treated as settings not yet loaded, and the init task runs blocking
        // before the lookup.
        if (settingsMap.isEmpty()) {
          Logger.log(Priority.DEBUG, null, "Force Domain Settings init due to '$key' fetch.")
          runBlocking(block = DomainSettingsInitTask(settings, null))
        }
        // Keys are matched in lowercase with Locale.ROOT, so "Foo" and "FOO" both look up "foo"
        // whatever the device locale is. A missing key returns null.
        val lowerKey = key.lowercase(Locale.ROOT)
        return settingsMap[lowerKey] as String?
      }
      25 -> {
        var url = target as String
        val resolver = argument as UrlResolver
        var resource: ResolvedResource?
        if (!UrlMatcher.matches(url)) {
          resource = ResolvedResource(url, ResourceType.URL)
        } else {
          var cleanedUrl: String? = null
          try {
            // Only URLs containing one of these two hosts are rewritten through LinkParser; any
            // other URL passes through as it is.
            cleanedUrl = if (!url.contains("mainsite.example") && !url.contains("testsite.example")) {
              url
            } else {
              LinkParser.parse(url).toUrl()
            }
          } catch (e: Exception) {
            // On a parse failure cleanedUrl stays null, so the original URL is kept.
            Logger.logRaw(4, e, "Crash from data library")
          }
          if (cleanedUrl != null) {
            url = cleanedUrl
          }
          // Resolves through kind 26 by way of tryOrNull. When that gives null, the URL itself
          // becomes the resource, so this branch never returns null.
          resource = tryOrNull(SellTicketsCallback(26, resolver.locator, url)) as ResolvedResource?
          if (resource == null) {
            resource = ResolvedResource(url, ResourceType.URL)
          }
        }
        return resource
      }
      26 -> {
        val locator = target as ResourceLocator
        val url = argument as String
        val fileStore = locator.fileStore
        // The store's unique name drives both lookups below: first as a file name in its
        // directory, then as a key for a bundled resource.
        val uniqueName = fileStore.uniqueName(url)
        Logger.debug("Unique name for $url is $uniqueName")
        var path: String? = joinPath(fileStore.directory(), uniqueName)
        // A path with no existing file is dropped. Lookup then falls through to the resource name
        // and finally to the plain URL, giving the precedence FILE, RESOURCE, URL.
        if (!File(path).exists()) {
          path = null
        }
        val resource: ResolvedResource
        if (path != null) {
          resource = ResolvedResource(path, ResourceType.FILE)
        } else {
          val resourceName = fileStore.resourceFor(uniqueName)
          resource = if (resourceName != null) {
            ResolvedResource(resourceName, ResourceType.RESOURCE)
          } else {
            ResolvedResource(url, ResourceType.URL)
          }
        }
        Logger.log(Priority.DEBUG, null, "Found ${resource.type} resource for $url")
        return resource
      }
      else -> {
        // Any kind outside 0 to 26 lands here and passes the entry's name and value to a
        // two-string callback.
        val entry = argument as StringEntry
        val name = entry.name
        val value = entry.value
        (target as (String, String) -> Unit)(name, value)
        return Unit
      }
    }
  }
}
