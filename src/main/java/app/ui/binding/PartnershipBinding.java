/*
 * Inflates the partnership layout and exposes its LinearLayout root, two image views, the title
 * text and the nested RecyclerView as final fields. Views are looked up once, in inflate, so
 * callers hold references instead of searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a grid item: two icons, a label, and a nested RecyclerView.
 */
public final class PartnershipBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final MaterialTextView label;

  @NonNull
  public final RecyclerView partnershipList;

  /**
   * icon1 and icon2 share a type; their order must match callers.
   */
  public PartnershipBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull MaterialTextView label, @NonNull RecyclerView list) {
    this.rootView = rootView;
    // The first ImageView argument is stored as closeImageView. inflate passes the view with id
    // closeImageView here and passes partnershipImageView as icon2.
    this.closeImageView = icon1;
    this.icon2 = icon2;
    this.label = label;
    this.partnershipList = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.partnership, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // The title lookup uses id partnershipTitleTextView and casts the result to MaterialTextView,
    // so that view in the layout must be a MaterialTextView or a subclass. The list comes from id
    // partnershipList.
    return new PartnershipBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.closeImageView),
        (ImageView) rootView.findViewById(R.id.partnershipImageView),
        (MaterialTextView) rootView.findViewById(R.id.partnershipTitleTextView),
        (RecyclerView) rootView.findViewById(R.id.partnershipList));
  }

}
