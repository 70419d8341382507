/*
 * A text view that turns plain text into clickable spans for @mentions and for links to allowed
 * hosts. setContentText passes the string to buildSpannedText. That first rewrites each matching
 * URL into an icon span followed by a label, then scans the result for @names and makes each one
 * open a user URI. Both kinds of span use linkColor and the top activity at build time, and
 * ClickableLinkMovementMethod makes them tappable. The host list is read from a preference at
 * construction, with a fallback when it is empty.
 */
package com.quaronia.live.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ClickableLinkMovementMethod;
import kotlin.text.StringsKt;
import unnamed.PreferenceUtils;
import unnamed.Router;

public final class LinkAitTextView extends NiceEmojiTextView {
    @NotNull
    public final String aitRegex;
    public final Pattern aitPattern;

    @NotNull
    public Pattern urlPattern;

    @Nullable
    public String lastContent;

    public int linkColor;

    public LinkAitTextView(@NotNull Context context) {
        this(context, null);
    }

    public LinkAitTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LinkAitTextView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // A mention is @ followed by word characters, hyphens or CJK ideographs, and it must end
        // at whitespace or at the end of the text. Example: "hi @amy there" matches "@amy", but
        // "@amy," does not match, because the comma neither continues the name nor ends it.
        this.aitRegex = "@[-\\w\\u4e00-\\u9fff\\u3400-\\u4DFF]+((?=\\s)|$)";
        this.aitPattern = Pattern.compile(aitRegex);

        // This value is used as the alternation of allowed hosts inside urlPattern.
        String str = PreferenceUtils.getString("key_host_white");
        if (str.length() == 0) {
            str = "liveapp.example|liveapp.cn.example";
        }
        // After the host, the pattern allows up to 400 URL characters. The host must end there,
        // and group 1 is the link; the trailing (.*) is not part of it.
        Pattern compile = Pattern.compile("(https?://[a-zA-Z.]{0,10}(" + str + ")(?![a-zA-Z0-9\\-]|\\.[a-zA-Z0-9\\-])[a-zA-Z0-9.:%/?+&=|_\\-\u4e00-\u9fa5]{0,400})(.*)");
        this.urlPattern = compile;

        linkColor = ContextCompat.getColor(context, 2131099676);
        setMovementMethod(ClickableLinkMovementMethod.getInstance());
    }

    /**
     * URL spans must be built first. applyUrlSpans copies plain text with toString and keeps only
     * the spans it creates itself, so mention spans set earlier would be lost.
     */
    public final CharSequence buildSpannedText(String str) {
        return applyAitSpans(applyUrlSpans(str));
    }

    /**
     * Mentions are found in the builder's plain text, so the match positions line up with the
     * builder. The span covers the match from its start. The user URI is built from the name
     * without the leading @.
     */
    public final CharSequence applyAitSpans(SpannableStringBuilder spannableStringBuilder) {
        String text = spannableStringBuilder.toString();
        Matcher matcher = this.aitPattern.matcher(text);
        while (matcher.find()) {
            String str = StringsKt.trim((CharSequence) matcher.group()).toString();
            int start = matcher.start();
            int length = str.length() + start;
            User user = new User();
            String substring = str.substring(1);
            user.name = substring;
            Uri buildUserUri = Router.buildUserUri(user);
            Activity activity = ActivityUtils.getTopActivity();
            int color = this.linkColor;
            spannableStringBuilder.setSpan(new AtFriendsTextView.UriClickSpan(activity, buildUserUri.toString(), color), start, length, 33);
        }
        return spannableStringBuilder;
    }

    /**
     * Consumes the input from left to right. Each pass finds the first allowed link, appends the
     * text before it, then appends a piece where the URL characters are drawn as the icon and
     * followed by a label string, with the whole piece clickable to the URL. If the icon drawable
     * is missing, the text is returned with no link spans.
     */
    public final SpannableStringBuilder applyUrlSpans(CharSequence charSequence) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), 2131231630);
        if (drawable == null) {
            return new SpannableStringBuilder(charSequence);
        }
        // ImageSpan draws the drawable within its bounds, so the drawable is given its intrinsic
        // size here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        while (charSequence.length() > 0) {
            Matcher matcher = this.urlPattern.matcher(charSequence);
            if (matcher.find()) {
                String group = matcher.group(1);
                StringBuilder sb = new StringBuilder();
                sb.append("url : \n");
                sb.append(group);
                int start = matcher.start();
                int end = matcher.end(1);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("startIndex : ");
                sb2.append(start);
                sb2.append(", endIndex : ");
                sb2.append(end);
                // matcher.start() is the start of the whole match, which is also where group 1
                // starts, so this prefix ends just before the scheme.
                String frontText = charSequence.subSequence(0, start).toString();
                StringBuilder sb3 = new StringBuilder();
                sb3.append("frontText : \n");
                sb3.append(frontText);
                SpannableString spannableString = new SpannableString(group + Utils.getApp().getString(2131821389));
                ImageSpan imageSpan = new ImageSpan(drawable, 1);
                Activity activity = ActivityUtils.getTopActivity();
                int color = this.linkColor;
                AtFriendsTextView.UriClickSpan urlLinkSpan = new AtFriendsTextView.UriClickSpan(activity, group, color);
                spannableString.setSpan(imageSpan, 0, group.length(), 17);
                spannableString.setSpan(urlLinkSpan, 0, spannableString.length(), 17);
                spannableStringBuilder.append(frontText).append((CharSequence) spannableString);
                // The character that follows the link is copied to the output, and the rest of
                // the input is consumed after it.
                if (end < charSequence.length()) {
                    // copy the character that ended the link
                    spannableStringBuilder.append(charSequence.charAt(end));
                    end++;
                    charSequence = charSequence.subSequence(end, charSequence.length()).toString();
                } else {
                    charSequence = "";
                }
            } else {
                spannableStringBuilder.append(charSequence);
                charSequence = "";
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Null or empty input clears the text; input equal to lastContent leaves the current text as
     * it is.
     */
    public final void setContentText(@Nullable String str) {
        if (str == null || str.length() == 0) {
            setText("");
        } else if (TextUtils.equals(str, this.lastContent)) {
        } else {
            setText(buildSpannedText(str));
        }
    }

}
