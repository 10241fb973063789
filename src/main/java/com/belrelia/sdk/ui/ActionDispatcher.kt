/*
 * Multiplexes unrelated two-argument operations behind one function object, choosing the operation
 * from kind on every call. invoke casts both arguments to the types the chosen case expects, so
 * passing the wrong types throws ClassCastException before any work is done. Cases 0–6 and 12–14
 * forward both arguments to factory functions, and cases 7–11 fold counts and elements. The
 * remaining cases compare locations, read a camera position or update a g0_2 node and its marker.
 * Any kind above 28, or below 0, falls into the final branch.
 */
package com.belrelia.sdk.ui

import android.location.Location
import android.os.RemoteException
import com.belrelia.sdk.regions.createRegionsComponent
import com.belrelia.sdk.regions.createRegionsDependency
import com.belrelia.sdk.regions.createRegionsService
import com.belrelia.sdk.ui.utils.combineInts
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import d0.d_2
import ei.t_2
import app.feature.W
import app.feature.g0_2
import app.feature.h_2
import m0.o_2
import Nb.k_2
import qg.g_2

/**
 * Two-argument function whose [kind] selects the action that [invoke] performs.
 */
internal class ActionDispatcher(marker: Byte, @JvmField val kind: Int) : (Any?, Any?) -> Any? {

    // This constructor always selects case 17, whatever the argument.
    constructor(ignored: Int) : this(0, 17)

    override fun invoke(value: Any?, value2: Any?): Any? {

        when (kind) {
            0 -> {
                // Cases 0–6 share the same argument pair, aj.b_2 then Xi.a_2, and return whatever
                // the factory builds.
                return createAxsNotificationQueue(value as aj.b_2, value2 as Xi.a_2)
            }

            1 -> {
                return createAsyncLoader(value as aj.b_2, value2 as Xi.a_2)
            }

            2 -> {
                return createAppearanceSettingProvider(value as aj.b_2, value2 as Xi.a_2)
            }

            3 -> {
                return createDistanceUnitSettingProvider(value as aj.b_2, value2 as Xi.a_2)
            }

            4 -> {
                return createCookieConsentProvider(value as aj.b_2, value2 as Xi.a_2)
            }

            5 -> {
                return createNotificationsCountProvider(value as aj.b_2, value2 as Xi.a_2)
            }

            6 -> {
                return createContentSharingProvider(value as aj.b_2, value2 as Xi.a_2)
            }

            7 -> {
                return combineInts(value as Int?, value2 as Int?)
            }

            8 -> {
                // The cast is to non-null Int, so a null first argument throws; the second
                // argument is cast only to check its type, and a value of 3 returns 4.
                val count = value as Int
                value2 as g_2?
                return count + 1
            }

            9 -> {
                val element = value2 as g_2?
                return if (element is ii.a_2) {
                    // Any non-Int first argument counts as absent and defaults to 1. With a null
                    // first argument the result is 2, with 0 it is the element itself, and with 5
                    // it is 6. When the second argument is not an ii.a_2, the first argument comes
                    // back unchanged.
                    val previousCount = if (value is Int) value else null
                    val count = previousCount ?: 1
                    if (count == 0) element else count + 1
                } else value
            }

            10 -> {
                // The first argument is cast only to check its type; the result is the second
                // argument when it is an ii.a_2, otherwise null.
                value as ii.a_2?
                val element = value2 as g_2?
                return if (element is ii.a_2) element else null
            }

            11 -> {
                // Returns the first argument as is; the second is only type-checked.
                val state = value as t_2?
                value2 as g_2?
                return state
            }

            12 -> {
                return createRegionsDependency(value as aj.b_2, value2 as Xi.a_2)
            }

            13 -> {
                return createRegionsComponent(value as aj.b_2, value2 as Xi.a_2)
            }

            14 -> {
                return createRegionsService(value as aj.b_2, value2 as Xi.a_2)
            }

            15 -> {
                val oldLocation = value as Location
                val newLocation = value2 as Location
                // Uses exact double equality on latitude and longitude only, so any other
                // difference between the two fixes still counts as equal.
                return oldLocation.latitude == newLocation.latitude && oldLocation.longitude == newLocation.longitude
            }

            16 -> {
                // Cast only to check the type; the result comes entirely from the second
                // argument's c.value.
                value as o_2
                val cameraPositionState = value2 as h_2
                return cameraPositionState.c.value as CameraPosition
            }

            17 -> {
                val composer = value as d0.m?
                value2 as Int
                W.d(composer, d_2.e0(1))
                return Unit
            }

            // The cases below write their argument to the marker's binder proxy.
            18 -> {
                val node = value as g0_2
                val descriptor = value2 as Tb.b_2?
                val delegate = node.b.a
                try {
                    val proxy: Hb.a_2 = delegate as Nb.a_2
                    val parcel = proxy.O()
                    // A null descriptor passes null to k_2.d instead of failing.
                    k_2.d(parcel, descriptor?.a)
                    proxy.S(parcel, 18)
                    return Unit
                } catch (e: RemoteException) {
                    // Wraps the checked RemoteException in the unchecked RuntimeRemoteException so
                    // it can escape this function type; cases 19–22 and 24–26 do the same.
                    throw RuntimeRemoteException(e)
                }
            }

            19 -> {
                val node = value as g0_2
                val offset = value2 as v0.b_2
                // Both coordinates come from the same packed offset.a value and are written x
                // first, then y.
                val x = v0.b_2.e(offset.a)
                val y = v0.b_2.f(offset.a)
                val marker = node.b
                try {
                    val proxy: Hb.a_2 = marker.a as Nb.a_2
                    val parcel = proxy.O()
                    parcel.writeFloat(x)
                    parcel.writeFloat(y)
                    proxy.S(parcel, 24)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            20 -> {
                val node = value as g0_2
                val position = value2 as LatLng
                val marker = node.b
                try {
                    val proxy: Hb.a_2 = marker.a as Nb.a_2
                    val parcel = proxy.O()
                    // Each proxy case pairs a different integer with the parcel when calling S, so
                    // these numbers must stay matched to their cases.
                    k_2.c(parcel, position)
                    proxy.S(parcel, 3)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            21 -> {
                val node = value as g0_2
                val floatValue = value2 as Float
                val marker = node.b
                try {
                    val proxy: Hb.a_2 = marker.a as Nb.a_2
                    val parcel = proxy.O()
                    parcel.writeFloat(floatValue)
                    proxy.S(parcel, 22)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            22 -> {
                val node = value as g0_2
                val text = value2 as String?
                val marker = node.b
                try {
                    val proxy: Hb.a_2 = marker.a as Nb.a_2
                    val parcel = proxy.O()
                    parcel.writeString(text)
                    proxy.S(parcel, 7)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // This check runs only after the write succeeded, because a failed write throws
                // out of invoke first.
                if (marker.b()) {
                    marker.d()
                }
                return Unit
            }

            23 -> {
                val node = value as g0_2
                // Passes the raw second argument without any cast or RemoteException wrapping,
                // unlike the neighbouring cases.
                node.b.c(value2)
                return Unit
            }

            24 -> {
                val node = value as g0_2
                val text = value2 as String?
                val marker = node.b
                try {
                    val proxy: Hb.a_2 = marker.a as Nb.a_2
                    val parcel = proxy.O()
                    parcel.writeString(text)
                    proxy.S(parcel, 5)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // Follows the same write-then-check order as case 22, differing only in the
                // integer passed to S.
                if (marker.b()) {
                    marker.d()
                }
                return Unit
            }

            25 -> {
                val node = value as g0_2
                // Converts the Boolean to 1 or 0 before writing it as an Int; a null second
                // argument throws at the cast.
                val flag = if (value2 as Boolean) 1 else 0
                val marker = node.b
                try {
                    val proxy: Hb.a_2 = marker.a as Nb.a_2
                    val parcel = proxy.O()
                    parcel.writeInt(flag)
                    proxy.S(parcel, 14)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            26 -> {
                val node = value as g0_2
                val floatValue = value2 as Float
                val marker = node.b
                try {
                    val proxy: Hb.a_2 = marker.a as Nb.a_2
                    val parcel = proxy.O()
                    parcel.writeFloat(floatValue)
                    proxy.S(parcel, 27)
                    return Unit
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            27 -> {
                val node = value as g0_2
                // The star-projected cast only checks that the value is a Function1, not its
                // parameter or return types.
                node.d = value2 as Function1<*, *>
                return Unit
            }

            28 -> {
                val node = value as g0_2
                node.e = value2 as Function1<*, *>
                return Unit
            }

            else -> {
                // Catches every kind not matched above, not only 29, and stores the callback in f.
                val node = value as g0_2
                node.f = value2 as Function1<*, *>
                return Unit
            }
        }
    }
}
