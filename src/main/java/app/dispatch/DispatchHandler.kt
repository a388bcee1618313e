package app.dispatch

import adapter.ProviderAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.zxing.BarcodeFormat
import app.ui.binding.MainScreenBinding
import app.ui.binding.TripleSpinnerBinding
import app.ui.binding.NumberEntryFormBinding as ActivityRegisterBinding
import app.ui.binding.ResetPasswordActivityBinding as ActivityResetPasswordBinding
import app.ui.binding.SpinnerPickerBinding as ActivitySpinnerPickerBinding
import bindings.ActivitySpinnerProviderPickerBinding
import app.ui.binding.TransferBinding
import app.ui.binding.WithdrawBinding
import app.ui.binding.ValidateScreenBinding as FilterDialogBinding
import app.ui.binding.ValidateScreenBinding as FormBinding
import app.ui.binding.RefreshListBinding as HistoryBinding
import app.ui.binding.HistoryDetailScreenBinding
import app.ui.binding.loginMethodImage
import app.ui.binding.ReferralViewBinding
import app.ui.binding.TwoPaneBinding as ShareBinding
import app.ui.binding.ValidateScreenBinding
import app.ui.binding.input
import app.ui.binding.appBar
import app.ui.binding.firstField
import app.ui.binding.secondField
import com.evneren.my4d.R
import com.evneren.my4d.base.PoolProviderModel
import com.evneren.my4d.base.SpinnerProviderModelListData
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.common.activity.SpinnerProviderPickerActivity
import com.evneren.my4d.module.account.ui.activity.ChangePasswordActivity
import com.evneren.my4d.module.authenticate.ui.activity.RegisterActivity
import com.evneren.my4d.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.module.wallet.ui.activity.WithdrawActivity
import com.evneren.my4d.server.response.ReferralCover
import com.evneren.my4d.util.ValidateModel
import androidx.core.content.ContextCompat as ResourceCompat
import core.BaseAdapter
import app.referral.ValidateScreen as FormFragment
import app.functions.ValueConsumer
import helper.ClickUtils
import app.util.NumberFormatter
import app.util.ValidationUtils
import app.util.ViewUtils
import app.referral.ValidateScreen as FilterDialog
import app.payment.HistoryViewModel
import picker.ProviderClickListener
import qrcode.QrCodeOptions
import app.referral.ValidateScreen

/**
 * kind chooses the branch in accept, and the expected types of owner, arg and value depend on it.
 * A mismatch throws ClassCastException. Kinds 6, 11, 14 and any other unlisted value fall through
 * to the change-password branch.
 */
class DispatchHandler(
    val kind: Int,
    val owner: Any,
    val arg: Any,
) : ValueConsumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as ShareFragment
                val binding = arg as ShareBinding
                val text = value as String
                ViewUtils.copyText(
                    fragment.hostContext(),
                    text,
                    CopyCallback(binding, 0),
                    false,
                )
            }
            1 -> {
                val binding = owner as ReferralViewBinding
                val fragment = arg as ReferralFragment
                val cover = value as ReferralCover
                binding.linkText.setText(cover.referrerLink)
                val link = cover.referrerLink
                if (link != null) {
                    // Unit 1 is dip, so 128dp becomes 384px at density 3.0.
                    val width = TypedValue.applyDimension(
                        1, 128f, fragment.hostContext().resources.displayMetrics
                    ).toInt()
                    val opts = QrCodeOptions()
                    opts.foregroundColor = Color.BLACK
                    opts.content = null
                    opts.hasContent = false
                    opts.size = width
                    opts.format = BarcodeFormat.QR_CODE
                    // An empty link leaves content null, so hasContent below ends up false.
                    if (link.length > 0) {
                        opts.content = link
                    }
                    val content = opts.content
                    opts.hasContent = !(content == null || content.length <= 0)
                    try {
                        // Rendering uses red. The black set above is overwritten before the bitmap
                        // is drawn.
                        opts.foregroundColor = Color.RED
                        val bitmap: Bitmap = opts.getBitmap(fragment.dimensions().toPixels(2f))
                        (fragment.binding!! as ReferralViewBinding).qrImage.setImageBitmap(bitmap)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        (fragment.binding!! as ReferralViewBinding).qrImage.setImageDrawable(
                            ResourceCompat.getDrawable(fragment.hostContext(), R.drawable.logo)
                        )
                    }
                }
            }
            2 -> {
                val binding = owner as HistoryDetailScreenBinding
                val fragment = arg as ProfileFragment
                val loginMethod = value as String
                // Any value other than "google" or "facebook", including unknown ones, shows the
                // Apple image.
                when (loginMethod) {
                    "google" -> binding.loginMethodImage.setImageDrawable(
                        ResourceCompat.getDrawable(fragment.contextProvider().requireContext(), R.drawable.image_google)
                    )
                    "facebook" -> binding.loginMethodImage.setImageDrawable(
                        ResourceCompat.getDrawable(fragment.contextProvider().requireContext(), R.drawable.image_fb)
                    )
                    else -> {
                        binding.loginMethodImage.setImageDrawable(
                            ResourceCompat.getDrawable(fragment.contextProvider().requireContext(), R.drawable.image_apple)
                        )
                    }
                }
            }
            3 -> {
                val binding = owner as ValidateScreenBinding
                val screen = arg as ValidateScreen
                val model = value as ValidateModel
                binding.input.setValidateError(ValidationUtils.errorMessage(screen.hostActivity(), model))
            }
            4 -> {
                val binding = owner as ActivityRegisterBinding
                val activity = arg as RegisterActivity
                val model = value as ValidateModel
                binding.input.setValidateError(ValidationUtils.errorMessage(activity, model))
            }
            5 -> {
                val binding = owner as ActivityResetPasswordBinding
                val activity = arg as ResetPasswordActivity
                val model = value as ValidateModel
                binding.input.setValidateError(ValidationUtils.errorMessage(activity, model))
            }
            7 -> {
                val binding = owner as FormBinding
                val fragment = arg as FormFragment
                val model = value as ValidateModel
                binding.input.setValidateError(ValidationUtils.errorMessage(fragment.hostContext(), model))
            }
            8 -> {
                val binding = owner as MainScreenBinding
                val activity = arg as CyraDexActivity
                val amount = value as String
                binding.amountText.setTextColor(
                    activity.colorHelper().pick(2131034199, amount.length > 0, 2131034194)
                )
                // "0" is passed as the fallback for formatting.
                binding.amountText.setText(NumberFormatter.formatOrDefault(amount, "0"))
            }
            9 -> {
                val binding = owner as TransferBinding
                val activity = arg as TransferActivity
                val model = value as ValidateModel
                binding.input.setValidateError(ValidationUtils.errorMessage(activity, model))
            }
            10 -> {
                val binding = owner as WithdrawBinding
                val context: Context = arg as WithdrawActivity
                val amount = value as String
                val amountInput = binding.amountInput
                var convertedAmount = ""
                // An empty amount clears the converted text instead of formatting an empty value.
                if (amount.length != 0) {
                    convertedAmount = context.getString(2131820749, amount)
                }
                amountInput.setConvertedAmount(convertedAmount)
            }
            12 -> {
                val binding = owner as FilterDialogBinding
                val dialog = arg as FilterDialog
                val model = value as ValidateModel
                binding.input.setValidateError(ValidationUtils.errorMessage(dialog.hostActivity(), model))
            }
            13 -> {
                val binding = owner as HistoryBinding
                val viewModel = arg as HistoryViewModel
                // The cast only asserts that this is a bare signal carrying no data.
                value as Unit
                // Each view is cleared together with its view-model value so the two stay in step.
                binding.firstField.setText("")
                viewModel.firstValue.emit("")
                binding.secondField.setText("")
                viewModel.secondValue.emit("")
            }
            15 -> {
                val binding = owner as ActivitySpinnerPickerBinding
                val context: Context = arg as SpinnerPickerActivity
                val titleRes = value as Int
                binding.appBar.toolbar.setTitle(context.getString(titleRes))
            }
            16 -> {
                val binding = owner as ActivitySpinnerProviderPickerBinding
                val activity = arg as SpinnerProviderPickerActivity
                val list = value as ArrayList<*>
                // Cleared first so that a new list replaces the old sections instead of being
                // added after them.
                binding.providerContainer.removeAllViews()
                val size = list.size
                var index = 0
                // Each entry gets its own inflated provider section, bound by hand
                while (index < size) {
                    val view: View = activity.layoutInflater.inflate(
                        R.layout.component_provider, null, false
                    )
                    // missingId always holds the ID of the lookup about to run, so the exception
                    // names the first required child that is absent. The lookup order therefore
                    // matters.
                    var missingId = 2131231535
                    if (ViewBindings.findChildViewById<View>(view, 2131231535) != null) {
                        missingId = 2131231537
                        val providerOuterView: View? = ViewBindings.findChildViewById<View>(view, 2131231537)
                        if (providerOuterView != null) {
                            missingId = 2131231557
                            val recyclerView = ViewBindings.findChildViewById<View>(view, 2131231557) as RecyclerView?
                            if (recyclerView != null) {
                                val layout = view as ConstraintLayout
                                ClickUtils.setThrottledClick(
                                    providerOuterView,
                                    activity.disposables(),
                                    ProviderClickListener(activity, index),
                                )
                                val adapter: BaseAdapter<PoolProviderModel> = ProviderAdapter()
                                recyclerView.setAdapter(adapter)
                                val data = list[index] as SpinnerProviderModelListData?
                                val items = data?.items?.filterNotNull()?.let { ArrayList(it) }
                                adapter.setItems(items)
                                binding.providerContainer.addView(layout)
                                index++
                                continue
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    // Sections added in earlier passes stay in the container when a later
                    // inflation fails.
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
            else -> {
                val binding = owner as TripleSpinnerBinding
                val activity = arg as ChangePasswordActivity
                val model = value as ValidateModel
                binding.input.setValidateError(ValidationUtils.errorMessage(activity, model))
            }
        }
    }
}

/** Kind 0's owner: the bonus commission screen, whose second date filter it fills. */
private typealias ShareFragment = BonusCommissionFragment

/** Kind 0's date listener: CallbackAdapter2 writes the picked day into the second filter field. */
private typealias CopyCallback = CallbackAdapter2

/** Kind 7's dialog context. */
private fun FormFragment.hostContext(): Context = requireContext()
