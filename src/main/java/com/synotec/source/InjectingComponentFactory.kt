/*
 * Keeps the App that the superclass creates and has it inject each BroadcastReceiver and Service
 * that the system instantiates, right after the superclass builds that component.
 */
package com.synotec.source

import android.app.AppComponentFactory
import android.app.Application
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent

/** Hands the receivers and services that the system creates their @Inject fields from the [App]. */
class InjectingComponentFactory : AppComponentFactory() {

    /**
     * Set in instantiateApplication, which the system calls before it creates any receiver or
     * service, so the two later overrides can rely on it.
     */
    private lateinit var app: App

    override fun instantiateApplication(cl: ClassLoader, className: String): Application =
        super.instantiateApplication(cl, className).also { app = it as App }

    override fun instantiateReceiver(cl: ClassLoader, className: String, intent: Intent?): BroadcastReceiver =
        super.instantiateReceiver(cl, className, intent).also { app.inject(it, app) }

    override fun instantiateService(cl: ClassLoader, className: String, intent: Intent?): Service =
        super.instantiateService(cl, className, intent).also { app.inject(it, app) }
}
