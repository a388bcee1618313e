/*
 * Inflates the activity_setting layout, whose root is a ScrollView, and finds every settings row,
 * the notification switch and the version text by id in one pass inside the private constructor.
 * Instances come only from the inflate overloads, so all fields of a binding belong to the same
 * inflated tree. The binding holds views only and has no behaviour of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.evneren.my4d.R;

/**
 * Binding of SettingActivity (layout activity_setting): one row per setting, the push switch and the
 * version text.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The ScrollView that getRoot returns; every other field is a view found by searching the tree
   * under it.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final LinearLayout howToBuyLinearLayout;

  @NonNull
  public final LinearLayout howToEarnLinearLayout;

  @NonNull
  public final LinearLayout changePasswordLinearLayout;

  @NonNull
  public final LinearLayout changeLanguageLinearLayout;

  @NonNull
  public final LinearLayout changeDisplayLayout;

  @NonNull
  public final LinearLayout changeAppIconLayout;

  @NonNull
  public final LinearLayout notificationLinearLayout;

  @NonNull
  public final LinearLayout troubleshootNotificationLinearLayout;

  @NonNull
  public final LinearLayout privacyPolicyLinearLayout;

  @NonNull
  public final LinearLayout termConditionLinearLayout;

  @NonNull
  public final LinearLayout aboutUsLinearLayout;

  @NonNull
  public final LinearLayout contactUsLinearLayout;

  @NonNull
  public final LinearLayout clearCacheLinearLayout;

  @NonNull
  public final LinearLayout versionUpdateLinearLayout;

  @NonNull
  public final LinearLayout logoutLinearLayout;

  @NonNull
  public final SwitchMaterial notificationSwitch;

  @NonNull
  public final TextView versionTextView;

  /**
   * Private, so the lookups always run against a root that inflate produced. Each field is filled
   * by findViewById over the whole tree under root; the lookups are independent, so their order
   * has no effect.
   */
  private ActivitySettingBinding(@NonNull ScrollView root) {
    this.root = root;
    this.howToBuyLinearLayout = root.findViewById(R.id.how_to_buy_linear_layout);
    this.howToEarnLinearLayout = root.findViewById(R.id.how_to_earn_linear_layout);
    this.changePasswordLinearLayout = root.findViewById(R.id.change_password_linear_layout);
    this.changeLanguageLinearLayout = root.findViewById(R.id.change_language_linear_layout);
    this.changeDisplayLayout = root.findViewById(R.id.change_display_layout);
    this.changeAppIconLayout = root.findViewById(R.id.change_app_icon_layout);
    this.notificationLinearLayout = root.findViewById(R.id.notification_linear_layout);
    this.troubleshootNotificationLinearLayout = root.findViewById(R.id.troubleshoot_notification_linear_layout);
    this.privacyPolicyLinearLayout = root.findViewById(R.id.privacy_policy_linear_layout);
    this.termConditionLinearLayout = root.findViewById(R.id.term_condition_linear_layout);
    this.aboutUsLinearLayout = root.findViewById(R.id.about_us_linear_layout);
    this.contactUsLinearLayout = root.findViewById(R.id.contact_us_linear_layout);
    this.clearCacheLinearLayout = root.findViewById(R.id.clear_cache_linear_layout);
    this.versionUpdateLinearLayout = root.findViewById(R.id.version_update_linear_layout);
    this.logoutLinearLayout = root.findViewById(R.id.logout_linear_layout);
    // findViewById is generic, so its result is cast to the field's type at this assignment; if
    // the layout put another widget under notification_switch, a ClassCastException is thrown
    // here.
    this.notificationSwitch = root.findViewById(R.id.notification_switch);
    this.versionTextView = root.findViewById(R.id.version_text_view);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; with attach false it returns the
    // layout's own root, which is then added by hand when asked. attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout's root must be a ScrollView, or this cast throws ClassCastException before any
    // lookup runs.
    return new ActivitySettingBinding((ScrollView) root);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root carries no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }
}
