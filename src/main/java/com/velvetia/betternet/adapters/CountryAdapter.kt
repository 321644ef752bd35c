/*
 * Lists countries in rows whose view model holds the current country; tapping the row's button
 * passes that country to the callback.
 */
package com.velvetia.betternet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.velvetia.betternet.databinding.RowCountryBinding
import com.velvetia.betternet.models.Country

class CountryAdapter(private val callBack:(Country)->Unit) : BaseAdapter<Country>(diffCallback) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding {

        val mBinding = RowCountryBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        mBinding.vm = CountryAdapterViewModel()

        // The listener is set once per binding and reads the country when tapped, so it still
        // works after the row is rebound to another position.
        mBinding.btnOptimalLocation.setOnClickListener {
            mBinding.vm?.item?.get()?.let { callBack.invoke(it) }
        }
        return mBinding

    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        val mBinding = binding as RowCountryBinding
        mBinding.vm?.item?.set(getItem(position))
        binding.executePendingBindings()
    }

}
