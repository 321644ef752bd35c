/*
 * Diff rules for packages: the same packageId means the same item, and full equality means the
 * contents are unchanged, so a changed package with the same id is updated in place.
 */
package com.velvetia.betternet.adapters

import androidx.recyclerview.widget.DiffUtil
import com.velvetia.betternet.models.Package

val diffCallbackPackage = object : DiffUtil.ItemCallback<Package>() {
    override fun areContentsTheSame(oldItem: Package, newItem: Package): Boolean {
        return oldItem == newItem
    }
    override fun areItemsTheSame(oldItem: Package, newItem: Package): Boolean {
        return oldItem.packageId == newItem.packageId
    }
}
