/*
 * Joins the mobiles of the chosen contacts with commas and puts them, with the all flag, into a
 * JSON body for "social/invitecontacts". The response listener itself is returned as the caller's
 * Single; a null reply turns into an error on it.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.live.data.enumerable.UserWithRelation;

import java.util.List;

import io.reactivex.Single;

import org.json.JSONObject;

/**
 * Sends the invitations to the chosen phone contacts through the server ("social/invitecontacts",
 * the mobiles comma-separated; all is "yes" when the whole list was asked for).
 */
public final class FriendInviteService {

    private FriendInviteService() {
    }

    public static Single<JSONObject> invite(boolean all, List<UserWithRelation> friends) {
        StringBuilder mobiles = new StringBuilder();
        // A null list sends an empty mobiles string instead of failing.
        if (friends != null) {
            for (UserWithRelation friend : friends) {
                if (TextUtils.isEmpty(friend.mobile)) {
                    continue;
                }
                // The comma goes only between entries, so mobiles "111", "" and "222" give
                // "111,222".
                if (mobiles.length() > 0) {
                    mobiles.append(',');
                }
                mobiles.append(friend.mobile);
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("all", all ? "yes" : "no");
            params.put("mobiles", mobiles.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxJsonTaskListener<JSONObject> listener = new RxJsonTaskListener<JSONObject>() {
            @Override
            public JSONObject onTransform(JSONObject jsonObject) throws Throwable {
                // A null reply becomes an IllegalStateException on the Single instead of a null
                // emission.
                if (jsonObject == null) {
                    throw new IllegalStateException("empty response from social/invitecontacts");
                }
                return jsonObject;
            }
        };
        HttpClient.request("social/invitecontacts", params, listener).load();
        return listener;
    }
}
