package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;

/**
 * The tag of a shared photo in chat: a small avatar with the tag text, placed over the picture.
 * Tag positions are on a 300-wide scale of the picture's width.
 */
public class ChatMsgViewer {

    /** Id of the avatar inside a tag view, which callers look up to load the avatar. */
    public static final int TAG_AVATAR_ID = 2131362643;

    private static final double TAG_SCALE = 300.0;

    /**
     * A tag view: avatar then text, left margin leftMargin. The avatar is left for the caller
     * to load.
     */
    public static View createTagView(Context context, String name, double x, double y, int leftMargin) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dp2px(4);
        layout.setPadding(padding, padding, padding * 2, padding);
        layout.setBackgroundColor(0x99000000);

        SquareDraweeView avatar = new SquareDraweeView(context);
        avatar.setId(TAG_AVATAR_ID);
        avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        int size = DensityUtils.dp2px(20);
        layout.addView(avatar, new LinearLayout.LayoutParams(size, size));

        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(12);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setText(name);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        layout.addView(text, textParams);

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = leftMargin;
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * Shows the picture full screen with its tag at (x, y); a tap closes it.
     */
    public static void showDetail(Context context, String name, double x, double y, String avatarUrl, String picUri) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        int width = DensityUtils.getScreenWidth();
        FrameLayout picture = new FrameLayout(context);
        SquareDraweeView image = new SquareDraweeView(context);
        if (!TextUtils.isEmpty(picUri)) {
            image.setUri(Uri.parse(picUri));
        }
        picture.addView(image, new FrameLayout.LayoutParams(width, width));

        View tag = createTagView(context, name, x, y, 0);
        FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.leftMargin = (int) Math.max(0, Math.min(width - DensityUtils.dp2px(130), x / TAG_SCALE * width));
        tagParams.topMargin = (int) Math.max(0, Math.min(width - DensityUtils.dp2px(28), y / TAG_SCALE * width));
        picture.addView(tag, tagParams);
        RemoteDraweeView avatar = (RemoteDraweeView) tag.findViewById(TAG_AVATAR_ID);
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatar.setUri(Uri.parse(avatarUrl));
        }

        root.addView(picture, new FrameLayout.LayoutParams(width, width, Gravity.CENTER));
        root.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        dialog.show();
    }
}
