/*
 * Holds a server-sent toast for the live room and shows its text. showToast reads only the content
 * pair, choosing the English text when the app language is exactly "en".
 */
package com.quaronia.live.live.data;

import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.hjq.toast.Toaster;

import unnamed.BooleanTypeConverter;
import unnamed.LanguageUtils;

/**
 * 直播间的Toast提示
 *
 */
@JsonObject
public class LiveNormalToast {
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "location")
    public String location;
    @JsonField(name = "duration")
    public int duration;
    @JsonField(name = "block_anchor", typeConverter = BooleanTypeConverter.class)
    public boolean blockAnchor; //是否阻止主播端收到
    @JsonField(name = "content_en")
    public String contentEn;

    @MainThread
    public static void showToast(final LiveNormalToast toast) {
        try {
            boolean isEn = TextUtils.equals(LanguageUtils.getLanguage(), "en");
            // The English and default texts do not fall back on each other. In English mode an
            // empty contentEn is passed on as is, even if content is set.
            final String content = isEn ? toast.contentEn : toast.content;
            Toaster.show(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
