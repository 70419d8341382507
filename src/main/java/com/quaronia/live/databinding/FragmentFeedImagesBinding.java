/*
 * Gives typed, final references to the views of the fragment_feed_images layout, so callers need
 * no ID lookups of their own. inflate creates the layout and passes its root to bind. bind looks
 * each view up by ID in a fixed order and throws NullPointerException naming a missing ID. When
 * every view is found, it passes all of them, root first, to the constructor, which only stores
 * them. The root must be a FrameLayout, and getRoot returns it.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.main.home.views.AlphaRingView;
import com.quaronia.live.main.home.views.FeedImageIndicatorView;
import com.quaronia.live.main.home.views.FeedTextView;
import com.quaronia.live.main.home.views.PraiseRightHandView;
import com.quaronia.live.main.home.views.SpreadRingView;
import com.quaronia.live.views.scrollview.NiceScrollView;
import com.zhpan.bannerview.BannerViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.zhpan.indicator.IndicatorView;

public final class FragmentFeedImagesBinding implements ViewBinding {
    /**
     * Bound from R.id.alpha_ring. The similarly named alphaRingView is a separate view bound from
     * R.id.alpha_ring_view, so the two must not be swapped when wiring behaviour.
     */
    @NonNull
    public final AlphaRingView alphaRing;
    @NonNull
    public final BannerViewPager bannerPager;
    /**
     * Bound from R.id.feed_text. The layout entry with that ID must be a FeedTextView, or the
     * assignment in bind fails with ClassCastException instead of producing null.
     */
    @NonNull
    public final FeedTextView feedText;
    @NonNull
    public final FrameLayout frameBottom;
    /**
     * frameTop and frameBottom come from R.id.frame_top and R.id.frame_bottom. bind looks up
     * frame_top first.
     */
    @NonNull
    public final FrameLayout frameTop;
    /**
     * Bound from R.id.indicator as a FeedImageIndicatorView. indicatorView is a different field:
     * an IndicatorView from R.id.indicator_view.
     */
    @NonNull
    public final FeedImageIndicatorView indicator;
    /**
     * The five ImageView fields come from image_one to image_five, matching their names. They are
     * declared in alphabetical order of their names, not in lookup or constructor order.
     */
    @NonNull
    public final ImageView imageFive;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    /**
     * linearOne to linearSix come from linear_one to linear_six. In both bind and the constructor,
     * relativeOne sits between linearFive and linearSix.
     */
    @NonNull
    public final LinearLayout linearFive;
    @NonNull
    public final LinearLayout linearFour;
    @NonNull
    public final LinearLayout linearOne;
    @NonNull
    public final LinearLayout linearSix;
    @NonNull
    public final LinearLayout linearThree;
    @NonNull
    public final LinearLayout linearTwo;
    /**
     * Bound from R.id.praise_view. It is looked up after linear_six and before relative_two.
     */
    @NonNull
    public final PraiseRightHandView praiseView;
    /**
     * Bound from R.id.remote_image. avatarView is another RemoteDraweeView, from R.id.avatar_view,
     * and it fills a different constructor slot.
     */
    @NonNull
    public final RemoteDraweeView remoteImage;
    /**
     * relativeContainer, relativeOne and relativeTwo come from relative_container, relative_one
     * and relative_two. relative_container is the fourth ID bind checks.
     */
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final RelativeLayout relativeOne;
    @NonNull
    public final RelativeLayout relativeTwo;
    /**
     * The view passed to bind, cast to FrameLayout. It is never looked up by ID, and getRoot
     * returns it.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * Bound from R.id.scroll_view. It is looked up after feed_text and before text_seven.
     */
    @NonNull
    public final NiceScrollView scrollView;
    /**
     * Bound from R.id.spread_ring. spreadRingView is a separate SpreadRingView from
     * R.id.spread_ring_view.
     */
    @NonNull
    public final SpreadRingView spreadRing;
    /**
     * textOne to textSeven come from text_one to text_seven. text_seven is looked up only after
     * feed_text and scroll_view, so it is the last lookup whose failure is reported through the
     * shared ID variable in bind.
     */
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textSeven;
    @NonNull
    public final TextView textSix;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textTwo;

    /**
     * Comes from R.id.alpha_ring_view. It belongs to the second group of lookups in bind, where a
     * missing view throws at once instead of falling through to the final throw.
     */
    @NonNull
    public final AlphaRingView alphaRingView;

    /**
     * Bound from R.id.avatar_view. It reaches the constructor as its avatarView parameter, right
     * after the alpha_ring_view view.
     */
    @NonNull
    public final RemoteDraweeView avatarView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Typed as plain View, so the greet_view entry can be any view class without a cast failure in
     * bind. Callers that need a subclass must cast it themselves.
     */
    @NonNull
    public final View greetView;

    /**
     * Bound from R.id.indicator_view and typed as IndicatorView from the zhpan indicator library.
     * This differs from the FeedImageIndicatorView in indicator.
     */
    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final ImageView ivAvatarLive;

    @NonNull
    public final ImageView ivFollow;

    @NonNull
    public final ImageView ivPause;

    /**
     * The four ll fields come from ll_city_location, ll_comment, ll_praise and ll_share, checked
     * in that order in the second group of lookups.
     */
    @NonNull
    public final LinearLayout llCityLocation;

    @NonNull
    public final LinearLayout llComment;

    @NonNull
    public final LinearLayout llPraise;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final RelativeLayout rlActivity;

    /**
     * Bound from R.id.spread_ring_view. The constructor receives it as spreadRingViewView.
     */
    @NonNull
    public final SpreadRingView spreadRingView;

    @NonNull
    public final TextView tvPasterInfo;

    /**
     * tvPasterInfo, txtContentLayout and txtUser come from tv_paster_info, txt_content_layout and
     * txt_user. txt_user is the last ID bind checks.
     */
    @NonNull
    public final TextView txtContentLayout;

    @NonNull
    public final TextView txtUser;

    /**
     * Stores each argument in its field and checks nothing itself; only bind verifies that the
     * views exist. Arguments are positional, and their order differs from the field declarations.
     * For example, remoteDraweeView is third, and relativeLayout2 comes before linearLayout6. The
     * call at the end of bind must list views in exactly this order. Swapping two arguments of the
     * same type, such as two ImageViews, still compiles but binds the wrong view.
     */
    public FragmentFeedImagesBinding(@NonNull FrameLayout frameLayout, @NonNull AlphaRingView alphaRingView, @NonNull RemoteDraweeView remoteDraweeView, @NonNull BannerViewPager bannerViewPager, @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull FeedImageIndicatorView feedImageIndicatorView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout6, @NonNull PraiseRightHandView praiseRightHandView, @NonNull RelativeLayout relativeLayout3, @NonNull SpreadRingView spreadRingView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull FeedTextView feedTextView, @NonNull NiceScrollView niceScrollView, @NonNull TextView textView7, @NonNull AlphaRingView alphaRingViewView, @NonNull RemoteDraweeView avatarView, @NonNull LinearLayout contentLayout, @NonNull View greetView, @NonNull IndicatorView indicatorView, @NonNull ImageView ivAvatarLive, @NonNull ImageView ivFollow, @NonNull ImageView ivPause, @NonNull LinearLayout llCityLocation, @NonNull LinearLayout llComment, @NonNull LinearLayout llPraise, @NonNull LinearLayout llShare, @NonNull RelativeLayout rlActivity, @NonNull SpreadRingView spreadRingViewView, @NonNull TextView tvPasterInfo, @NonNull TextView txtContentLayout, @NonNull TextView txtUser) {
        this.rootView = frameLayout;
        // The parameter named alphaRingView carries the alpha_ring view. The alpha_ring_view one
        // arrives later as alphaRingViewView.
        this.alphaRing = alphaRingView;
        // remoteDraweeView is the remote_image view, so it goes to remoteImage, not avatarView.
        this.remoteImage = remoteDraweeView;
        this.bannerPager = bannerViewPager;
        this.relativeContainer = relativeLayout;
        this.frameTop = frameLayout2;
        this.frameBottom = frameLayout3;
        this.indicator = feedImageIndicatorView;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.imageFour = imageView4;
        this.imageFive = imageView5;
        this.linearOne = linearLayout;
        this.linearTwo = linearLayout2;
        this.linearThree = linearLayout3;
        this.linearFour = linearLayout4;
        this.linearFive = linearLayout5;
        // relativeLayout2 is the relative_one view. It is taken before linearLayout6, matching the
        // lookup order in bind.
        this.relativeOne = relativeLayout2;
        this.linearSix = linearLayout6;
        this.praiseView = praiseRightHandView;
        this.relativeTwo = relativeLayout3;
        // The parameter named spreadRingView holds the spread_ring view. The spread_ring_view one
        // arrives as spreadRingViewView.
        this.spreadRing = spreadRingView;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.textFour = textView4;
        this.textFive = textView5;
        this.textSix = textView6;
        this.feedText = feedTextView;
        this.scrollView = niceScrollView;
        this.textSeven = textView7;
        // alphaRingViewView, which bind found under alpha_ring_view, fills the alphaRingView
        // field.
        this.alphaRingView = alphaRingViewView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.greetView = greetView;
        this.indicatorView = indicatorView;
        this.ivAvatarLive = ivAvatarLive;
        this.ivFollow = ivFollow;
        this.ivPause = ivPause;
        this.llCityLocation = llCityLocation;
        this.llComment = llComment;
        this.llPraise = llPraise;
        this.llShare = llShare;
        this.rlActivity = rlActivity;
        // spreadRingViewView, from spread_ring_view, fills the spreadRingView field.
        this.spreadRingView = spreadRingViewView;
        this.tvPasterInfo = tvPasterInfo;
        this.txtContentLayout = txtContentLayout;
        this.txtUser = txtUser;
    }


    /**
     * With no parent, the root gets no layout params from a container and is returned detached.
     */
    @NonNull
    public static FragmentFeedImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is then passed to addView.
     */
    @NonNull
    public static FragmentFeedImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. parent is passed only so the root gets layout
        // params suited to it. Attaching, when asked for, happens next through addView.
        View root = inflater.inflate(R.layout.fragment_feed_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // addView runs before bind. If bind then throws for a missing view, the root has already
        // been added to parent.
        return bind(root);
    }
    /**
     * Works in two phases. The first phase nests one if per view and records the ID being tried in
     * i. A null lookup skips every inner block and falls through to the single throw at the end.
     * The second phase starts at alpha_ring_view and runs only once every first-phase view is
     * found; it throws directly with each view's own ID. The root itself is only cast, never
     * looked up.
     */
    @NonNull
    public static FragmentFeedImagesBinding bind(@NonNull View view) {
        // i is set before each first-phase lookup, so when that lookup fails, i still holds the ID
        // that failed.
        int i = R.id.alpha_ring;
        // findChildViewById searches the views under view and returns null when none has the ID.
        // The result takes the type of the variable, so a view of another class fails with
        // ClassCastException rather than giving null.
        AlphaRingView alphaRingView = ViewBindings.findChildViewById(view, R.id.alpha_ring);
        if (alphaRingView != null) {
            i = R.id.remote_image;
            RemoteDraweeView remoteDraweeView = ViewBindings.findChildViewById(view, R.id.remote_image);
            if (remoteDraweeView != null) {
                i = R.id.banner_pager;
                BannerViewPager bannerPager = ViewBindings.findChildViewById(view, R.id.banner_pager);
                if (bannerPager != null) {
                    i = R.id.relative_container;
                    RelativeLayout relativeContainer = ViewBindings.findChildViewById(view, R.id.relative_container);
                    if (relativeContainer != null) {
                        i = R.id.frame_top;
                        FrameLayout frameTop = ViewBindings.findChildViewById(view, R.id.frame_top);
                        if (frameTop != null) {
                            i = R.id.frame_bottom;
                            FrameLayout frameBottom = ViewBindings.findChildViewById(view, R.id.frame_bottom);
                            if (frameBottom != null) {
                                i = R.id.indicator;
                                FeedImageIndicatorView indicator = ViewBindings.findChildViewById(view, R.id.indicator);
                                if (indicator != null) {
                                    i = R.id.image_one;
                                    // The lookups run in a fixed order and the chain stops at the
                                    // first null. If both image_two and text_one were missing,
                                    // only image_two would be reported.
                                    ImageView imageOne = ViewBindings.findChildViewById(view, R.id.image_one);
                                    if (imageOne != null) {
                                        i = R.id.image_two;
                                        ImageView imageTwo = ViewBindings.findChildViewById(view, R.id.image_two);
                                        if (imageTwo != null) {
                                            i = R.id.image_three;
                                            // Example: if image_three is absent, i was just set to
                                            // R.id.image_three and this lookup returns null. The
                                            // following if fails, control leaves every enclosing
                                            // block, and the final throw reports the resource name
                                            // of image_three.
                                            ImageView imageThree = ViewBindings.findChildViewById(view, R.id.image_three);
                                            if (imageThree != null) {
                                                i = R.id.image_four;
                                                ImageView imageFour = ViewBindings.findChildViewById(view, R.id.image_four);
                                                if (imageFour != null) {
                                                    i = R.id.image_five;
                                                    ImageView imageFive = ViewBindings.findChildViewById(view, R.id.image_five);
                                                    if (imageFive != null) {
                                                        i = R.id.linear_one;
                                                        LinearLayout linearOne = ViewBindings.findChildViewById(view, R.id.linear_one);
                                                        if (linearOne != null) {
                                                            i = R.id.linear_two;
                                                            LinearLayout linearTwo = ViewBindings.findChildViewById(view, R.id.linear_two);
                                                            if (linearTwo != null) {
                                                                i = R.id.linear_three;
                                                                LinearLayout linearThree = ViewBindings.findChildViewById(view, R.id.linear_three);
                                                                if (linearThree != null) {
                                                                    i = R.id.linear_four;
                                                                    LinearLayout linearFour = ViewBindings.findChildViewById(view, R.id.linear_four);
                                                                    if (linearFour != null) {
                                                                        i = R.id.linear_five;
                                                                        LinearLayout linearFive = ViewBindings.findChildViewById(view, R.id.linear_five);
                                                                        if (linearFive != null) {
                                                                            i = R.id.relative_one;
                                                                            // relative_one is checked between linear_five and
                                                                            // linear_six, the same place it takes in the
                                                                            // constructor call.
                                                                            RelativeLayout relativeOne = ViewBindings.findChildViewById(view, R.id.relative_one);
                                                                            if (relativeOne != null) {
                                                                                i = R.id.linear_six;
                                                                                LinearLayout linearSix = ViewBindings.findChildViewById(view, R.id.linear_six);
                                                                                if (linearSix != null) {
                                                                                    i = R.id.praise_view;
                                                                                    PraiseRightHandView praiseView = ViewBindings.findChildViewById(view, R.id.praise_view);
                                                                                    if (praiseView != null) {
                                                                                        i = R.id.relative_two;
                                                                                        RelativeLayout relativeTwo = ViewBindings.findChildViewById(view, R.id.relative_two);
                                                                                        if (relativeTwo != null) {
                                                                                            i = R.id.spread_ring;
                                                                                            SpreadRingView spreadRing = ViewBindings.findChildViewById(view, R.id.spread_ring);
                                                                                            if (spreadRing != null) {
                                                                                                i = R.id.text_one;
                                                                                                TextView textOne = ViewBindings.findChildViewById(view, R.id.text_one);
                                                                                                if (textOne != null) {
                                                                                                    i = R.id.text_two;
                                                                                                    TextView textTwo = ViewBindings.findChildViewById(view, R.id.text_two);
                                                                                                    if (textTwo != null) {
                                                                                                        i = R.id.text_three;
                                                                                                        TextView textThree = ViewBindings.findChildViewById(view, R.id.text_three);
                                                                                                        if (textThree != null) {
                                                                                                            i = R.id.text_four;
                                                                                                            TextView textFour = ViewBindings.findChildViewById(view, R.id.text_four);
                                                                                                            if (textFour != null) {
                                                                                                                i = R.id.text_five;
                                                                                                                TextView textFive = ViewBindings.findChildViewById(view, R.id.text_five);
                                                                                                                if (textFive != null) {
                                                                                                                    i = R.id.text_six;
                                                                                                                    TextView textSix = ViewBindings.findChildViewById(view, R.id.text_six);
                                                                                                                    if (textSix != null) {
                                                                                                                        i = R.id.feed_text;
                                                                                                                        FeedTextView feedText = ViewBindings.findChildViewById(view, R.id.feed_text);
                                                                                                                        if (feedText != null) {
                                                                                                                            i = R.id.scroll_view;
                                                                                                                            // scroll_view is checked after feed_text. A
                                                                                                                            // NiceScrollView under another ID would not be found
                                                                                                                            // here.
                                                                                                                            NiceScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                                                                            if (scrollView != null) {
                                                                                                                                i = R.id.text_seven;
                                                                                                                                // text_seven is the last view reported through i.
                                                                                                                                // Once it is found, every first-phase lookup has
                                                                                                                                // succeeded.
                                                                                                                                TextView textSeven = ViewBindings.findChildViewById(view, R.id.text_seven);
                                                                                                                                if (textSeven != null) {
                                                                                                                                    // From here on, i is left unchanged. Each missing
                                                                                                                                    // view throws at once with its own ID, so the final
                                                                                                                                    // throw cannot be reached from these checks.
                                                                                                                                    AlphaRingView _alphaRingView = ViewBindings.findChildViewById(view, R.id.alpha_ring_view);
                                                                                                                                    if (_alphaRingView == null) {
                                                                                                                                        // getResourceName turns the numeric ID into its
                                                                                                                                        // package:type/entry name, so the message names the
                                                                                                                                        // layout entry instead of a number.
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.alpha_ring_view)));
                                                                                                                                    }
                                                                                                                                    RemoteDraweeView avatarView = ViewBindings.findChildViewById(view, R.id.avatar_view);
                                                                                                                                    if (avatarView == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.avatar_view)));
                                                                                                                                    }
                                                                                                                                    LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout);
                                                                                                                                    if (contentLayout == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.content_layout)));
                                                                                                                                    }
                                                                                                                                    // The only lookup with no type requirement beyond
                                                                                                                                    // View. Any class under greet_view passes.
                                                                                                                                    View greetView = ViewBindings.findChildViewById(view, R.id.greet_view);
                                                                                                                                    if (greetView == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.greet_view)));
                                                                                                                                    }
                                                                                                                                    // indicator_view must hold an IndicatorView, a
                                                                                                                                    // different class from the FeedImageIndicatorView
                                                                                                                                    // found under indicator.
                                                                                                                                    IndicatorView indicatorView = ViewBindings.findChildViewById(view, R.id.indicator_view);
                                                                                                                                    if (indicatorView == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.indicator_view)));
                                                                                                                                    }
                                                                                                                                    ImageView ivAvatarLive = ViewBindings.findChildViewById(view, R.id.iv_avatar_live);
                                                                                                                                    if (ivAvatarLive == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.iv_avatar_live)));
                                                                                                                                    }
                                                                                                                                    ImageView ivFollow = ViewBindings.findChildViewById(view, R.id.iv_follow);
                                                                                                                                    if (ivFollow == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.iv_follow)));
                                                                                                                                    }
                                                                                                                                    ImageView ivPause = ViewBindings.findChildViewById(view, R.id.iv_pause);
                                                                                                                                    if (ivPause == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.iv_pause)));
                                                                                                                                    }
                                                                                                                                    LinearLayout llCityLocation = ViewBindings.findChildViewById(view, R.id.ll_city_location);
                                                                                                                                    if (llCityLocation == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.ll_city_location)));
                                                                                                                                    }
                                                                                                                                    LinearLayout llComment = ViewBindings.findChildViewById(view, R.id.ll_comment);
                                                                                                                                    if (llComment == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.ll_comment)));
                                                                                                                                    }
                                                                                                                                    LinearLayout llPraise = ViewBindings.findChildViewById(view, R.id.ll_praise);
                                                                                                                                    if (llPraise == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.ll_praise)));
                                                                                                                                    }
                                                                                                                                    LinearLayout llShare = ViewBindings.findChildViewById(view, R.id.ll_share);
                                                                                                                                    if (llShare == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.ll_share)));
                                                                                                                                    }
                                                                                                                                    RelativeLayout rlActivity = ViewBindings.findChildViewById(view, R.id.rl_activity);
                                                                                                                                    if (rlActivity == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.rl_activity)));
                                                                                                                                    }
                                                                                                                                    SpreadRingView spreadRingView = ViewBindings.findChildViewById(view, R.id.spread_ring_view);
                                                                                                                                    if (spreadRingView == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.spread_ring_view)));
                                                                                                                                    }
                                                                                                                                    TextView tvPasterInfo = ViewBindings.findChildViewById(view, R.id.tv_paster_info);
                                                                                                                                    if (tvPasterInfo == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.tv_paster_info)));
                                                                                                                                    }
                                                                                                                                    TextView txtContentLayout = ViewBindings.findChildViewById(view, R.id.txt_content_layout);
                                                                                                                                    if (txtContentLayout == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.txt_content_layout)));
                                                                                                                                    }
                                                                                                                                    // txt_user is the last check. After it, all 48 child
                                                                                                                                    // views are in hand and only the root cast remains.
                                                                                                                                    TextView txtUser = ViewBindings.findChildViewById(view, R.id.txt_user);
                                                                                                                                    if (txtUser == null) {
                                                                                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                                                                                .concat(view.getResources().getResourceName(R.id.txt_user)));
                                                                                                                                    }
                                                                                                                                    // Reached only when every lookup succeeded. The cast
                                                                                                                                    // requires the layout root to be a FrameLayout; any
                                                                                                                                    // other root class throws ClassCastException here,
                                                                                                                                    // after all lookups. _alphaRingView and
                                                                                                                                    // spreadRingView fill the alphaRingViewView and
                                                                                                                                    // spreadRingViewView slots.
                                                                                                                                    return new FragmentFeedImagesBinding((FrameLayout) view, alphaRingView, remoteDraweeView, bannerPager, relativeContainer, frameTop, frameBottom, indicator, imageOne, imageTwo, imageThree, imageFour, imageFive, linearOne, linearTwo, linearThree, linearFour, linearFive, relativeOne, linearSix, praiseView, relativeTwo, spreadRing, textOne, textTwo, textThree, textFour, textFive, textSix, feedText, scrollView, textSeven, _alphaRingView, avatarView, contentLayout, greetView, indicatorView, ivAvatarLive, ivFollow, ivPause, llCityLocation, llComment, llPraise, llShare, rlActivity, spreadRingView, tvPasterInfo, txtContentLayout, txtUser);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed first-phase lookup, because the success path returns and
        // second-phase failures throw earlier. i then holds the ID of the first view, in lookup
        // order, that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Narrows the return type of ViewBinding.getRoot to FrameLayout, matching the cast made in
     * bind.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
