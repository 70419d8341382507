/*
 * A discover-feed card for one Show that builds its whole view tree in code. The tree is a picture
 * with overlays for the image tag, nearby location, topic, ad tip, play icon, like animation and a
 * dislike reveal, plus a bottom block with topic, text, avatar, name, distance and like count.
 * updateViews reads the bound Show and uses the showLike and isHot flags, set beforehand, to
 * decide which parts are visible and how the picture corners are rounded. Taps are split by timing
 * into a single tap that opens the show and a double tap that likes it. Likes go through
 * ShowDataProvider, and a successful result updates the Show and the count label. Each tap path
 * also sends analytics events whose parameters depend on isHot.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.fragments.v2.DiscoverFragmentV2;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.views.PraiseRightHandView;
import com.quaronia.live.views.avatars.Avatar24View;
import com.quaronia.ui.anim.RevealLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;

import unnamed.ShowType;
import unnamed.EventTracker;
import unnamed.HideableShowView;
import unnamed.ShowViewListener;
import unnamed.LoginChecker;
import unnamed.Router;
import unnamed.ShowTextUtils;
import unnamed.ShowDataProvider;
import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;

/**
 * Item view for one Show. Its children are placed with RelativeLayout rules anchored to the
 * picture id R.id.img_pic. Children added later draw above earlier ones, so the reveal layer,
 * praise stub and play icon cover the tag and location texts.
 */
@EViewGroup
public class DiscoverShowTagView extends BaseItemView implements HideableShowView {

    final public static String TAG = "DiscoverShowTagView";
    /**
     * Main image. Its id R.id.img_pic is the anchor that every overlay rule and the bottom block
     * refer to.
     */
    protected RemoteDraweeView picture;
    protected NiceEmojiTextView tagText;
    /**
     * Overlay that onMeasure keeps at the picture's size. Its isContentShown flag decides whether
     * a tap closes it or opens the show, and whether a long press does anything.
     */
    protected RevealLayout revealLayout;
    /**
     * Ad tip label. It stays null until the first ad with a non-empty adTip inflates adTipsStub,
     * and is reused after that.
     */
    protected TextView topicView;
    protected LinearLayout userRow;
    protected Avatar24View avatar;
    protected TextView nameText;
    // Lower right information
    protected TextView distanceText;
    /**
     * Dislike button inside the reveal layer. It is made visible when the reveal animation starts
     * and set to GONE by closeReveal.
     */
    protected TextView hideText;
    protected ViewStub adTipsStub;
    protected ViewStub praiseStub;
    protected ImageView playIcon;
    /**
     * Show bound by the last updateViews. Tap handlers read it, and updateLikeState changes its
     * zaned and zanNum fields in place.
     */
    Show show;
    /**
     * Held weakly, so this view does not keep the listener alive. It is null until
     * setShowViewListener is called, and each use checks both the reference and its target.
     */
    WeakReference<ShowViewListener> showViewListenerRef;
    /**
     * Topic label below the picture
     */
    private TextView topicText;
    /**
     * Topic label laid over the bottom of the picture. updateViews uses it only in hot mode when
     * showLike is off.
     */
    private TextView topicTwoText;
    /**
     * Location shown over the picture in nearby mode
     */
    private TextView nearbyLocationText;
    /**
     * Show text in the bottom block, limited to three lines. It is filled only in showLike mode.
     */
    private TextView contentText;
    /**
     * Like count with a heart drawable. It is visible only in showLike mode, and likeClickListener
     * is attached to it.
     */
    private TextView likeCountText;
    /**
     * View inflated from distanceMaskStub behind the nearby location text. It stays null until the
     * first nearby showLike bind that has a city or description.
     */
    private View distanceMask;
    private ViewStub distanceMaskStub;
    /**
     * Like hand animation. It stays null until playPraise first inflates praiseStub.
     */
    private PraiseRightHandView praiseView;
    /**
     * Time of the previous tap in milliseconds. onDoubleTap measures the 250 ms double-tap window
     * against it.
     */
    private long lastTapTime;
    /**
     * Item position sent with discover tap events. The default -1 is left out, because logEvent
     * adds only values of 0 or more.
     */
    public int position = -1;
    /**
     * Tap counter shared by onDoubleTap and its delayed check. It is set back to 0 after a double
     * tap or when the delayed check runs.
     */
    private int tapCount = 0;
    /**
     * true for the hot list, false for nearby. It picks the layout branch in updateViews, the
     * logType of like requests, and which analytics events fire.
     */
    private boolean isHot = true;
    /**
     * Selects the card layout with the bottom text block and like count. false gives the compact
     * layout.
     */
    private boolean showLike;
    /**
     * 10 dp in pixels, set in the constructor and reused by updateViews for the bottom block
     * padding.
     */
    private int padding;
    private LinearLayout bottomLayout;
    /**
     * Corner settings that updateViews swaps onto the picture. Top-only rounding is used when the
     * bottom block has its own rounded background; all four corners are rounded otherwise.
     */
    private RoundingParams topRoundingParams = null;
    private RoundingParams allRoundingParams = null;

    public DiscoverShowTagView(Context context) {
        this(context, null);
    }

    public DiscoverShowTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates every child in code, converting margins from dp once. For example, itemMargin6 is 8
     * dp and serves as the inset of the tag, location and topic overlays. Fields declared with
     * initializers, such as likeClickListener, are set right after super() and so before this body
     * runs.
     */
    public DiscoverShowTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        DensityUtils.dp2px(1.0f);
        int itemMargin0 = DensityUtils.dp2px(2.0f);
        int itemMargin = DensityUtils.dp2px(3.0f);
        int itemMarginPadding = DensityUtils.dp2px(4.0f);
        int itemPading2 = DensityUtils.dp2px(5.0f);
        int itemMargin5 = DensityUtils.dp2px(7.0f);
        int itemMargin6 = DensityUtils.dp2px(8.0f);
        padding = DensityUtils.dp2px(10.0f);
        int itemMargin7 = DensityUtils.dp2px(16.0f);
        if (allRoundingParams == null) {
            allRoundingParams = RoundingParams.fromCornersRadius(DensityUtils.dp2px(4.0f));
        }
        if (topRoundingParams == null) {
            topRoundingParams = RoundingParams.fromCornersRadii(DensityUtils.dp2px(4.0f), DensityUtils.dp2px(4.0f), 0.0f, 0.0f);
        }
        // The default hierarchy rounds all four corners. updateViews swaps the rounding per mode.
        GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setBackground(context.getResources().getDrawable(R.color.background_color));
        hierarchyBuilder.setRoundingParams(allRoundingParams);
        GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();

        // The picture gets RecyclerView layout params with full width and wrapped height.
        // updateViews gives it an aspect ratio and URI on each bind.
        picture = new RemoteDraweeView(context, attrs, defStyle);
        picture.setId(R.id.img_pic);
        RecyclerView.LayoutParams contentParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        picture.setLayoutParams(contentParams);
        picture.setHierarchy(hierarchy);
        addView(picture);


        tagText = new NiceEmojiTextView(context, attrs, defStyle);
        // The generated subclass binds the tag tap (onTagClick) through this id.
        tagText.setId(R.id.tv_tag);
        // The tag chip sits in the picture's bottom-left corner, 8 dp in from the left and bottom
        // edges.
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_pic);
        tagParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.img_pic);
        int leftMargin = itemMargin6 ;
        int topMargin = 0;
        int rightMargin = 0;
        int bottomMargin = itemMargin6;
        tagParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        tagText.setLayoutParams(tagParams);
        tagText.setBackgroundResource(R.drawable.bg_discover_show_tag);
        tagText.setTextSize(11);
        tagText.setTextColor(0xffffffff);
        // Padding is 5 dp on the left, 3 dp top and bottom, and 10 dp on the right.
        tagText.setPadding(itemPading2, itemMargin, padding,
                itemMargin);
        tagText.setGravity(Gravity.CENTER_VERTICAL);
        tagText.setEllipsize(TruncateAt.END);
        tagText.setMaxLines(1);
        addView(tagText);

        // 72 dp band along the bottom of the picture. It is added before the location text, so
        // once inflated it draws beneath that text, because ViewStub.inflate puts the inflated
        // view at the stub's own index.
        distanceMaskStub = new ViewStub(context, attrs, defStyle);
        RelativeLayout.LayoutParams distanceMaskParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(72));
        distanceMaskParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_pic);
        distanceMaskStub.setLayoutParams(distanceMaskParams);
        distanceMaskStub.setLayoutResource(R.layout.viewstub_distance_mask);
        addView(distanceMaskStub);

        // Location shown over the picture. It starts hidden and is only shown in the nearby
        // showLike layout.
        nearbyLocationText = new TextView(context, attrs, defStyle);
        nearbyLocationText.setTextColor(context.getResources().getColor(R.color.white));
        nearbyLocationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nearbyLocationText.setSingleLine(true);
        nearbyLocationText.setEllipsize(TruncateAt.END);
        // Shadow radius is 1, offset 2 dp to the right, with no vertical offset.
        nearbyLocationText.setShadowLayer(1, itemMargin0, 0f, Color.parseColor("#19000000"));
        nearbyLocationText.setCompoundDrawablePadding(itemMarginPadding);
        nearbyLocationText.setGravity(Gravity.CENTER_VERTICAL);
        nearbyLocationText.setTypeface(Typeface.DEFAULT_BOLD);
        nearbyLocationText.setIncludeFontPadding(false);
        Drawable nearLocationDrawable = getContext().getResources().getDrawable(
                R.drawable.explore_nearby_location_icon);
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds are first set to
        // the icon's minimum size; without them the icon would have zero size.
        if (null != nearLocationDrawable) {
            nearLocationDrawable.setBounds(0, 0, nearLocationDrawable.getMinimumWidth(),
                    nearLocationDrawable.getMinimumHeight());
            nearbyLocationText.setCompoundDrawables(nearLocationDrawable, null, null, null);
        }
        RelativeLayout.LayoutParams nearbyLocationParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        nearbyLocationParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_pic);
        // 8 dp from the left and right edges and 8 dp above the picture's bottom, matching the tag
        // chip inset.
        nearbyLocationParams.setMargins(itemMargin6, topMargin, itemMargin6, bottomMargin);
        nearbyLocationText.setVisibility(View.GONE);
        nearbyLocationText.setLayoutParams(nearbyLocationParams);
        addView(nearbyLocationText);

        // Second topic label, placed over the picture's bottom edge. It starts GONE, and
        // updateViews shows it only in compact hot mode.
        topicTwoText = new TextView(context);
        topicTwoText.setId(R.id.tv_topic_two);
        topicTwoText.setIncludeFontPadding(false);
        topicTwoText.setPadding(itemMargin6, itemMargin0, itemMargin6, itemMargin0);
        RelativeLayout.LayoutParams textParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams2.setMargins(itemMargin6, 0, itemMargin6, itemMargin6);
        textParams2.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_pic);
        topicTwoText.setLayoutParams(textParams2);
        topicTwoText.setSingleLine(true);
        topicTwoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        topicTwoText.setTextColor(0xffffffff);
        Drawable localDrawable2 = getContext().getResources().getDrawable(
                R.drawable.common_question_icon);
        if (null != localDrawable2) {
            localDrawable2.setBounds(0, 0, localDrawable2.getMinimumWidth(),
                    localDrawable2.getMinimumHeight());
            topicTwoText.setCompoundDrawables(localDrawable2, null, null, null);
            topicTwoText.setCompoundDrawablePadding(itemMarginPadding);
        }
        topicTwoText.setTypeface(Typeface.DEFAULT_BOLD);
        topicTwoText.setBackgroundResource(R.drawable.bg_topic);
        topicTwoText.setVisibility(View.GONE);
        addView(topicTwoText);

        // The reveal layer starts stretched between the picture's top and bottom. onMeasure later
        // sets its exact width and height to the picture's measured size.
        revealLayout = new RevealLayout(context, attrs, defStyle);
        revealLayout.setId(R.id.rl_reveal);
        RelativeLayout.LayoutParams revealLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        revealLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_pic);
        revealLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.img_pic);
        revealLayout.setLayoutParams(revealLayoutParams);

        RelativeLayout revealSubLayout = new RelativeLayout(context, attrs, defStyle);
        RelativeLayout.LayoutParams revealSubLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        revealSubLayout.setLayoutParams(revealSubLayoutParams);
        revealSubLayout.setBackgroundResource(R.drawable.discover_hide_mode_background);

        hideText = new TextView(context, attrs, defStyle);
        // The generated subclass binds the dislike tap (onShowRemove) through this id.
        hideText.setId(R.id.tv_hide);
        // 28 dp tall, pinned to the bottom of the reveal layer with 16 dp side and bottom margins.
        RelativeLayout.LayoutParams hideTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(28));
        hideTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hideTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hideTextParams.setMargins(itemMargin7, 0, itemMargin7, itemMargin7);
        hideText.setLayoutParams(hideTextParams);
        hideText.setBackgroundResource(R.drawable.background_round_orange_normal);
        hideText.setGravity(Gravity.CENTER);
        hideText.setPadding(itemMarginPadding, itemMarginPadding, itemMarginPadding, itemMarginPadding);
        hideText.setText(R.string.tag_detail_dislike);
        hideText.setTextColor(context.getResources().getColor(R.color.black_text_color));
        hideText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        revealSubLayout.addView(hideText);

        revealLayout.addView(revealSubLayout);
        addView(revealLayout);

        // Ad tip placeholder in the picture's top-left corner, inset 8 dp, inflated only when an
        // ad has a tip.
        adTipsStub = new ViewStub(context, attrs, defStyle);
        RelativeLayout.LayoutParams adTipsStubParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adTipsStubParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.img_pic);
        adTipsStubParams.addRule(RelativeLayout.ALIGN_TOP, R.id.img_pic);
        adTipsStubParams.setMargins(itemMargin6, itemMargin6, 0, 0);
        adTipsStub.setLayoutParams(adTipsStubParams);
        adTipsStub.setLayoutResource(R.layout.viewstub_discover_ad_tips);
        addView(adTipsStub);

        // Praise animation placeholder covering the picture, inflated on the first like by
        // playPraise.
        praiseStub = new ViewStub(context, attrs, defStyle);
        RelativeLayout.LayoutParams praiseStubParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        praiseStubParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_pic);
        praiseStubParams.addRule(RelativeLayout.ALIGN_TOP, R.id.img_pic);
        praiseStub.setLayoutParams(praiseStubParams);
        praiseStub.setLayoutResource(R.layout.viewstub_praise_small_right_hand);
        addView(praiseStub);

        // Video marker in the top-right corner, inset 7 dp. updateViews shows it for video shows.
        playIcon = new ImageView(context, attrs, defStyle);
        RelativeLayout.LayoutParams playIconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        playIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        playIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        playIconParams.setMargins(0, itemMargin5, itemMargin5, 0);
        playIcon.setLayoutParams(playIconParams);
        playIcon.setImageResource(R.drawable.video_play_icon_2);
        playIcon.setVisibility(View.GONE);
        addView(playIcon);

        // Vertical block below the picture. It holds, in order, the topic label, the content text
        // and the user row.
        bottomLayout = new LinearLayout(context);
        bottomLayout.setId(R.id.linear_bottom);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.BELOW, R.id.img_pic);
        bottomLayout.setLayoutParams(linearParams);
        bottomLayout.setPadding(padding, 0, padding, padding);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);

        topicText = new TextView(context);
        topicText.setId(R.id.tv_topic);
        topicText.setIncludeFontPadding(false);
        topicText.setPadding(itemMargin6, itemMargin0, itemMargin6, itemMargin0);
        LinearLayout.LayoutParams textParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams1.setMargins(0, padding, 0, 0);
        topicText.setLayoutParams(textParams1);
        topicText.setSingleLine(true);
        topicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        topicText.setTextColor(0xffffffff);
        topicText.setTypeface(Typeface.DEFAULT_BOLD);
        Drawable localDrawable1 = getContext().getResources().getDrawable(
                R.drawable.common_question_icon);
        if (null != localDrawable1) {
            localDrawable1.setBounds(0, 0, localDrawable1.getMinimumWidth(),
                    localDrawable1.getMinimumHeight());
            topicText.setCompoundDrawables(localDrawable1, null, null, null);
            topicText.setCompoundDrawablePadding(itemMarginPadding);
        }
        topicText.setBackgroundResource(R.drawable.bg_topic);
        topicText.setVisibility(View.GONE);
        bottomLayout.addView(topicText);

        // Created with no attribute set, so the attributes passed to this view do not apply to the
        // content text.
        contentText = new NiceEmojiTextView(context, (AttributeSet) null);
        contentText.setId(R.id.tv_content);
        contentText.setIncludeFontPadding(false);
        LinearLayout.LayoutParams contentTextParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentText.setLayoutParams(contentTextParams);
        contentText.setEllipsize(TruncateAt.END);
        contentText.setPadding(0, padding, 0, 0);
        contentText.setMaxLines(3);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        contentText.setTextColor(Color.parseColor("#333333"));
        // Adds 2 dp of extra line spacing and keeps the current spacing multiplier.
        contentText.setLineSpacing(DensityUtils.dp2px(2.0f), contentText.getLineSpacingMultiplier());
        bottomLayout.addView(contentText);

        // Horizontal row holding the avatar, the name, the distance and the like count.
        userRow = new LinearLayout(context, attrs, defStyle);
        LinearLayout.LayoutParams userRowParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        userRowParams.setMargins(0, padding, 0, 0);
        userRow.setLayoutParams(userRowParams);
        userRow.setOrientation(LinearLayout.HORIZONTAL);
        userRow.setGravity(Gravity.CENTER_VERTICAL);

        avatar = new Avatar24View(context, attrs, defStyle);
        avatar.setId(R.id.avatar);
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        avatarParams.gravity = Gravity.CENTER_VERTICAL;
        userRow.addView(avatar, avatarParams);

        nameText = new TextView(context, attrs, defStyle);
        nameText.setId(R.id.tv_name);
        nameText.setTextColor(context.getResources().getColor(R.color.main_color));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        nameText.setSingleLine(true);
        nameText.setGravity(Gravity.LEFT);
        nameText.setEllipsize(TruncateAt.END);
        nameText.setIncludeFontPadding(false);
        nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Zero width with weight 1 lets the name take the remaining space, so the distance and
        // like count keep their size and long names are ellipsized.
        LinearLayout.LayoutParams nameTextParams = new LinearLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
        nameTextParams.setMargins(itemMarginPadding, 0, itemMarginPadding, 0);
        userRow.addView(nameText, nameTextParams);

        distanceText = new TextView(context, attrs, defStyle);
        distanceText.setTextColor(context.getResources().getColor(R.color.main_color));
        distanceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        distanceText.setSingleLine(true);
        distanceText.setCompoundDrawablePadding(itemMarginPadding);
        distanceText.setId(R.id.tv_distance);
        distanceText.setGravity(Gravity.CENTER_VERTICAL);
        distanceText.setIncludeFontPadding(false);
        Drawable localDrawable = getContext().getResources().getDrawable(
                R.drawable.common_location_icon_black);
        if (null != localDrawable) {
            localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(),
                    localDrawable.getMinimumHeight());
            distanceText.setCompoundDrawables(localDrawable, null, null, null);
        }
        userRow.addView(distanceText);

        likeCountText = new TextView(context, attrs, defStyle);
        likeCountText.setId(R.id.tv_zan);
        likeCountText.setTextColor(context.getResources().getColor(R.color.reset_password_color));
        likeCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        likeCountText.setSingleLine(true);
        likeCountText.setCompoundDrawablePadding(itemMarginPadding);
        likeCountText.setId(R.id.tv_zan);
        likeCountText.setGravity(Gravity.CENTER_VERTICAL);
        likeCountText.setTypeface(Typeface.DEFAULT_BOLD);
        // likeClickListener is already non-null here because field initializers run before the
        // constructor body.
        likeCountText.setOnClickListener(likeClickListener);
        likeCountText.setIncludeFontPadding(false);
        Drawable likeCountDrawable = getContext().getResources().getDrawable(
                R.drawable.bg_discover_zan);
        if (null != likeCountDrawable) {
            likeCountDrawable.setBounds(0, 0, likeCountDrawable.getMinimumWidth(),
                    likeCountDrawable.getMinimumHeight());
            likeCountText.setCompoundDrawables(likeCountDrawable, null, null, null);
        }
        userRow.addView(likeCountText);

        // These labels start hidden, and each updateViews pass decides their visibility for the
        // bound show.
        likeCountText.setVisibility(GONE);
        distanceText.setVisibility(GONE);
        topicTwoText.setVisibility(GONE);
        bottomLayout.addView(userRow);
        addView(bottomLayout);
    }

    /**
     * Explicit like toggle on the count label. The log call runs before sendLike, so it records
     * the state before the tap: when zaned is false it logs a like and plays the hand animation,
     * and when it is true it logs the cancel value and plays nothing. sendLike asks for the
     * opposite state. show.zaned itself changes only when the request succeeds, in
     * updateLikeState.
     */
    private View.OnClickListener likeClickListener = view -> {
        if (LoginChecker.needsLogin()) {
            LoginChecker.showLogin(contextRef.get());
        } else if (null != show) {
            logLike(show.zaned, false);
            if (!show.zaned) {
                playPraise(true);
            }
            sendLike(!show.zaned);
        }
    };

    /**
     * Opens the brand page only when there is a context, a tag, and a brand with a positive id.
     * Routing errors are printed and swallowed.
     */
    @Click
    protected final void onTagClick() {
        Context context = contextRef.get();
        if (context != null && tag != null && tag.brand != null && tag.brand.id > 0) {
            try {
                Router.routeUri(Router.buildBrandUri(tag.brand),
                        new ContextCallback(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each tap bumps tapCount and schedules a check 300 ms later. Example: taps at t and t+200 ms
     * make tapCount 2 inside the 250 ms window, so the second tap likes and resets the count; the
     * check posted at t then sees 0 and does nothing. A lone tap at t leaves tapCount at 1, so the
     * check at t+300 opens the content.
     */
    @Click
    protected final void onDoubleTap() {

        tapCount++;
        long now = System.currentTimeMillis();
        // A second tap within 250 ms counts as a double tap (like)
        boolean isContinue = (tapCount == 2) && (now - lastTapTime) < 250;
        if (isContinue) {
            if (LoginChecker.needsLogin()) {
                LoginChecker.showLogin(contextRef.get());
            } else {
                // The hand animation plays on every double tap. The like request and the ad click
                // report go out only when the show is not yet liked, so a double tap never
                // unlikes.
                playPraise(true);
                if (null != show && !show.zaned) {
                    sendLike(true);
                    AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.LIKE);
                }
                // logNearbyAction only sends anything in nearby mode.
                logNearbyAction("double_like");
                logLike(show.zaned, true);
            }
            tapCount = 0;
        }
        // Updated on every tap, so the window is always measured from the immediately preceding
        // tap.
        lastTapTime = now;
        // A single tap is handled once no second tap followed
        WorkerPool.postDelayed(() -> {
            // tapCount is shared with later taps, so this check reads the count at the moment it
            // runs, not the value at posting time.
            if (tapCount == 1) {
                onContentClick();
            }
            tapCount = 0;
        }, 300);
    }

    /**
     * Handles both avatar and name taps. It routes to the show's user profile and then, in nearby
     * mode only, logs which of the two was tapped; any view id other than R.id.avatar counts as
     * the name. The log is sent even if routing threw.
     */
    @Click
    protected final void onUserClick(View view) {
        try {
            if (null != show && contextRef.get() != null) {
                Router.routeUri(Router.buildUserUri(show.user),
                        new ContextCallback(contextRef.get()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String function;
        if (view.getId() == R.id.avatar) {
            function = "avatar_tapped";
        } else {
            function = "user_name";
        }
        if (!isHot) {
            Context context = contextRef.get();
            if (context != null) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", function);
                NiceLogAgent.onActionEvent(context, "nearby_to_profile", params);
            }
        }
    }

    /**
     * Does nothing while the reveal is already open. Otherwise it notifies the listener first,
     * then reveals the dislike layer over 400 ms. hideText is made visible at animation start
     * because closeReveal leaves it GONE.
     */
    @LongClick
    protected final void onLongPress() {
        if (!revealLayout.isContentShown) {
            if (null != show && null != showViewListenerRef
                    && showViewListenerRef.get() != null) {
                showViewListenerRef.get().onShowLongClick(show);
            }
            revealLayout.show(400, new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    hideText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
    }

    /**
     * Hands the bound show's topic id to the listener. The topic labels that lead here are shown
     * by updateViews only when show.topicInfo has a name.
     */
    @Click
    protected final void onTopicClick() {
        if (showViewListenerRef != null && showViewListenerRef.get() != null && show != null) {
            showViewListenerRef.get().onTopicClick(show.topicInfo.id);
        }
    }

    @Override
    public Show getData() {
        return show;
    }

    /**
     * Must be set before updateViews, which reads it to choose the layout. It also controls
     * logging and the logType for later taps.
     */
    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    /**
     * The parameter named show is the flag; it shadows the bound Show field inside this method.
     */
    public void setShowLike(boolean show) {
        this.showLike = show;
    }

    /**
     * Rebinds this view, which may be recycled, to data.getData(). It first clears the mask and
     * both topic labels. It then picks one of four layouts from showLike and isHot, resets the
     * praise hand, copies module ids onto the user, sets the ad tip, and closes any open reveal.
     * Last, it binds the tag, the picture and the play icon.
     */
    @Override
    public final void updateViews() {
        show = (Show) data.getData();
        // Clears state left by a previous show. The branches below turn these views back on only
        // when the current show needs them.
        if (null != distanceMask) {
            distanceMask.setVisibility(View.GONE);
        }
        topicText.setVisibility(View.GONE);
        topicTwoText.setVisibility(View.GONE);

        // Card layout. The bottom block gets a background rounded at the bottom, so the picture is
        // rounded only at the top to meet it.
        if (this.showLike) {
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            bottomLayout.setPadding(padding, 0, padding, padding);
            bottomLayout.setBackgroundResource(R.drawable.background_discover_show_buttom_corner);
            bottomLayout.setVisibility(View.VISIBLE);
            picture.getHierarchy().setRoundingParams(topRoundingParams);

            distanceText.setVisibility(View.GONE);
            likeCountText.setVisibility(View.VISIBLE);
            likeCountText.setText(String.valueOf(show.zanNum));
            // The selected state and color show whether the user already liked the show.
            // updateLikeState keeps them in step after a like request succeeds.
            likeCountText.setSelected(show.zaned);
            likeCountText.setTextColor(show.zaned ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.reset_password_color));
            if (!TextUtils.isEmpty(show.content)) {
                contentText.setVisibility(View.VISIBLE);
                // Each \n and each \r becomes a space, so line breaks do not use up the three-line
                // limit. For example, "a\r\nb" becomes "a  b".
                contentText.setText(show.content.replaceAll("\n|\r", " "));
            } else {
                contentText.setVisibility(View.GONE);
            }
            if (null != show.user) {
                avatar.setData(show.user);
                nameText.setText(show.user.name);
                avatar.invalidate();
            }
            // In hot mode the topic goes below the picture and the location overlay stays hidden.
            if (isHot) {
                if (null != show.topicInfo && !TextUtils.isEmpty(show.topicInfo.name)) {
                    topicText.setVisibility(View.VISIBLE);
                    topicText.setText(show.topicInfo.name);
                }
                nearbyLocationText.setVisibility(View.GONE);
            } else {
                // The location is shown when either field has text. The text is
                // liveNearbyDescription when location permission is granted, and cityName
                // otherwise.
                if (!TextUtils.isEmpty(show.cityName) || !TextUtils.isEmpty(show.liveNearbyDescription)) {
                    if (null == distanceMask) {
                        // Inflated once. inflate replaces the stub in the layout, so the returned
                        // view is kept for later binds.
                        distanceMask = distanceMaskStub.inflate();
                    }
                    distanceMask.setVisibility(View.VISIBLE);
                    nearbyLocationText.setVisibility(View.VISIBLE);
                    if (DiscoverFragmentV2.hasLocPermisson()) {
                        nearbyLocationText.setText(show.liveNearbyDescription);
                    } else {
                        nearbyLocationText.setText(show.cityName);
                    }
                } else {
                    nearbyLocationText.setVisibility(View.GONE);
                }
            }
        } else {
            // Compact layout. There is no background block under the picture, so all four corners
            // of the picture are rounded.
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            bottomLayout.setBackgroundResource(R.color.transparent);
            picture.getHierarchy().setRoundingParams(allRoundingParams);
            if (isHot) {
                if (null != show.topicInfo && !TextUtils.isEmpty(show.topicInfo.name)) {
                    topicTwoText.setVisibility(View.VISIBLE);
                    topicTwoText.setText(show.topicInfo.name);
                }
                // Compact hot mode shows only the picture and its overlays.
                bottomLayout.setVisibility(View.GONE);
            } else {
                // Compact nearby mode keeps only the bottom padding and shows the avatar, name and
                // distance row.
                bottomLayout.setPadding(0, 0, 0, padding);
                bottomLayout.setVisibility(View.VISIBLE);
                nearbyLocationText.setVisibility(View.GONE);
                likeCountText.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                distanceText.setVisibility(View.VISIBLE);
                if (null != show.user) {
                    avatar.setData(show.user);
                    nameText.setText(show.user.name);
                }
                // Same rule as the showLike nearby branch, but the text goes into the row's
                // distance label instead of the picture overlay.
                if (!TextUtils.isEmpty(show.cityName) || !TextUtils.isEmpty(show.liveNearbyDescription)) {
                    distanceText.setVisibility(View.VISIBLE);
                    if (DiscoverFragmentV2.hasLocPermisson()) {
                        distanceText.setText(show.liveNearbyDescription);
                    } else {
                        distanceText.setText(show.cityName);
                    }
                } else {
                    distanceText.setVisibility(View.GONE);
                }
            }
        }
        // A praise hand left from an earlier show is stopped and hidden; INVISIBLE keeps it in the
        // layout.
        if (null != praiseView) {
            praiseView.clearAnimation();
            praiseView.setVisibility(View.INVISIBLE);
        }
        // The show's module id and previous module id are copied onto the user only where the user's own field
        // is empty, so a value the user already carries is kept.
        if (null != show.user && TextUtils.isEmpty(show.user.moduleId)) {
            show.user.moduleId = show.moduleId;
        }
        if (null != show.user && TextUtils.isEmpty(show.user.preModuleId)) {
            show.user.preModuleId = show.preModuleId;
        }
        // Only ads with a non-empty adTip show the tip label. For every other show an existing
        // label is hidden.
        if (show.isAd()) {
            if (!TextUtils.isEmpty(show.adTip)) {
                if (null == topicView) {
                    topicView = (TextView) adTipsStub.inflate();
                }
                topicView.setVisibility(View.VISIBLE);
                topicView.setText(show.adTip);
            } else if (null != topicView) {
                topicView.setVisibility(View.GONE);
            }
        } else if (null != topicView) {
            topicView.setVisibility(View.GONE);
        }
        // Closes a dislike reveal that was opened for the previous show.
        closeReveal();
        try {
            // imageIndex picks the image when 0 <= imageIndex < size; otherwise the first image is
            // used. For example, imageIndex 3 with 2 images uses image 0.
            if (show.images != null && show.images.size() > 0) {
                Image image;
                if (show.imageIndex >= 0 && show.imageIndex < show.images.size()) {
                    image = show.images.get(show.imageIndex);
                } else {
                    image = show.images.get(0);
                }
                if (image.tags != null && image.tags.size() > 0) {
                    // Only the first tag of the image is used. Its brand is filled with the show
                    // id, picture id and user id in place, so the shared model object is changed.
                    tag = image.tags.get(0);
                    // The brand's updateTime field takes the show id and createTime takes a title
                    // built by ShowTextUtils.buildTitle. uid is set only when the show has a user.
                    tag.brand.updateTime = show.id;
                    tag.brand.createTime = ShowTextUtils.buildTitle(tag.brand.title, show);
                    if (null != show.user) {
                        tag.brand.uid = show.user.uid;
                    }
                } else {
                    tag = null;
                }
                if (tag != null) {
                    // The same params object is stored on this view, where sendLike uses it, and
                    // on the show.
                    tagApiParams = new TagApiParams(tag.brand.title, tag.brand.sense);
                    show.tagApiParams = tagApiParams;
                } else {
                    tagApiParams = null;
                }
                // The tag chip appears only in compact mode and only with a non-empty brand title.
                // INVISIBLE keeps its place in the layout.
                if (tag != null && !TextUtils.isEmpty(tag.brand.title) && !showLike) {
                    tagText.setText(tag.brand.title);
                    tagText.setVisibility(View.VISIBLE);
                } else {
                    tagText.setVisibility(View.INVISIBLE);
                }
            }

            if (show.images != null && show.images.size() > 0) {
                int index = 0;
                // Picks the same image as the tag step above, using the same range check.
                if (show.imageIndex >= 0 && show.imageIndex < show.images.size()) {
                    index = show.imageIndex;
                }
                final Image pic = show.images.get(index);
                // The 640 px URL is preferred, and the plain url is the fallback when it is empty.
                String imgbig = TextUtils.isEmpty(pic.pic640Url) ? pic.picUrl : pic.pic640Url;
                picture.setAspectRatio(pic.imageRatio);
                picture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                picture.setUri(Uri.parse(imgbig));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Non-video shows get INVISIBLE rather than GONE, so the icon keeps its place in the
        // layout.
        if (show.type == ShowType.VIDEO) {
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates praiseStub on first use and then looks up the hand by R.id.praise_icon, so the
     * stub's layout must contain that id. Later calls reuse the found view.
     */
    private void playPraise(boolean isPlay) {
        if (null == praiseView) {
            praiseStub.inflate();
            praiseView = (PraiseRightHandView) findViewById(R.id.praise_icon);
        }
        praiseView.playAnim(isPlay);
    }

    /**
     * Wraps the given listener in a new weak reference each call, replacing any earlier listener.
     */
    public void setShowViewListener(ShowViewListener showViewListenerRef) {
        this.showViewListenerRef = new WeakReference<>(showViewListenerRef);
    }

    /**
     * Set on each bind from the first tag of the shown image, or null when that image has no tags.
     * It is passed with like requests.
     */
    private TagApiParams tagApiParams;

    /**
     * Sends a like or unlike for the image at show.imageIndex. logType is "hot_list" in hot mode
     * and "near_list" in nearby mode. Any exception from the image lookup or the call is caught
     * and printed, and then no request is sent.
     */
    private void sendLike(boolean like) {
        try {
            long imageId = show.images.get(show.imageIndex).id;
            String logType;
            if (isHot) {
                logType = "hot_list";
            } else {
                logType = "near_list";
            }
            // On success, updateLikeState runs with no value. On failure, onLikeError receives the
            // Throwable.
            ShowDataProvider.setShowLikedWithTag(show, like, imageId, tagApiParams, logType)
                    .subscribe(this::updateLikeState, this::onLikeError);
            // Logged right after subscribing, not after a result, so every attempt that gets this
            // far records "photo_like".
            logTap("photo_like");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This flips the local state from show.zaned rather than from the value that was requested,
     * and moves likeCount by exactly one. The label is only refreshed when it is visible, which
     * happens only in showLike mode.
     */
    private void updateLikeState() throws Exception {
        // Example: zaned false with zanNum 5 becomes zaned true with zanNum 6; a second success
        // then returns it to false and 5.
        if (!this.show.zaned) {
            this.show.zaned = true;
            ++this.show.zanNum;
            if (likeCountText.getVisibility() == View.VISIBLE) {
                likeCountText.setSelected(true);
                likeCountText.setTextColor(getResources().getColor(R.color.main_color));
                likeCountText.setText(String.valueOf(this.show.zanNum));
            }
        } else {
            this.show.zaned = false;
            --this.show.zanNum;

            if (likeCountText.getVisibility() == View.VISIBLE) {
                likeCountText.setSelected(false);
                likeCountText.setTextColor(getResources().getColor(R.color.reset_password_color));
                likeCountText.setText(String.valueOf(this.show.zanNum));
            }
        }
    }

    /**
     * Only two exact message values produce a centered short toast, each with its own string
     * resource; any other error is silent. A null message throws inside the try and is printed.
     */
    private void onLikeError(Throwable e) throws Exception {
        try {
            if (e.getMessage().equals("100305")) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.add_you_to_blacklist_tip,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            if (e.getMessage().equals("100304")) {
                ToastUtils2 toast = ToastUtils2.makeText(getContext(), R.string.you_add_him_to_blacklist_tip,
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Skips logging when the action is empty or there is no show or user, then logs with the show
     * id and user id.
     */
    private void logTap(String action) {
        if (TextUtils.isEmpty(action) || show == null || null == show.user) {
            return;
        }
        logEvent(action, show.id, show.user.uid);
    }

    /**
     * Optional values are added only when valid. For example, position 2, sid 0 and id 7 give
     * function_tapped, position "2" and user_id "7", with no sid.
     */
    private void logEvent(String function, long sid, long id) {
        Context context = contextRef.get();
        if (context != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function);
            if (position >= 0) {
                params.put("position", String.valueOf(position));
            }
            if (sid > 0) {
                params.put("sid", String.valueOf(sid));
            }
            if (id > 0) {
                params.put("user_id", String.valueOf(id));
            }
            NiceLogAgent.onActionDelayEventByWorker(context,
                    "mini_nice_discover_tapped", params);
        }
    }

    /**
     * Sends only in nearby mode. type is "video" or "photo" when a show is bound, and location is
     * "yes" or "no" from the location permission check.
     */
    private void logNearbyAction(String action) {
        if (!isHot) {
            Context context = contextRef.get();
            if (context != null) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", action);
                if (null != show) {
                    if (show.type == ShowType.VIDEO) {
                        params.put("type", "video");
                    } else {
                        params.put("type", "photo");
                    }
                }
                params.put("location", DiscoverFragmentV2.hasLocPermisson() ? "yes" : "no");
                NiceLogAgent.onActionEvent(context, "nearby_opt_action", params);
            }
        }
    }

    /**
     * like is the state before the tap: true means the tap cancels a like. A double tap always
     * logs "like", with type "double_like". from is "hot" or "nearby" based on isHot.
     */
    private void logLike(boolean like, boolean isDouble) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (isDouble) {
            params.put("function_tapped", "like");
        } else {
            params.put("function_tapped", like ? "cancle_like" : "like");
        }
        params.put("type", isDouble ? "double_like" : "like");
        if (isHot) {
            params.put("from", "hot");
        } else {
            params.put("from", "nearby");
        }
        NiceLogAgent.onActionEvent(context, "new_discover_like_tapped", params);
    }

    /**
     * Single-tap action. An open reveal is closed first, and the tap goes no further. Without a
     * login, only the login screen is shown.
     */
    private void onContentClick() {
        if (revealLayout.isContentShown) {
            closeReveal();
            return;
        }
        if (LoginChecker.needsLogin()) {
            LoginChecker.showLogin(contextRef.get());
            return;
        }
        // An ad reports the item click, then opens the first available target: its adLink, then
        // the listener, then a BaseActivity context. Each path returns once it has opened
        // something.
        if (show.isAd()) {
            AdLogAgent.getInstance().reportClick(show, AdLogAgent.ClickType.ITEM);
            if (!TextUtils.isEmpty(show.adLink)) {
                Router.routeUri(Uri.parse(show.adLink), new ContextCallback(contextRef.get()));
                return;
            }
            if (showViewListenerRef != null && showViewListenerRef.get() != null) {
                showViewListenerRef.get().onShowClick(show);
                return;
            }
            if (contextRef.get() != null && contextRef.get() instanceof BaseActivity) {
                ((BaseActivity) contextRef.get()).onViewShowDetail(show, ShowDetailFragmentType.NORMAL, null);
                return;
            }
        } else {
            // A regular show logs the tap first, then opens through the listener, or else through
            // a BaseActivity context. Without either, nothing opens.
            logTap("photo_content");
            logNearbyAction("detail_page");
            if (showViewListenerRef != null && showViewListenerRef.get() != null) {
                showViewListenerRef.get().onShowClick(show);
                return;
            }
            if (contextRef.get() != null && contextRef.get() instanceof BaseActivity) {
                ((BaseActivity) contextRef.get()).onViewShowDetail(show, ShowDetailFragmentType.NORMAL, null);
            }
        }
    }

    /**
     * First tag of the shown image from the last bind, or null. onTagClick reads its brand.
     */
    private Tag tag;

    /**
     * Gives HideableShowView callers the dislike button inside the reveal layer.
     */
    @Override
    public TextView getTvHide() {
        return this.hideText;
    }

    /**
     * Hides the reveal with no animation. If the layer still reports itself shown afterwards, its
     * flag is forced to false. hideText goes back to GONE until the next long press.
     */
    @Override
    public final void closeReveal() {
        if (this.revealLayout != null && this.revealLayout.isContentShown) {
            this.revealLayout.hide(0);
            if (this.revealLayout.isContentShown) {
                this.revealLayout.setContentShown(false);
            }
            hideText.setVisibility(View.GONE);
        }
    }

    /**
     * After the normal measure, the reveal layer takes the picture's measured size, but only once
     * both sizes are positive. Calling setLayoutParams requests another layout, so the new size is
     * applied on the next pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keep the reveal layer exactly as large as the picture
        if (picture != null && revealLayout != null) {
            int measuredWidth = picture.getMeasuredWidth();
            int measuredHeight = picture.getMeasuredHeight();
            if (measuredWidth > 0 && measuredHeight > 0) {
                ViewGroup.LayoutParams layoutParams = revealLayout.getLayoutParams();
                layoutParams.width = measuredWidth;
                layoutParams.height = measuredHeight;
                revealLayout.setLayoutParams(layoutParams);
            }
        }
    }

}
