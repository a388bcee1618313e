/*
 * Binds a layout whose only referenced child is an included section, exposed as a nested
 * SwipeRecyclerBinding. inflate produces the hierarchy and bind locates that section, failing with
 * its resource name if it is absent.
 */
package app.ui.binding;

import android.view.View;
import com.evneren.my4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FooterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SwipeRecyclerBinding footerSection;

  public FooterLayoutBinding(@NonNull LinearLayout root,
      @NonNull SwipeRecyclerBinding footerSection) {
    this.root = root;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FooterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, which the LinearLayout cast in
    // bind requires.
    View root = inflater.inflate(R.layout.footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLayoutBinding bind(@NonNull View rootView) {
    View footerSection = ViewBindings.findChildViewById(rootView, R.id.footer_section);
    if (footerSection == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.footer_section));
    }
    // The found view becomes the root passed to SwipeRecyclerBinding.bind, so any exception from
    // that nested bind propagates out of this one.
    return new FooterLayoutBinding((LinearLayout) rootView, SwipeRecyclerBinding.bind(footerSection));
  }
}
