/*
 * The registration screen: each input's text changes and each throttled click go into
 * RegisterViewModel through the app.auth2 observers, and each output of the view model is shown
 * through the app.auth consumers or a direct call on the binding. Social sign-up uses the screen's
 * own event streams. Facebook's login result comes back through onActivityResult into
 * callbackManager. requestGoogleCredential asks Credential Manager for a Google ID token. Both
 * post either socialRegisterSubject, with the account, or addAccountSubject, without one, and the
 * view model subscribes to both. onCreate wires inputs, then outputs, and only then fires the
 * initial load, so the load's first results already have observers.
 */
package com.evneren.my4d.module.authenticate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import app.auth.CountrySelectedConsumer
import app.auth.FacebookProfileCallback
import app.auth.FieldStateConsumer
import app.auth.SpinnerLabelConsumer
import app.auth.ValidationConsumer
import app.auth2.RegisterCountryObserver
import app.auth2.RegisterInitObserver
import app.auth2.RegisterOtpObserver
import app.auth2.RegisterSocialObserver
import app.auth2.RegisterSuccessObserver
import app.auth2.RegisterViewModel
import app.auth.MultiCallback
import app.auth.FacebookLoginClickListener
import app.ui.binding.facebookCardView
import app.ui.binding.googleCardView
import app.ui.binding.telegramCardView
import app.ui.binding.whatsappCardView
import app.auth2.RegisterContactObserver
import app.auth2.RegisterTermsObserver
import app.dispatch.ActionDispatcher
import android.content.Context
import app.base.BaseActivity
import app.core.ResourceProvider
import app.dispatch.CallbackAdapter
import app.dispatch.ResultConsumer
import app.dispatch.ResultHandler
import app.dispatch.UiEventConsumer
import app.livedata.EventLiveData
import app.ui.binding.NumberEntryFormBinding
import app.util.ButtonTextHelper
import app.util.ViewUtils
import auth.social.SocialLoginFragment
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.facebook.CallbackManager
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Register with OTP on NumberEntryFormBinding: name (first input), password (second), confirm
 * password (third), mobile with its country code (fourth), OTP (fifth, shown when the country
 * needs it) and the referral code (sixth). The register observer chain in app.auth2 reads the
 * fields; the consumers in app.auth show the answers.
 */
class RegisterActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE: Int = 0
    }

    private val viewModel: RegisterViewModel by viewModel()
    /**
     * Set in onCreate before any subscription; the observers and updateSocialLayoutVisibility read
     * it, so none of them may run earlier.
     */
    private lateinit var binding: NumberEntryFormBinding

    /** Hands the Facebook login result to the callback the login button registers. */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /** Fired when the Facebook login starts. */
    val facebookLoginSubject: EventLiveData<Unit> = ButtonTextHelper.createEventLiveData()

    /** Fired when a social sign-in ends without an account (cancel, error, missing profile). */
    val addAccountSubject: EventLiveData<Unit> = ButtonTextHelper.createEventLiveData()

    /** A Facebook or Google account handed on to the social sign-up dialog. */
    val socialRegisterSubject: EventLiveData<SocialRegisterModel> = ButtonTextHelper.createEventLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NumberEntryFormBinding.inflate(layoutInflater)
        setupBinding(binding)

        bindViewModel(viewModel)

        // Inside apply, this is the view model, so every observer gets the view model; the Google
        // line names this@RegisterActivity to hand over the screen instead.
        viewModel.apply {
            // Input
            subscribe(binding.firstInput.textChanges(), RegisterOtpObserver(this, 0))
            // The same observer class serves several inputs; its number selects what it does with
            // the value, as in the other kind-numbered callbacks, so changing a number rewires
            // that field.
            subscribe(binding.secondInput.textChanges(), RegisterSocialObserver(this, 0))
            subscribe(binding.thirdInput.textChanges(), RegisterSuccessObserver(this, 0))
            subscribe(binding.fourthInput.textChanges(), RegisterInitObserver(this, 4))
            subscribe(binding.fifthInput.textChanges(), RegisterCountryObserver(this, 2))
            // 500 ms throttling keeps a double tap from submitting the form twice.
            subscribe(ButtonTextHelper.throttleClick(binding.submitButton, 500L), RegisterInitObserver(this, 1))
            // The screen's own social streams are fed into the view model here; a post made before
            // these lines run is not seen.
            subscribe(socialRegisterSubject, RegisterSocialObserver(this, 2))
            subscribe(addAccountSubject, RegisterSuccessObserver(this, 2))
            // Only turns on the loading state; the Facebook answer arrives later, through
            // callbackManager.
            subscribe(facebookLoginSubject) { setLoading(true) }
            // The mobile field's prefix opens the country list; its button sends the OTP.
            subscribe(binding.fourthInput.mobilePrefixThrottleClick, RegisterCountryObserver(this, 0))
            subscribe(binding.fourthInput.extraButtonThrottle, RegisterContactObserver(this, 2))
            subscribe(eventSubscribeManager.actionEventRelay, RegisterTermsObserver(this, 2))
            // The terms text opens the terms page; the WhatsApp-bot and Telegram links open their CMS URLs.
            subscribe(ButtonTextHelper.throttleClick(binding.statusText, 500L), RegisterTermsObserver(this, 0))
            subscribe(ButtonTextHelper.throttleClick(binding.footerSection.whatsappCardView, 500L), RegisterInitObserver(this, 3))
            subscribe(ButtonTextHelper.throttleClick(binding.footerSection.telegramCardView, 500L), RegisterOtpObserver(this, 3))
            // The Google card hands the server client id to the Google sign-up (ResultHandler 10).
            subscribe(ButtonTextHelper.throttleClick(binding.footerSection.googleCardView, 500L).map { SocialLoginFragment.GOOGLE_SERVER_CLIENT_ID },
                ResultHandler(this@RegisterActivity, 10))
        }

        // Output
        observe(viewModel.selectedCountry) { CountrySelectedConsumer(this, binding).accept(it) }
        // The argument order picks a different constructor of CountrySelectedConsumer from the
        // line above, and so a different handler.
        observe(viewModel.otpVisible) { CountrySelectedConsumer(binding, this).accept(it) }
        // The name and phone errors go straight to their fields; the password, confirm and OTP
        // errors go through consumers.
        observe(viewModel.nameValidation) { binding.firstInput.setValidateError(it) }
        observe(viewModel.passwordValidation) { ValidationConsumer(binding, this, 1).accept(it) }
        observe(viewModel.confirmPasswordValidation) { FieldStateConsumer(binding, this, 1).accept(it) }
        observe(viewModel.phoneValidation) { binding.fourthInput.setValidateError(it) }
        observe(viewModel.otpValidation) { ValidationConsumer(binding, this, 0).accept(it) }
        observe(viewModel.countryValidation) { SpinnerLabelConsumer(binding, this, 1).accept(it) }
        observe(viewModel.toastEvent) { showMessage(it) }
        observe(viewModel.errorEvent) { CallbackAdapter(this, 10).accept(it) }
        observe(viewModel.webViewEvent) { FacebookProfileCallback(this).accept(it) }
        observe(viewModel.socialRegisterEvent) { ResultConsumer(this, 9).accept(it) }
        observe(viewModel.successEvent) { UiEventConsumer(this, 10).accept(it) }
        observe(viewModel.dismissEvent) { finish() }
        observe(viewModel.emitSpinnerState) { ActionDispatcher(this, 10).accept(it) }
        // Social card visibility comes from the view model; the Google card is set separately
        // below.
        observe(viewModel.socialAppearVisibility) { MultiCallback(0, binding, this).accept(it) }
        observe(viewModel.telegramVisibility) { FieldStateConsumer(binding, this, 0).accept(it) }
        observe(viewModel.otpCountDown) { SpinnerLabelConsumer(binding, this, 0).accept(it) }

        // Unlike the other cards, the Facebook card has a plain click listener with no throttling.
        binding.footerSection.facebookCardView.setOnClickListener(FacebookLoginClickListener(this, binding))
        // The Google card appears only when Play Services reports SUCCESS.
        binding.footerSection.googleCardView.visibility = ViewUtils.toVisibility(
            GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS, false
        )
        // Runs after the Google card's visibility is set, so at start the panel is hidden when no
        // card shows.
        updateSocialLayoutVisibility()

        // The session's country, the OTP rule of that country and the links the CMS turns on.
        RegisterInitObserver(viewModel, 0).accept(Unit)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward, the Facebook SDK never learns the login result and its callback is
        // never called.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /** The social panel shows while any of its cards shows. */
    fun updateSocialLayoutVisibility() {
        binding.footerSection.apply {
            // Checks the four cards; a card hidden later shows in the panel only when this runs
            // again.
            ViewUtils.setVisible(
                panel,
                listOf(firstCard, secondCard, thirdCard, fourthCard).any { it.visibility == android.view.View.VISIBLE }
            )
        }
    }

    /** The chooser of texts the OTP button's label comes from. */
    fun getResourceManager(): ResourceProvider.Companion = ResourceProvider

    /**
     * A suspend function, so it runs from a coroutine; getCredential suspends while the system
     * sheet is open.
     */
    suspend fun requestGoogleCredential(serverClientId: String) {
        try {
            // serverClientId is the client the ID token is issued for; the server checks the token
            // against it.
            val googleIdOption = GetSignInWithGoogleOption.Builder(serverClientId).build()
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            // The manager is built on the application context, but getCredential takes the
            // activity because it shows UI.
            val credentialManager = CredentialManager.create(applicationContext)
            val credential = credentialManager.getCredential(this, request).credential
            // Only a Google ID token credential is read; for any other type, nothing is shown or
            // posted.
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    // createFrom parses the credential's data bundle and throws
                    // GoogleIdTokenParsingException when it is malformed.
                    val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    // For a Google ID token credential, id is the account's email.
                    val email = googleCredential.id
                    val token = googleCredential.idToken
                    if (email.isNotEmpty() && token.isNotEmpty()) {
                        // Handed to the view model through RegisterSocialObserver 2, with the
                        // provider marked google.
                        socialRegisterSubject.post(SocialRegisterModel("", email, token, "google"))
                    } else {
                        // Shown when the credential lacks an email or a token.
                        showMessage(getString(R.string.error_google_account_incomplete))
                        addAccountSubject.post(Unit)
                    }
                } catch (e: GoogleIdTokenParsingException) {
                    showMessage(getString(R.string.error_google_token))
                    // Tells the view model the sign-in ended without an account, so it can leave
                    // the loading state it entered.
                    addAccountSubject.post(Unit)
                }
            }
        } catch (e: NoCredentialException) {
            // NoCredentialException extends GetCredentialException, so it has to be caught first
            // or the general branch below would take it.
            showMessage(getString(R.string.error_no_google_account))
            addAccountSubject.post(Unit)
            // The system add-account screen, limited to Google accounts.
            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            // Limits the add-account screen to Google accounts, so the user can add one and tap
            // the Google card again.
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            startActivity(intent)
        } catch (e: GetCredentialException) {
            // Every other Credential Manager failure, including the user closing the sheet, ends
            // here.
            showMessage(getString(R.string.error_google_get_credential))
            addAccountSubject.post(Unit)
        }
    }

    override fun showBackButton(): Boolean = true

    override fun getToolbarTitle(): String = getString(R.string.register_title)
}
