/*
 * A companion set of static readers for Bundles and Intent extras, each using the Android 13
 * class-checked getParcelable overloads. Each kind of value has a fixed key: "OBJECT" for models,
 * "BOOLEAN" for the flag, and a Google identity library key for the profile picture URI. A missing
 * key yields null.
 */
package app.dispatch;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.evneren.my4d.base.BottomDialogWebViewModel;
import com.evneren.my4d.base.SpinnerModel;
import com.evneren.my4d.server.response.BetTwoData;
import com.evneren.my4d.server.response.BonusCommission;
import com.evneren.my4d.server.response.EventProduct;
import com.evneren.my4d.server.response.UserList;

public final class BundleExtras {
    public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        // ComponentInfoFlags also needs API 33 and wraps a long flag set; 0 asks for no extra
        // component information.
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static Object getBonusCommission(Intent intent) {
        return intent.getParcelableExtra("OBJECT", BonusCommission.class);
    }

    public static Object getUserList(Bundle bundle) {
        return bundle.getParcelable("OBJECT", UserList.class);
    }

    public static Object getEventProduct(Intent intent) {
        return intent.getParcelableExtra("OBJECT", EventProduct.class);
    }

    public static Object getBottomDialogWebViewModel(Bundle bundle) {
        return bundle.getParcelable("OBJECT", BottomDialogWebViewModel.class);
    }

    public static Object getBetTwoData(Intent intent) {
        return intent.getParcelableExtra("OBJECT", BetTwoData.class);
    }

    public static Object getBoolean(Bundle bundle) {
        return bundle.getParcelable("BOOLEAN", Boolean.class);
    }

    public static Object getSpinnerModel(Intent intent) {
        return intent.getParcelableExtra("OBJECT", SpinnerModel.class);
    }

    public static Object getProfilePictureUri(Bundle extras) {
        // The key string belongs to the Google identity library, so it must match, character for
        // character, the key that library writes into the bundle.
        return extras.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }
}
