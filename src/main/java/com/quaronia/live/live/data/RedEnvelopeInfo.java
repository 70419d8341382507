/*
 * One red envelope entry: display texts, id, a display style and the sender's raw user data. style
 * holds 0, 1 or 2, decoded from a word by StyleConverter. getUser builds a User from userInfo on
 * the first call and caches it.
 */
package com.quaronia.live.live.data;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.live.data.enumerable.User;

@JsonObject
public class RedEnvelopeInfo {

    @JsonField(name = "desc")
    public String desc;
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "sub_desc")
    public String subDesc;
    @JsonField(name = "title")
    public String title;
    @Type
    @JsonField(name = "style", typeConverter = StyleConverter.class)
    public int style;
    @JsonField(name = "user_info")
    public User.Pojo userInfo;

    /**
     * Not a JSON field; filled and cached by getUser.
     */
    public User user;

    public User getUser() {
        // Built only while the cache is empty, so changing userInfo after the first call does not
        // change the returned User.
        if (user == null) {
            user = User.valueOf(userInfo);
        }
        return user;
    }

    public static class StyleConverter extends StringBasedTypeConverter<Integer> {
        @Override
        public Integer getFromString(String string) {
            // Null or empty text maps to 0, the same as "avatar".
            if (TextUtils.isEmpty(string)) {
                return 0;
            }
            switch (string) {
                case "without_button":
                    return 1;
                case "button":
                    return 2;
                case "avatar":
                // "avatar" and any unrecognised word both give 0, so 0 is the fallback style.
                default:
                    return 0;
            }
        }

        @Override
        public String convertToString(Integer value) {
            // The inverse of getFromString, so "without_button" becomes 1 and turns back into
            // "without_button". Any other number gives an empty string.
            switch (value) {
                case 0:
                    return "avatar";
                case 1:
                    return "without_button";
                case 2:
                    return "button";
                default:
                    return "";
            }
        }
    }

    /**
     * Marker placed on style. With no retention given it defaults to class retention, so
     * reflection cannot see it at run time.
     */
    public @interface Type {
    }
}
