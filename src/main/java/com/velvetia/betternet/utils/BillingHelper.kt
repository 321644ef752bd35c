/*
 * Appends the package id to a fixed prefix: 2 gives subscription_2.
 */
package com.velvetia.betternet.utils

object BillingHelper {

    /** The Play subscription id of each package that PremiumActivity lists. */
    fun getSubscriptionId(packageId: Int) = "subscription_$packageId"
}
