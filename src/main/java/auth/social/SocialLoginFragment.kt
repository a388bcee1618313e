/*
 * Runs the login screen: mobile and password fields, a register link, and WhatsApp, Telegram,
 * Google and Facebook cards, all driven by LoginViewModel. onViewCreated sets up the Facebook
 * button and the card visibility, then hands the view model its input streams (text changes,
 * throttled clicks and this fragment's relays) and observes its outputs. When the view model asks
 * for Google sign-in, requestGoogleCredential runs Credential Manager and pushes the account's
 * email and ID token on socialRegisterSubject; each failure path shows a message and fires
 * googleErrorSubject. Facebook results come back through onActivityResult into callbackManager.
 */
package auth.social

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.evneren.my4d.R
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import app.ui.binding.BetFormBinding2 as BetFormBinding
import app.ui.binding.facebookCardView
import app.ui.binding.forgetPasswordTextView
import app.ui.binding.googleCardView
import app.ui.binding.loginButton
import app.ui.binding.mobileEditText
import app.ui.binding.passwordEditText
import app.ui.binding.registerTextView
import app.ui.binding.telegramCardView
import app.ui.binding.whatsappCardView
import android.content.Context
import app.livedata.EventLiveData
import com.facebook.CallbackManager
import helper.LoginHelper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.livedata.Relay
import app.util.ButtonTextHelper
import util.TextLinkHelper
import app.util.ViewUtils
import app.auth2.LoginViewModel
import app.dispatch.ResultConsumer

class SocialLoginFragment : BaseFragment() {
    /**
     * Resolved by Koin on first access, which happens in onViewCreated.
     */
    val viewModel: LoginViewModel by viewModel()
    private val loginHelper = LoginHelper()
    /** Hands the Facebook login result to the callback ClickAdapter registers. */
    val callbackManager: CallbackManager get() = loginHelper.callbackManager
    /** Fired when the Facebook login starts. */
    val facebookClickSubject: Relay<Unit> = ButtonTextHelper.createRelay()
    /** Fired once the view is set up; the view model loads the screen on it. */
    val viewCreated: EventLiveData<Unit> = ButtonTextHelper.createEventLiveData()
    /**
     * Read only by onRegisterClick to resolve the link colour.
     */
    private val contextProvider get() = resourceProvider

    /**
     * Carries the Google account's email and ID token to the view model through onSocialRegister;
     * getCredentialGoogle is the only emitter in this class.
     */
    val socialRegisterSubject: Relay<SocialRegisterModel> = ButtonTextHelper.createRelay()
    /**
     * Handed to the view model as onRefresh; nothing in this class emits on it.
     */
    private val refreshSubject: Relay<Unit> = ButtonTextHelper.createRelay()
    /**
     * Fired on every Google sign-in failure path so the view model can react through
     * onGoogleError.
     */
    val googleErrorSubject: Relay<Unit> = ButtonTextHelper.createRelay()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BetFormBinding {
        return BetFormBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as BetFormBinding
        // The SDK button starts login from this fragment, so the result arrives in this fragment's
        // onActivityResult.
        binding.inputSection.loginButton.setFragment(this)
        // The login result reaches FacebookLoginCallback through callbackManager (onActivityResult).
        binding.inputSection.loginButton.registerCallback(callbackManager, FacebookLoginCallback(this))
        // Play Services availability is reduced to a boolean, SUCCESS or not, and
        // ViewUtils.toVisibility maps it to the Google card's visibility.
        binding.inputSection.googleCardView.visibility = ViewUtils.toVisibility(
            GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS,
            false
        )
        // Runs after the Google card is set so the panel reflects it; the WhatsApp and Telegram
        // observers call it again when their flags arrive.
        updateSocialCardsVisibility()
        // The Facebook card forwards its click to the SDK login button
        binding.inputSection.facebookCardView.setOnClickListener {
            binding.inputSection.loginButton.performClick()
        }
        // The view model is bound and every observer registered before viewCreated fires, so
        // whatever the view model emits in response to it is seen.
        bindViewModel(viewModel)
        setupInput()
        setupOutput()
        setupObserver()
        viewCreated.onNext(Unit)
    }

    private fun setupInput() {
        val binding = binding as BetFormBinding
        viewModel.setupInput(object : LoginViewModel.Input {
            override fun fragmentProvider() = this@SocialLoginFragment.lifecycleOwner()
            override fun onViewCreated() = viewCreated
            override fun onMobileChanged() = binding.mobileEditText.textChanges()
            override fun onPasswordChanged() = binding.passwordEditText.textChanges()
            override fun onMobilePrefixClick() = binding.mobileEditText.mobilePrefixThrottleClick
            // 500L is the window passed to ButtonTextHelper.throttleClick; every click stream here
            // uses the same value.
            override fun onLoginClick() = ButtonTextHelper.throttleClick(binding.loginButton, 500L)
            override fun onForgetPasswordClick() =
                ButtonTextHelper.throttleClick(binding.forgetPasswordTextView, 500L)
            override fun onGoogleClick() = ButtonTextHelper.throttleClick(binding.inputSection.googleCardView, 500L)
            override fun onRefresh() = refreshSubject
            override fun onWhatsappClick() = ButtonTextHelper.throttleClick(binding.inputSection.whatsappCardView, 500L)
            override fun onTelegramClick() = ButtonTextHelper.throttleClick(binding.inputSection.telegramCardView, 500L)
            // The register link is coloured with color_accent, resolved through contextProvider.
            override fun onRegisterClick() = TextLinkHelper.linkClick(
                binding.registerTextView,
                ContextCompat.getColor(contextProvider.context, R.color.color_accent)
            )
            override fun onSocialRegister() = socialRegisterSubject
            override fun onGoogleError() = googleErrorSubject
        })
    }

    private fun setupOutput() {
        val binding = binding as BetFormBinding
        val output = viewModel.getOutput()
        observe(output.selectedCountry) {
            binding.mobileEditText.setMobilePrefix(it)
        }
        // Each card toggle re-evaluates the panel, because the panel depends on all four cards.
        observe(output.whatsappEnabled) {
            binding.inputSection.whatsappCardView.isVisible = it
            updateSocialCardsVisibility()
        }
        observe(output.telegramEnabled) {
            binding.inputSection.telegramCardView.isVisible = it
            updateSocialCardsVisibility()
        }
        observe(output.regularRegisterEnabled) {
            binding.registerTextView.isVisible = it
        }
        observe(output.usernameValidation) {
            binding.mobileEditText.setValidateError(it)
        }
        observe(output.passwordValidation) {
            binding.passwordEditText.setValidateError(it)
        }
    }

    private fun setupObserver() {
        val output = viewModel.getOutput()
        observe(output.loginSuccessEvent) {
            // A login success is passed to ResultConsumer with this fragment and the code 12.
            ResultConsumer(this@SocialLoginFragment, 12).accept(it)
        }
        observe(output.messageEvent) {
            showMessage(it)
        }
        observe(output.forgotPasswordEvent) {
            // The forgot-password payload goes to FacebookProfileCallback with this fragment.
            FacebookProfileCallback(this).accept(it)
        }
        observe(output.googleSignInEvent) {
            // getCredential suspends, so it runs in lifecycleScope, which cancels the request if
            // the fragment is destroyed.
            lifecycleScope.launch {
                requestGoogleCredential(GOOGLE_SERVER_CLIENT_ID)
            }
        }
        observe(output.socialRegisterEvent) {
            // The model travels under the key "OBJECT", which SocialRegisterDialog reads in
            // onCreate; the dialog's simple class name is the fragment tag.
            SocialRegisterDialog().apply {
                arguments = bundleOf("OBJECT" to it)
            }.show(childFragmentManager, SocialRegisterDialog::class.java.simpleName)
        }
        observe(output.registerEvent) {
            // registerEvent and telegramLoginEvent both carry Intents that are started as they
            // are.
            startActivity(it)
        }
        observe(output.telegramLoginEvent) {
            startActivity(it)
        }
    }

    /**
     * The panel is shown if at least one of the four cards is visible. For example, with Play
     * Services missing and WhatsApp and Telegram disabled, the Facebook card alone keeps it shown.
     */
    fun updateSocialCardsVisibility() {
        val binding = binding as BetFormBinding
        binding.inputSection.apply {
            ViewUtils.setVisible(
                panel,
                whatsappCardView.isVisible || googleCardView.isVisible || facebookCardView.isVisible || telegramCardView.isVisible
            )
        }
    }

    /**
     * Asks Credential Manager for a Sign in with Google credential for serverClientId; only a
     * Google ID token credential is parsed. NoCredentialException is caught before
     * GetCredentialException, its supertype, so the no-account case gets its own message and opens
     * the add-account screen.
     */
    suspend fun requestGoogleCredential(serverClientId: String) {
        try {
            val googleIdOption = GetSignInWithGoogleOption.Builder(serverClientId).build()
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            // The manager is built on the application context, but getCredential takes the
            // fragment's context, because the system account picker needs an Activity context.
            val credentialManager = CredentialManager.create(getFragmentContext().applicationContext)
            val response = credentialManager.getCredential(getFragmentContext(), request)
            val credential = response.credential
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                try {
                    val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    getCredentialGoogle(googleCredential)
                } catch (e: GoogleIdTokenParsingException) {
                    showMessage(getString(R.string.error_google_token))
                    googleErrorSubject.onNext(Unit)
                }
            }
        } catch (e: NoCredentialException) {
            showMessage(getString(R.string.error_no_google_account))
            googleErrorSubject.onNext(Unit)

            // EXTRA_ACCOUNT_TYPES limits the add-account screen to Google accounts.
            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            startActivity(intent)
        } catch (e: GetCredentialException) {
            showMessage(getString(R.string.error_google_get_credential))
            googleErrorSubject.onNext(Unit)
        }
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so all three
     * helpers only work while it is attached.
     */
    fun getFragmentContext(): Context = requireContext()

    fun requireHostContext(): Context = requireContext()

    fun getAppContext(): Context = requireContext().applicationContext

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding here is what lets the Facebook SDK deliver the login result to
        // FacebookLoginCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The credential's id is the account email. Both it and the ID token must be non-empty to emit
     * a model; the model's first field is left empty and the provider is "google".
     */
    private fun getCredentialGoogle(googleCredential: GoogleIdTokenCredential) {
        val email = googleCredential.id
        val token = googleCredential.idToken
        if (email.isNotEmpty() && !token.isNullOrEmpty()) {
            socialRegisterSubject.onNext(
                SocialRegisterModel("", email, token, "google")
            )
        } else {
            showMessage(getString(R.string.error_google_account_incomplete))
            googleErrorSubject.onNext(Unit)
        }
    }

    companion object {
        /**
         * The server client ID handed to GetSignInWithGoogleOption; the ID token is issued for
         * this audience.
         */
        const val GOOGLE_SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"
    }
}
