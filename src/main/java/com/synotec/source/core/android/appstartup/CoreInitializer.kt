/*
 * Initializes Google Maps at app startup and asks for the latest renderer; it has no prerequisite
 * initializers.
 */
package com.synotec.source.core.android.appstartup

import android.content.Context

import androidx.startup.Initializer

import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.MapsInitializer.Renderer as RendererVariant

class CoreInitializer : Initializer<Unit> {

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()

    override fun create(context: Context) {
        // The application context keeps no shorter-lived context alive, and null means no renderer
        // callback.
        MapsInitializer.initialize(context.applicationContext, RendererVariant.LATEST, null)
    }
}
