// Stand-in for the VPN SDK's Hydra transport error.
package com.anchorfree.vpnsdk.transporthydra

import com.anchorfree.vpnsdk.exceptions.VpnException

class HydraVpnTransportException(val code: Int, message: String) : VpnException(message)
