package app.ui.binding

import android.view.View
import android.widget.TextView
import com.evneren.my4d.common.view.CustomSpinnerEditText
import com.google.android.material.switchmaterial.SwitchMaterial

/*
 * The names ResultConsumer's and ResultHandler2's branches give the views of the bindings they take.
 * SettingBinding is the settings screen (ActivitySettingBinding): its notification switch, and the
 * two rows that need a signed-in user (change password, log out), which one flag shows or hides.
 */
typealias SettingBinding = ActivitySettingBinding

val ActivitySettingBinding.switchButton: SwitchMaterial get() = notificationSwitch
val ActivitySettingBinding.firstLayout: View get() = changePasswordLinearLayout
val ActivitySettingBinding.secondLayout: View get() = logoutLinearLayout

/* ResultConsumer 11: the splash's version label. */
val SplashBinding.label: TextView get() = versionTextView

/* ResultConsumer 24: the blog screen's tabs and pager. */
val DetailPanelBinding.contentBinding: TabPagerBinding get() = tabPager

/* ResultDispatcher 5: the bet confirmation's summary section and its empty-list text, the first label under the list. */
val ListSectionBinding.emptyView: TextView get() = label1

/* ResultDispatcher's last kind: the edit-profile form's second field (the mobile number) shows the check it is given. */
val MultiSpinnerBinding.secondInput: CustomSpinnerEditText get() = mobileEditText
