/*
 * Typed readers for history, package, announcement and messenger payloads, plus a cast helper for
 * back callbacks. The readers use the Android 13 class-checked getParcelable overloads under the
 * key "OBJECT". The exception is the messenger, which is read from "ClientCallbackMessenger". An
 * absent key yields null.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;

import com.evneren.my4d.module.wallet.model.HistoryDetailBottomModel;
import com.evneren.my4d.server.response.AData;
import com.evneren.my4d.server.response.Announcements;
import com.evneren.my4d.server.response.GetPackageInfoCover;
import com.evneren.my4d.server.response.HistoryData;
import com.evneren.my4d.server.response.Package;

public final class MessengerExtras {
    public static OnBackInvokedCallback toBackInvokedCallback(Object callback) {
        // This is a plain cast: an object that is not an OnBackInvokedCallback throws
        // ClassCastException, and null passes through as null.
        return (OnBackInvokedCallback) callback;
    }

    public static Object getMessenger(Intent intent) {
        // A Messenger wraps a Handler, so messages sent through the returned object reach the
        // component that created it.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getGetPackageInfoCover(Bundle bundle) {
        return bundle.getParcelable("OBJECT", GetPackageInfoCover.class);
    }

    public static Object getAData(Intent intent) {
        return intent.getParcelableExtra("OBJECT", AData.class);
    }

    public static Object getAnnouncements(Bundle bundle) {
        return bundle.getParcelable("OBJECT", Announcements.class);
    }

    public static Object getPackage(Intent intent) {
        return intent.getParcelableExtra("OBJECT", Package.class);
    }

    public static Object getHistoryDetailBottomModel(Bundle bundle) {
        return bundle.getParcelable("OBJECT", HistoryDetailBottomModel.class);
    }

    public static Object getHistoryData(Intent intent) {
        return intent.getParcelableExtra("OBJECT", HistoryData.class);
    }
}
