package com.velvetia.betternet.ui

import android.content.ComponentName
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.android.vending.billing.PlayBillingService
import com.velvetia.betternet.R
import com.velvetia.betternet.utils.BillingHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import com.afollestad.materialdialogs.R as DialogR

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads package_purchased straight from the preferences file named after the package, the one
     * PrefsHelper opens; null would mean it was never written.
     */
    private val purchased get() = app.getSharedPreferences(app.packageName, 0).all["package_purchased"]
    private lateinit var premium: PremiumActivity

    private fun open(billing: PlayBillingService): List<Button> {
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("com.android.vending", "billing"), billing)
        // AsyncTasks run inline on the calling thread, so billing work the activity starts is done
        // before setup returns.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // Runs queued main-thread work, such as the service connection callback, before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = premium.findViewById<RecyclerView>(R.id.recycler_view)
        // Only laid-out children are seen, so all four rows must fit on the screen.
        return (0 until list.childCount).map { list.getChildAt(it) as Button }
    }

    @Test
    fun unpaidBillingStoresNotPurchasedATapAsksForThatSubscriptionAndLeavingPushesDown() {
        val rows = open(PlayBillingService(app))
        assertEquals(listOf("1 Month $0.99", "3 Months $2.99", "6 Months $4.99", "1 Year $9.99"), rows.map { it.text })
        assertEquals(false, purchased)

        rows[1].performClick()
        assertEquals(BillingHelper.getSubscriptionId(2), shadowOf(premium).nextStartedActivity.getStringExtra("sku"))

        premium.finish()
        assertEquals(R.anim.push_down_in, shadowOf(premium).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.push_down_out, shadowOf(premium).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun purchaseShowsSubscribedAndOkStoresPurchased() {
        val billing = object : PlayBillingService(app) {
            public override val owned = mutableListOf<String>()
        }
        val rows = open(billing)
        billing.owned.add(BillingHelper.getSubscriptionId(1))
        rows[0].performClick()

        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("Subscribed!", dialog.findViewById<TextView>(DialogR.id.md_text_title).text)
        assertEquals(false, purchased)
        // The flag turns true only once OK is pressed.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(true, purchased)
    }
}
