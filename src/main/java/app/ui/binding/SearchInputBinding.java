/*
 * Inflates the search_input layout and keeps its LinearLayout root, search text box, two icons and
 * article list as final fields. Views are resolved only in inflate, from the freshly created tree.
 * There is no bind method for a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.my4d.R;

/**
 * Binding of a blog page (app.callback2.ArticleHostFragment): the search box with its search and
 * clear icons, and the list of articles.
 */
public final class SearchInputBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView list;

  public SearchInputBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon, @NonNull ImageView clearIcon, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. Adding the root to
    // parent happens afterwards, and only when asked.
    View rootView = inflater.inflate(R.layout.search_input, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // searchIcon and clearIcon are both ImageView and are matched here by their ids. The argument
    // order must follow the constructor's parameter order, since a swap would still compile.
    return new SearchInputBinding((LinearLayout) rootView,
        (EditText) rootView.findViewById(R.id.searchEditText),
        (ImageView) rootView.findViewById(R.id.searchIcon),
        (ImageView) rootView.findViewById(R.id.clearIcon),
        (RecyclerView) rootView.findViewById(R.id.list));
  }
}
