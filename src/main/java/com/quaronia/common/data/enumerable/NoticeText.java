/*
 * Holds a notice's text in three language variants, each a list of text fragments. It picks the
 * variant that matches the app locale and joins that list's fragments into one string.
 */
package com.quaronia.common.data.enumerable;

import android.content.Context;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Locale;

import unnamed.AppVersionUtils;

@JsonObject
public class NoticeText {

    @JsonObject
    public static class TextItem {
        @JsonField(name = "text")
        public String text;
    }

    @JsonField(name = "cn")
    public List<TextItem> chineseItems;

    @JsonField(name = "i18n")
    public List<TextItem> i18nItems;

    @JsonField(name = "en")
    public List<TextItem> englishItems;

    /**
     * The list is picked by exact Locale equality: zh_CN uses cn and zh_TW uses i18n. Every other
     * locale, including plain zh or zh_HK, falls back to en.
     */
    public String getLocalizedText(Context context) {
        Locale locale = AppVersionUtils.getLocale(context);
        List<TextItem> itemList;
        if (locale.equals(Locale.SIMPLIFIED_CHINESE)) {
            itemList = chineseItems;
        } else if(locale.equals(Locale.TAIWAN)) {
            itemList = i18nItems;
        } else {
            itemList = englishItems;
        }
        // A missing list gives an empty string, and so does an empty list, since the loop below
        // adds nothing.
        if (itemList == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for(TextItem it: itemList) {
            // Fragments are joined with no separator, and a null text is appended as the word
            // "null".
            sb.append(it.text);
        }
        return sb.toString();
    }
}
