/*
 * Sets up the VPN SDK when the app process starts. onCreate initializes PrefsHelper, then initSdk
 * builds client info from the stored host and carrier, registers the transports, gets the
 * UnifiedSDK instance and applies notification settings. setNewHostAndCarrier stores or clears
 * those two values and reruns initSdk so the SDK uses them. One channel id serves both the Android
 * notification channel and the SDK notification config.
 */
package com.velvetia.betternet

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.multidex.MultiDexApplication
import com.anchorfree.partner.api.ClientInfo
import com.anchorfree.sdk.HydraTransportConfig
import com.anchorfree.sdk.NotificationConfig
import com.anchorfree.sdk.TransportConfig
import com.anchorfree.sdk.UnifiedSDK
import com.anchorfree.sdk.UnifiedSDKConfig
import com.anchorfree.vpnsdk.callbacks.CompletableCallback
import com.northghost.caketube.OpenVpnTransportConfig
import com.velvetia.betternet.utils.PrefsHelper

class AppController : MultiDexApplication() {

    private var unifiedSDK: UnifiedSDK? = null
    private val channelId = "vpn"

    override fun onCreate() {
        super.onCreate()

        // Must run before initSdk, which reads the stored host and carrier through PrefsHelper.
        PrefsHelper.init(this)

        initSdk()
    }

    private fun initSdk() {
        // Creates the channel before the SDK notification config refers to it by the same id.
        createNotificationChannel()

        // When a key is not stored, the built-in default is used, so a cleared key falls back to
        // it on the next initSdk.
        val clientInfo = ClientInfo.newBuilder()
            .addUrl(PrefsHelper.getString("com.velvetia.betternet.STORED_HOST_KEY", "https://backend.northghost.com"))
            .carrierId(PrefsHelper.getString("com.velvetia.betternet.CARRIER_ID_KEY", "YOUR_CARRIER_ID"))
            .build()

        var transportList = ArrayList<TransportConfig>()
        transportList.add(HydraTransportConfig.create())
        transportList.add(OpenVpnTransportConfig.tcp())
        transportList.add(OpenVpnTransportConfig.udp())

        // Registers Hydra first, then OpenVPN over TCP and over UDP; the empty callback ignores
        // the result.
        UnifiedSDK.update(transportList, CompletableCallback.EMPTY)

        var sdkConfig = UnifiedSDKConfig.newBuilder().build()

        unifiedSDK = UnifiedSDK.getInstance(clientInfo, sdkConfig)

        var notificationConfig = NotificationConfig.newBuilder()
            .title(resources.getString(R.string.app_name))
            .channelId(channelId)
            .build()

        UnifiedSDK.update(notificationConfig)
        UnifiedSDK.setLoggingLevel(Log.VERBOSE)
    }

    fun setNewHostAndCarrier(hostUrl:String?, carrierId: String?) {

        // An empty or null value removes the key so initSdk uses its default; otherwise the value
        // is stored, and !! cannot fail because isEmpty returned false.
        if(TextUtils.isEmpty(hostUrl)) {
            PrefsHelper.removeString("com.velvetia.betternet.STORED_HOST_KEY")
        } else {
            PrefsHelper.putString("com.velvetia.betternet.STORED_HOST_KEY", hostUrl!!)
        }

        if(TextUtils.isEmpty(carrierId)) {
            PrefsHelper.removeString("com.velvetia.betternet.CARRIER_ID_KEY")
        } else {
            PrefsHelper.putString("com.velvetia.betternet.CARRIER_ID_KEY", carrierId!!)
        }

        initSdk()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from Android O on, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Connected to Betternet VPN"
            val importance = NotificationManager.IMPORTANCE_DEFAULT

            val channel = NotificationChannel(channelId, name, importance)
            channel.description = "Tap to manage network."

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
