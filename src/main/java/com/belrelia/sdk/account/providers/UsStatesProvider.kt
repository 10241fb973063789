/*
 * Loads the US state list once at construction from a string-array resource, splitting each entry
 * into a state code and a state name.
 */
package com.belrelia.sdk.account.providers

import android.content.Context

import com.belrelia.sdk.base.ui.R

class UsStatesProvider(appContext: Context) {

    data class UsState(
        val stateCode: String = "",
        val stateName: String = ""
    )

    val usStates: List<UsState>

    init {
		
		val array = appContext.resources.getStringArray(R.array.axs_us_states)

        // Each entry is stored as "code|name"
        usStates = array.map { state ->
            val fields = state.split("|")
            // An entry without a '|' makes fields[1] throw, so construction fails.
            UsState(fields[0],  fields[1]   )
        }
		

    }
}
