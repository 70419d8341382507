/*
 * Holds four JSON values as raw strings plus a nested status and message pair, and exposes two of
 * the strings as booleans.
 */
package com.quaronia.live.live.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveCreatePermission {

    @JsonField(name = "auth")
    public String auth;

    @JsonField(name = "last_live_pic")
    public String lastLivePic;

    @JsonField(name = "live_apply")
    public LiveApplyBean liveApply;

    @JsonField(name = "is_realname_auth")
    public String realnameAuth;

    @JsonObject
    public static class LiveApplyBean {

        @JsonField(name = "status")
        public String status;

        @JsonField(name = "message")
        public String message;
    }

    /**
     * True only for the exact, case-sensitive text "yes"; null, empty, "YES" or "true" all give
     * false.
     */
    public final boolean isAuth(){
        return !TextUtils.isEmpty(auth) && "yes".equals(auth);
    }

    /**
     * Applies the same exact "yes" test to the is_realname_auth value.
     */
    public final boolean isRealnameAuth(){
        return !TextUtils.isEmpty(realnameAuth) && "yes".equals(realnameAuth);
    }

}
