/*
 * Stacks an Avatar28View, a crown image and a ribbon image in a RelativeLayout so an avatar can
 * carry ranking decorations. initViews builds all three children in code during construction. The
 * crown and ribbon start INVISIBLE, so they keep their layout space while hidden. Callers switch
 * them with showDecorations and hideDecorations, or with the ribbon-only methods. The ribbon is
 * loaded through Fresco, either with a controller that auto-plays animations or as a plain URI.
 */
package com.quaronia.live.live.view.itemview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar28View;
import com.quaronia.live.views.avatars.BaseAvatarView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import unnamed.DensityUtils;

public class PrivilegeAvatarView extends RelativeLayout{
    /**
     * Exposed through getAvatarView so callers can set the image and verified mark directly.
     */
    public BaseAvatarView avatarView;
    public ImageView crownView;
    public SimpleDraweeView ribbonView;

    public PrivilegeAvatarView(Context context) {
        this(context, null);
    }

    public PrivilegeAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivilegeAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        try {
            Context context = getContext();
            avatarView = new Avatar28View(context);
            LayoutParams avatarViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            avatarViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The avatar is centered horizontally and pushed 4dp down from the top.
            avatarViewLayoutParams.setMargins(0, DensityUtils.dp2px(4), 0, 0);
            avatarView.setLayoutParams(avatarViewLayoutParams);
            addView(avatarView);

            // The crown has no layout rules, so it sits at the top-left. Because it is added after
            // the avatar, it draws on top of it.
            crownView = new ImageView(context);
            LayoutParams crownViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            crownView.setLayoutParams(crownViewLayoutParams);
            crownView.setImageDrawable(getResources().getDrawable(R.drawable.live_room_total_prize_ribbon_crown));
            crownView.setVisibility(View.INVISIBLE);
            addView(crownView);

            ribbonView = new SimpleDraweeView(context);
            // The ribbon is a fixed 36x12dp box at the bottom-left and is the last child, so it
            // draws above both others.
            LayoutParams ribbonViewLayoutParams = new LayoutParams(DensityUtils.dp2px(36), DensityUtils.dp2px(12));
            ribbonViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ribbonView.setLayoutParams(ribbonViewLayoutParams);
            ribbonView.setVisibility(View.INVISIBLE);
            addView(ribbonView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * INVISIBLE keeps the measured size stable while hidden. This method also calls reset on the
     * avatar, unlike the ribbon-only hideRibbon.
     */
    public void hideDecorations() {
        crownView.setVisibility(View.INVISIBLE);
        ribbonView.setVisibility(View.INVISIBLE);
        avatarView.reset();
    }

    public void showDecorations() {
        crownView.setVisibility(View.VISIBLE);
        ribbonView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the ribbon; the crown and the avatar are left as they are.
     */
    public void showRibbon() {
        ribbonView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the ribbon, keeping its layout space like hideDecorations does.
     */
    public void hideRibbon() {
        ribbonView.setVisibility(View.INVISIBLE);
    }

    public void setCrownImg(@DrawableRes int resId) {
        try {
            crownView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRibbonAnimImg(String url) {
        try {
            // Passing the old controller lets Fresco reuse it when swapping images, and auto-play
            // starts animated images once loaded. Load or parse failures are swallowed.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setAutoPlayAnimations(true).setOldController(ribbonView.getController())
                    .build();
            ribbonView.setController(controller);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the ribbon image by URI only, without the auto-play controller used by
     * setRibbonAnimImg.
     */
    public void setRibbonImg(String url) {
        try {
            ribbonView.setImageURI(Uri.parse(url));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public BaseAvatarView getAvatarView() {
        return avatarView;
    }
}
