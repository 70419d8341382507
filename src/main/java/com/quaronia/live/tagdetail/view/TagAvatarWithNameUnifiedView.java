/*
 * Shows one tag-detail card in a recycler list: avatar and name, a single tagged image, an
 * optional description, and like and comment counters for a TagItem. bind or setData must run
 * before any click handler, since the handlers read itemData without a null check. A like is
 * applied to the item and the UI at once and rolled back if the request fails. Comment, user and
 * content taps go either to the ShowViewListener or to a URL through Router. While attached, the
 * view listens on the default EventBus for sticky like and comment updates, so counts changed
 * elsewhere reach this row.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.ShowDetailListActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.rvvertical.views.RVItemView;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.helpers.events.ShowLikeStatusUpdateEvent;
import com.quaronia.live.helpers.events.ShowSideSlipUpdateEvent;
import com.quaronia.live.views.avatars.AvatarView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AnimatorBuilder;
import unnamed.AnimationType;
import unnamed.ContextCallback;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoginChecker;
import unnamed.PositionClickListener;
import unnamed.RxConsumers;
import unnamed.ShowDataProvider;
import unnamed.ShowViewListener;
import unnamed.TagItem;
import unnamed.TagItemHolder;
import unnamed.Router;

@EViewGroup
public class TagAvatarWithNameUnifiedView extends RVItemView implements PositionClickListener {
    private static final String TAG = "TagAvatarWithNameUnifiedView";
    @ViewById
    protected AvatarView avatarView;
    @ViewById
    protected TextView nameView;
    @ViewById
    protected OneImgTagView imageTagView;
    @ViewById
    protected TextView descView;
    @ViewById
    protected ImageButton commentButton;
    @ViewById
    protected TextView commentCountView;
    @ViewById
    protected ImageButton likeButton;
    @ViewById
    protected TextView likeCountView;
    @ViewById
    protected TextView likeCountBakView;
    private ShowViewListener showListener;

    private TagItem itemData;

    /**
     * The constructor switches this to the show-detail event name when the Context is a
     * ShowDetailListActivity. Every logAction call logs under it.
     */
    private String eventName="tag_detail_tapped";

    /**
     * Anything other than a TagItemHolder throws ClassCastException; a null holder is ignored.
     */
    @Override
    public void bind(Object o) {
        TagItemHolder wrapper = (TagItemHolder) o;
        if (wrapper != null) {
            setData(wrapper.item);
        }
    }

    public TagAvatarWithNameUnifiedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(context instanceof ShowDetailListActivity) {
            eventName = "show_tag_detail_tapped";
        }
        setBackgroundResource(R.color.white);
    }

    @Click
    public final void onLikeClicked() {
        Context context = getContext();
        // A logged-out user gets the login screen, and nothing is toggled or logged.
        if (LoginChecker.needLogin()) {
            LoginChecker.showLogin(context);
            return;
        }
        if(itemData==null){
            return;
        }
        // The action is logged from the state before the toggle, so an already liked item logs
        // "unlike".
        logAction(itemData.liked?"unlike":"like", "", itemData.statId);
        itemData.liked = !itemData.liked;
        // The clicked item is captured so the failure callback rolls back that item, even if this
        // row has since been rebound to another one.
        final TagItem item = itemData;
        try {
            // Errors thrown while building or subscribing are printed, and the count update and UI
            // refresh below still run.
            ShowDataProvider.setShowLikedWithExtra(itemData.show, itemData.liked, new JSONObject()).toObservable().subscribe(RxConsumers.EMPTY, new Consumer() {
                @Override
                public final void accept(Object throwable) throws Exception {
                    // request failed: roll back the optimistic like state
                    try {
                        // Example: liked false with 3 likes becomes liked true with 4 on the
                        // click. On failure this flips back to false and the count drops to 3,
                        // never below 0.
                        item.liked = !item.liked;
                        if (item.liked) {
                            item.likeCount += 1;
                        } else {
                            item.likeCount -= 1;
                        }
                        item.likeCount = Math.max(0, item.likeCount);
                        // A row rebound meanwhile keeps showing its own item.
                        if (itemData == item) {
                            updateLikeState();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ads are reported only for a like, not for taking one back.
        if (itemData.liked) {
            AdLogAgent.getInstance().reportClick(itemData.show, AdLogAgent.ClickType.LIKE);
        }
        likeButton.setSelected(itemData.liked);
        if (itemData.liked) {
            itemData.likeCount += 1;
        } else {
            itemData.likeCount -= 1;
        }
        // The clamp keeps an unlike at 0 likes at 0.
        itemData.likeCount = Math.max(0, itemData.likeCount);
        updateLikeState();
    }

    @Click
    protected final void onCommentClicked() {
        logAction("comment","", itemData.statId);
        AdLogAgent.getInstance().reportClick(itemData.show, AdLogAgent.ClickType.COMMENT);
        // A positive showId with a listener opens comments in-app, using a Show that carries only
        // that id. Otherwise contentUrl is routed; with neither, nothing opens, though the tap is
        // still logged and reported.
        if(itemData.showId>0 && showListener!=null) {
            Show show = new Show();
            show.id = itemData.showId;
            showListener.openComments(show);
        }else if(!TextUtils.isEmpty(itemData.contentUrl)){
            Router.routeUri(Uri.parse(itemData.contentUrl), new ContextCallback(getContext()));
        }
    }

    @Click
    protected final void onUserClicked() {
        logAction("card","title", itemData.statId);
        AdLogAgent.getInstance().reportClick(itemData.show, AdLogAgent.ClickType.USER);
        // Without a titleUrl the tap is logged and reported but goes nowhere.
        if(!TextUtils.isEmpty(itemData.titleUrl)){
            Router.routeUri(Uri.parse(itemData.titleUrl), new ContextCallback(getContext()));
        }

    }

    public void setShowViewListener(ShowViewListener listener){
        showListener = listener;
    }

    public void setData(TagItem data){
        // data must be non-null, since its fields are read straight away.
        itemData = data;
        User user = new User();
        user.avatar = itemData.avatarUrl;
        // AvatarView gets a User built only for display, carrying the avatar URL and verified as
        // "yes" or "no".
        user.verified = itemData.verified?"yes":"no";
        avatarView.setData(user);

        if(!TextUtils.isEmpty(itemData.name)){
            nameView.setText(itemData.name);
        }else{
            // The name is cleared explicitly so a recycled row does not keep the previous name.
            nameView.setText("");
        }

        // With only imageUrl given, a one-image Show is built and kept on itemData, so later binds
        // and ad logging reuse it.
        if(!TextUtils.isEmpty(itemData.imageUrl)){
            // An existing show is kept even if imageUrl differs. When imageUrl is empty, this
            // block is skipped and imageTagView keeps its previous content.
            if(itemData.show==null){
                itemData.show = new Show();
                Image image = new Image();
                image.picUrl = itemData.imageUrl;
                itemData.show.images = Collections.singletonList(image);
            }
            imageTagView.setData(itemData.show);
        }

        // descView is hidden when description is empty and shown with its text otherwise.
        if(TextUtils.isEmpty(itemData.description)){
            descView.setVisibility(GONE);
        }else{
            descView.setVisibility(VISIBLE);
            // A textColor of 0 means none was given, and the text falls back to black_text_color.
            if(itemData.textColor!=0){
                descView.setTextColor(itemData.textColor);
            }else {
                descView.setTextColor(getContext().getResources().getColor(R.color.black_text_color));
            }
            descView.setText(itemData.description);
        }

        updateCommentCount();
        // A zero or negative count shows the praise label instead of a number.
        if(itemData.likeCount>0) {
            likeCountView.setText(String.valueOf(itemData.likeCount));
        }else{
            likeCountView.setText(getResources().getString(R.string.praise));
        }
        likeButton.setSelected(itemData.liked);
        likeCountView.setSelected(itemData.liked);
        likeCountBakView.setSelected(itemData.liked);
        // Display is reported each time setData completes, so rebinding the same item reports it
        // again.
        AdLogAgent.getInstance().reportDisplay(itemData.show);
    }

    private void updateCommentCount(){
        if(itemData.commentCount>0) {
            commentCountView.setText(String.valueOf(itemData.commentCount));
        }else{
            commentCountView.setText(getResources().getString(R.string.comment));
        }
    }

    protected final void updateLikeState() {
        likeButton.setSelected(itemData.liked);
        likeCountView.setSelected(itemData.liked);
        likeCountBakView.setSelected(itemData.liked);
        // from is the count on the other side of this change. For example, liked with 4 gives 3 to
        // 4, unliked with 3 gives 4 to 3, and liked with 0 gives 0 to 0.
        animateLikeCount(itemData.liked ? Math.max(0, itemData.likeCount - 1) : itemData.likeCount + 1, itemData.likeCount);
    }

    /**
     * likeCountView holds the new count and likeCountBakView the old one. Each falls back to the
     * praise label at 0 or below.
     */
    private void animateLikeCount(int from, int to) {
        if (to > 0) {
            likeCountView.setText(String.valueOf(to));
        } else {
            likeCountView.setText(getResources().getString(R.string.praise));
        }
        if (from > 0) {
            likeCountBakView.setText(String.valueOf(from));
        } else {
            likeCountBakView.setText(getResources().getString(R.string.praise));
        }
        // Slide-in-up builders of 250 ms are configured when the count rises. Equal or falling
        // counts take the slide-in-down pair.
        if (to > from) {
            AnimatorBuilder.Builder upBuilder = AnimatorBuilder.newBuilder(AnimationType.SLIDEINUP);
            upBuilder.duration = 250;
            upBuilder.target(likeCountView);

            AnimatorBuilder.Builder downBuilder = AnimatorBuilder.newBuilder(AnimationType.SLIDEINUPBAK);
            downBuilder.duration = 250;
            downBuilder.target(likeCountBakView);
        } else {
            AnimatorBuilder.Builder upBuilder = AnimatorBuilder.newBuilder(AnimationType.SLIDEINDOWN);
            upBuilder.duration = 250;
            upBuilder.target(likeCountView);

            AnimatorBuilder.Builder downBuilder = AnimatorBuilder.newBuilder(AnimationType.SLIDEINDOWNBAK);
            downBuilder.duration = 250;
            downBuilder.target(likeCountBakView);
        }
    }

    /**
     * card_area is added only when area is non-empty. The map is sent through NiceLogAgent under
     * eventName.
     */
    private void logAction(String function, String area, String stat_id) {
        Map<String, String> argsMap = new HashMap<>();
        try {
            argsMap.put("function_tapped", function);
            argsMap.put("stat_id", stat_id);
            if (!TextUtils.isEmpty(area)) {
                argsMap.put("card_area", area);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), eventName, argsMap);
    }

    /**
     * Single taps on the image reach onItemClick through this PositionClickListener; only a single
     * tag is shown, not all of them.
     */
    @AfterViews
    public final void setupTagView() {
        imageTagView.setIsWebPEnabled(true);
        imageTagView.setIsNeedShowTag(true);
        imageTagView.singleClickEnabled = true;
        imageTagView.setOnSingleClickListener(this);
        imageTagView.setShowSingleTag(true);
        imageTagView.showAllTags = false;
        imageTagView.setShowImageWith320(true);
    }

    @Click
    protected final void onItemAreaClicked() {
        // Position 0 is passed because the card holds one image; onItemClick does not read its
        // position.
        onItemClick(0);
    }

    @Override
    public final void onItemClick(int position) {
        logAction("card", "content", itemData.statId);
        AdLogAgent.getInstance().reportClick(itemData.show, AdLogAgent.ClickType.ITEM);

        // Same rule as for comments: an in-app list of one Show carrying only showId, else
        // contentUrl, else nothing.
        if(itemData.showId>0 && showListener!=null) {
            Show show = new Show();
            show.id = itemData.showId;
            showListener.openShows(Collections.singletonList(show), 0);
        }else if(!TextUtils.isEmpty(itemData.contentUrl)){
            Router.routeUri(Uri.parse(itemData.contentUrl), new ContextCallback(getContext()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check is needed because EventBus rejects registering the same subscriber twice, and
        // a view can be attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 点赞赞数更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowLikeStatusUpdateEvent event) {
        // The subscription is sticky, so an update posted before this view attached is still
        // delivered when it registers.
        if (itemData != null && event.show.id == itemData.showId) {
            itemData.liked = event.show.zaned;
            itemData.likeCount = event.show.zanNum;
            updateLikeState();
        }
        // The sticky event is removed whether or not it matched, so rows that register later do
        // not receive it.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 回复数更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ShowSideSlipUpdateEvent event) {
        if (itemData != null && event.show.id == itemData.showId) {
            itemData.commentCount = event.show.commentsNum;
            updateCommentCount();
        }
        // As with likes, removal happens even when the showId does not match.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
