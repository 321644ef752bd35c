/*
 * Lists packages in rows, each bound to its own view model; tapping the package button passes the
 * package and its position to the callback.
 */
package com.velvetia.betternet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.velvetia.betternet.databinding.RowPackagePurchaseBinding
import com.velvetia.betternet.models.Package

class PackageAdapter(private val callBack:(Package, Int)->Unit) : BaseAdapter<Package>(diffCallbackPackage) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {

        val mBinding = RowPackagePurchaseBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        mBinding.vm = PackageAdapterViewModel()

        return mBinding

    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        val mBinding = binding as RowPackagePurchaseBinding
        mBinding.vm?.item?.set(getItem(position))

        // The listener is set again on every bind, so the position it captures is the one from the
        // row's latest bind.
        mBinding.btnPackage.setOnClickListener {
            mBinding.vm?.item?.get()?.let { callBack.invoke(it, position) }
        }
        binding.executePendingBindings()
    }

}
