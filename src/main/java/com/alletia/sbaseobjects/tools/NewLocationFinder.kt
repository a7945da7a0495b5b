/*
 * Wraps Android's LocationManager to hand latitude, longitude, accuracy and provider name to
 * callbacks, asking for location permissions first through an activity-result launcher.
 * getLocation and listenForLocations both call stop() and then register one listener built by
 * getListener. The listener's handle is kept so the next stop() can remove it. Permission requests
 * store a pending callback in a field that the launcher's result handler invokes and then clears,
 * so only the latest pending callback of each kind is kept. getLocation is throttled by a
 * timestamp that stop() resets, and autostop lets a listener stop itself after its first fix.
 */
package com.alletia.sbaseobjects.tools

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alletia.sbaseobjects.R

/**
 * When activity is not given and context is not an AppCompatActivity, activity is null, so no
 * launcher is registered and requests for missing permissions never call back. The launcher is
 * registered at construction, and the androidx result API requires that to happen before the
 * activity reaches STARTED.
 */
class NewLocationFinder(val context: Context, var activity: AppCompatActivity? = context as? AppCompatActivity) {

    interface PermissionListener {
        fun onPermissionsGranted()

        fun onPermissionsDenied()
    }

    internal val manager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    /**
     * The result maps each requested permission to whether it was granted, and holds only those
     * missing at request time. Example: two asked and one granted gives 2 != 1, so
     * onPermissionsDenied runs and the lambda is dropped. Only when all are granted do
     * onPermissionsGranted and the lambda run; both pending callbacks are reset in every case.
     */
    private val requestMultiplePermissions =
        activity?.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result?.filter { it.value }
            if (granted !== null && granted.isNotEmpty()) {
                val areAllGranted = result.size == granted.size
                permissionListener?.let { if (areAllGranted) it.onPermissionsGranted() else it.onPermissionsDenied() }
                permissionListener = null
                if (areAllGranted) {
                    simplePermissionListener.invoke()
                }
                simplePermissionListener = {}
            } else {
                permissionListener?.onPermissionsDenied()
                permissionListener = null
                simplePermissionListener = {}
            }
        }

    /**
     * The listener currently registered, or null; stop() uses it to unregister.
     */
    private var locationListener: LocationListener? = null

    private var permissionListener: PermissionListener? = null
    private var simplePermissionListener: () -> Unit = {}

    /**
     * Copied from justOnce by getLocation; the listener reads it after each fix and clears it
     * before stopping.
     */
    var autostop = false

    /**
     * Time in ms of the last accepted getLocation call; 0 means none, so the next call passes the
     * 60 s check.
     */
    private var lastRequest = 0L

    /**
     * Stops the provider
     */
    fun stop() {
        lastRequest = 0L
        // removeUpdates runs at once when both permissions are held, otherwise only after they are
        // granted; the field is cleared right away either way.
        locationListener?.let {
            askForPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                manager.removeUpdates(it)
            }
            locationListener = null
        }
    }

    /**
     * Each call replaces locationListener without unregistering the previous one, so callers run
     * stop() first.
     */
    internal fun getListener(onReceived: (Double, Double, Float, String) -> Unit): LocationListener {
        locationListener = object : LocationListener {
            override fun onLocationChanged(loc: Location) {
                // Fix values are passed through unchanged; a null provider name becomes "unknown".
                onReceived(loc.latitude, loc.longitude, loc.accuracy, loc.provider ?: "unknown")
                if (autostop) {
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
        return locationListener!!
    }

    /**
     * Requests location updates, stopping after the first one if [justOnce] is set.
     * @param criteria The criteria used to pick the best provider.
     * @param requireGps Whether to force the [LocationManager.GPS_PROVIDER] instead of the best provider for [criteria]
     * @param getLastKnownLocation [Boolean] Deliver the last known location right away, if there is one.
     * @param onReceived Executed for every location received.
     */
    fun getLocation(
        justOnce: Boolean = false,
        minTime: Long = 320,
        minDistance: Float = 1f,
        onGpsDisabled: () -> Unit = { openGpsSettings() },
        criteria: Criteria = Criteria(),
        requireGps: Boolean = false,
        getLastKnownLocation: Boolean = true,
        onReceived: (Double, Double, Float, String) -> Unit,
    ): Boolean {
        // Example: a call 30000 ms after the last accepted one gives 30000 < 60000 and returns
        // false; after stop() lastRequest is 0, so the check passes.
        if (System.currentTimeMillis() - lastRequest < 60000L) {
            dlog("GetLocation ignored", "LocationFinder")
            return false
        }
        dlog("GetLocation received", "LocationFinder")
        // stop() zeroes lastRequest, so the timestamp is taken after it, and before the GPS and
        // permission checks, so a call that fails on disabled GPS still blocks retries for 60 s.
        stop()
        lastRequest = System.currentTimeMillis()
        if (!isGPSEnabled(context)) {
            dlog("GPS Disabled", "LocationFinder")
            onGpsDisabled()
            return false
        }
        dlog("Asking for permission", "LocationFinder")
        askForPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            var providerSelected = LocationManager.GPS_PROVIDER

            if (!requireGps) {
                // With enabledOnly false, getBestProvider may pick a disabled provider; null falls
                // back to GPS.
                providerSelected = manager.getBestProvider(criteria, false) ?: LocationManager.GPS_PROVIDER
            }
            dlog("Selected provider: $providerSelected", "LocationFinder")
            if (getLastKnownLocation) {
                manager.getLastKnownLocation(providerSelected)?.let {
                    // The cached fix is reported under the selected provider's name, not the name
                    // stored in the Location.
                    onReceived(it.latitude, it.longitude, it.accuracy, providerSelected)
                }
            }
            autostop = justOnce
            val listener = getListener(onReceived)
            // Errors such as a missing provider or a refused permission are logged, not thrown.
            try {
                manager.requestLocationUpdates(providerSelected, minTime, minDistance, listener, Looper.getMainLooper())
            } catch (e: Exception) {
                Log.e("LocationFinder", "Error: " + e.localizedMessage, e)
            }
            // Continuous mode also registers the same listener on the network provider, so both
            // feed onReceived, and one removeUpdates in stop() ends both.
            if (!justOnce) {
                try {
                    manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 320, 1f, listener, Looper.getMainLooper())
                } catch (e: Exception) {
                    Log.e("LocationFinder", "Error: " + e.localizedMessage, e)
                }
            }
        }
        // True means the request was accepted; when permissions are missing, registration only
        // happens later in the launcher callback, or never if they are denied.
        return true
    }

    /**
     * Requests locations updates until you call stop()
     * @param requireGps Whether to use the [LocationManager.GPS_PROVIDER] or the [LocationManager.NETWORK_PROVIDER]
     * @param onReceived Executed for every location received.
     */
    fun listenForLocations(
        requireGps: Boolean,
        onGpsDisabled: () -> Unit = { openGpsSettings() },
        onReceived: (Double, Double, Float, String) -> Unit
    ): Boolean {
        // Unlike getLocation this is not throttled and shows no permission prompt, and GPS state
        // is checked only when GPS is required.
        if (requireGps) {
            if (!isGPSEnabled(context)) {
                dlog("GPS Disabled", "LocationFinder")
                onGpsDisabled()
                return false
            }
        }

        dlog("Asking for permission", "LocationFinder")
        var providerSelected = LocationManager.GPS_PROVIDER

        if (!requireGps) {
            providerSelected = LocationManager.NETWORK_PROVIDER
        }
        // The listener of an earlier call is removed before the new one replaces it.
        stop()
        try {
            dlog("Selected provider: $providerSelected", "LocationFinder")

            manager.getLastKnownLocation(providerSelected)?.let {
                onReceived(it.latitude, it.longitude, it.accuracy, providerSelected)
            }

            // This overload delivers on the calling thread's Looper, so it must be called from a
            // thread that has one.
            manager.requestLocationUpdates(providerSelected, 320, 1f, getListener(onReceived))

        } catch (e: Exception) {
            // Without permission nothing is registered, so false is returned.
            Log.e("LocationFinder", "Error: " + e.localizedMessage, e)
            return false
        }
        return true
    }

    /**
     * Shows a dialog offering to open the location settings
     */
    fun openGpsSettings() {
        // The dialog appears after a 500 ms delay on the main thread, and only when an activity is
        // set.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.let {
                AlertDialog.Builder(it, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
                    .setTitle(R.string.enable_gps_title)
                    .setMessage(R.string.enable_gps_message)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        it.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(FLAG_ACTIVITY_NEW_TASK))
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }, 500)
    }

    /**
     * Only permissions not yet granted are requested; if none are missing the listener runs
     * synchronously. A pending listener from an earlier call is overwritten.
     */
    fun askForPermissions(permissions: Array<String>, listener: PermissionListener) {
        val permissionsToRequest = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissionsToRequest.isEmpty()) {
            listener.onPermissionsGranted()
        } else {
            permissionListener = listener
            requestMultiplePermissions?.launch(permissionsToRequest.toTypedArray())
        }
    }

    fun askForPermissions(permission: String, listener: PermissionListener) {
        askForPermissions(arrayOf(permission), listener)
    }

    /**
     * Same as the list version, for permissions given as varargs.
     */
    fun askForPermissions(listener: PermissionListener, vararg permissions: String) {
        askForPermissions(permissions.toList(), listener)
    }

    /**
     * Lambda form: after a launch it is called only if every requested permission is granted, and
     * denial just drops it.
     */
    fun askForPermissions(permissions: Array<String>, listener: () -> Unit) {
        val permissionsToRequest = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissionsToRequest.isEmpty()) {
            listener()
        } else {
            simplePermissionListener = listener
            requestMultiplePermissions?.launch(permissionsToRequest.toTypedArray())
        }
    }

    fun askForPermissions(permissions: List<String>, listener: PermissionListener) {

        val permissionsToRequest = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (permissionsToRequest.isEmpty()) {
            listener.onPermissionsGranted()
        } else {
            permissionListener = listener
            requestMultiplePermissions?.launch(permissionsToRequest.toTypedArray())
        }
    }


    fun askForPermissions(permission: String, listener: () -> Unit) {
        askForPermissions(arrayOf(permission), listener)
    }
}

/**
 * Debug log line under [tag].
 */
fun dlog(message: String, tag: String) {
    Log.d(tag, message)
}

/**
 * Whether the GPS location provider is switched on.
 */
fun isGPSEnabled(context: Context): Boolean =
    (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
