/*
 * Counts two items as the same item, and as having the same contents, only when equals says they
 * are equal.
 */
package com.velvetia.betternet.adapters

import androidx.recyclerview.widget.DiffUtil

open class BaseDiffCallback<T : Any?> : DiffUtil.ItemCallback<T>() {
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
