/*
 * Makes sure a VPN backend session exists before the app continues. It shows a progress bar and
 * asks the SDK whether a user is logged in. If so, it moves straight to MainActivity; if not, it
 * first logs in anonymously. Any failure is mapped to a short message based on the exception type.
 * That message appears in a dialog that cannot be dismissed by tapping outside, and its Retry
 * button calls login again, so the user stays here until a login succeeds.
 */
package com.velvetia.betternet.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.anchorfree.partner.api.auth.AuthMethod
import com.anchorfree.partner.api.response.User
import com.anchorfree.sdk.UnifiedSDK
import com.anchorfree.vpnsdk.callbacks.Callback
import com.anchorfree.vpnsdk.exceptions.NetworkRelatedException
import com.anchorfree.vpnsdk.exceptions.VpnException
import com.anchorfree.vpnsdk.exceptions.VpnPermissionDeniedException
import com.anchorfree.vpnsdk.exceptions.VpnPermissionRevokedException
import com.anchorfree.vpnsdk.transporthydra.HydraVpnTransportException
import com.velvetia.betternet.R
import com.velvetia.betternet.databinding.ActivitySplashBinding

class SplashActivity : AppCompatActivity() {
    private lateinit var splashBinding: ActivitySplashBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashBinding = DataBindingUtil.setContentView(
            this@SplashActivity,
            R.layout.activity_splash
        )

        splashBinding.progressBar.visibility = View.VISIBLE

        val unifiedSDK = UnifiedSDK.getInstance()
        unifiedSDK.backend.isLoggedIn(object : Callback<Boolean> {
            override fun success(isLogged: Boolean) {
                // Only a missing session triggers the anonymous login; an existing session goes
                // straight on.
                if (!isLogged) login() else {
                    navigateAhead()
                }
            }

            // The progress bar is left visible on this path; only a failed login hides it.
            override fun failure(e: VpnException) {
                showError(e)
            }
        })
    }

    private fun login() {
        val method: AuthMethod = AuthMethod.anonymous()
        val unifiedSDK = UnifiedSDK.getInstance()
        unifiedSDK.backend.login(method, object : Callback<User> {
            override fun success(user: User) {
                navigateAhead()
            }

            override fun failure(e: VpnException) {
                splashBinding.progressBar.visibility = View.GONE
                showError(e)
            }
        })
    }

    /**
     * apply runs on startActivity's Unit result, so finish is simply called after the launch,
     * taking the splash screen off the back stack.
     */
    private fun navigateAhead() = startActivity(
        Intent(
            this@SplashActivity, MainActivity::class.java
        )
    ).apply { finish() }

    private fun showError(e: VpnException) {
        Log.w(TAG, e)
        val msg: String
        // The first matching type wins, and any exception not listed falls through to the generic
        // service message.
        if (e is NetworkRelatedException) {
            msg = "Check internet connection"
        } else if (e is VpnPermissionRevokedException) {
            msg = "User revoked vpn permissions"
        } else if (e is VpnPermissionDeniedException) {
            msg = "User canceled to grant vpn permissions"
        } else if (e is HydraVpnTransportException) {
            // Only codes 181 and 191 get their own text; every other transport code gets the
            // generic transport message.
            when (e.code) {
                181 -> msg = "Connection with vpn server was lost"
                191 -> msg = "Client traffic exceeded"
                else -> msg = "Error in VPN transport"
            }
        } else {
            msg = "Error in VPN Service"
        }

        showMessage(msg)
    }

    private fun showMessage(msg: String) {
        MaterialDialog(this@SplashActivity).show {
            title(text = "Error!")
            message(text = msg)
            cornerRadius(16f)
            // Retry always calls login, even when the failure came from the isLoggedIn check in
            // onCreate.
            positiveButton(R.string.retry) {
                login()
            }
            cancelOnTouchOutside(false)
        }
    }

    companion object {
        const val TAG = "SplashActivity"
    }
}
