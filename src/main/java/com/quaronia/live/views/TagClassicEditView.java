/*
 * Drives the edit-mode look of a classic tag. bindClassicTag picks one of four type icons from the
 * brand's POI type. It shows the title either in a plain text view or, for personal brands, in a
 * shimmer layout created on first need, then restarts a looping icon animation. The loop plays
 * select on the current icon, then pulse and bounce together, and the end of bounce starts select
 * again, until clearAnimations detaches the listeners. Subclasses inflate the layout, fill the
 * view fields before any bind, and supply the shimmer layout and the post-layout hook.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import unnamed.DensityUtils;
import unnamed.WorkerPool;

public abstract class TagClassicEditView extends TagEditView {

    public Animation pulseAnimation;
    public Animation bounceAnimation;
    public Animation selectAnimation;
    public TextView titleView;
    public ImageView pulseIcon;
    public ImageView bounceIcon;
    public ImageView generalIcon;
    public ImageView geolocationIcon;
    public ImageView userIcon;
    public ImageView musicIcon;
    public ImageView currentIcon;
    /**
     * Guards startAnimationIfIdle so only one animation cycle is started at a time; only
     * clearAnimations sets it back to false.
     */
    public boolean isAnimating = false;
    public RelativeLayout contentContainer;
    public ViewStub shimmerStub;
    public ShimmerFrameLayout shimmerLayout;
    public FastEmojiTextView shimmerTextView;

    public TagClassicEditView(Context context) {
        this(context, null);
    }

    public TagClassicEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The three animations are loaded once per view and reused on every cycle, which is why
        // each end callback resets its animation before it can play again.
        this.pulseAnimation = AnimationUtils.loadAnimation(context, com.quaronia.live.R.anim.tag_pulse_0011);
        this.bounceAnimation = AnimationUtils.loadAnimation(context, com.quaronia.live.R.anim.tag_bounce_0012);
        this.selectAnimation = AnimationUtils.loadAnimation(context, com.quaronia.live.R.anim.tag_point_select_004f);
    }

    /**
     * Width of a tag for the given title; an empty title only takes the icon's width.
     */
    public static int getTagWidth(Context context, String text) {
        // Example: if dp(40) comes to 80 px and the title measures 100 px, the width is 180 px; a
        // null or empty title gives dp(30) alone.
        return TextUtils.isEmpty(text) ? DensityUtils.dp(30.0F) : DensityUtils.measureTextWidth(text) + DensityUtils.dp(40.0F);
    }

    public static int getEmptyTagWidth(Context context) {
        return DensityUtils.dp(30.0F);
    }

    public void setContentContainer(RelativeLayout layout) {
        this.contentContainer = layout;
    }

    /**
     * Pulse runs on its own icon alongside bounce; its end only resets it, so pulse never drives
     * the loop.
     */
    public final void playPulseAnimation() {
        this.pulseIcon.startAnimation(this.pulseAnimation);
        this.pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                TagClassicEditView.this.pulseAnimation.reset();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * The end of bounce is what closes the loop: it starts select again, so the cycle repeats
     * until the listener is removed.
     */
    public final void playBounceAnimation() {
        this.bounceIcon.startAnimation(this.bounceAnimation);
        this.bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                TagClassicEditView.this.bounceAnimation.reset();
                TagClassicEditView.this.playSelectAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Select plays on whichever icon bindClassicTag made current; its end starts pulse and bounce
     * together.
     */
    public void playSelectAnimation() {
        this.currentIcon.startAnimation(this.selectAnimation);
        this.selectAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                TagClassicEditView.this.selectAnimation.reset();
                TagClassicEditView.this.playPulseAnimation();
                TagClassicEditView.this.playBounceAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Listeners are removed before the animations are cleared so that no end callback can start
     * the next step of the loop once it has been stopped.
     */
    public void clearAnimations() {
        this.selectAnimation.setAnimationListener(null);
        this.pulseAnimation.setAnimationListener(null);
        this.bounceAnimation.setAnimationListener(null);
        this.currentIcon.clearAnimation();
        this.pulseIcon.clearAnimation();
        this.bounceIcon.clearAnimation();
        this.isAnimating = false;
    }

    /**
     * Tags that are not a ClassicTag are ignored and leave the view as it was.
     */
    public void bindTag(Tag tag, final TagEditCallback tagEditCallback) {
        if ((tag instanceof ClassicTag)) {
            bindClassicTag((ClassicTag) tag, tagEditCallback);
        }
    }

    public void bindClassicTag(ClassicTag tag, final TagEditCallback tagEditCallback) {
        // tag.brand must be non-null, since its fields are read right after this.
        setCurrentOperateTag(tag);
        Brand brand = tag.brand;
        // With a null POI type the icons are left as they are, and currentIcon keeps the icon of
        // the previous bind, or generalIcon from construction.
        if (brand.type != null) {
            Brand.PoiType type = brand.type;
            if ((type == Brand.PoiType.CUSTOM_GEOLOCATION) || (type == Brand.PoiType.OFFICIAL_GEOLOCATION)) {
                currentIcon = geolocationIcon;
                geolocationIcon.setVisibility(VISIBLE);
                generalIcon.setVisibility(GONE);
                userIcon.setVisibility(GONE);
                musicIcon.setVisibility(GONE);
            } else if (type == Brand.PoiType.USER) {
                currentIcon = userIcon;
                geolocationIcon.setVisibility(GONE);
                generalIcon.setVisibility(GONE);
                userIcon.setVisibility(VISIBLE);
                musicIcon.setVisibility(GONE);
            } else if (type == Brand.PoiType.MUSIC) {
                currentIcon = musicIcon;
                geolocationIcon.setVisibility(GONE);
                generalIcon.setVisibility(GONE);
                userIcon.setVisibility(GONE);
                musicIcon.setVisibility(VISIBLE);
            } else{
                currentIcon = generalIcon;
                geolocationIcon.setVisibility(GONE);
                generalIcon.setVisibility(VISIBLE);
                userIcon.setVisibility(GONE);
                musicIcon.setVisibility(GONE);
            }
        }

        if ((!TextUtils.isEmpty(brand.title))) {
            titleView.setText(brand.title);
            titleView.setVisibility(VISIBLE);

            if (brand.personal) {
                // The shimmer layout and its text view are created only on the first personal
                // title and kept for later binds, so this path calls createShimmerLayout at most
                // once per view.
                if (this.shimmerLayout == null) {
                    this.shimmerLayout = createShimmerLayout();
                }
                if (this.shimmerTextView == null) {
                    // The text view is looked up by resource id inside the shimmer layout, not in
                    // this view.
                    this.shimmerTextView = (FastEmojiTextView) this.shimmerLayout.findViewById(2131363645);
                }
                this.shimmerLayout.setVisibility(VISIBLE);
                titleView.setVisibility(GONE);
                this.shimmerTextView.setText(brand.title);
                if (this.getContext() != null) {
                    this.shimmerTextView.setTextColor(this.getContext().getResources().getColor(2131100065));
                }
                // Shimmer is stopped now and started again 200 ms later through WorkerPool, so a
                // rebind restarts the sweep rather than continuing it.
                this.shimmerLayout.stopShimmerAnimation();
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TagClassicEditView.this.shimmerLayout.startShimmerAnimation();
                    }
                }, 200);
            } else {
                if (this.shimmerLayout != null) {
                    this.shimmerLayout.setVisibility(GONE);
                }
                titleView.setVisibility(VISIBLE);
            }

            // clearAnimations resets isAnimating, so the following start always runs and the loop
            // restarts from select on the icon chosen above.
            this.clearAnimations();
            this.startAnimationIfIdle();
        } else {
            if (this.shimmerLayout != null) {
                this.shimmerLayout.setVisibility(GONE);
            }
            titleView.setVisibility(GONE);
            this.clearAnimations();
        }
        // Each bind adds a one-shot layout listener. When the container next lays out, the
        // subclass hook runs, the listener removes itself, the view remeasures and the callback is
        // told. For that reason tagEditCallback must be non-null whenever contentContainer is set.
        if (contentContainer != null) {
            this.contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver viewTreeObserver = contentContainer.getViewTreeObserver();
                    requestContentLayout();
                    // Removal happens inside the callback and before onEdit, so later layout
                    // passes do not call onEdit again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    onContentLaidOut();
                    tagEditCallback.onEdit();
                }
            });
        }
    }

    /**
     * Called at most once per view from bindClassicTag; subclasses inflate and style the shimmer
     * layout here.
     */
    public abstract ShimmerFrameLayout createShimmerLayout();

    /**
     * Hook run on the first layout pass after a bind; it is empty here, so nothing is relaid
     * unless a subclass overrides it.
     */
    public void requestContentLayout() {

    }

    /**
     * Runs once the content container has been laid out again: the tag measures itself anew so its
     * frame fits the new content before the edit callback reads it.
     */
    public void onContentLaidOut() {
        requestLayout();
    }

    /**
     * Starts the loop only when none is running, so repeated calls do not restart a cycle that is
     * already playing.
     */
    public void startAnimationIfIdle() {
        if (!this.isAnimating) {
            this.isAnimating = true;
            playSelectAnimation();
        }
    }
}
