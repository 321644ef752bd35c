/*
 * Generic ListAdapter base in which each subclass creates one data binding per row and fills it
 * for a position. The diff callback passed in decides which list changes count as updates. Before
 * calling bind, onBindViewHolder tags each row's root view with its position under the
 * R.string.position key.
 */
package com.velvetia.betternet.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.velvetia.betternet.R

abstract class BaseAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseViewHolder<out ViewDataBinding>>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        return getViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<out ViewDataBinding>, position: Int) {
        holder.binding.root.setTag(R.string.position, position)
        bind(holder.binding, position)
    }

    open fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewDataBinding> {
        return BaseViewHolder<ViewDataBinding>(createBinding(parent, viewType))
    }

    abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding

    protected abstract fun bind(binding: ViewDataBinding, position: Int)

}
