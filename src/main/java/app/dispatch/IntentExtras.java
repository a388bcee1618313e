/*
 * Static typed accessors for payloads passed between screens: user lists, bet parameters, spinner
 * models, payment methods and packages. Each wraps the Android 13 class-checked getParcelable form
 * with one of the shared keys "OBJECT", "LIST" or "BOOLEAN". Readers on the same key differ only
 * in the class they request, so the caller must choose the one that matches what was stored.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.my4d.base.BottomDialogWebViewModel;
import com.evneren.my4d.base.SpinnerOutputModel;
import com.evneren.my4d.base.SpinnerProviderModel;
import com.evneren.my4d.server.body.CustomPlaceBetParam;
import com.evneren.my4d.server.response.AData;
import com.evneren.my4d.server.response.BetCover;
import com.evneren.my4d.server.response.Package;
import com.evneren.my4d.server.response.PaymentMethodByCurrencies;
import com.evneren.my4d.server.response.UserList;

import java.util.ArrayList;

public final class IntentExtras {
    public static Object getUserList(Intent intent) {
        return intent.getParcelableExtra("OBJECT", UserList.class);
    }

    public static Object getAData(Bundle bundle) {
        return bundle.getParcelable("OBJECT", AData.class);
    }

    public static ArrayList getPaymentMethodList(Intent intent) {
        // The list form needs an ArrayList stored under "LIST", and a missing key gives null
        // rather than an empty list.
        return intent.getParcelableArrayListExtra("LIST", PaymentMethodByCurrencies.class);
    }

    public static Object getSpinnerOutput(Intent intent) {
        return intent.getParcelableExtra("OBJECT", SpinnerOutputModel.class);
    }

    public static Object getPackage(Bundle bundle) {
        return bundle.getParcelable("OBJECT", Package.class);
    }

    public static Object getBoolean(Intent intent) {
        // The flag comes back boxed as an Object, so callers must unbox it and handle null when it
        // was not sent.
        return intent.getParcelableExtra("BOOLEAN", Boolean.class);
    }

    public static Object getCustomPlaceBetParam(Intent intent) {
        return intent.getParcelableExtra("OBJECT", CustomPlaceBetParam.class);
    }

    public static Object getBottomDialogWebViewModel(Intent intent) {
        return intent.getParcelableExtra("OBJECT", BottomDialogWebViewModel.class);
    }

    public static Object getBetCover(Intent intent) {
        return intent.getParcelableExtra("OBJECT", BetCover.class);
    }

    public static Object getSpinnerProvider(Intent intent) {
        return intent.getParcelableExtra("OBJECT", SpinnerProviderModel.class);
    }
}
