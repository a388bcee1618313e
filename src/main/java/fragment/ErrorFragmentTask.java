/*
 * Adds nothing to FragmentTask; the fragment and message go straight to its constructor.
 */
package fragment;

import androidx.fragment.app.Fragment;

public final class ErrorFragmentTask extends FragmentTask {

    public ErrorFragmentTask(Fragment fragment, String message) {
        super(fragment, message);
    }
}
