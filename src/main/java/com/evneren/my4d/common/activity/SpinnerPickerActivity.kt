package com.evneren.my4d.common.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SpinnerPickerAdapter
import app.base.BaseActivity
import app.core.ActionType
import app.ui.binding.SpinnerPickerBinding
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.manager.ActionEvent
import util.relayOf

/**
 * Lists the rows of the [SpinnerModel] passed as the "OBJECT" extra. A tap posts
 * ActionEvent(SPINNER_SELECTION) on the app's event bus, with a [SpinnerOutputModel] (the model's
 * type and the row's position) as the "OBJECT" extra, and closes the screen.
 */
class SpinnerPickerActivity : BaseActivity() {

    private lateinit var binding: SpinnerPickerBinding

    private var model: SpinnerModel? = null

    val spinnerAdapter = relayOf(SpinnerPickerAdapter())

    override fun showBackButton(): Boolean = true

    // Called from setupBinding, after the model has been read.
    override fun getToolbarTitle(): String = model?.let { getString(it.title) } ?: ""

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("OBJECT", SpinnerModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerModel
        }

        binding = SpinnerPickerBinding.inflate(layoutInflater)
        val adapter = spinnerAdapter.value!!
        binding.listLayout.layoutManager = LinearLayoutManager(this)
        binding.listLayout.adapter = adapter
        setupBinding(binding)

        val items = model?.items ?: arrayListOf()
        adapter.setData(items)
        binding.emptyLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.listLayout.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE

        observe(adapter.clickState) { position ->
            val result = Intent().putExtra("OBJECT", SpinnerOutputModel(model?.type, position))
            actionEventBus.post(ActionEvent(ActionType.SPINNER_SELECTION, result))
            finish()
        }
    }
}
