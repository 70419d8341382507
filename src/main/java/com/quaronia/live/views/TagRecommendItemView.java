/*
 * One row of a tag's recommendation list, showing an item's avatar, name and recommendation count,
 * and a button that toggles whether the user recommends it. bind stores the tag id and name with
 * the item and repaints. A button click sends a recommend or unrecommend request through
 * TagDataProvider. The callback field then updates the item's flag and count in place and
 * repaints. The requesting flag blocks further clicks while a request is open. Child views are
 * injected through AndroidAnnotations, so bind should come after the views are bound.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.tagdetail.pojo.TagRecommendListPojo;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.LanguageUtils;
import unnamed.DensityUtils;
import unnamed.HotUsersCallback;
import unnamed.TagDataProvider;

@EViewGroup(R.layout.tag_recommend_item_view)
public class TagRecommendItemView extends RelativeLayout {

    public interface RecommendClickListener {
        void onError(String error);
    }
    public TagRecommendListPojo.RecommendListItem item;
    public TagDataProvider presenter;
    public WeakReference<Context> contextRef;

    /**
     * Guard against sending a second request before the first one answers. Set on click and
     * cleared by the callback or by resetRequesting.
     */
    public boolean requesting = false;

    public String tagId;

    public String tagName;

    @ViewById(R.id.avatar_view)
    public Avatar40View avatarView;

    @ViewById(R.id.text_name)
    public NiceEmojiTextView nameView;

    @ViewById(R.id.text_count)
    public TextView countView;

    @ViewById(R.id.recommend_btn)
    public Button actionButton;

    public RecommendClickListener recommendListener;

    public TagRecommendItemView(Context context) {
        super(context);
        initPresenter(context);
    }

    public TagRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPresenter(context);
    }

    public TagRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPresenter(context);
    }

    public final void initPresenter(Context context) {
        contextRef = new WeakReference<Context>(context);
        presenter = new TagDataProvider();
        // The callback field initializer runs right after the super constructor returns, before
        // this body, so callback is already non-null when it is handed to the presenter here.
        presenter.setCallback(callback);
    }

    /**
     * Runs only after the injected views are assigned, so actionButton is set here. The button is
     * 112 dp wide for the language code "en" and 64 dp for any other.
     */
    @AfterViews
    public void initViews() {
        String language = LanguageUtils.getLanguage();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
        if ("en".equals(language)) {
            layoutParams.width = DensityUtils.dp2px(112.0f);
        } else {
            layoutParams.width = DensityUtils.dp2px(64.0f);
        }
        actionButton.setLayoutParams(layoutParams);
    }

    @Click(R.id.recommend_btn)
    public void onButtonClick() {
        if (requesting) {
            return;
        }
        requesting = true;
        // The item's current flag picks the action, so one button both adds and removes a
        // recommendation.
        if (!item.recommended) {
            presenter.recommendTag(item.id, tagId, tagName, item.name, item.type);
        } else {
            presenter.unrecommendTag(item.id, tagId, tagName, item.name, item.type);
        }
    }

    public final void updateView() {
        // With no item bound, the views keep whatever they already show.
        if (item != null) {
            // An empty avatar leaves the avatar view with its earlier image.
            if (!TextUtils.isEmpty(item.avatar)) {
                avatarView.setImgAvatar(item.avatar);
            }

            nameView.setText(item.name);
            // The label is the count, a space, then the localized suffix, for example 12 followed
            // by the suffix.
            countView.setText(item.recommendCount + " " + getResources().getString(R.string.nice_people));
            updateButtonState();
        }
    }

    public final void updateButtonState() {
        // Needs a non-null item. Only updateView calls it, after its null check.
        if (item.recommended) {
            setFollowedState();
        } else {
            setNotFollowedState();
        }
    }

    public void bind(String tagId, String tagName, TagRecommendListPojo.RecommendListItem item) {
        this.item = item;
        this.tagId = tagId;
        this.tagName = tagName;
        updateView();
    }

    public final void setNotFollowedState() {
        actionButton.setText(R.string.recommend_btn);
        actionButton.setTextColor(getResources().getColor(R.color.orange));
    }

    public final void setFollowedState() {
        actionButton.setText(R.string.recommended);
        actionButton.setTextColor(getResources().getColor(R.color.nice_gray_999999));
    }

    /**
     * Lets a caller clear the request guard from outside the callback.
     */
    public void resetRequesting() {
        requesting = false;
    }

    public void setOnRecommendBtnClickListener(RecommendClickListener listener) {
        recommendListener = listener;
    }

    public HotUsersCallback callback = new HotUsersCallback() {
        @Override
        public void onRecommendResult(boolean success, String errorMsg) {
            // On success the local count moves by one, for example 12 becomes 13, without
            // refetching the list.
            if (success) {
                item.recommended = true;
                item.recommendCount++;
                countView.setText(item.recommendCount + " " + getResources().getString(R.string.nice_people));
                setFollowedState();
                requesting = false;
            } else {
                // On failure the message goes to the listener set through
                // setOnRecommendBtnClickListener.
                recommendListener.onError(errorMsg);
            }
        }

        @Override
        public void onUnrecommendResult(boolean success) {
            if (success) {
                item.recommended = false;
                item.recommendCount--;
                countView.setText(item.recommendCount + " " + getResources().getString(R.string.nice_people));
                setNotFollowedState();
            }
            // Cleared whether or not the unrecommend call succeeded.
            requesting = false;
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
            // Clears the guard after the base handling, so the button works again after an error.
            requesting = false;
        }
    };
}
