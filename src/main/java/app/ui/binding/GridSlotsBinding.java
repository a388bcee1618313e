package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Six slots, each built from a ConstraintLayout container, a TextView, an ImageView icon and a
 * divider View. Slot 2 has no text field, and slot 5 has only a container and text. toolbarSection
 * is a nested binding placed between slot 5 and slot 6.
 */
public final class GridSlotsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View slot1Divider;

  @NonNull
  public final ImageView slot1Icon;

  @NonNull
  public final ConstraintLayout slot1Container;

  @NonNull
  public final TextView slot1Text;

  @NonNull
  public final ConstraintLayout slot2Container;

  @NonNull
  public final View slot2Divider;

  @NonNull
  public final ImageView slot2Icon;

  @NonNull
  public final ConstraintLayout slot3Container;

  @NonNull
  public final TextView slot3Text;

  @NonNull
  public final View slot3Divider;

  @NonNull
  public final ImageView slot3Icon;

  @NonNull
  public final ConstraintLayout slot4Container;

  @NonNull
  public final TextView slot4Text;

  @NonNull
  public final View slot4Divider;

  @NonNull
  public final ImageView slot4Icon;

  @NonNull
  public final ConstraintLayout slot5Container;

  @NonNull
  public final TextView slot5Text;

  @NonNull
  public final OverlayBinding toolbarSection;

  @NonNull
  public final View slot6Divider;

  @NonNull
  public final ImageView slot6Icon;

  @NonNull
  public final ConstraintLayout slot6Container;

  @NonNull
  public final TextView slot6Text;

  /**
   * Per-slot argument order is not uniform: slot 1 starts with its divider, slot 2 with its
   * container, and slot 6 with its divider again. Every divider is a plain View, so any view
   * passed there compiles.
   */
  public GridSlotsBinding(@NonNull LinearLayout root, @NonNull View slot1Divider,
      @NonNull ImageView slot1Icon, @NonNull ConstraintLayout slot1Container,
      @NonNull TextView slot1Text, @NonNull ConstraintLayout slot2Container,
      @NonNull View slot2Divider, @NonNull ImageView slot2Icon,
      @NonNull ConstraintLayout slot3Container, @NonNull TextView slot3Text,
      @NonNull View slot3Divider, @NonNull ImageView slot3Icon,
      @NonNull ConstraintLayout slot4Container, @NonNull TextView slot4Text,
      @NonNull View slot4Divider, @NonNull ImageView slot4Icon,
      @NonNull ConstraintLayout slot5Container, @NonNull TextView slot5Text,
      @NonNull OverlayBinding toolbarSection, @NonNull View slot6Divider,
      @NonNull ImageView slot6Icon, @NonNull ConstraintLayout slot6Container,
      @NonNull TextView slot6Text) {
    this.root = root;
    this.slot1Divider = slot1Divider;
    this.slot1Icon = slot1Icon;
    this.slot1Container = slot1Container;
    this.slot1Text = slot1Text;
    this.slot2Container = slot2Container;
    this.slot2Divider = slot2Divider;
    this.slot2Icon = slot2Icon;
    this.slot3Container = slot3Container;
    this.slot3Text = slot3Text;
    this.slot3Divider = slot3Divider;
    this.slot3Icon = slot3Icon;
    this.slot4Container = slot4Container;
    this.slot4Text = slot4Text;
    this.slot4Divider = slot4Divider;
    this.slot4Icon = slot4Icon;
    this.slot5Container = slot5Container;
    this.slot5Text = slot5Text;
    this.toolbarSection = toolbarSection;
    this.slot6Divider = slot6Divider;
    this.slot6Icon = slot6Icon;
    this.slot6Container = slot6Container;
    this.slot6Text = slot6Text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /** The main screen's names for the tab containers. */
  @NonNull public ConstraintLayout getHomeLayout() { return slot1Container; }
  @NonNull public ConstraintLayout getLiveChatLayout() { return slot2Container; }
  @NonNull public ConstraintLayout getLiveResultLayout() { return slot3Container; }
  @NonNull public ConstraintLayout getLoginLayout() { return slot4Container; }
  @NonNull public ConstraintLayout getProfileLayout() { return slot5Container; }
  @NonNull public ConstraintLayout getWalletLayout() { return slot6Container; }
}
