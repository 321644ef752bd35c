// Stand-in for the VPN SDK's sign-in method.
package com.anchorfree.partner.api.auth

class AuthMethod private constructor() {
    companion object {
        fun anonymous() = AuthMethod()
    }
}
