/*
 * Binds the refresh_list layout, whose root is a LottieAnimatorSwipeRefreshLayout holding four
 * text views, two linear layouts, a RecyclerView and two buttons. bind checks each child in turn
 * with ViewBindings.findChildViewById and throws a NullPointerException naming the first missing
 * id. Only after every child is found does it cast the root and build the binding. The two inflate
 * methods create the tree and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.my4d.R;

import com.evneren.my4d.common.view.LottieAnimatorSwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;

public final class RefreshListBinding implements ViewBinding {

  @NonNull
  public final LottieAnimatorSwipeRefreshLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView text4;

  public RefreshListBinding(@NonNull LottieAnimatorSwipeRefreshLayout rootView,
      @NonNull TextView text1, @NonNull LinearLayout layout1, @NonNull TextView text2,
      @NonNull RecyclerView list, @NonNull MaterialButton button1,
      @NonNull MaterialButton button2, @NonNull TextView text3, @NonNull LinearLayout layout2,
      @NonNull TextView text4) {
    this.rootView = rootView;
    this.text1 = text1;
    this.layout1 = layout1;
    this.text2 = text2;
    this.list = list;
    this.button1 = button1;
    this.button2 = button2;
    this.text3 = text3;
    this.layout2 = layout2;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's own root rather than the parent. Passing
    // the parent still gives the root layout params suited to it, and addView attaches it when
    // asked.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      // parent is annotated as nullable, but this branch needs it non-null: attachToParent true
      // with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** A history tab (layout refresh_list): the date range, its buttons and the list. */
  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // findChildViewById skips the root itself and infers TextView from this assignment. A child of
    // another type therefore fails with ClassCastException rather than the null check.
    TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
    if (text1 == null) {
      // The message carries the id's full resource name in package:type/entry form.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.text1));
    }
    LinearLayout layout1 = ViewBindings.findChildViewById(rootView, R.id.layout1);
    if (layout1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.layout1));
    }
    TextView text2 = ViewBindings.findChildViewById(rootView, R.id.text2);
    if (text2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.text2));
    }
    // The checks stop at the first absent child. With both text2 and list missing, only text2 is
    // reported.
    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.list));
    }
    MaterialButton button1 = ViewBindings.findChildViewById(rootView, R.id.button1);
    if (button1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.button1));
    }
    MaterialButton button2 = ViewBindings.findChildViewById(rootView, R.id.button2);
    if (button2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.button2));
    }
    TextView text3 = ViewBindings.findChildViewById(rootView, R.id.text3);
    if (text3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.text3));
    }
    LinearLayout layout2 = ViewBindings.findChildViewById(rootView, R.id.layout2);
    if (layout2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.layout2));
    }
    TextView text4 = ViewBindings.findChildViewById(rootView, R.id.text4);
    if (text4 == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.text4));
    }
    // The root is cast last, after all nine children are found. A root of another type throws
    // ClassCastException here.
    return new RefreshListBinding((LottieAnimatorSwipeRefreshLayout) rootView, text1, layout1, text2, list, button1, button2, text3, layout2, text4);
  }
}
