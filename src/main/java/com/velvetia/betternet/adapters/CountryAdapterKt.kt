/*
 * One diff callback for Country items, shared at top level by the whole package.
 */
package com.velvetia.betternet.adapters

import com.velvetia.betternet.models.Country

val diffCallback = BaseDiffCallback<Country>()
