/*
 * Hand-written bindings for four layouts, each finding its views by id once in its constructor, so
 * a layout that lacks one of those ids throws as soon as the binding is built. LayoutBinding gives
 * them all the same base answers: bindings always pending, invalidation only requests a rebind,
 * and any change to an observed field accepted, which makes the base class schedule another
 * rebind. The two row bindings do their work in executeBindings.
 */
package com.velvetia.betternet.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velvetia.betternet.R
import com.velvetia.betternet.adapters.CountryAdapterViewModel
import com.velvetia.betternet.adapters.PackageAdapterViewModel

/** What data binding's compiler would generate. A row shows its view model's observed item. */
abstract class LayoutBinding(root: View, localFieldCount: Int) : ViewDataBinding(null, root, localFieldCount) {
    override fun hasPendingBindings() = true

    override fun invalidateAll() = requestRebind()

    /**
     * False tells a caller that no variable id is known here, so vm can only be set through its
     * property.
     */
    override fun setVariable(variableId: Int, value: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = true

    override fun executeBindings() {}
}

class ActivitySplashBinding(root: View) : LayoutBinding(root, 0) {
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)
}

class ActivityPremiumBinding(root: View) : LayoutBinding(root, 0) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
}

/**
 * One local field, because executeBindings registers under id 0 and the base class sizes its table
 * of observers by this count.
 */
class RowCountryBinding(root: View) : LayoutBinding(root, 1) {
    val btnOptimalLocation: Button = root.findViewById(R.id.btn_optimal_location)
    var vm: CountryAdapterViewModel? = null

    override fun executeBindings() {
        // Registering on every pass follows the item when vm is replaced; a null vm drops the
        // registration, and the button's text is then cleared.
        updateRegistration(0, vm?.item)
        btnOptimalLocation.text = vm?.item?.get()?.name
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RowCountryBinding(inflater.inflate(R.layout.row_country, parent, attachToParent))
    }
}

class RowPackagePurchaseBinding(root: View) : LayoutBinding(root, 1) {
    val btnPackage: Button = root.findViewById(R.id.btn_package)
    var vm: PackageAdapterViewModel? = null

    override fun executeBindings() {
        updateRegistration(0, vm?.item)
        btnPackage.text = vm?.item?.get()?.title
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            RowPackagePurchaseBinding(inflater.inflate(R.layout.row_package_purchase, parent, attachToParent))
    }
}
