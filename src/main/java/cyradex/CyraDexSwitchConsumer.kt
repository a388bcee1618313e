/*
 * Applies one value to the main screen by kind. Kind 0 and every kind above 3 show a String in the
 * a5 or small text view, and kind 1 formats a Double balance for the footer. Kind 2 rebuilds the
 * number-set rows for an Int count and switches which bet sections show, calling resetNumberSet
 * once the rows are built. Kind 3 moves focus and highlighting to the chosen BetMode. Each call
 * sets only the views its branch names, so all other views keep whatever state an earlier call
 * left.
 */
package cyradex

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evneren.my4d.module.bet.ui.activity.CyraDexActivity
import com.google.android.material.textview.MaterialTextView
import app.functions.ValueConsumer
import app.ui.binding.MainScreenBinding
import app.model.BetMode
import app.util.NumberFormatter
import androidx.viewbinding.ViewBindings

class CyraDexSwitchConsumer(
    @JvmField val binding: MainScreenBinding,
    @JvmField val activity: CyraDexActivity,
    @JvmField val kind: Int
) : ValueConsumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val text = value as String
                binding.a5TextView.setTextColor(
                    activity.resourceManager().colorFor(2131034199, text.length > 0, 2131034194)
                )
                binding.a5TextView.text = NumberFormatter.orDefault(text, "0")
            }
            1 -> {
                val amount = value as Double
                // The amount is formatted with the session's currency and the argument 14, the
                // same call the place-bet handler uses for its balance.
                binding.footerLayout.balanceTextView.text =
                    NumberFormatter.formatAmount(
                        activity.sessionManager().getCurrency(),
                        14,
                        amount
                    )
            }
            2 -> {
                val count = value as Int
                // Old rows are cleared first so that repeated calls do not stack rows on top of
                // earlier ones.
                binding.numberSetLayout.removeAllViews()
                var index = 1
                // A count below 1 skips the loop and leaves the layout empty; for a count of 3 the
                // loop adds rows at index 1, 2 and 3 and breaks once index equals count.
                if (1 <= count) {
                    while (true) {
                        val view = LayoutInflater.from(activity.activityContext())
                            .inflate(2131427485, null, false)
                        // Holds the id currently being checked, so the exception below names the
                        // first required child the inflated row lacks.
                        var missingId = 2131231310
                        if (ViewBindings.findChildViewById<View>(view, 2131231310) != null) {
                            missingId = 2131231436
                            if (ViewBindings.findChildViewById<FrameLayout>(view, 2131231436) != null) {
                                missingId = 2131231440
                                if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131231440) != null) {
                                    val root = view as LinearLayout
                                    // setPadding takes pixels, so this padding is not scaled for
                                    // screen density.
                                    root.setPadding(8, 8, 8, 8)
                                    // Rows are added to activity.binding's layout, while the
                                    // clearing above went through this consumer's binding.
                                    activity.binding.numberSetLayout.addView(root)
                                    if (index != count) {
                                        index++
                                        continue
                                    }
                                    break
                                }
                            }
                        }
                        // Reached only when one of the three required children is missing, and the
                        // NullPointerException names its resource.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                }
                // resetNumberSet receives the same count only after every row has been added.
                activity.resetNumberSet(count)
                val screenBinding = activity.binding
                // The count picks the layout: 2 shows only the a1 to a5 rows, and 3 adds the rv
                // section and a6 with one label pair. For 5 and 6, a1 to a5 are hidden and the rv
                // card shows with the big option only. Any other count, 4 included, shows every
                // section with another label pair.
                when (count) {
                    // This branch leaves bigLayout, smallLayout and both label texts as an earlier
                    // call set them.
                    2 -> {
                        screenBinding.rvCardView.visibility = View.GONE
                        screenBinding.rvLayout.visibility = View.GONE
                        screenBinding.rvLabelView.visibility = View.GONE
                        screenBinding.iBoxLayout.visibility = View.GONE
                        screenBinding.iBoxCardView.visibility = View.GONE
                        screenBinding.extraOptionLayout.visibility = View.GONE
                        screenBinding.a6Layout.visibility = View.GONE
                        screenBinding.a1Layout.visibility = View.VISIBLE
                        screenBinding.a2Layout.visibility = View.VISIBLE
                        screenBinding.a3Layout.visibility = View.VISIBLE
                        screenBinding.a4Layout.visibility = View.VISIBLE
                        screenBinding.a5Layout.visibility = View.VISIBLE
                    }
                    3 -> {
                        screenBinding.rvCardView.visibility = View.VISIBLE
                        screenBinding.rvLayout.visibility = View.VISIBLE
                        screenBinding.rvLabelView.visibility = View.VISIBLE
                        screenBinding.iBoxLayout.visibility = View.GONE
                        screenBinding.iBoxCardView.visibility = View.GONE
                        screenBinding.extraOptionLayout.visibility = View.GONE
                        screenBinding.a6Layout.visibility = View.VISIBLE
                        screenBinding.primaryLabelTextView.text = activity.getString(2131820544)
                        screenBinding.secondaryLabelTextView.text = activity.getString(2131820551)
                        screenBinding.a1Layout.visibility = View.VISIBLE
                        screenBinding.a2Layout.visibility = View.VISIBLE
                        screenBinding.a3Layout.visibility = View.VISIBLE
                        screenBinding.a4Layout.visibility = View.VISIBLE
                        screenBinding.a5Layout.visibility = View.VISIBLE
                    }
                    5, 6 -> {
                        screenBinding.rvCardView.visibility = View.VISIBLE
                        screenBinding.rvLayout.visibility = View.GONE
                        screenBinding.rvLabelView.visibility = View.GONE
                        screenBinding.iBoxLayout.visibility = View.GONE
                        screenBinding.iBoxCardView.visibility = View.GONE
                        screenBinding.extraOptionLayout.visibility = View.VISIBLE
                        screenBinding.a6Layout.visibility = View.GONE
                        screenBinding.bigLayout.visibility = View.VISIBLE
                        screenBinding.smallLayout.visibility = View.GONE
                        screenBinding.a1Layout.visibility = View.GONE
                        screenBinding.a2Layout.visibility = View.GONE
                        screenBinding.a3Layout.visibility = View.GONE
                        screenBinding.a4Layout.visibility = View.GONE
                        screenBinding.a5Layout.visibility = View.GONE
                    }
                    else -> {
                        screenBinding.rvCardView.visibility = View.VISIBLE
                        screenBinding.rvLayout.visibility = View.VISIBLE
                        screenBinding.rvLabelView.visibility = View.VISIBLE
                        screenBinding.iBoxLayout.visibility = View.VISIBLE
                        screenBinding.iBoxCardView.visibility = View.VISIBLE
                        // Only this branch sets extraLabelView, and no branch hides it, so once
                        // shown it stays visible for every later count.
                        screenBinding.extraLabelView.visibility = View.VISIBLE
                        screenBinding.extraOptionLayout.visibility = View.VISIBLE
                        screenBinding.bigLayout.visibility = View.VISIBLE
                        screenBinding.smallLayout.visibility = View.VISIBLE
                        screenBinding.a6Layout.visibility = View.VISIBLE
                        screenBinding.primaryLabelTextView.text = activity.getString(2131820550)
                        screenBinding.secondaryLabelTextView.text = activity.getString(2131820552)
                        screenBinding.a1Layout.visibility = View.VISIBLE
                        screenBinding.a2Layout.visibility = View.VISIBLE
                        screenBinding.a3Layout.visibility = View.VISIBLE
                        screenBinding.a4Layout.visibility = View.VISIBLE
                        screenBinding.a5Layout.visibility = View.VISIBLE
                    }
                }
            }
            3 -> {
                val mode = value as BetMode
                // Each listed mode focuses its matching view; any other BetMode value moves no
                // focus.
                when (mode) {
                    BetMode.NUMBER_SET -> binding.numberSetCardView.requestFocus()
                    BetMode.BIG -> binding.bigTextView.requestFocus()
                    BetMode.SMALL -> binding.smallTextView.requestFocus()
                    BetMode.A1 -> binding.a1TextView.requestFocus()
                    BetMode.A2 -> binding.a2TextView.requestFocus()
                    BetMode.A3 -> binding.a3TextView.requestFocus()
                    BetMode.A4 -> binding.a4TextView.requestFocus()
                    BetMode.A5 -> binding.a5TextView.requestFocus()
                    BetMode.A6 -> binding.a6TextView.requestFocus()
                    BetMode.ABC -> binding.abcTextView.requestFocus()
                    else -> Unit
                }
                val keypad = binding.keypadLayout
                // This and each following call pass true only for the view that matches the mode
                // and false for the rest.
                binding.numberSetCardView.setStrokeColor(
                    activity.resourceManager().colorFor(2131034169, mode == BetMode.NUMBER_SET, 2131034205)
                )
                binding.bigTextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.BIG), 2131165369)
                binding.smallTextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.SMALL), 2131165369)
                binding.a1TextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.A1), 2131165369)
                binding.a2TextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.A2), 2131165369)
                binding.a3TextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.A3), 2131165369)
                binding.a4TextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.A4), 2131165369)
                binding.a5TextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.A5), 2131165369)
                binding.a6TextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.A6), 2131165369)
                binding.abcTextView.background =
                    activity.resourceManager().drawableFor(2131165368, (mode == BetMode.ABC), 2131165369)
                // Only NUMBER_SET enables the number input, and every other mode enables the
                // amount input instead, so exactly one of the two is enabled.
                keypad.numberInputView.isEnabled = (mode == BetMode.NUMBER_SET)
                keypad.amountInputView.isEnabled = (mode != BetMode.NUMBER_SET)
            }
            else -> {
                val text = value as String
                binding.smallTextView.setTextColor(
                    activity.resourceManager().colorFor(2131034199, text.length > 0, 2131034194)
                )
                binding.smallTextView.text = NumberFormatter.orDefault(text, "0")
            }
        }
    }
}
