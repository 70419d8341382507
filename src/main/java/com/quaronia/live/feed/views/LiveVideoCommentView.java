/*
 * Comment row with an avatar and an AtFriendsTextView. setTextViewEnd defers its work to the
 * content text's next global layout, when the line count and Layout are known. It then cuts the
 * text to maxLines lines ending in an ellipsis and, if asked, colors the name between the share
 * prefix and suffix and passes the result to the text view with setData and setFrom.
 */
package com.quaronia.live.feed.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.views.AtFriendsTextView;
import com.quaronia.live.views.avatars.SmallAvatar;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class LiveVideoCommentView extends RelativeLayout {

    @ViewById
    protected SmallAvatar avatarView;

    @ViewById
    protected AtFriendsTextView contentText;

    private int cachedIndex = -1;
    private int maxLines;
    private static int sPrevPosition = Integer.MIN_VALUE;

    private static int sStep = 1;
    private static int sLastIndex = -1;
    private static int sCurrentIndex = -1;
    private static int sMaxCount = 0;
    private static int sMinCount = 0;

    public LiveVideoCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setTextViewEnd(final boolean highlight) {
        contentText.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                            ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                @Override
                                                                                public void onGlobalLayout() {
                                                                                    // Removing the listener first makes it run once per
                                                                                    // setTextViewEnd call; setText below causes another
                                                                                    // layout, which must not rerun this code.
                                                                                    contentText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                                                    // Truncate to maxLines with a trailing ellipsis
                                                                                    if (contentText.getLineCount() > maxLines && maxLines >= 3) {
                                                                                        int end = contentText.getLayout().getLineEnd(maxLines - 1);
                                                                                        String text = contentText.getText().toString();
                                                                                        String newString = text.substring(0, end - 3) + "...";
                                                                                        contentText.setText(newString);
                                                                                    }
                                                                                    if (highlight) {
                                                                                        SpannableString spanString = null;
                                                                                        // The text is read after truncation, so a suffix
                                                                                        // that was cut off leaves spanString null.
                                                                                        String text = contentText.getText().toString();
                                                                                        // Color the name between the share prefix and suffix
                                                                                        if (text.contains("我分享了") && text.contains("的直播")) {
                                                                                            // Adding 4 skips the four characters of the prefix,
                                                                                            // and indexOf finds only the first prefix and the
                                                                                            // first suffix. Example: a prefix at 0 and a suffix
                                                                                            // at 9 color characters 4 to 8.
                                                                                            int start = text.indexOf("我分享了") + 4;
                                                                                            int end = text.indexOf("的直播");
                                                                                            // A span is built only when the name is non-empty
                                                                                            // and the suffix comes after the prefix; otherwise
                                                                                            // spanString stays null.
                                                                                            if (end > start) {
                                                                                                spanString = new SpannableString(text);
                                                                                                // SPAN_INCLUSIVE_EXCLUSIVE extends the color to text
                                                                                                // inserted at the start of the name but not to text
                                                                                                // inserted at its end.
                                                                                                spanString.setSpan(new ForegroundColorSpan(getResources()
                                                                                                                        .getColor(R.color.txt_user_name_color_normal)),
                                                                                                        start,
                                                                                                        end,
                                                                                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                                                            }
                                                                                        }
                                                                                        // setData receives null when no name was colored;
                                                                                        // with highlight false, neither setData nor setFrom
                                                                                        // is called.
                                                                                        contentText.setData(spanString);
                                                                                        contentText.setFrom("LiveVideoCommentView");
                                                                                    }
                                                                                }
                                                                            });
    }

}
