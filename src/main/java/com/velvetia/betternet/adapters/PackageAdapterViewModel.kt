/*
 * Holds the package shown in one row as an observable field that the layout binds to.
 */
package com.velvetia.betternet.adapters

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.velvetia.betternet.models.Package

class PackageAdapterViewModel: ViewModel() {
        var item = ObservableField<Package>()

}
