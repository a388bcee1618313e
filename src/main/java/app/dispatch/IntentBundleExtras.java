/*
 * Reads app models, a list and a string from Intent extras or Bundles through the Android 13
 * class-checked getParcelable calls, keyed "OBJECT", "LIST" or "STRING". Both the key and the
 * class must match what the sender stored, and an absent key gives null.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.my4d.base.FCMMessage;
import com.evneren.my4d.server.response.AppVersionCover;
import com.evneren.my4d.server.response.Article;
import com.evneren.my4d.server.response.User;
import com.evneren.my4d.server.response.WithdrawalMasterDataCover;

import java.util.ArrayList;

public final class IntentBundleExtras {
    public static Object getAppVersionCover(Intent intent) {
        return intent.getParcelableExtra("OBJECT", AppVersionCover.class);
    }

    public static Object getString(Bundle bundle) {
        return bundle.getParcelable("STRING", String.class);
    }

    public static ArrayList getArticleList(Intent intent) {
        // This uses the ArrayList variant, so the sender must have stored an ArrayList under
        // "LIST".
        return intent.getParcelableArrayListExtra("LIST", Article.class);
    }

    public static Object getFCMMessage(Intent intent) {
        return intent.getParcelableExtra("OBJECT", FCMMessage.class);
    }

    public static Object getWithdrawalMasterData(Bundle bundle) {
        return bundle.getParcelable("OBJECT", WithdrawalMasterDataCover.class);
    }

    public static Object getUser(Intent intent) {
        return intent.getParcelableExtra("OBJECT", User.class);
    }
}
