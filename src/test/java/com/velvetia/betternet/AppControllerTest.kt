package com.velvetia.betternet

import android.app.NotificationManager
import com.anchorfree.sdk.UnifiedSDK
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AppControllerTest {

    // Robolectric creates the manifest's application class and runs its onCreate before each test,
    // so the SDK is already set up here.
    private val app = RuntimeEnvironment.getApplication() as AppController

    // Pairs the URLs and carrier id of the SDK instance made last, so one assertion checks both.
    private fun hostAndCarrier() = UnifiedSDK.getInstance().clientInfo.let { it.urls to it.carrierId }

    @Test
    fun startConfiguresTheSdk() {
        assertEquals(listOf("hydra", "openvpn_tcp", "openvpn_udp"), UnifiedSDK.transports.map { it.name })
        assertEquals(listOf("https://backend.northghost.com") to "YOUR_CARRIER_ID", hostAndCarrier())
        assertEquals(app.getString(R.string.app_name), UnifiedSDK.notificationConfig?.title)
        assertEquals("vpn", UnifiedSDK.notificationConfig?.channelId)
        assertEquals(2, UnifiedSDK.logLevel)
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("vpn"))
    }

    @Test
    fun newHostAndCarrierAreStoredAndEmptyInputRestoresTheDefaults() {
        val defaults = hostAndCarrier()
        app.setNewHostAndCarrier("https://vpn.example.com", "carrier")
        app.onCreate()
        assertEquals(listOf("https://vpn.example.com") to "carrier", hostAndCarrier())

        // An empty host and a null carrier are expected to bring back the values captured before
        // any change.
        app.setNewHostAndCarrier("", null)
        assertEquals(defaults, hostAndCarrier())
    }
}
