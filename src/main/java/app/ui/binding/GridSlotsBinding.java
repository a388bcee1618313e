package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The main screen's tabs: home, live result, login, profile and wallet, each with a
 * ConstraintLayout container, a TextView, an ImageView icon and a divider View; live chat has only
 * its container. toolbarSection is a nested binding placed between profile and wallet.
 */
public final class GridSlotsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View homeDivider;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final ConstraintLayout liveChatContainer;

  @NonNull
  public final View liveResultDivider;

  @NonNull
  public final ImageView liveResultIcon;

  @NonNull
  public final ConstraintLayout liveResultContainer;

  @NonNull
  public final TextView liveResultText;

  @NonNull
  public final View loginDivider;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final View profileDivider;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final ConstraintLayout profileContainer;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final OverlayBinding toolbarSection;

  @NonNull
  public final View walletDivider;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final ConstraintLayout walletContainer;

  @NonNull
  public final TextView walletText;

  /**
   * Per-tab argument order is not uniform: home starts with its divider, live chat with its
   * container, and live result with its divider again. Every divider is a plain View, so any view
   * passed there compiles.
   */
  public GridSlotsBinding(@NonNull LinearLayout root, @NonNull View homeDivider,
      @NonNull ImageView homeIcon, @NonNull ConstraintLayout homeContainer,
      @NonNull TextView homeText, @NonNull ConstraintLayout liveChatContainer,
      @NonNull View liveResultDivider, @NonNull ImageView liveResultIcon,
      @NonNull ConstraintLayout liveResultContainer, @NonNull TextView liveResultText,
      @NonNull View loginDivider, @NonNull ImageView loginIcon,
      @NonNull ConstraintLayout loginContainer, @NonNull TextView loginText,
      @NonNull View profileDivider, @NonNull ImageView profileIcon,
      @NonNull ConstraintLayout profileContainer, @NonNull TextView profileText,
      @NonNull OverlayBinding toolbarSection, @NonNull View walletDivider,
      @NonNull ImageView walletIcon, @NonNull ConstraintLayout walletContainer,
      @NonNull TextView walletText) {
    this.root = root;
    this.homeDivider = homeDivider;
    this.homeIcon = homeIcon;
    this.homeContainer = homeContainer;
    this.homeText = homeText;
    this.liveChatContainer = liveChatContainer;
    this.liveResultDivider = liveResultDivider;
    this.liveResultIcon = liveResultIcon;
    this.liveResultContainer = liveResultContainer;
    this.liveResultText = liveResultText;
    this.loginDivider = loginDivider;
    this.loginIcon = loginIcon;
    this.loginContainer = loginContainer;
    this.loginText = loginText;
    this.profileDivider = profileDivider;
    this.profileIcon = profileIcon;
    this.profileContainer = profileContainer;
    this.profileText = profileText;
    this.toolbarSection = toolbarSection;
    this.walletDivider = walletDivider;
    this.walletIcon = walletIcon;
    this.walletContainer = walletContainer;
    this.walletText = walletText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /** The main screen's names for the tab containers. */
  @NonNull public ConstraintLayout getHomeLayout() { return homeContainer; }
  @NonNull public ConstraintLayout getLiveChatLayout() { return liveChatContainer; }
  @NonNull public ConstraintLayout getLiveResultLayout() { return liveResultContainer; }
  @NonNull public ConstraintLayout getLoginLayout() { return loginContainer; }
  @NonNull public ConstraintLayout getProfileLayout() { return profileContainer; }
  @NonNull public ConstraintLayout getWalletLayout() { return walletContainer; }
}
