/*
 * Holds the country shown in one row as an observable field that the layout binds to.
 */
package com.velvetia.betternet.adapters

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.velvetia.betternet.models.Country

class CountryAdapterViewModel: ViewModel() {
        var item = ObservableField<Country>()

}
