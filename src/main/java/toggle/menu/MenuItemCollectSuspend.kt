/*
 * Collects the view model's UI state while the fragment's lifecycle is at least STARTED, maps it,
 * and skips consecutive values the given equivalence treats as equal. Each remaining value goes to
 * a menu item collector built from the item, bundle and provider passed in. run suspends until the
 * flow ends or its coroutine is cancelled.
 */
package toggle.menu

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import app.collect.MenuItemCollector
import app.compare.StateEquivalence
import app.main.ItemFlowMapper

import com.synotec.presents.data.model.Item
import com.synotec.source.feature.menu.toggle.ToggleMenuFragment

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import mg.p_2

class MenuItemCollectSuspend(
    val `$uiState`: StateFlow<ToggleMenuUiState>,
    val `this_$this_suspendRepeatOnLifecycle`: ToggleMenuFragment,
    val `$scope`: StateEquivalence,
    val `this$0`: ToggleMenuFragment,
    val `$item`: Item,
    val `$navController`: Bundle,
    val `$animationProvider`: p_2
) {
    suspend fun run() {
        // Below STARTED the upstream collection stops and values emitted meanwhile are missed; on
        // return the StateFlow resends its current value, which the equivalence check may drop.
        ItemFlowMapper(
            `$uiState`.flowWithLifecycle(
                `this_$this_suspendRepeatOnLifecycle`.getLifecycle(),
                Lifecycle.State.STARTED
            ),
            5
        ).distinctUntilChanged(`$scope`)
            .collect(
                MenuItemCollector(
                    `this$0`,
                    `$item`,
                    `$navController`, `$animationProvider`,
                    2
                )
            )
    }
}
