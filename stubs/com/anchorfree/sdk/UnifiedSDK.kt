// Stand-in for the VPN SDK, which is not served here: it keeps the configuration that the app gives
// it, and its backend stands in for the sign-in service.
package com.anchorfree.sdk

import com.anchorfree.partner.api.ClientInfo
import com.anchorfree.partner.api.auth.AuthMethod
import com.anchorfree.partner.api.response.User
import com.anchorfree.vpnsdk.callbacks.Callback
import com.anchorfree.vpnsdk.callbacks.CompletableCallback
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException
import java.net.URI

open class TransportConfig(val name: String)

class HydraTransportConfig private constructor() : TransportConfig("hydra") {
    companion object {
        fun create() = HydraTransportConfig()
    }
}

class NotificationConfig private constructor(val title: String?, val channelId: String?) {
    class Builder {
        private var title: String? = null
        private var channelId: String? = null

        fun title(title: String) = apply { this.title = title }

        fun channelId(channelId: String) = apply { this.channelId = channelId }

        fun build() = NotificationConfig(title, channelId)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class UnifiedSDKConfig private constructor() {
    class Builder {
        fun build() = UnifiedSDKConfig()
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class UnifiedSDK private constructor(val clientInfo: ClientInfo) {

    val backend = Backend()

    inner class Backend {
        private var user: User? = null

        fun isLoggedIn(callback: Callback<Boolean>) = callback.success(user != null)

        // Unlike the SDK, which signs in through its backend over the network, this login makes no
        // request: it succeeds when the first URL parses with an http or https scheme and a host,
        // and otherwise fails with NetworkRelatedException.
        fun login(method: AuthMethod, callback: Callback<User>) {
            val host = clientInfo.urls.first()
            val uri = runCatching { URI(host) }.getOrNull()
            if (uri?.host != null && uri.scheme in listOf("http", "https")) {
                callback.success(User().also { user = it })
            } else {
                callback.failure(NetworkRelatedException("Cannot reach $host"))
            }
        }
    }

    companion object {
        var transports: List<TransportConfig> = emptyList()
            private set
        var notificationConfig: NotificationConfig? = null
            private set
        var logLevel = 0
            private set
        private var current: UnifiedSDK? = null

        fun update(transports: List<TransportConfig>, callback: CompletableCallback) {
            this.transports = transports.toList()
            callback.complete()
        }

        fun update(notificationConfig: NotificationConfig) {
            this.notificationConfig = notificationConfig
        }

        fun setLoggingLevel(level: Int) {
            logLevel = level
        }

        fun getInstance(clientInfo: ClientInfo, config: UnifiedSDKConfig) = UnifiedSDK(clientInfo).also { current = it }

        fun getInstance() = current!!
    }
}
