package unnamed;

import android.text.TextUtils;

/**
 * Whether the address book still has to be uploaded. FollowManager remembers a successful upload
 * in the upload_contacts_already preference, one flag for the device; a user who is not signed in
 * (empty or 0 uid) has nothing uploaded.
 */
public class ContactUtils {

    public static boolean needsUpload(String uid) {
        if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
            return true;
        }
        return !"true".equals(PreferenceUtils.getString("upload_contacts_already", ""));
    }
}
