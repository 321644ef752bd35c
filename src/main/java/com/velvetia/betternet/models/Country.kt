/*
 * A country entry that holds only its name; equal names make equal countries.
 */
package com.velvetia.betternet.models

data class Country(val name: String)
