/*
 * A package with a shown title and an id; equal fields make equal packages.
 */
package com.velvetia.betternet.models

data class Package(val title: String, val packageId: Int)
