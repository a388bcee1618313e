/*
 * Keeps a title text in step with a ViewPager2 by formatting the selected page's package name into
 * a string resource each time a page is selected.
 */
package app.dispatch;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evneren.my4d.server.response.Package;

import java.util.ArrayList;

import app.ui.binding.TabsBinding;

public final class PackageTitlePageCallback extends ViewPager2.OnPageChangeCallback {
    public final TabsBinding binding;
    public final PackageDetailFragment resources;

    public final ArrayList<Package> packages;

    public PackageTitlePageCallback(TabsBinding binding, PackageDetailFragment packageDetailFragment, ArrayList<Package> arrayList) {
        super();
        this.binding = binding;
        this.resources = packageDetailFragment;
        this.packages = arrayList;
    }

    @Override
    public final void onPageSelected(int i) {
        TextView textView = binding.titleText;
        // The page index doubles as the list index, so packages needs an entry for every page. A
        // null entry passes null as the format argument instead of a name.
        String string = resources.getString(2131821005, new Object[]{packages.get(i) != null ? packages.get(i).getName() : null});
        
        textView.setText(string);
    }
}
