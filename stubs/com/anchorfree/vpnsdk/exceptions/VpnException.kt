// Stand-in for the VPN SDK's exceptions.
package com.anchorfree.vpnsdk.exceptions

open class VpnException(message: String) : Exception(message)

class NetworkRelatedException(message: String) : VpnException(message)

class VpnPermissionDeniedException(message: String) : VpnException(message)

class VpnPermissionRevokedException(message: String) : VpnException(message)
