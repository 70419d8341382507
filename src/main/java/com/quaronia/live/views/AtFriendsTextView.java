/*
 * Displays text in which each @mention becomes a bold, clickable span that routes to that user's
 * page. In comment mode, each match of commentLinkPattern becomes an icon plus suffix text that
 * routes to its URL. The setData variants clear the shared builder and append an optional prefix
 * span. They then either expand comment links or append the raw text, and finally scan the whole
 * builder for mentions before showing it. Mention spans replace text of the same length, so
 * offsets taken from the builder's string stay valid. AtLinkMovementMethod, shared by all
 * instances, turns touches on spans into clicks for short taps.
 */
package com.quaronia.live.views;

import android.content.Context;
import unnamed.ContextCallback;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.Logger;
import unnamed.DeviceState;
import unnamed.ApiCallback;
import unnamed.Router;

public class AtFriendsTextView extends NiceEmojiTextView {
    public final static String TAG = AtFriendsTextView.class.getSimpleName();
    public final static Pattern atPattern = Pattern.compile("(.*?)(@(\\S+)(?<=\\S))");
    /**
     * Comment links need this to be set. setCommentLinkDataRaw reads group 1 as the text before a
     * link, group 2 as the URL and group 4 as the text still to scan.
     */
    public static Pattern commentLinkPattern;

    public int linkColor;
    /**
     * A single builder reused across setData calls; it is cleared at the start of each call and
     * then passed to setText.
     */
    public final SpannableStringBuilder content;
    public boolean commentMode;
    /**
     * Loaded on first comment-link use, with bounds set to its intrinsic size so ImageSpan can
     * draw it.
     */
    public Drawable commentIcon;

    public static class AtLinkMovementMethod extends LinkMovementMethod {
        /**
         * Time of the last ACTION_DOWN. There is one value for every view, because the instance is
         * shared.
         */
        public long lastTouchTime;
        public static AtLinkMovementMethod instance;

        public static AtLinkMovementMethod sharedInstance() {
            if (instance == null) {
                instance = new AtLinkMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer,
                                    @NonNull MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts touch coordinates to layout coordinates by removing padding and adding
                // scroll, then finds the character offset under the finger.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // Touches that miss every span clear the selection, pass the event to Touch for
                // scrolling, and return false.
                if (link.length == 0) {
                    if (action == MotionEvent.ACTION_DOWN) {
                        lastTouchTime = System.currentTimeMillis();
                    }
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }

                // An ACTION_UP on a span clicks only the first span at that offset, and only if it
                // comes within the long-press timeout of the last ACTION_DOWN. Longer presses are
                // consumed without a click.
                if (action == MotionEvent.ACTION_UP) {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastTouchTime < ViewConfiguration.getLongPressTimeout()) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastTouchTime = System.currentTimeMillis();
                }

                return true;
            } else {
                // Moves, cancels and other actions go straight to Touch.
                return Touch.onTouchEvent(widget, buffer, event);
            }
        }
    }

    public static class UriClickSpan extends ClickableSpan {
        /**
         * Holds the context weakly, so a span kept in the text does not keep the context
         * reachable.
         */
        public final WeakReference<Context> contextRef;
        public final String uri;
        public final int linkColor;

        public UriClickSpan(Context context, String uri, int linkColor) {
            this.contextRef = new WeakReference<>(context);
            this.uri = uri;
            this.linkColor = linkColor;
        }

        @Override
        public void onClick(@NonNull View widget) {
            try {
                // Does no routing while DeviceState reports clicks as blocked; parse and routing
                // errors are only printed.
                if (DeviceState.isClickBlocked()) {
                    return;
                }
                Uri uriObj = Uri.parse(uri);
                Router.routeUri(uriObj, new ContextCallback(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }

    public static class UserClickSpan extends ClickableSpan {
        public final WeakReference<Context> contextRef;

        public final String mention;
        public final int linkColor;

        public UserClickSpan(Context context, String mention, int linkColor) {
            this.contextRef = new WeakReference<>(context);

            this.mention = mention;
            this.linkColor = linkColor;
        }

        @Override
        public void onClick(@NonNull View widget) {
            User user = new User();
            // Drops the leading '@', so '@bob' becomes 'bob'. Only the name is set on the User
            // that is passed to buildUserUri.
            user.name = mention.substring(1);
            Logger.log(getLogTag(), "user.name : " + user.name);
            try {
                if (DeviceState.isClickBlocked()) {
                    return;
                }
                Uri userUri = Router.buildUserUri(user);
                Router.routeUri(userUri, new ContextCallback(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(linkColor);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setUnderlineText(false);
        }
    }

    public AtFriendsTextView(Context context) {
        this(context, null);
    }

    public AtFriendsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtFriendsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.linkColor = ContextCompat.getColor(context, R.color.clickable);
        this.content = new SpannableStringBuilder();
        this.setMovementMethod(AtLinkMovementMethod.sharedInstance());
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Plain setData uses an empty prefix, no comment mode and no auto-link, and all the variants
     * end in setDataInternal.
     */
    public void setData(CharSequence content) {
        setDataWithSpannable(content, new SpannableString(""));
    }

    public void setDataWithSpannable(CharSequence content, SpannableString contentSpan) {
        setDataWithCommentFlag(content, contentSpan, false);
    }

    public void setDataWithCommentFlag(CharSequence content, SpannableString contentSpan, boolean commentMode) {
        setDataInternal(content, contentSpan, commentMode, false);
    }

    /**
     * The order matters. The builder is cleared, the prefix goes in before the text so that
     * mention offsets include it, and setText runs only after every span is added.
     */
    public void setDataInternal(CharSequence content, SpannableString contentSpan, boolean isCommentLink, boolean autoLink) {
        setUseSystemDefault(autoLink);
        this.commentMode = isCommentLink;
        this.content.clear();
        this.content.append(contentSpan);
        setDataRaw(content);
        this.setText(this.content);
    }

    private void setDataRaw(CharSequence content) {
        // In the plain path the text is appended as is, and mentions are then searched across the
        // whole builder, prefix included.
        if (shouldUseCommentLink(content)) {
            setCommentLinkDataRaw(content);
        } else {
            this.content.append(content);
            setAtFriendsDataRaw(this.content.toString());
        }
    }

    private void setCommentLinkDataRaw(CharSequence content) {
        if (content == null) {
            return;
        }
        CharSequence remain = content;
        long startTime = System.currentTimeMillis();

        if (commentIcon == null) {
            commentIcon = ContextCompat.getDrawable(getContext(), R.drawable.comment_text_link);
            if (commentIcon != null) {
                commentIcon.setBounds(0, 0, commentIcon.getIntrinsicWidth(), commentIcon.getIntrinsicHeight());
            }
        }
        Context context = getContext();
        // Each pass copies the text before the next link and appends the link as icon plus suffix,
        // then continues on group 4. The loop ends on a null group 4 or on text with no further
        // match.
        while (remain != null && !TextUtils.isEmpty(remain)) {
            Matcher m = commentLinkPattern.matcher(remain);
            if (m.find()) {
                this.content.append(m.group(1));
                String url = m.group(2);
                if (url != null) {
                    // The ImageSpan covers only the URL characters, so the icon is drawn in their
                    // place, while the click span covers the URL and the suffix. For a
                    // 20-character URL and a 4-character suffix, the icon spans 0 to 20 and the
                    // click span 0 to 24.
                    SpannableString urlSpan = new SpannableString(url + getResources().getString(R.string.common_linktext_view_item_suffix));
                    ImageSpan span = new ImageSpan(commentIcon, ImageSpan.ALIGN_BASELINE);
                    urlSpan.setSpan(span, 0, url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    urlSpan.setSpan(new UriClickSpan(context, url, linkColor), 0, urlSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    this.content.append(urlSpan);
                }
                remain = m.group(4);
            } else {
                SpannableString temp = new SpannableString(remain);
                this.content.append(temp);
                remain = "";
            }
        }
        // Mentions are searched only after the links are built, over the full builder text.
        CharSequence text = this.content.toString();
        setAtFriendsDataRaw(text.toString());
        long endTime = System.currentTimeMillis();
        long spendTime = endTime - startTime;
        Logger.log(TAG, "tsts " + spendTime);
    }

    private void setAtFriendsDataRaw(String content) {
        try {
            String remain = content;
            int pos = 0;
            while (remain != null && !TextUtils.isEmpty(remain)) {
                Matcher m = atPattern.matcher(remain);
                if (!m.find()) {
                    break;
                }
                String mention = m.group(2);
                Logger.log(TAG, mention);
                if (mention == null) {
                    break;
                }
                // Offset of the mention within the remaining text; adding pos maps it back to the
                // full string.
                int index = remain.indexOf(mention);
                int start = pos + index;
                int end = start + mention.length();
                SpannableString span1 = new SpannableString(mention);
                span1.setSpan(new UserClickSpan(getContext(), mention, this.linkColor), 0, mention.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                this.content.replace(start, end, span1);
                pos = end;
                if (end >= content.length()) {
                    break;
                }
                remain = content.substring(end);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions from span or layout handling during a touch are printed, and the event is
        // reported as unhandled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public final boolean shouldUseCommentLink(CharSequence text) {
        // True only when comment mode is on, a pattern is set and the text contains at least one
        // link.
        return commentMode && commentLinkPattern != null && commentLinkPattern.matcher(text).find();
    }

    public String from;

    public void setFrom(String from) {
        this.from = from;
    }
}
