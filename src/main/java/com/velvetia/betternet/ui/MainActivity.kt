/*
 * Shows the main screen: each string of the countries array becomes a Country in a vertical list,
 * a tapped country's name goes to the location text, and the premium button opens PremiumActivity.
 */
package com.velvetia.betternet.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvetia.betternet.R
import com.velvetia.betternet.adapters.CountryAdapter
import com.velvetia.betternet.models.Country

class MainActivity : AppCompatActivity() {

    private lateinit var mAdapter: CountryAdapter
    private val countryList = arrayListOf<Country>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // setContentView must run first because each step looks views up by id, and the list must
        // be filled before setUpAdapter submits it.
        setUpList()
        setUpAdapter()
        setUpRecyclerView()

        findViewById<Button>(R.id.btn_premium).setOnClickListener {
            startActivity(Intent(this@MainActivity, PremiumActivity::class.java))
        }
    }

    private fun setUpList() {
        resources.getStringArray(R.array.countries).forEach { countryList.add(Country(it)) }
    }

    private fun setUpAdapter() {
        // The callback looks up the location view on every tap and writes the name of the country
        // it is given.
        mAdapter = CountryAdapter { findViewById<TextView>(R.id.tv_location).text = it.name }
        mAdapter.submitList(countryList)
    }

    private fun setUpRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this@MainActivity)
        recyclerView.adapter = mAdapter
    }
}
