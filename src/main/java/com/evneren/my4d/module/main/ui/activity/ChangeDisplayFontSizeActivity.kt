package com.evneren.my4d.module.main.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import app.base.BaseActivity
import app.callback.MultiCallback
import app.callback2.DispatchCallback
import app.dispatch.ActionDispatcher as PreviewDispatcher
import app.dispatch.CallbackAdapter
import app.dispatch.ResultConsumer
import app.handler2.ActionDispatcher
import app.handler2.ChangeFontSizeViewModel
import app.handler2.FontSizeChangeHandler
import app.ui.binding.SliderPanelBinding
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.google.android.material.slider.Slider
import io.reactivex.rxjava3.core.Observable
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.throttleClick

/**
 * Display and font size (opened from settings): the first slider scales the text, the second the
 * display, each from 0.9 to 1.1 in steps of 0.05, with a preview. Saving stores both as FONT_SIZE
 * and DISPLAY_METRICS and starts the app again, so BaseActivity applies them.
 */
class ChangeDisplayFontSizeActivity : BaseActivity() {

    lateinit var binding: SliderPanelBinding

    val viewModel: ChangeFontSizeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_change_display_font_size, null, false)
        binding = SliderPanelBinding(
            view as LinearLayout, view.findViewById(R.id.font_smaller_image), view.findViewById(R.id.font_larger_image),
            view.findViewById(R.id.font_size_slider), view.findViewById(R.id.display_size_slider),
            view.findViewById(R.id.preview_image), view.findViewById(R.id.preview_photo),
            view.findViewById(R.id.display_smaller_image), view.findViewById(R.id.display_larger_image),
            view.findViewById(R.id.preview_title_text), view.findViewById(R.id.save_button),
            view.findViewById(R.id.preview_caption_text)
        )
        setupBinding(binding)
        bindViewModel(viewModel)

        // The preview's text sizes at scale 1, in pixels, which the font slider scales.
        viewModel.baseSizes.accept(Pair(binding.titleText.textSize, binding.captionText.textSize))

        viewModel.subscribe(createdEvent, FontSizeChangeHandler(viewModel, 0))
        viewModel.subscribe(binding.firstImage.throttleClick(500L), ActionDispatcher(viewModel, 3))
        viewModel.subscribe(binding.secondImage.throttleClick(500L), MultiCallback(viewModel, 7))
        viewModel.subscribe(sliderValues(binding.firstSlider), DispatchCallback(viewModel, 4))
        // The font scale chosen is the one saved.
        viewModel.subscribe(viewModel.fontScale, viewModel.fontSizeFactor)
        viewModel.subscribe(sliderValues(binding.secondSlider), viewModel.displayMetricsFactor)
        viewModel.subscribe(binding.actionButton.throttleClick(500L), FontSizeChangeHandler(viewModel, 1))

        observe(viewModel.fontSizeModel, CallbackAdapter(binding, 25))
        observe(viewModel.fontSizeInitial, ResultConsumer(binding, 25))
        observe(viewModel.selectedFontSize) { binding.firstSlider.value = it }
        observe(viewModel.displayMetricsInitial) { binding.secondSlider.value = it }
        observe(viewModel.scaledSizes, PreviewDispatcher(binding, 27))
        observe(binding.fourthImage.throttleClick(500L)) { step(binding.secondSlider, -1) }
        observe(binding.fifthImage.throttleClick(500L)) { step(binding.secondSlider, 1) }
        observe(viewModel.saveCompleted) {
            startActivity(
                Intent(this, CustomSplashScreenActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            finish()
        }

        createdEvent.accept(Unit)
    }

    /** The slider's values as the user moves it (MultiCallback's slider source). */
    private fun sliderValues(slider: Slider): Observable<Float> =
        Observable.create(MultiCallback(slider, 0)).ofType(Float::class.javaObjectType)

    /** One step of [slider] down (-1) or up (1), kept within its range. */
    private fun step(slider: Slider, direction: Int) {
        slider.value = (slider.value + direction * slider.stepSize).coerceIn(slider.valueFrom, slider.valueTo)
    }

    override fun getToolbarTitle(): String = getString(R.string.change_display_font_size)

    override fun showBackButton() = true

    companion object { const val START_INDEX = 0 }
}
