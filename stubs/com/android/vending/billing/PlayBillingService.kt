// Stand-in for Google Play's billing service, which BillingProcessor binds to: it answers unpaid,
// billing supported, nothing owned, and a buy intent for Play's purchase screen.
package com.android.vending.billing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import org.json.JSONObject

open class PlayBillingService(private val context: Context) : IInAppBillingService.Stub() {

    protected open val owned: List<String> = emptyList()

    private fun answer(code: Int) = Bundle().apply { putInt("RESPONSE_CODE", code) }

    override fun isBillingSupported(apiVersion: Int, packageName: String?, type: String?) = OK

    override fun isBillingSupportedExtraParams(apiVersion: Int, packageName: String?, type: String?, extras: Bundle?) = OK

    override fun stub(apiVersion: Int, packageName: String?, type: String?) = OK

    override fun consumePurchase(apiVersion: Int, packageName: String?, token: String?) = ITEM_NOT_OWNED

    /**
     * Play's answer also carries a DETAILS_LIST of product details; this stub returns only the
     * response code.
     */
    override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skus: Bundle?) = answer(OK)

    override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, token: String?) = answer(OK).apply {
        val data = owned.map { JSONObject().put("productId", it).put("purchaseToken", "$packageName:$it").toString() }
        putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(owned))
        putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(data))
        // Play signs each purchase's data; here every signature is an empty string.
        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(data.map { "" }))
    }

    override fun getPurchaseHistory(apiVersion: Int, packageName: String?, type: String?, token: String?, extras: Bundle?) =
        getPurchases(apiVersion, packageName, type, token)

    override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?, payload: String?) =
        if (sku in owned) {
            answer(ITEM_ALREADY_OWNED)
        } else {
            val purchase = Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku)
            answer(OK).apply { putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE)) }
        }

    override fun getBuyIntentToReplaceSkus(
        apiVersion: Int, packageName: String?, oldSkus: List<String>?, sku: String?, type: String?, payload: String?
    ) = getBuyIntent(apiVersion, packageName, sku, type, payload)

    override fun getBuyIntentExtraParams(
        apiVersion: Int, packageName: String?, sku: String?, type: String?, payload: String?, extras: Bundle?
    ) = getBuyIntent(apiVersion, packageName, sku, type, payload)

    private companion object {
        const val OK = 0
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }
}
