/*
 * Shows one animated banner for a live-room system notice. setData picks a layout from the
 * notice's type and kind, fills the pictures and the text pill, and setPrizeText slides the whole
 * view in from the left while the background picture spins. Two layouts share the same child
 * views: a badge layout with a 36dp background, and a privilege layout with the avatar, crown and
 * ribbon on a 60dp background. Each layout resets the sizes, visibilities and margins the other
 * changes, so successive notices can reuse one view. The last notice is kept in notice for the
 * avatar click, and hide plays the slide-in backwards before setting the view GONE.
 */
package com.quaronia.live.live.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.view.itemview.PrivilegeAvatarView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.WorkerPool;

@EViewGroup
public class LivePrizeAudienceView extends RelativeLayout {
    @ViewById(R.id.audience_pic_background)
    protected RemoteDraweeView backgroundPic;
    @ViewById(R.id.audience_pic)
    protected RemoteDraweeView audiencePic;
    @ViewById(R.id.prize_content)
    protected TextView prizeContent;
    @ViewById(R.id.txt_container)
    protected LinearLayout txtContainer;
    @ViewById(R.id.img_container)
    protected RelativeLayout imgContainer;
    @ViewById(R.id.avatar_layout)
    protected PrivilegeAvatarView avatarLayout;

    /**
     * Eight radii, an x and y pair for each of the four corners, all 4dp; used as the outer radii
     * of the rounded pill drawn for classmate notices.
     */
    private final float[] cornerRadii;

    /**
     * Built once on first use and reused for every later entrance; hide reverses this same
     * animator.
     */
    private ObjectAnimator enterAnimator;
    /**
     * Package-visible so the subclass's avatar click handler can read the uid, name and avatar of
     * the notice last set.
     */
    SystemNotice notice;
    /**
     * Spins backgroundPic during each entrance; it is cancelled when the hide animation ends.
     */
    private Animation rotateAnimation;

    public LivePrizeAudienceView(Context context) {
        this(context, null);
    }

    public LivePrizeAudienceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePrizeAudienceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int corner = DensityUtils.dp2px(4);
        // RoundRectShape reads outer radii as four x/y pairs, so repeating the same 4dp value
        // eight times rounds every corner equally.
        cornerRadii = new float[] { corner, corner, corner, corner, corner, corner, corner, corner };
    }

    /**
     * Runs once the child views are bound; the avatar's decorations start hidden, and only
     * applyPrivilegeStyle turns them back on.
     */
    @AfterViews
    public final void onViewsReady() {
        avatarLayout.hideDecorations();
    }

    /**
     * Only left and top are applied; the right and bottom margins become 0 whatever is passed.
     */
    private void setTxtContainerMargins(int left, int top, int right, int bottom) {
        LayoutParams layoutParams = (LayoutParams) txtContainer.getLayoutParams();
        layoutParams.setMargins(left, top, 0, 0);
        txtContainer.setLayoutParams(layoutParams);
    }

    /**
     * Only left is applied; the other three margins become 0.
     */
    private void setImgContainerMargins(int left, int top, int right, int bottom) {
        LayoutParams layoutParams = (LayoutParams) imgContainer.getLayoutParams();
        layoutParams.setMargins(left, 0, 0, 0);
        imgContainer.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing for a null notice or an empty type, and any type or kind not matched below
     * leaves the view unchanged. For example, a newcome notice of kind week_contribution_top_2
     * gets the badge layout, the weekly pill background and its content as text, then slides in.
     */
    public void setData(SystemNotice systemNotice) {
        if (systemNotice == null || TextUtils.isEmpty(systemNotice.type)) {
            return;
        }

        // Stored before the kind check, so a notice with a null kind still replaces the one the
        // click handler reads, though nothing is drawn for it.
        notice = systemNotice;
        if (notice.kind == null) {
            return;
        }

        // The type is matched ignoring case, but kind goes through a String switch. A null kind
        // has already returned above, and its match is case-sensitive.
        if ("newcome".equalsIgnoreCase(systemNotice.type)) {
            switch (notice.kind) {
                case "contribution_top_1":
                case "contribution_top_2":
                case "contribution_top_3":
                    applyContributionStyle();
                    // applyContributionStyle leaves the pill background to the caller, so each
                    // kind sets its own here.
                    txtContainer.setBackground(getResources().getDrawable(R.drawable.live_comment_bg_purple));
                    setPrizeText(notice.content);
                    break;
                case "week_contribution_top_1":
                case "week_contribution_top_2":
                case "week_contribution_top_3":
                    applyContributionStyle();
                    txtContainer.setBackground(getResources().getDrawable(R.drawable.live_comment_bg_weekly));
                    setPrizeText(notice.content);
                    break;
                // style must be JSON with "color" (hex without the leading '#'), "background" and
                // "icon". All of it is parsed before any view is touched, so a missing key or bad
                // color is caught and leaves the view as it was.
                case "classmate":
                    if (!TextUtils.isEmpty(notice.content) && !TextUtils.isEmpty(notice.style)) {
                        try {
                            JSONObject rawJsonObject = new JSONObject(notice.style);
                            int bgColor = Color.parseColor("#" + rawJsonObject.getString("color"));
                            Uri backgroundPicUri = Uri.parse(rawJsonObject.getString("background"));
                            Uri audiencePicUri = Uri.parse(rawJsonObject.getString("icon"));

                            ShapeDrawable shapeDrawable = new ShapeDrawable();
                            shapeDrawable.setShape(new RoundRectShape(cornerRadii, null, null));
                            shapeDrawable.getPaint().setColor(bgColor);

                            // applyContributionStyle sets the default badge pictures; the icon and
                            // background from style are set after it so they replace those
                            // defaults.
                            applyContributionStyle();
                            txtContainer.setBackground(shapeDrawable);
                            audiencePic.setUri(audiencePicUri);
                            backgroundPic.setUri(backgroundPicUri);
                            setPrizeText(notice.content);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else if ("comment_notice".equalsIgnoreCase(systemNotice.type)) {
            switch (systemNotice.kind) {
                case "contribution_top_1":
                case "contribution_top_2":
                case "contribution_top_3":
                    // The crown picture is chosen here, the total crown for all-time kinds and the
                    // weekly crown for week kinds; the ribbon file is chosen from the kind in
                    // getRibbonAssetUrl.
                    avatarLayout.setCrownImg(R.drawable.live_prize_totally_crown);
                    showPrizeRibbon(notice.kind);
                    setPrizeText(notice.content);
                    break;
                case "week_contribution_top_1":
                case "week_contribution_top_2":
                case "week_contribution_top_3":
                    avatarLayout.setCrownImg(R.drawable.live_prize_weekly_crown);
                    showPrizeRibbon(notice.kind);
                    setPrizeText(notice.content);
                    break;
            }
        }
    }

    /**
     * Badge layout: hides the avatar and shows the audience picture with the default badge
     * pictures. It sizes the background 36dp square, gives the text pill a 27dp left and 4dp top
     * margin, and gives the image container a 12dp left margin. The pill background is left for
     * the caller.
     */
    private void applyContributionStyle() {
        avatarLayout.setVisibility(View.GONE);
        audiencePic.setVisibility(View.VISIBLE);
        audiencePic.setUri(Uri.parse("res:///2131231547"));
        backgroundPic.setUri(Uri.parse("res:///2131231546"));
        ViewGroup.LayoutParams layoutParams = backgroundPic.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(36);
        layoutParams.height = DensityUtils.dp2px(36);
        backgroundPic.setLayoutParams(layoutParams);
        setTxtContainerMargins(DensityUtils.dp2px(27), DensityUtils.dp2px(4), 0, 0);
        setImgContainerMargins(DensityUtils.dp2px(12), 0, 0, 0);
    }

    /**
     * Privilege layout: hides the badge picture, draws a 60dp background, shows the avatar's crown
     * and ribbon and offsets the text pill 26dp left and 17.5dp down.
     */
    private void applyPrivilegeStyle() {
        audiencePic.setVisibility(View.GONE);
        avatarLayout.setVisibility(View.VISIBLE);
        avatarLayout.showDecorations();
        backgroundPic.setUri(Uri.parse("res:///2131231566"));
        ViewGroup.LayoutParams layoutParams = backgroundPic.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(60);
        layoutParams.height = DensityUtils.dp2px(60);
        backgroundPic.setLayoutParams(layoutParams);
        txtContainer.setBackground(getResources().getDrawable(R.drawable.live_comment_bg_privilege));
        setTxtContainerMargins(DensityUtils.dp2px(26), DensityUtils.dp2px(17.5F), 0, 0);
        setImgContainerMargins(0, 0, 0, 0);
    }

    /**
     * Switches to the privilege layout, then loads the sender's avatar if the notice has one and
     * the ribbon animation if the kind maps to a ribbon file.
     */
    private void showPrizeRibbon(String kind) {
        applyPrivilegeStyle();
        if (!TextUtils.isEmpty(notice.userAvatar)) {
            avatarLayout.getAvatarView().setImgAvatar(Uri.parse(notice.userAvatar));
        }
        String ribbonAssetUrl = getRibbonAssetUrl(kind);
        if (!TextUtils.isEmpty(ribbonAssetUrl)) {
            avatarLayout.setRibbonAnimImg(ribbonAssetUrl);
        }
    }

    private static String getRibbonAssetUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder builder = new StringBuilder("asset:///contribution/");
        // The first pass only filters. Each case compares by hash and then confirms with equals,
        // so a different string that shares a hash also returns empty.
        switch (value.hashCode()) {
            case -1546116861:
                if (value.equals("week_contribution_top_1")) {
                    break;
                }
                return "";
            case -1546116860:
                if (value.equals("week_contribution_top_2")) {
                    break;
                }
                return "";
            case -1546116859:
                if (value.equals("week_contribution_top_3")) {
                    break;
                }
                return "";
            case -120617256:
                if (value.equals("contribution_top_1")) {
                    break;
                }
                return "";
            case -120617255:
                if (value.equals("contribution_top_2")) {
                    break;
                }
                return "";
            case -120617254:
                if (value.equals("contribution_top_3")) {
                    break;
                }
                return "";
            default:
                return "";
        }
        // The second pass runs only for the six accepted kinds, so it always appends exactly one
        // file name.
        switch (value.hashCode()) {
            case -1546116861:
                if (value.equals("week_contribution_top_1")) {
                    builder.append("live_prize_weekly_ribbon_1.webp");
                    break;
                }
                break;
            case -1546116860:
                if (value.equals("week_contribution_top_2")) {
                    builder.append("live_prize_weekly_ribbon_2.webp");
                    break;
                }
                break;
            case -1546116859:
                if (value.equals("week_contribution_top_3")) {
                    builder.append("live_prize_weekly_ribbon_3.webp");
                    break;
                }
                break;
            case -120617256:
                if (value.equals("contribution_top_1")) {
                    builder.append("live_prize_totally_ribbon_1.webp");
                    break;
                }
                break;
            case -120617255:
                if (value.equals("contribution_top_2")) {
                    builder.append("live_prize_totally_ribbon_2.webp");
                    break;
                }
                break;
            case -120617254:
                if (value.equals("contribution_top_3")) {
                    builder.append("live_prize_totally_ribbon_3.webp");
                    break;
                }
                break;
        }
        return builder.toString();
    }

    /**
     * Empty text skips both the text update and the entrance, so the view keeps its current
     * visibility and its previous text.
     */
    private void setPrizeText(String text) {
        if (!TextUtils.isEmpty(text)) {
            prizeContent.setText(text);
            startEnterAnimation();
        }
    }

    private void startEnterAnimation() {
        if (enterAnimator == null) {
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            // Starts one full screen width to the left of its resting place and fades in at the
            // same time over 500ms; the width is read only when the animator is first built.
            PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", -DensityUtils.getScreenWidth(), 0);
            ObjectAnimator alphaTranslationX = ObjectAnimator.ofPropertyValuesHolder(this, alpha, translationX);
            enterAnimator = alphaTranslationX;
            alphaTranslationX.setDuration(500L);
        }

        // hide adds a listener that sets the view GONE when an animation ends. Clearing listeners
        // here keeps that listener from firing at the end of this new entrance and hiding the view
        // again.
        enterAnimator.removeAllListeners();

        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        // One clockwise turn about the picture's centre over 6 seconds at constant speed;
        // fillAfter keeps the final angle when it ends.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(6000);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);
                enterAnimator.start();
                backgroundPic.startAnimation(rotateAnimation);
            }
        });
    }

    /**
     * Does nothing if the view is not VISIBLE or no entrance has been built yet. Otherwise the
     * slide-in plays backwards, and the view goes GONE and the spin stops only when that reverse
     * ends.
     */
    public final void hide() {
        if (getVisibility() != View.VISIBLE) return;

        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator.reverse();
            // The listener is added after reverse has started and stays attached until the next
            // startEnterAnimation clears it.
            enterAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                    if (rotateAnimation != null) {
                        rotateAnimation.cancel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }
}
