/*
 * Screen for editing a User's profile. The User arrives in the launching Intent under "OBJECT" and
 * is handed to EditProfileViewModel as its Input, together with field text changes, taps and the
 * selected date. The view model's values fill the fields and their validation errors, and its
 * events open the date and gender pickers, set RESULT_OK or finish the screen. selectedDate is
 * shared state: dateRelay and dobPickerEvent both push into it, and the view model reads it as an
 * input. initTrigger fires last, once every observer is attached.
 */
package com.evneren.my4d.module.account.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.base.BaseActivity
import com.evneren.my4d.R
import com.evneren.my4d.server.response.User
import app.ui.binding.MultiSpinnerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createBehaviorSubject
import util.throttleClicks
import app.account.EditProfileViewModel
import app.bridge2.DelegatingHandler
import app.util.ViewUtils
import com.evneren.my4d.common.activity.SpinnerPickerActivity

class EditProfileActivity : BaseActivity() {

    private lateinit var binding: MultiSpinnerBinding
    private val viewModel by viewModel<EditProfileViewModel>()
    private val userSubject = createBehaviorSubject<User>()
    private val selectedDate = createBehaviorSubject<String>()
    /** The date picker's answer (DelegatingHandler) goes in as the selected date. */
    val dateRelay: io.reactivex.rxjava3.subjects.Subject<String> get() = selectedDate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // On API 33 (TIRAMISU) and up the typed getParcelableExtra is used. Older versions use
            // the deprecated untyped call with a safe cast, so a missing or non-User extra gives
            // null.
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT", User::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra("OBJECT") as? User
            }

            // The user is pushed before viewModel.onCreate subscribes through user(), so the view
            // model sees it only if userSubject keeps its latest value. With no User extra,
            // nothing is pushed.
            data?.let {
                userSubject.onNext(it)
            }
        }
        binding = MultiSpinnerBinding.inflate(layoutInflater)
        setupBinding(binding)
        registerViewModel(viewModel)

        viewModel.onCreate(object : EditProfileViewModel.Input {
            override fun activityProvider() = this@EditProfileActivity.activityProvider()
            override fun user() = userSubject
            override fun initTrigger() = this@EditProfileActivity.initTrigger
            override fun selectedDate() = this@EditProfileActivity.selectedDate
            override fun nameText() = binding.nameEditText.textChanges()
            override fun mobileText() = binding.mobileEditText.textChanges()
            override fun emailText() = binding.emailEditText.textChanges()
            override fun dobClick() = binding.dobEditText.throttleClick
            override fun updateButtonClick() = binding.updateButton.throttleClicks(500L)
            override fun genderClick() = binding.genderEditText.throttleClick
        })

        observe(viewModel.name) { binding.nameEditText.setEditTextText(it) }
        observe(viewModel.mobile) { binding.mobileEditText.setEditTextText(it) }
        observe(viewModel.email) { binding.emailEditText.setEditTextText(it) }
        observe(viewModel.dobDisplay) { binding.dobEditText.setEditTextText(it) }
        // it.label is a string resource id, which is turned into text here.
        observe(viewModel.selectedGender) { binding.genderEditText.setEditTextText(getString(it.label)) }
        observe(viewModel.nameValidation) { binding.nameEditText.setValidateError(it) }
        observe(viewModel.mobileValidation) { binding.mobileEditText.setValidateError(it) }
        observe(viewModel.emailValidation) { binding.emailEditText.setValidateError(it) }
        observe(viewModel.firstNameValidation) { binding.dobEditText.setValidateError(it) }
        // A tap on the birthday opens the date picker; DelegatingHandler hands the picked day back as the selected date.
        observe(binding.dobEditText.throttleClick) { ViewUtils.showDatePicker(this, viewModel.dob.value, DelegatingHandler(this, 0), false) }
        // A tap on the gender opens the picker with the genders; its answer comes back over the event bus (DispatchConsumer 0).
        observe(viewModel.genderSpinner) { startActivity(Intent(this, SpinnerPickerActivity::class.java).putExtra("OBJECT", it)) }

        // This only sets the result and leaves closing to finishEvent, so the caller gets
        // RESULT_OK only if updateSuccess fires before finish.
        observe(viewModel.updateSuccess) { setResult(RESULT_OK) }
        observe(viewModel.finishEvent) { finish() }
        observe(viewModel.dobPickerEvent) { selectedDate.onNext(it) }

        initTrigger.onNext(Unit)
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.edit_profile_title)
    }
}
