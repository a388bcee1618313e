/*
 * Routes one RxJava consumer callback to one of many targets, picked by the integer modelInit. The
 * constructor pairs an untyped target with that code, and accept casts both the target and the
 * emitted value to the types that branch expects. A branch may push the value into a view model
 * relay, start a load, update bound views, open a screen or show a dialog. The same object also
 * serves as a window-insets listener, padding a view by its first padding plus the current insets.
 * A target that does not match its code fails with a ClassCastException at the branch's first
 * cast.
 */
package app.handler2

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base.BaseActivity
import app.base.BaseBottomSheetFragment
import app.base.BaseFragment
import app.base.BaseRecyclerAdapter
import app.core.ActionType
import app.core.SessionExtensions
import app.dialog.MessageFragment
import app.main.DashboardFragment
import app.main.HistoryFragment
import app.payment.HistoryMasterViewModel
import app.payment.HistoryViewModel
import app.payment.WalletViewModel
import app.dispatch2.RunnableDispatcher as UiRunnable
import app.tasks.TaskRunnable
import app.ui.binding.HistoryBinding
import app.ui.binding.content
import app.ui.binding.viewPager
import app.ui.binding.OrderDetailBinding
import app.ui.binding.remarkLayout
import app.ui.binding.remarkText
import app.ui.binding.TransferBinding
import app.util.ButtonTextHelper
import app.utils.TextFormatter
import app.util.ViewUtils
import com.evneren.my4d.base.FCMMessage
import com.evneren.my4d.manager.ActionEvent
import com.evneren.my4d.module.wallet.ui.activity.DepositSpinnerPickerActivity
import com.evneren.my4d.module.wallet.ui.activity.OrderDetailActivity
import com.evneren.my4d.module.wallet.ui.activity.TransferActivity
import com.evneren.my4d.server.response.Article
import com.evneren.my4d.server.response.Country
import kotlin.reflect.KClass

/**
 * Both properties are fixed at construction. Codes without their own branch (14, 15, 18, 19 and 23
 * to 26 among them) fall to the else branch, which treats the target as a BaseFragment.
 */
class ActionDispatcher(
    val modelInstance: Any,
    val modelInit: Int
) : io.reactivex.rxjava3.functions.Consumer<Any?>, OnApplyWindowInsetsListener {


    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any?) {
        when (modelInit) {
            0 -> (modelInstance as AppUpdateViewModel).downloadUpdate()
            1 -> (modelInstance as BlogViewModel).loadBlogs()
            2 -> {
                // The emitted value must be a non-null Article, or the cast throws before anything
                // reaches selectedArticle.
                return (modelInstance as BlogViewModel2).selectedArticle.accept(o as Article)
            }
            3 -> {
                val viewModel = modelInstance as ChangeFontSizeViewModel
                // A missing font size pushes nothing.
                val fontSize: Float? = viewModel.fontSize.value
                if (fontSize != null) {
                    // Step the size down only while it is above the minimum
                    if (fontSize > (viewModel.displaySizeModel.value?.minSize ?: 0.0f)) {
                        // Example: size 16, minimum 12 and step 2 push 14, while a size of 12
                        // pushes nothing. Only the current size is checked against the minimum, so
                        // 13 with step 2 pushes 11. With no displaySizeModel, both limits fall
                        // back to 0, so any positive size is pushed back unchanged.
                        viewModel.selectedFontSize.accept(fontSize - (viewModel.displaySizeModel.value?.stepSize ?: 0.0f))
                    }
                }
            }
            4 -> {
                val viewModel = modelInstance as ChangeLanguageViewModel
                // Nothing is pushed when no country is selected or the selected country has no
                // language.
                val country = SessionExtensions.selectedCountry(viewModel.sessionManager)
                if (country != null) {
                    val language = country.language
                    if (language != null) {
                        viewModel.languageList.accept(language)
                    }
                }
            }
            5 -> {
                val viewModel = modelInstance as LiveChatViewModel
                // o must be a non-null Int index into contactUsList. If the list has no value,
                // null is sent to chatUrlEvent.
                val index = o as Int
                val list = viewModel.contactUsList.value
                viewModel.chatUrlEvent.accept(list?.get(index)?.value)
            }
            6 -> (modelInstance as MainViewModel).loadData()
            7 -> (modelInstance as PackageRankViewModel).refreshEvent.accept(Unit)
            8 -> {
                val viewModel = modelInstance as PromotionViewModel
                val event = o as ActionEvent
                // Only PROMOTION_SELECTED is handled, and every other action is ignored.
                when (event.action) {
                    ActionType.PROMOTION_SELECTED -> {
                        val intent: Intent? = event.intent
                        if (intent != null) {
                            // Because extraClass is String, the extra under "STRING" is read with
                            // getStringExtra.
                            val extraClass: KClass<*> = String::class
                            val extra: Any? = if (extraClass == String::class) {
                                intent.getStringExtra("STRING")
                            } else if (extraClass == Int::class) {
                                intent.getIntExtra("STRING", 0)
                            } else if (extraClass == Double::class) {
                                intent.getDoubleExtra("STRING", 0.0)
                            } else if (extraClass == Boolean::class) {
                                intent.getBooleanExtra("STRING", false)
                            } else if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                                if (Build.VERSION.SDK_INT >= 33) {
                                    intent.getParcelableExtra("STRING", String::class.java)
                                } else {
                                    intent.getParcelableExtra<Parcelable>("STRING") as? String
                                }
                            } else {
                                null
                            }
                            // A missing extra gives null, so selectedValue receives nothing.
                            val value = extra as? String
                            if (value != null) {
                                viewModel.selectedValue.accept(value)
                            }
                        }
                    }
                    else -> {}
                }
            }
            9 -> {
                val activity = modelInstance as DepositSpinnerPickerActivity
                val list = o as ArrayList<Any?>
                // Both casts are unchecked. If the adapter has no value, the list is dropped. This
                // branch calls setData, while branch 16 calls appendData.
                val adapter = activity.adapter.value as BaseRecyclerAdapter<Any?>?
                adapter?.setData(list)
            }
            10 -> {
                val binding = modelInstance as HistoryBinding
                // o is the page index given to the pager.
                binding.content.viewPager.setCurrentItem(o as Int)
            }
            11 -> {
                val activity: BaseActivity = modelInstance as OrderDetailActivity
                // The dialog gets an empty title, and o is its message text.
                activity.showMessageDialog("", o as String)
            }
            12 -> {
                val binding = modelInstance as OrderDetailBinding
                val text = o as String
                // The remark layout's visibility depends only on whether the text is non-empty.
                binding.remarkLayout.visibility = ViewUtils.toVisibility(text.isNotEmpty(), false)
                binding.remarkText.text = TextFormatter.format(text)
            }
            13 -> {
                val binding = modelInstance as TransferBinding
                val country = o as Country
                // The picked country's mobile code and flag go into the mobile input.
                binding.mobileInput.setCountry(country.mobileCode, country.flag)
            }
            16 -> {
                val fragment = modelInstance as HistoryFragment
                val list = o as ArrayList<Any?>
                val adapter = fragment.adapter.value as BaseRecyclerAdapter<Any?>?
                adapter?.appendData(list)
            }
            17 -> {
                val fragment = modelInstance as DashboardFragment
                // Each emission starts TransferActivity from the dashboard fragment.
                fragment.startActivity(Intent(fragment.requireBaseContext(), TransferActivity::class.java))
            }
            20 -> {
                val viewModel = modelInstance as HistoryViewModel
                // isRefreshing is set to true before loadHistory starts.
                viewModel.isRefreshing.accept(true)
                viewModel.loadHistory()
            }
            21 -> (modelInstance as HistoryMasterViewModel).loadHistory()
            22 -> (modelInstance as WalletViewModel).refreshEvent.accept(Unit)
            27 -> {
                val activity = modelInstance as BaseActivity
                val event = o as ActionEvent
                // Events that arrive while the activity is not in the foreground are dropped
                // without a dialog.
                if (activity.isInForeground) {
                    when (event.action) {
                        ActionType.NOTIFICATION_RECEIVED -> {
                            // A new subject is made for each event. It stays empty when the intent
                            // or its "OBJECT" extra is missing, and then type, title and body are
                            // all null.
                            val message = ButtonTextHelper.newSubject<FCMMessage>()
                            val intent: Intent? = event.intent
                            if (intent != null) {
                                // Because extraClass is FCMMessage, the extra is read through the
                                // Parcelable branch, using the typed getParcelableExtra from SDK
                                // 33 on.
                                val extraClass: KClass<*> = FCMMessage::class
                                val extra: Any? = if (extraClass == String::class) {
                                    intent.getStringExtra("OBJECT")
                                } else if (extraClass == Int::class) {
                                    intent.getIntExtra("OBJECT", 0)
                                } else if (extraClass == Double::class) {
                                    intent.getDoubleExtra("OBJECT", 0.0)
                                } else if (extraClass == Boolean::class) {
                                    intent.getBooleanExtra("OBJECT", false)
                                } else if (Parcelable::class.java.isAssignableFrom(FCMMessage::class.java)) {
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        intent.getParcelableExtra("OBJECT", FCMMessage::class.java)
                                    } else {
                                        intent.getParcelableExtra<Parcelable>("OBJECT") as? FCMMessage
                                    }
                                } else {
                                    null
                                }
                                val received = extra as? FCMMessage
                                if (received != null) {
                                    message.accept(received)
                                }
                            }
                            val type = message.value?.type
                            // The two approved types share one id and the two rejected types share
                            // another. Any other type, null included, takes the third id.
                            val statusResId = when (type) {
                                "deposit_approved" -> 2131034186
                                "deposit_rejected" -> 2131034181
                                "withdrawal_approved" -> 2131034186
                                "withdrawal_rejected" -> 2131034181
                                else -> 2131034199
                            }
                            val title = message.value?.title
                            val body = message.value?.body
                            val dialog = MessageFragment()
                            val bundle = Bundle()
                            // Title, body and the chosen id are handed to the dialog as arguments
                            // under these keys.
                            bundle.putString("STRING", title)
                            bundle.putString("STRING2", body)
                            bundle.putInt("INT", statusResId)
                            dialog.arguments = bundle
                            ViewUtils.showDialog(dialog, activity.supportFragmentManager)
                        }
                        else -> {}
                    }
                }
            }
            28 -> {
                // The run block yields Unit, which is what accept returns.
                return (modelInstance as BaseBottomSheetFragment).run {
                    val value = o as Int?
                    if (!requireActivity().isFinishing) {
                        // The possibly null Int is passed with code 9 to a runnable on the UI
                        // thread.
                        requireActivity().runOnUiThread(UiRunnable(9, this, value))
                    }
                }
            }
            else -> {
                return (modelInstance as BaseFragment).run {
                    // A null o throws here because of the non-null assertion. Empty text or a
                    // finishing activity ends the block without posting.
                    val text = (o as String?)!!
                    if (text.isEmpty() || requireActivity().isFinishing) return@run
                    requireActivity().runOnUiThread(TaskRunnable(7, this, text))
                }
            }
        }
    }

    /**
     * Pads the view by its first padding plus the bar insets. For the bottom edge, it adds the
     * larger of the bar inset and the keyboard inset.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (modelInstance as ViewBinding).run {
            // The bottom padding follows whichever is taller: the bar inset or the keyboard
            val barInsets = insets.getInsets(519)
            val imeInsets = insets.getInsets(8)

            // The padding from before any insets is saved once as a Rect tag keyed by the binding
            // root's id. Later calls add insets to that base, not to padding that already holds
            // insets, so repeated dispatches do not grow the padding.
            val initialPadding = view.getTag(root.id) as? Rect ?: Rect(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom
            ).also { view.setTag(root.id, it) }

            // Example: base bottom 16, bar bottom 48 and keyboard bottom 300 give 316. When the
            // keyboard inset drops to 0, it gives 64.
            view.setPadding(
                initialPadding.left + barInsets.left,
                initialPadding.top + barInsets.top,
                initialPadding.right + barInsets.right,
                initialPadding.bottom + barInsets.bottom.coerceAtLeast(imeInsets.bottom)
            )

            // The same insets object is returned, with nothing consumed.
            return insets
        }
    }
}
