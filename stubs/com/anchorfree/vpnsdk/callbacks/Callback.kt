// Stand-in for the VPN SDK's callbacks.
package com.anchorfree.vpnsdk.callbacks

import com.anchorfree.vpnsdk.exceptions.VpnException

interface Callback<T> {
    fun success(value: T)
    fun failure(e: VpnException)
}

interface CompletableCallback {
    fun complete() {}

    companion object {
        val EMPTY = object : CompletableCallback {}
    }
}
