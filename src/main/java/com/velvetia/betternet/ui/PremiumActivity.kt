/*
 * Shows a fixed list of four subscription packages and starts a store subscription when one is
 * tapped, keeping ownership in the "package_purchased" preference flag. onCreate builds the list,
 * then the adapter, then the recycler view. The BillingProcessor is only created in onStart. Once
 * the processor is initialized, it sets the flag from the owned subscriptions. A completed
 * purchase opens a dialog whose OK button sets the same flag to true, and activity results go to
 * the processor before the default handling.
 */
package com.velvetia.betternet.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.velvetia.betternet.R
import com.velvetia.betternet.adapters.PackageAdapter
import com.velvetia.betternet.databinding.ActivityPremiumBinding
import com.velvetia.betternet.models.Package
import com.velvetia.betternet.utils.BillingHelper
import com.velvetia.betternet.utils.PrefsHelper

class PremiumActivity : AppCompatActivity() {

    /**
     * Assigned only in initBilling, which runs from onStart, so the click handler and
     * onActivityResult rely on onStart having run first.
     */
    private lateinit var bp: BillingProcessor
    private lateinit var binding: ActivityPremiumBinding

    private lateinit var mAdapter: PackageAdapter
    private val packageList = arrayListOf<Package>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this@PremiumActivity,
            R.layout.activity_premium
        )

        setUpList()
        setUpAdapter()
        setUpRecyclerView()
    }

    /**
     * The label holds the displayed price text and the second argument is the package id that
     * BillingHelper.getSubscriptionId turns into a product, so tapping "3 Months $2.99" subscribes
     * with the id for 2.
     */
    private fun setUpList() {
        packageList.add(Package("1 Month $0.99", 1))
        packageList.add(Package("3 Months $2.99", 2))
        packageList.add(Package("6 Months $4.99", 3))
        packageList.add(Package("1 Year $9.99", 4))
    }

    private fun initBilling() {
        bp = BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", object : BillingProcessor.IBillingHandler {
            override fun onBillingInitialized() {
                updateSubscriptionDetails()
            }

            override fun onProductPurchased(productId: String, details: TransactionDetails?) {
                MaterialDialog(this@PremiumActivity).show {
                    title(text = "Subscribed!")
                    message(text = "You'have been successfully subscribed to the subscription")
                    cornerRadius(16f)
                    positiveButton(R.string.ok) {
                        // The flag is written only when OK is pressed, not when the purchase
                        // callback arrives; the dialog cannot be closed by touching outside it.
                        PrefsHelper.putBoolean("package_purchased", true)
                        it.dismiss()
                    }
                    cancelOnTouchOutside(false)
                }
            }

            override fun onBillingError(errorCode: Int, error: Throwable?) {}
            override fun onPurchaseHistoryRestored() {}
        })
    }

    private fun updateSubscriptionDetails() {
        // Writes true when at least one owned subscription is listed, so an empty list resets the
        // flag to false.
        PrefsHelper.putBoolean("package_purchased", bp.listOwnedSubscriptions().isNotEmpty())
    }

    private fun setUpAdapter() {
        // The handler ignores the second lambda argument and uses only the tapped item's
        // packageId.
        mAdapter = PackageAdapter { item, _ ->
            bp.subscribe(this@PremiumActivity, BillingHelper.getSubscriptionId(item.packageId))
        }
        mAdapter.submitList(packageList)
    }

    private fun setUpRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this@PremiumActivity)
        binding.recyclerView.adapter = mAdapter
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that the push-down animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results the processor handles stop here; any other request code falls through to the
        // default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        initBilling()
    }
}
