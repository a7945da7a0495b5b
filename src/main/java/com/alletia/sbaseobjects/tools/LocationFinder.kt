/*
 * Wraps the platform LocationManager for one activity and hands each fix to a callback as
 * latitude, longitude and accuracy. Both getLocation and listenForLocations first call stop(),
 * then report the last known fix straight away, then register a listener built by getListener.
 * That listener is kept in a shared field so stop() can unregister it later. getLocation also
 * limits itself to one accepted request per minute through lastRequest, and with justOnce it sets
 * autostop so the first update ends the listening. When isGPSEnabled reports false, the
 * onGpsDisabled callback runs, which by default shows the openGpsSettings dialog.
 */
package com.alletia.sbaseobjects.tools

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alletia.sbaseobjects.R

class LocationFinder(val activity: AppCompatActivity) {

    private val manager by lazy { activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    private var locationListener: LocationListener? = null
    /**
     * Set from justOnce in getLocation and cleared by the first onLocationChanged, so only one
     * update follows a one-shot request before stop() runs.
     */
    var autostop = false
    /**
     * Time in milliseconds of the last getLocation call that passed the throttle; 0 means none, so
     * the next call passes.
     */
    private var lastRequest: Long = 0

    fun stop() {
        // Resetting to 0 lets the next getLocation pass the one-minute check at once.
        lastRequest = 0
        locationListener?.let {
            // Before Android M permissions are granted at install, so no check is needed there;
            // the field is cleared whether or not removeUpdates ran.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                manager.removeUpdates(it)
            }
            locationListener = null
        }
    }

    private fun getListener(onReceived: (Double, Double, Float) -> Unit): LocationListener {
        // Overwrites the field without unregistering the old listener, so callers run stop()
        // first.
        locationListener =
            object : LocationListener { // Define a new location listener -> LocationListener
                override fun onLocationChanged(location: Location) {
                    onReceived(location.latitude, location.longitude, location.accuracy)
                    if (autostop) {
                        // Cleared before stop() so later updates from a continuous request don't
                        // stop it.
                        autostop = false
                        stop()
                    }
                }

                @Deprecated("Deprecated in Java")
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                    dlog("Status changed: provider[$provider] status[$status]", "LocationFinder")
                }

                override fun onProviderEnabled(provider: String) {
                    dlog("Provider enabled: $provider", "LocationFinder")
                }

                override fun onProviderDisabled(provider: String) {
                    dlog("Provider disabled: $provider", "LocationFinder")
                }
            }
        return locationListener as LocationListener
    }

    fun getLocation(
        justOnce: Boolean = false,
        onGpsDisabled: () -> Unit = { openGpsSettings() },
        onReceived: (Double, Double, Float) -> Unit
    ): Boolean {
        // Example: accepted at t=0, a call at t=30000 gives 30000 < 60000 and is ignored; a call
        // at t=60000 passes.
        if (System.currentTimeMillis() - lastRequest < 1000 * 60) {
            dlog("GetLocation ignored", "LocationFinder")
            return false
        }
        dlog("GetLocation received", "LocationFinder")
        stop()
        // Set after stop(), because stop() zeroes it.
        lastRequest = System.currentTimeMillis()

        if (!isGPSEnabled(activity)) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled.invoke()
            // lastRequest is already set, so a retry within the minute is ignored unless stop()
            // runs.
            return false
        }
        dlog("Asking for permission", "LocationFinder")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Empty Criteria with enabledOnly false may pick a disabled provider; GPS is used when
            // none is returned.
            val provider = manager.getBestProvider(Criteria(), false) ?: LocationManager.GPS_PROVIDER
            manager.getLastKnownLocation(provider)?.let {
                onReceived(it.latitude, it.longitude, it.accuracy)
            }
            // Must be set before registering so the first update sees it.
            autostop = justOnce
            val locationListener = getListener(onReceived)
            try {
                // Minimum 320 ms between updates and 1 m of movement.
                manager.requestLocationUpdates(provider, 320L, 1f, locationListener)
            } catch (e: Exception) {
                Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
            }
            // Continuous mode also feeds network updates into the same listener, so onReceived
            // gets fixes from both providers.
            if (!justOnce) {
                try {
                    manager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        320L,
                        1f,
                        locationListener
                    )
                } catch (e: Exception) {
                    Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
                }
            }
        }
        // Also returned when the permission check fails and nothing was registered; false comes
        // only from throttling or disabled GPS.
        return true
    }

    /**
     * No throttling here; stop() removes the listener of an earlier call before the new one is
     * registered. Returns false when the updates can't be requested, e.g. without permission.
     */
    fun listenForLocations(requireGps: Boolean, onGpsDisabled: () -> Unit = { openGpsSettings() }, onReceived: (Double, Double, Float) -> Unit): Boolean {
        if (requireGps && !isGPSEnabled(activity)) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled.invoke()
            return false
        }
        dlog("Asking for permission", "LocationFinder")
        // Without requireGps only the network provider is used, and the GPS state is not checked.
        val provider = if(requireGps)LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        stop()
        try{
            manager.getLastKnownLocation(provider)?.let {
                onReceived(it.latitude, it.longitude, it.accuracy)
            }
            manager.requestLocationUpdates(provider, 320L, 1f, getListener(onReceived))
        }catch (e: Exception){
            Log.e("LocationFinder", "Error: ${e.localizedMessage}", e)
            // A failure in either the last-known read or the registration lands here.
            return false
        }
        return true
    }

    /**
     * OK opens the system location source settings in a new task; Cancel only dismisses the
     * dialog.
     */
    fun openGpsSettings(){
        AlertDialog.Builder(activity)
            .setTitle(R.string.enable_gps_title)
            .setMessage(R.string.enable_gps_message)
            .setPositiveButton(android.R.string.ok) { _: DialogInterface, _: Int ->
                activity.startActivity(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
