/*
 * Shows a country list and passes on the chosen result. Item clicks from the adapter go to
 * onBindCountryPosition, and the countries output is submitted back to the adapter. initTrigger,
 * fired at the end of onCreate, starts getCountryList. finishEvent hands its value to
 * ResultHandler and then closes the activity.
 */
package com.evneren.my4d.module.authenticate.ui.activity

import android.os.Bundle
import app.adapter.CountryAdapter
import app.auth2.CountrySelectionViewModel
import app.base.BaseActivity
import app.dispatch.ResultHandler
import app.ui.binding.ListHolderBinding
import util.relayOf
import com.evneren.my4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CountrySelectionActivity : BaseActivity() {
    private val viewModel: CountrySelectionViewModel by viewModel()
    /**
     * The adapter is read with getValue()!! below, which relies on the relay still holding the
     * adapter it was built with.
     */
    val countryAdapter = relayOf(CountryAdapter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ListHolderBinding.inflate(layoutInflater)

        //recyclerView
        binding.listView.adapter = countryAdapter.getValue()
        setupBinding(binding)
        this.supportActionBar?.show()

        bindViewModel(viewModel)

        viewModel.apply {
            // Input
            lifecycleInput.onNext(lifecycleOwner())
            subscribe(initTrigger) { getCountryList() }
            subscribe(countryAdapter.getValue()!!.itemClick) { onBindCountryPosition(it) }

            //Output
            observe(countries) { countryAdapter.getValue()?.submitList(it) }

            // The country is saved: the app goes on to the main screen (ResultHandler 8).
            observe(finishEvent) { ResultHandler(this@CountrySelectionActivity, 8).accept(it); finish() }
        }

        // This is sent after the subscriptions above, so the getCountryList subscription is
        // already in place to receive it.
        initTrigger.onNext(Unit)
    }

    override fun showBackButton(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.country_title)

    companion object {
        const val START_INDEX = 0
    }
}
