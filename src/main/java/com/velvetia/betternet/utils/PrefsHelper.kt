/*
 * Routes every read and write through one private preferences file named after the app's package,
 * opened by init.
 */
package com.velvetia.betternet.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's SharedPreferences; AppController calls init first. */
object PrefsHelper {

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    }

    fun getString(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

    /**
     * apply saves in the background, so these return before the disk write, though reads in this
     * process see the new value at once.
     */
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun removeString(key: String) = prefs.edit().remove(key).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
