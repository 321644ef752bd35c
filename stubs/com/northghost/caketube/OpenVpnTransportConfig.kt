// Stand-in for the VPN SDK's OpenVPN transport settings.
package com.northghost.caketube

import com.anchorfree.sdk.TransportConfig

class OpenVpnTransportConfig private constructor(name: String) : TransportConfig(name) {
    companion object {
        fun tcp() = OpenVpnTransportConfig("openvpn_tcp")
        fun udp() = OpenVpnTransportConfig("openvpn_udp")
    }
}
