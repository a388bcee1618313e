/*
 * Completes the set of typed extra readers with package info, app version, article, announcement,
 * history and integer payloads. They are read with the Android 13 class-checked getParcelable
 * overloads under "OBJECT", "LIST" or "INT", and an absent key gives null.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Bundle;

import com.evneren.my4d.module.wallet.model.HistoryDetailBottomModel;
import com.evneren.my4d.server.response.Announcements;
import com.evneren.my4d.server.response.AppVersionCover;
import com.evneren.my4d.server.response.Article;
import com.evneren.my4d.server.response.GetPackageInfoCover;

import java.util.ArrayList;

public final class PackageExtras {
    public static Object getGetPackageInfoCover(Intent intent) {
        return intent.getParcelableExtra("OBJECT", GetPackageInfoCover.class);
    }

    public static Object getAppVersionCover(Bundle bundle) {
        return bundle.getParcelable("OBJECT", AppVersionCover.class);
    }

    public static ArrayList getArticleList(Bundle bundle) {
        return bundle.getParcelableArrayList("LIST", Article.class);
    }

    public static Object getAnnouncements(Intent intent) {
        return intent.getParcelableExtra("OBJECT", Announcements.class);
    }

    public static Object getHistoryDetailBottomModel(Intent intent) {
        return intent.getParcelableExtra("OBJECT", HistoryDetailBottomModel.class);
    }

    public static Object getInteger(Intent intent) {
        // The integer arrives boxed and may be null, so there is no default value as there is with
        // getIntExtra.
        return intent.getParcelableExtra("INT", Integer.class);
    }
}
