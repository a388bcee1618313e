/*
 * Holds the views of one swipeable list row: a SwipeRevealLayout with start and end action areas,
 * a content layout and several text views. There is no inflate or bind; the caller supplies every
 * view and the constructor stores each in its final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.google.android.material.textview.MaterialTextView;

public final class SwipeListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final RelativeLayout swipeActionStart;

  @NonNull
  public final MaterialTextView actionText;

  @NonNull
  public final RelativeLayout swipeActionEnd;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialTextView badgeText;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Five MaterialTextView and two RelativeLayout arguments are interleaved, and contentLayout
   * shares the LinearLayout type with root. Swapping two arguments of the same type compiles and
   * wires the wrong view.
   */
  public SwipeListItemBinding(@NonNull LinearLayout root, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull RelativeLayout swipeActionStart,
      @NonNull MaterialTextView actionText, @NonNull RelativeLayout swipeActionEnd,
      @NonNull LinearLayout contentLayout, @NonNull MaterialTextView badgeText,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull MaterialTextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.swipeActionStart = swipeActionStart;
    this.actionText = actionText;
    this.swipeActionEnd = swipeActionEnd;
    this.contentLayout = contentLayout;
    this.badgeText = badgeText;
    this.swipeLayout = swipeLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
