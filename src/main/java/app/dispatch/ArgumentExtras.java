/*
 * Static readers that pull typed values from Intent extras and Bundles using the class-checked
 * getParcelable overloads added in Android 13 (API 33), so callers must run on that level or
 * newer. Each reader returns null when its key is absent. Single objects use the key "OBJECT",
 * lists use "LIST" and the string reader uses "STRING", so the sender must store values under
 * those same keys. One method registers a back callback instead.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.window.OnBackInvokedDispatcher;

import com.evneren.my4d.base.CommonDialogModel;
import com.evneren.my4d.module.authenticate.model.SocialRegisterModel;
import com.evneren.my4d.server.response.Announcements;
import com.evneren.my4d.server.response.Article;
import com.evneren.my4d.server.response.Partnership;
import com.evneren.my4d.server.response.ReBetCover;
import com.evneren.my4d.server.response.WithdrawalMasterDataCover;

import java.util.ArrayList;

public final class ArgumentExtras {
    public static Object getStringExtra(Intent intent) {
        return intent.getParcelableExtra("STRING", String.class);
    }

    public static Object getSocialRegisterModel(Bundle bundle) {
        return bundle.getParcelable("OBJECT", SocialRegisterModel.class);
    }

    public static ArrayList getAnnouncementList(Bundle bundle) {
        return bundle.getParcelableArrayList("LIST", Announcements.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY lets this callback receive back events before callbacks registered at
        // the default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object getReBetCover(Intent intent) {
        return intent.getParcelableExtra("OBJECT", ReBetCover.class);
    }

    public static Object getArticle(Bundle bundle) {
        return bundle.getParcelable("OBJECT", Article.class);
    }

    public static ArrayList getPartnershipList(Bundle bundle) {
        return bundle.getParcelableArrayList("LIST", Partnership.class);
    }

    public static Object getWithdrawalMasterData(Intent intent) {
        return intent.getParcelableExtra("OBJECT", WithdrawalMasterDataCover.class);
    }

    public static Object getCommonDialogModel(Bundle bundle) {
        return bundle.getParcelable("OBJECT", CommonDialogModel.class);
    }
}
