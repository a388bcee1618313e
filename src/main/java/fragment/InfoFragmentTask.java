/*
 * Adds nothing to FragmentTask; both arguments are passed unchanged to its constructor.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class InfoFragmentTask extends FragmentTask {
    public InfoFragmentTask(Fragment fragment, String str) {
        super(fragment, str);
    }
}
