/*
 * Drives both list adapters by hand, without a RecyclerView: submit a list, make one row, bind it,
 * click it, and check what the click callback receives and how each item type is diffed.
 */
package com.velvetia.betternet.adapters

import android.widget.Button
import android.widget.FrameLayout
import com.velvetia.betternet.models.Country
import com.velvetia.betternet.models.Package
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    // Serves only as the parent that rows are inflated against; it is never laid out.
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun reusedCountryRowReportsTheCountryItShowsNow() {
        val reported = mutableListOf<Country>()
        val adapter = CountryAdapter { reported.add(it) }
        adapter.submitList(listOf(Country("Canada"), Country("Japan")))
        val row = adapter.createViewHolder(parent, 0)
        adapter.onBindViewHolder(row, 0)
        // Binding the same row again at position 1 is what a recycled row sees; the click must
        // report Japan, the item bound last, not Canada.
        adapter.onBindViewHolder(row, 1)

        assertEquals("Japan", (row.itemView as Button).text)
        row.itemView.performClick()
        assertEquals(listOf(Country("Japan")), reported)
        assertFalse(diffCallback.areItemsTheSame(Country("Japan"), Country("Canada")))
    }

    @Test
    fun packageRowReportsThePackageAndThePositionItWasBoundAt() {
        val reported = mutableListOf<Pair<Package, Int>>()
        val adapter = PackageAdapter { item, position -> reported.add(item to position) }
        adapter.submitList(listOf(Package("1 Month", 1), Package("1 Year", 4)))
        val row = adapter.createViewHolder(parent, 0)
        adapter.onBindViewHolder(row, 1)

        row.itemView.performClick()
        assertEquals(listOf(Package("1 Year", 4) to 1), reported)
        // Same packageId with a new title: the test expects the same item with changed contents,
        // so packages are matched by id.
        assertTrue(diffCallbackPackage.areItemsTheSame(Package("1 Year", 4), Package("12 Months", 4)))
        assertFalse(diffCallbackPackage.areContentsTheSame(Package("1 Year", 4), Package("12 Months", 4)))
    }
}
