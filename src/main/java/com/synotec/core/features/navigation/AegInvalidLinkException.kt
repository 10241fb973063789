/*
 * Builds an invalid-navigation error message naming the item id and, when non-null, the link type
 * and params.
 */
package com.synotec.core.features.navigation

import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType

class AegInvalidLinkException : AegInvalidNavigationException {
    /**
     * A null id is printed as the word null.
     */
    constructor(id: Int?, type: NavigationType?, params: NavigationParams?) : super(
        "Link to Item with id '$id' is invalid. ${type?.let { "Type: $it." } ?: ""} ${
            params?.let { "Params: $it." } ?: ""
        }".trim()
    )
}
