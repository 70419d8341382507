/*
 * A discovery-feed cell for one show, built entirely in code: the constructor stacks a picture, a
 * hide overlay holding a dislike button, an ad-tip stub, a praise stub and a video play icon.
 * updateViews reads the show from the item data, loads the chosen image, toggles the ad tip and
 * the play icon, and closes any open overlay. A long press reveals the overlay. A confirmed single
 * tap reaches onEntranceClick, which closes an open overlay or checks login, logs the tap and
 * opens the show through adLink, the weak listener or the hosting BaseActivity. onMeasure keeps
 * the overlay the same size as the picture.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.views.PraiseRightHandView;
import com.quaronia.ui.anim.RevealLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;

import unnamed.ShowType;
import unnamed.HideableShowView;
import unnamed.ShowViewListener;
import unnamed.LoginChecker;
import unnamed.Router;
import unnamed.ContextCallback;
import unnamed.DensityUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

@EViewGroup
public class DiscoverShowEntranceView extends BaseItemView implements HideableShowView
{
    public static final String TAG = "DiscoverShowEntranceView";
    private PraiseRightHandView praiseView;
    protected RevealLayout revealLayout;
    protected TextView tvHide;
    protected RemoteDraweeView picView;
    protected TextView tvTitle;
    protected ViewStub adTipsStub;
    protected ViewStub praiseStub;
    protected ImageView playIcon;

    /**
     * Held weakly, so the view never keeps the listener alive; every use checks get() for null and
     * skips the callback once the listener has been collected.
     */
    WeakReference<ShowViewListener> listenerRef;
    /**
     * Starts at -1; onEntranceClick leaves the position out of the log while it is negative.
     */
    public int position;
    Show show;
    /**
     * lastClickTime and clickCount are shared with the subclass's tap handler, which uses them to
     * tell a single tap from a double tap.
     */
    long lastClickTime;
    int clickCount;

    public DiscoverShowEntranceView(Context context)
    {
        this(context, (AttributeSet) null);
    }

    public DiscoverShowEntranceView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DiscoverShowEntranceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        position = -1;
        clickCount = 0;

        // The placeholder colour shows until the picture loads, and centre-crop fills the cell.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources()).setPlaceholderImage(getResources().getDrawable(R.color.dianping_history_alpha1)).setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP).setBackground(getResources().getDrawable(R.color.background_color)).build();
        picView = new RemoteDraweeView(context, attrs, defStyleAttr);
        // The overlay and both stubs align to this id, and the subclass attaches its tap and
        // long-press handlers through it.
        picView.setId(R.id.img_pic);
        picView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        picView.setHierarchy(hierarchy);
        // Children draw in the order they are added, so the overlay, ad tip, praise view and play
        // icon all draw over the picture.
        addView(picView);

        revealLayout = new RevealLayout(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rules 8 and 6 are RelativeLayout's ALIGN_BOTTOM and ALIGN_TOP, so the overlay spans the
        // picture's height; onMeasure then also forces its size to match the picture's.
        params.addRule(8, R.id.img_pic);
        params.addRule(6, R.id.img_pic);
        revealLayout.setLayoutParams(params);

        RelativeLayout relativeLayout = new RelativeLayout(context, attrs, defStyleAttr);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundResource(R.drawable.discover_hide_mode_background);

        // Margins and the button height are converted from dp so they scale with screen density.
        int bottomMargin = DensityUtils.dp2px(16.0F);
        int topMargin = DensityUtils.dp2px(8.0F);
        int tvHideMargin = DensityUtils.dp2px(4.0F);
        int playIconMargin = DensityUtils.dp2px(2.0F);
        int tvHideHeight = DensityUtils.dp2px(28.0F);

        tvHide = new TextView(context, attrs, defStyleAttr);
        // The generated subclass binds the dislike tap (onShowDislike) through this id.
        tvHide.setId(R.id.tv_hide);
        RelativeLayout.LayoutParams tvHideLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tvHideHeight);
        // Rules 12 and 14 (ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL) place the 28 dp dislike button
        // at the bottom centre of the overlay, with 16 dp at the sides and the bottom.
        tvHideLayoutParams.addRule(12);
        tvHideLayoutParams.addRule(14);
        tvHideLayoutParams.setMargins(bottomMargin, 0, bottomMargin, bottomMargin);

        tvHide.setLayoutParams(tvHideLayoutParams);
        tvHide.setBackgroundResource(R.drawable.background_round_orange_normal);
        tvHide.setGravity(Gravity.CENTER);
        tvHide.setPadding(tvHideMargin, tvHideMargin, tvHideMargin, tvHideMargin);
        tvHide.setText(R.string.tag_detail_dislike);
        tvHide.setTextColor(context.getResources().getColor(R.color.black_text_color));
        tvHide.setTextSize(12.0F);
        relativeLayout.addView(tvHide);
        revealLayout.addView(relativeLayout);
        addView(revealLayout);

        // The stub stays empty until updateViews meets an ad that has a tip; only then is its
        // layout inflated.
        this.adTipsStub = new ViewStub(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams adTipsStubParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rules 5 and 6 (ALIGN_LEFT, ALIGN_TOP) put the tip at the picture's top-left corner,
        // inset by 8 dp.
        adTipsStubParams.addRule(5, R.id.img_pic);
        adTipsStubParams.addRule(6, R.id.img_pic);
        adTipsStubParams.setMargins(topMargin, topMargin, 0, 0);
        this.adTipsStub.setLayoutParams(adTipsStubParams);
        this.adTipsStub.setLayoutResource(R.layout.viewstub_discover_ad_tips);
        addView(this.adTipsStub);

        praiseStub = new ViewStub(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams praiseStubParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        praiseStubParams.addRule(8, R.id.img_pic);
        praiseStubParams.addRule(6, R.id.img_pic);
        praiseStub.setLayoutParams(praiseStubParams);
        praiseStub.setLayoutResource(R.layout.viewstub_praise_small_right_hand);
        addView(praiseStub);

        playIcon = new ImageView(context, attrs, defStyleAttr);
        RelativeLayout.LayoutParams playIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rules 11 and 10 (ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP) place the icon top-right with 2
        // dp margins; it starts GONE, and updateViews sets its visibility on each bind.
        playIconParams.addRule(11);
        playIconParams.addRule(10);
        playIconParams.setMargins(0, playIconMargin, playIconMargin, 0);
        playIcon.setLayoutParams(playIconParams);
        playIcon.setImageResource(R.drawable.video_play_icon_2);
        playIcon.setVisibility(View.GONE);
        addView(playIcon);
    }

    public void setShowViewListener(final ShowViewListener listener)
    {
        // A new reference replaces any earlier one; the caller must keep its own strong reference,
        // or callbacks stop once the listener is collected.
        listenerRef = new WeakReference<>(listener);
    }

    @LongClick
    protected final void showHideOverlay()
    {
        // A long press while the overlay is open does nothing, so the listener is not told twice.
        if(!revealLayout.isContentShown)
        {
            if(show != null && listenerRef != null && listenerRef.get() != null)
            {
                // The listener hears of the long press before the reveal starts.
                listenerRef.get().onShowLongClick(show);
            }
            // The overlay opens over 400 ms, and the dislike button, which closeReveal hides,
            // becomes visible as the animation starts.
            revealLayout.show(400, new Animation.AnimationListener()
                    {
                        @Override
                        public void onAnimationStart(Animation animation)
                        {
                            tvHide.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation)
                        {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation)
                        {
                        }
                    });
        }
    }

    @Override
    public final void updateViews()
    {
        // The item's data must be a Show, or the cast throws.
        show = (Show) data.getData();
        if(praiseView != null)
        {
            praiseView.clearAnimation();
            praiseView.setVisibility(View.INVISIBLE);
        }
        // Copies the show's module fields onto its user only where the user's own fields are
        // empty. The Show object itself is changed.
        if(show.user != null && TextUtils.isEmpty(show.user.preModuleId))
        {
            show.user.preModuleId = show.preModuleId;
        }
        if(show.user != null && TextUtils.isEmpty(show.user.moduleId))
        {
            show.user.moduleId = show.moduleId;
        }
        // The tip shows only for an ad with a non-empty adTip; in every other case an already
        // inflated tip is hidden, and a stub that was never inflated is left alone.
        if(show.isAd())
        {
            if(!TextUtils.isEmpty(show.adTip))
            {
                if(this.tvTitle == null)
                {
                    // ViewStub.inflate works only once, which the null check ensures; the inflated
                    // root is cast to a TextView.
                    this.tvTitle = (TextView)this.adTipsStub.inflate();
                }
                this.tvTitle.setVisibility(VISIBLE);
                this.tvTitle.setText(show.adTip);
            }
            else if(this.tvTitle != null)
            {
                this.tvTitle.setVisibility(GONE);
            }
        }
        else if(this.tvTitle != null)
        {
            this.tvTitle.setVisibility(GONE);
        }
        // An overlay left open from an earlier bind is closed before the new picture is set.
        this.closeReveal();
        // Any exception while picking or loading the image is printed and swallowed, so the play
        // icon below is still updated.
        try
        {
            // With no images, the picture keeps whatever URI and ratio it had before.
            if(show.images != null && show.images.size() > 0)
            {
                int index = 0;
                // An out-of-range imageIndex falls back to the first image: with 3 images,
                // imageIndex 2 picks the third, while 5 or -1 picks the first.
                if(show.imageIndex >= 0 && show.imageIndex < show.images.size())
                {
                    index = show.imageIndex;
                }
                final Image image = show.images.get(index);
                // The 320 px thumbnail is preferred, and picUrl is used only when the thumbnail URL
                // is empty.
                String url = TextUtils.isEmpty(image.pic320Url) ? image.picUrl : image.pic320Url;
                // The ratio is reset to 1 first, then the image's own ratio is applied when it has
                // one; the picture is centre-cropped.
                picView.setAspectRatio(1);
                if(image.imageRatio > 0)
                {
                    picView.setAspectRatio(image.imageRatio);
                }
                picView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                picView.setUri(Uri.parse(url));
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // INVISIBLE rather than GONE keeps the icon's space for shows that are not videos.
        playIcon.setVisibility(this.show.type == ShowType.VIDEO ? VISIBLE : INVISIBLE);
    }

    @Override
    public Show getData()
    {
        return this.show;
    }

    @Override
    public TextView getTvHide()
    {
        return this.tvHide;
    }

    @Override
    public final void closeReveal()
    {
        // Does nothing when the overlay is already closed, so updateViews can call it on every
        // bind.
        if(revealLayout != null && revealLayout.isContentShown)
        {
            // A zero duration closes the overlay at once. If hide still leaves isContentShown set,
            // the flag is cleared directly, so the next tap and long press see the overlay as
            // closed.
            this.revealLayout.hide(0);
            if(this.revealLayout.isContentShown)
            {
                this.revealLayout.setContentShown(false);
            }
            // A GONE button takes no taps while the overlay is closed.
            this.tvHide.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The picture is measured first, and its size is then copied to the overlay so the overlay
        // covers it exactly.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(picView != null && revealLayout != null)
        {
            int w, h;
            w = picView.getMeasuredWidth();
            h = picView.getMeasuredHeight();
            // A zero width or height leaves the overlay's params untouched.
            if(w > 0 && h > 0)
            {
                ViewGroup.LayoutParams params = revealLayout.getLayoutParams();
                params.width = w;
                params.height = h;
                revealLayout.setLayoutParams(params);
            }
        }
    }

    // Handles a confirmed single tap on the picture.
    static void onEntranceClick(DiscoverShowEntranceView view)
    {
        // A tap while the overlay is open only closes it and opens nothing.
        if(view.revealLayout.isContentShown)
        {
            view.closeReveal();
            return;
        }
        // Without a login, the login screen is shown and nothing is logged or opened.
        if(LoginChecker.needLogin())
        {
            LoginChecker.showLogin(view.contextRef.get());
            return;
        }
        if(view.show.isAd())
        {
            // The ad click is logged before routing. adLink takes priority over the listener, and
            // the listener over the activity fallback.
            AdLogAgent.getInstance().reportClick(view.show, AdLogAgent.ClickType.ITEM);
            if(!TextUtils.isEmpty(view.show.adLink))
            {
                Router.routeUri(Uri.parse(view.show.adLink), new ContextCallback(view.contextRef.get()));
                return;
            }
            if(view.listenerRef != null && view.listenerRef.get() != null)
            {
                view.listenerRef.get().onShowClick(view.show);
                return;
            }
            // If none of the three routes is available, the ad click is still reported but nothing
            // opens.
            if(view.contextRef.get() != null && view.contextRef.get() instanceof BaseActivity)
            {
                ((BaseActivity) view.contextRef.get()).onViewShowDetail(view.show, ShowDetailFragmentType.NORMAL, null);
                return;
            }
        }
        else
        {
            String function;
            // Video shows log as video_content; every other type logs as photo_content.
            if(view.show.type == ShowType.VIDEO)
            {
                function = "video_content";
            }
            else
            {
                function = "photo_content";
            }
            if(!TextUtils.isEmpty(function))
            {
                Show show = view.show;
                // The tap is logged only when the show has a user and the context is still alive;
                // opening the show below does not depend on this.
                if(show != null && show.user != null)
                {
                    long showId = view.show.id;
                    long userId = view.show.user.uid;
                    Context context = view.contextRef.get();
                    if(context != null)
                    {
                        Map<String, String> logInfo = new HashMap<>();
                        logInfo.put("function_tapped", function);
                        int position = view.position;
                        // Keys with unknown values are left out. For example, position 3, sid 42
                        // and uid 0 produce function_tapped=photo_content, position=3 and sid=42,
                        // with no user_id.
                        if(position >= 0)
                        {
                            logInfo.put("position", String.valueOf(position));
                        }
                        if(showId > 0L)
                        {
                            logInfo.put("sid", String.valueOf(showId));
                        }
                        if(userId > 0L)
                        {
                            logInfo.put("user_id", String.valueOf(userId));
                        }
                        NiceLogAgent.onActionDelayEventByWorker(context, "mini_nice_discover_tapped", logInfo);
                    }
                }
            }
            // For ordinary shows, the listener takes priority over the BaseActivity fallback; if
            // neither is available, the tap opens nothing.
            if(view.listenerRef != null && view.listenerRef.get() != null)
            {
                view.listenerRef.get().onShowClick(view.show);
                return;
            }
            if(view.contextRef.get() != null && view.contextRef.get() instanceof BaseActivity)
            {
                ((BaseActivity) view.contextRef.get()).onViewShowDetail(view.show, ShowDetailFragmentType.NORMAL, null);
            }
        }
    }
}
