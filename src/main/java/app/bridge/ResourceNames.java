/*
 * Turns a resource id into its entry name for display. -1 gives "UNKNOWN", and a lookup that
 * throws, such as for an id the resources lack, falls back to StringUtil.concat of the id and "?".
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.content.Context;

import app.util.StringUtil;

@SuppressLint("LogConditional")
public final class ResourceNames {

    public static String getResourceName(Context context, int id) {

        try {
            String idName;
            if (id != -1) {
                idName = context.getResources().getResourceEntryName(id);
            } else {
                idName = "UNKNOWN";
            }
            return idName;
        } catch (Exception e) {
            return StringUtil.concat(id, "?");
        }
    }
}
