/*
 * Runs one fixed action per instance, selected by the integer kind given at construction. accept
 * casts target to the type that kind expects and either updates a view model, a binding or a
 * screen, or starts a request. The Branch listener path goes from onInitFinished to
 * onBranchInitFinished, which logs the link data and pushes referral values onto the BranchManager
 * relays. The class keeps no state of its own: everything it reads or changes lives in target. A
 * kind paired with the wrong target type fails with a ClassCastException at the first cast.
 */
package app.callback2

import notification.NotificationViewModel
import account.ProviderCallbackHolder
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.api.WalletApi
import app.auth2.ContactFilter
import app.base.BaseActivity
import app.base.BaseBottomSheetFragment
import app.base.BaseDialogFragment
import base.BaseListAdapter
import app.base.BaseViewModel
import app.base.LoadState
import app.base.ToastRunnable
import io.branch.referral.Branch
import io.branch.referral.BranchError
import com.evneren.my4d.R
import com.evneren.my4d.base.SpinnerModel
import com.evneren.my4d.base.SpinnerModelListData
import com.evneren.my4d.base.SpinnerOutputModel
import com.evneren.my4d.common.activity.SpinnerPickerActivity
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.authenticate.model.AffiliateLinkModel
import com.evneren.my4d.module.authenticate.model.AppPostbackModel
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.server.body.AddBankParams
import com.evneren.my4d.server.body.SubmitWithdrawalParams
import com.evneren.my4d.server.response.ContactUs
import com.evneren.my4d.server.response.User
import app.core.ActionType
import app.core.BranchManager
import app.ui.binding.DetailFormBinding as DepositActivityBinding
import app.ui.binding.MultiSpinnerBinding
import app.ui.binding.ReferralLayoutBinding
import app.ui.binding.SpinnerPickerBinding
import app.dialog.DispatchRunnable
import dialog.RequestParamsCallback
import form.InputHandler
import app.functions.ValueConsumer
import app.handler2.AppUpdateViewModel
import app.handler2.BlogViewModel2
import app.handler2.ChangeFontSizeViewModel
import app.handler2.ContactUsViewModel
import app.util.Logger2
import app.util.ValidationUtils
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder
import app.model.SpinnerType
import app.network.ApiClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.payment.AccountNameHandler
import app.payment.AccountNumberHandler
import app.payment.AddBankViewModel
import app.payment.BlankCheckPredicate
import app.payment.EmptyCheckPredicate
import app.payment.GalleryViewModel
import app.payment.NonEmptyPredicate
import payment.PrintReceiptViewModel
import app.payment.WithdrawActionHandler
import app.payment.WithdrawViewModel
import request.RequestCallback
import request.ResponseCallback
import runner.IndexedRunnable
import app.livedata.EventLiveData as EventSubject
import app.util.ViewUtils

/**
 * Both fields are fixed for the life of the instance; nothing checks that kind and target match
 * until a cast runs.
 */
class DispatchCallback(
    val target: Any?,
    val kind: Int
) : ValueConsumer<Any?>, Branch.BranchReferralInitListener {

    /** Kind 26: Branch's session callback; the link's object and properties go to the handler below. */
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) =
        onBranchInitFinished(BranchUniversalObject.getReferredBranchUniversalObject(), LinkProperties.getReferredLinkProperties(), error)

    /**
     * target is cast to BranchManager before the error check, so a wrong target throws even when
     * Branch reports an error.
     */
    fun onBranchInitFinished(referringParams: BranchUniversalObject?, linkProperties: LinkProperties?, error: BranchError?) {
        val manager = target as BranchManager
        // Only an error with a non-null message stops here; an error whose message is null falls
        // through and is handled like a success, including the "Branch init Complete" log.
        if (error != null) {
            error.message?.let { errorMessage ->
                Logger2.log("Branch init failed. Caused by -", null, 6, errorMessage)
                return
            }
        }
        Logger2.log(null, null, 7, "Branch init Complete")
        // The metadata JSON below is built only to be logged; it is not emitted on any relay.
        if (referringParams != null) {
            Logger2.log("Title: ", null, 6, referringParams.title)
            Logger2.log("CanonicalIdentifier: ", null, 6, referringParams.canonicalIdentifier)

            val objectMetadata = referringParams.contentMetadata
            val contentImages = objectMetadata.imageCaptions
            val customFields = objectMetadata.customMetadata
            val metadataJson = JSONObject()

            // Each key is added only when its field is set or non-empty; a JSONException skips the
            // remaining puts, but the partly filled object is still logged.
            try {
                // The schema is read back from the metadata's own JSON form, and an empty string
                // is treated as absent.
                objectMetadata.convertToJson().optString("\$content_schema").takeIf { it.isNotEmpty() }?.let { metadataJson.put("\$content_schema", it) }
                objectMetadata.quantity?.let { metadataJson.put("\$quantity", it) }
                objectMetadata.price?.let { metadataJson.put("\$price", it) }
                if (objectMetadata.currencyType != null) {
                    metadataJson.put("\$currency", objectMetadata.currencyType.name)
                }
                if (!TextUtils.isEmpty(objectMetadata.sku)) {
                    metadataJson.put("\$sku", objectMetadata.sku)
                }
                if (!TextUtils.isEmpty(objectMetadata.productName)) {
                    metadataJson.put("\$product_name", objectMetadata.productName)
                }
                if (!TextUtils.isEmpty(objectMetadata.productBrand)) {
                    metadataJson.put("\$product_brand", objectMetadata.productBrand)
                }
                if (objectMetadata.productCategory != null) {
                    metadataJson.put("\$product_category", objectMetadata.productCategory.name)
                }
                objectMetadata.condition?.let { metadataJson.put("\$condition", it.name) }
                if (!TextUtils.isEmpty(objectMetadata.productVariant)) {
                    metadataJson.put("\$product_variant", objectMetadata.productVariant)
                }
                objectMetadata.rating?.let { metadataJson.put("\$rating", it) }
                objectMetadata.ratingAverage?.let { metadataJson.put("\$rating_average", it) }
                objectMetadata.ratingCount?.let { metadataJson.put("\$rating_count", it) }
                objectMetadata.ratingMax?.let { metadataJson.put("\$rating_max", it) }
                if (!TextUtils.isEmpty(objectMetadata.addressStreet)) {
                    metadataJson.put("\$address_street", objectMetadata.addressStreet)
                }
                if (!TextUtils.isEmpty(objectMetadata.addressCity)) {
                    metadataJson.put("\$address_city", objectMetadata.addressCity)
                }
                if (!TextUtils.isEmpty(objectMetadata.addressRegion)) {
                    metadataJson.put("\$address_region", objectMetadata.addressRegion)
                }
                if (!TextUtils.isEmpty(objectMetadata.addressCountry)) {
                    metadataJson.put("\$address_country", objectMetadata.addressCountry)
                }
                if (!TextUtils.isEmpty(objectMetadata.addressPostalCode)) {
                    metadataJson.put("\$address_postal_code", objectMetadata.addressPostalCode)
                }
                objectMetadata.latitude?.let { metadataJson.put("\$latitude", it) }
                objectMetadata.longitude?.let { metadataJson.put("\$longitude", it) }
                // The captions array is attached first and then filled, keeping the captions in
                // list order.
                if (contentImages.size > 0) {
                    val jsonArray = JSONArray()
                    metadataJson.put("\$image_captions", jsonArray)
                    for (s in contentImages) {
                        jsonArray.put(s)
                    }
                }
                // Custom fields are copied last, so a custom key with the same name as one of the
                // keys above replaces that value.
                if (customFields.size > 0) {
                    for (key in customFields.keys) {
                        metadataJson.put(key, customFields[key])
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            Logger2.log("Metadata: ", null, 6, metadataJson)
        }
        // Link properties are handled even when no referred object was present.
        if (linkProperties != null) {
            val paramsMap = linkProperties.controlParams
            Logger2.log("Channel: ", null, 6, linkProperties.channel)
            Logger2.log("Control params: ", null, 6, paramsMap.toString())
            // An affiliate model is emitted whenever properties exist, even if both codes are
            // null; a non-String value under either key throws at the cast.
            manager.affiliateLinkRelay.emit(AffiliateLinkModel(paramsMap["\$ref_code"] as String?, paramsMap["\$affiliate_group_id"] as String?))
            // uid is pushed only when it is present and non-empty.
            val uid = paramsMap["\$uid"] as CharSequence?
            if (uid != null && uid.length != 0) {
                @Suppress("UNCHECKED_CAST")
                manager.stringRelay.emit(paramsMap["\$uid"] as String?)
            }
            // A non-empty btag is what triggers the postback and the flag; without it neither
            // relay is touched.
            val btag = paramsMap["\$btag"] as CharSequence?
            if (btag != null && btag.length != 0) {
                val defaultKeys = arrayOf(
                    "\$android_url", "\$desktop_url", "\$og_title", "\$og_description", "\$og_image_url",
                    "\$ios_url", "\$android_url", "\$fallback_url", "\$twitter_card", "\$twitter_title",
                    "\$twitter_site", "\$canonical_url", "\$deeplink_path", "\$web_only",
                    "\$ios_app_store_id", "\$android_package_name", "\$og_type"
                ).toSet()
                // Forward only the custom link params: no btag keys and no Branch defaults
                val filteredParams = paramsMap.filterKeys { !it.contains("btag") && it !in defaultKeys }
                // Values are URL encoded and joined in map iteration order. For example,
                // {"$ref_code": "A1", "page": "x"} gives "$ref_code=A1&page=x". A null value
                // becomes the text "null".
                val queryParams = filteredParams.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
                // The raw btag goes out with the encoded query, and the flag is set to true only
                // after the postback has been emitted.
                manager.postbackRelay.emit(AppPostbackModel(paramsMap["\$btag"] as String?, queryParams))
                manager.flagRelay.emit(true)
            }
        }
    }

    /**
     * Dispatches on kind; each branch casts value to what it needs, so a value of the wrong type
     * throws inside that branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: when the adapter subject has no current adapter, the new list is
                // dropped.
                val listAdapter: BaseListAdapter? = (target as ListPageViewModel).adapterSubject.currentValue()
                listAdapter?.replaceData(value as ArrayList<Any?>)
            }
            1 -> (target as PopupDialogFragment).dismissAllowingStateLoss()
            // Kind 2: the click runs unless clickEnabled is explicitly false; a null value counts
            // as enabled.
            2 -> { if ((target as AppUpdateViewModel).clickEnabled.currentValue() != false) target.handleClick() }
            3 -> (target as BlogViewModel2).handleClick()
            4 -> {
                val viewModel = target as ChangeFontSizeViewModel
                // Rounds half up to two decimals through BigDecimal, for example 1.125f becomes
                // 1.13f.
                val floatVal = BigDecimal((value as Float).toDouble()).setScale(2, RoundingMode.HALF_UP).toFloat()
                viewModel.fontScale.emit(floatVal)
                val baseSizes = viewModel.baseSizes
                // Without base sizes the scale applies to 1
                val first = (baseSizes.currentValue()?.first ?: 1.0f) * floatVal
                val second = (baseSizes.currentValue()?.second ?: 1.0f) * floatVal
                viewModel.scaledSizes.emit(Pair(first, second))
            }
            5 -> {
                // Kind 5: nothing is emitted when the session holds no CMS data or no contact
                // list.
                val contactUsData = (target as ContactUsViewModel).sessionManager.cmsData?.contactUs
                if (contactUsData != null) {
                    val contactItemList = arrayListOf<ContactUs>()
                    // The entries are copied into a new list, so removeIf filters that list and
                    // leaves the session's list as it is.
                    contactItemList.addAll(contactUsData)
                    // A new ContactFilter is built for each entry; entries for which it returns
                    // true are removed.
                    contactItemList.removeIf { ContactFilter(1).invoke(it) as Boolean }
                    // The filtered list is emitted only when hasData accepts it.
                    if (target.hasData(contactItemList)) {
                        target.contactUsList.emit(contactItemList)
                    }
                }
            }
            // Kind 6: 0 is View.VISIBLE, so the content layout is shown.
            6 -> (target as DepositActivityBinding).contentLayout.setVisibility(0)
            7 -> {
                val binding = target as SpinnerPickerBinding
                val text = value as String
                // Kind 7: empty text shows the empty layout and hides the list; any non-empty text
                // does the reverse.
                ViewUtils.updateVisibility(text.length == 0, false, binding.emptyLayout)
                ViewUtils.updateVisibility(!(text.length == 0), false, binding.listLayout)
            }
            // Kind 8: the picker activity receives the SpinnerModel under the "OBJECT" extra.
            8 -> (target as OrderDetailActivity).startActivity(
                Intent(target.activityContext(), SpinnerPickerActivity::class.java).apply {
                    putExtra("OBJECT", value as SpinnerModel)
                }
            )
            10 -> { (target as ReferralLayoutBinding).messageText.text = value as String }
            // Kind 12: validates the add-bank form and, only if all three fields pass, sends the
            // request.
            12 -> {
                val viewModel = target as AddBankViewModel
                Log.wtf("tester", viewModel.bankName.currentValue())
                // Each submit checks the three fields' current values once, before validateAll
                // reads the three results.
                viewModel.bindObservable(viewModel.bankName.take(1).map(NonEmptyPredicate.NON_EMPTY), InputHandler(viewModel, 16))
                viewModel.bindObservable(viewModel.accountHolder.take(1).map(BlankCheckPredicate.NON_EMPTY), AccountNameHandler(viewModel, 1))
                viewModel.bindObservable(viewModel.accountNumber.take(1).map(EmptyCheckPredicate.NON_EMPTY), AccountNumberHandler(viewModel, 1))

                // Submits only when all three validation results pass; otherwise nothing further
                // happens on this call.
                val isDataValid = ValidationUtils.validateAll(
                    listOf(
                        viewModel.bankValidation,
                        viewModel.nameValidation,
                        viewModel.numberValidation
                    )
                )
                if (isDataValid) {
                    viewModel.loadingState.emit(LoadState.DISPLAY_LOADING)
                    // The params start empty and are filled field by field from the view model's
                    // current values.
                    val param = AddBankParams(null, null, null, null)
                    // bankId is null when either the selected index or the option list is missing.
                    param.bankId = viewModel.selectedIndex.currentValue()?.let { viewModel.bankOptions.currentValue()?.get(it)?.id }
                    param.bankHolderName = viewModel.accountHolder.currentValue()
                    param.bankAccountNo = viewModel.accountNumber.currentValue()
                    // The signed text is bankId followed directly by the account number, with no
                    // separator, for example 7 and "12345" give "712345"; a null part appears as
                    // "null".
                    param.signature = viewModel.signatureManager.sign("${param.bankId}${param.bankAccountNo}")
                    // The same tag is given both to the API client and to executeRequest.
                    val requestTag = BaseViewModel.uniqueTag()
                    viewModel.executeRequest(
                        ApiClient.create(WalletApi::class.java, requestTag, 60L).addBank(param),
                        RequestCallback(viewModel, 10),
                        ResponseCallback(viewModel, 11),
                        true,
                        requestTag
                    )
                }
            }
            // Kind 13: prints the receipt when a printer is connected, otherwise offers the paired
            // Bluetooth devices in a picker.
            13 -> {
                val targetViewModel = target as PrintReceiptViewModel
                val printer = targetViewModel.printerManager
                val errorMessage = printer.errorMessage
                if (printer.isConnected) {
                    val text = targetViewModel.receiptText.currentValue().orEmpty()
                    try {
                        // The receipt text is sent as UTF-8 followed by four line breaks; a null
                        // receipt prints only the line breaks.
                        val textToPrint = (text + "\n\n\n\n").toByteArray(Charsets.UTF_8)
                        // A null stream throws here and is handled by the catch below like any
                        // write failure.
                        printer.outputStream!!.write(textToPrint)
                    } catch (e: Exception) {
                        Logger2.log("printing text: ", null, Log.ERROR, e.message)
                        errorMessage.emit(R.string.error_something_went_wrong)
                        // Each close runs in its own runCatching, so one failing close does not
                        // skip the others.
                        runCatching { printer.outputStream?.close() }
                        runCatching { printer.inputStream?.close() }
                        runCatching { printer.socket?.close() }
                        // Clearing the connection fields makes the next call take the
                        // device-picking branch.
                        printer.isConnected = false
                        printer.outputStream = null
                        printer.inputStream = null
                        printer.connectedDevice = null
                        printer.socket = null
                    }
                } else {
                    // spinner stays null on every failure path, so the picker event fires only
                    // when paired devices were listed.
                    var spinner: SpinnerModel? = null
                    try {
                        val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                        printer.bluetoothAdapter = defaultAdapter
                        if (defaultAdapter != null && defaultAdapter.isEnabled) {
                            val pairedDevices: Set<BluetoothDevice>? = printer.bluetoothAdapter?.bondedDevices
                            if (pairedDevices != null && !pairedDevices.isEmpty()) {
                                val spinnerList = ArrayList<SpinnerModelListData>()
                                for (device in pairedDevices) {
                                    printer.pairedDevices.add(device)
                                    // Each entry is labelled "name (address)" for the device.
                                    spinnerList.add(SpinnerModelListData("${device.name} (${device.address})"))
                                }
                                spinner = SpinnerModel(R.string.printer_title, SpinnerType.PRINTER, spinnerList)
                            } else {
                                errorMessage.emit(R.string.no_paired_printers)
                            }
                        } else {
                            errorMessage.emit(R.string.error_bluetooth_not_enabled)
                        }
                    } catch (e: Exception) {
                        Logger2.log("find bluetooth device: ", null, Log.ERROR, e.message)
                        errorMessage.emit(R.string.no_such_printer)
                    }
                    if (spinner != null) {
                        (targetViewModel.spinnerPickerEvent as EventSubject<Any?>).emit(spinner)
                    }
                }
            }
            // Kind 14: any CharSequence is turned into a String before it becomes the gallery
            // keyword.
            14 -> (target as GalleryViewModel).keyword.emit((value as CharSequence).toString())
            // Kind 15: validates the amount once and submits a withdrawal only if it passes.
            15 -> {
                val viewModel = target as WithdrawViewModel
                viewModel.bindObservable(viewModel.amount.take(1).map(NonEmptyPredicate.NON_EMPTY_ALT), WithdrawActionHandler(viewModel, 0))

                if (ValidationUtils.validateAll(listOf(viewModel.amountValidation))) {
                    viewModel.loadingState.emit(LoadState.DISPLAY_LOADING)
                    val param = SubmitWithdrawalParams(null, null, null)
                    param.userBankId = viewModel.userBankId.currentValue()
                    param.amount = viewModel.amount.currentValue()
                    // The signed text is userBankId followed directly by the amount, for example 3
                    // and "100" give "3100".
                    param.signature = viewModel.signatureGenerator.sign("${viewModel.userBankId.currentValue()}${viewModel.amount.currentValue()}")
                    val requestTag = BaseViewModel.uniqueTag()
                    viewModel.executeRequest(
                        ApiClient.create(WalletApi::class.java, requestTag, 60L).submitWithdrawal(param),
                        RequestParamsCallback(1, viewModel, param),
                        RequestCallback(viewModel, 12),
                        true,
                        requestTag
                    )
                }
            }
            // Kind 21: a null or empty message is ignored; otherwise the message is shown on the
            // UI thread.
            21 -> {
                val activity = target as BaseActivity
                val msg = value as String?
                if (msg != null && msg.length != 0) {
                    activity.runOnUiThread(DispatchRunnable(7, activity, msg))
                }
            }
            22 -> {
                val fragment = target as BaseDialogFragment
                // Kind 22: value must be a non-null String, and nothing is shown once the host
                // activity is finishing.
                val msg = value as String
                if (msg.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(ToastRunnable(fragment, msg, 0))
                }
            }
            23 -> {
                val fragment = target as BaseBottomSheetFragment
                val msg = value as String
                // Kind 23 works like kind 22 but for a bottom sheet, through its own runnable.
                if (msg.isNotEmpty() && !fragment.requireActivity().isFinishing) {
                    fragment.requireActivity().runOnUiThread(IndexedRunnable(10, fragment, msg))
                }
            }
            // Kind 24: the list is emitted as is, with no copy or filtering.
            24 -> (target as NotificationViewModel).notificationList.emit(value as ArrayList<Any?>)
            // Kind 25: value is the selected index; it is posted with the provider's spinner type,
            // which is null when no provider value is set.
            25 -> {
                val holder = target as ProviderCallbackHolder
                val eventBus = holder.actionEventBus
                val intent = Intent()
                intent.putExtra("OBJECT", SpinnerOutputModel(holder.spinnerProvider.currentValue()?.type, value as Int))
                eventBus.post(ActionEvent(ActionType.SPINNER_SELECTION, intent))
                // The dismiss event is emitted only after the selection has been posted.
                holder.dismissEvent.emit(Unit)
            }
            else -> {
                // This branch handles every kind without its own case, including 9, 11, 16 to 20
                // and any unknown value. It always expects a User value and a MultiSpinnerBinding
                // target.
                val profile = value as User
                (target as MultiSpinnerBinding).mobileEditText.setEditTextText(profile.mobile)
                // target is already smart-cast to MultiSpinnerBinding by the cast above.
                target.nameEditText.setEditTextText(profile.name)
                target.emailEditText.setEditTextText(profile.email)
            }
        }
    }
}
