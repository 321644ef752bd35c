/*
 * A view holder that keeps a binding and uses the binding's root as its item view.
 */
package com.velvetia.betternet.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
