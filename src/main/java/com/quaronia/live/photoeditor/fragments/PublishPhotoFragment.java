/*
 * Drives the final publish screen of the photo editor, where the user writes a caption, reorders
 * or removes photos, picks share targets and then publishes or saves a draft. The photo list is
 * the shared editManager.imageStates list, redrawn through a MultiDragContainer that
 * updateMultiDragView rebuilds after each add, delete or unhide. Share choices live in four
 * boolean flags that onResume restores from preferences, the click handlers toggle and persist,
 * and publishPhoto or onSaveDraftClick turn into share-target strings inside an EventBus event.
 * EventBus events also carry drag-item clicks, long presses and deletes, tag names that trigger a
 * recommended-user request, and friend mentions into this fragment. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.quaronia.live.photoeditor.fragments;

import android.app.Activity;
import unnamed.HttpClient;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.data.DiscoverIconUrl;
import com.quaronia.live.discovery.views.DiscoverIconLayout;
import com.quaronia.live.drafts.event.SaveImagesDraftEvent;
import com.quaronia.live.editor.manager.EditManager;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.helpers.events.TagsNameEvent;
import com.quaronia.live.photoeditor.event.PublishEvent;
import com.quaronia.live.photoeditor.event.ShowQuitEditEvent;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.photoeditor.views.PublishPreviewItemView;
import com.quaronia.live.photoeditor.views.PublishPreviewItemView_;
import com.quaronia.live.photoeditor.views.PublishScrollView;
import com.quaronia.live.photoeditor.views.dragviews.DragItemClickEvent;
import com.quaronia.live.photoeditor.views.dragviews.DragItemDeleteEvent;
import com.quaronia.live.photoeditor.views.dragviews.DragItemLongPressEvent;
import com.quaronia.live.photoeditor.views.dragviews.MultiDragContainer;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;
import com.quaronia.live.views.ShowMultiPhotoViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AnalyticsHelper;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.Analytics;
import unnamed.EventTracker;
import unnamed.FollowActionHelper;
import unnamed.KeyboardUtils2;
import unnamed.LimitDialog;
import unnamed.ListResultCallback;
import unnamed.MediaCacheManager;
import unnamed.MultiDragContainerFactory;
import unnamed.PreferenceUtils;
import unnamed.TextLengthUtils;
import unnamed.ThirdPartyAppHelper;
import unnamed.QqInfoProvider;
import unnamed.WorkerPool;
import unnamed.UserListLoader;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class PublishPhotoFragment extends BaseFragment {

    boolean isFirstLaunch = true;
    @StringArrayRes
    protected String[] filterNames; //滤镜名字数组
    /**
     * Points at the same list object as editManager.imageStates once refreshImages runs, so
     * removals and additions here also change the manager's list; the drag container, preview
     * pager and analytics all read this list.
     */
    protected ArrayList<ImageOperationState> imageOperationStates;
    @ViewById
    protected NiceEmojiEditText contentEditText;
    @ViewById
    protected NiceTintImageView weiboButton;
    @ViewById
    protected ImageView momentsIcon;
    @ViewById
    protected NiceTintImageView qzoneButton;
    @ViewById
    protected ImageView facebookIcon;
    @ViewById
    protected RelativeLayout inputLayout;
    @ViewById
    protected NiceTintImageView facebookButton;
    @ViewById
    protected ImageButton saveDraftButton;
    @ViewById
    protected RelativeLayout editLayout;
    @ViewById
    protected TextView countTextView;
    @ViewById
    protected ViewStub guideViewStub;
    @ViewById
    protected RelativeLayout previewLayout;
    @ViewById
    protected ShowMultiPhotoViewPager imageViewPager;
    @ViewById
    protected CirclePageIndicator pageIndicator;
    @ViewById
    protected FrameLayout dragContainerHolder;
    @ViewById
    protected View spacerView;
    @ViewById
    protected PublishScrollView scrollView;
    @ViewById
    protected RelativeLayout recommendLayout;

    @ViewById
    protected DiscoverIconLayout iconLayout;

    @ViewById
    protected CheckBox followCheckBox;

    @ViewById
    protected RelativeLayout rootLayout;
    /**
     * Set in onAttach; most handlers call get() on it to reach the activity for keyboard, logging
     * and navigation calls.
     */
    WeakReference<Activity> activityRef;
    private MultiDragContainer dragContainer;
    private RecyclerViewDragDropManager dragDropManager;
    /**
     * The four share flags are loaded in onResume, flipped by the matching click handlers and read
     * when publishing or saving a draft.
     */
    private boolean shareToWechat = false;
    private boolean shareToWeibo = false;
    private boolean shareToQzone = false;
    private boolean shareToFacebook = false;
    private EditManager editManager = EditManager.getInstance();

    /**
     * Replaced by the recommended-user response for the current tags; followMultiUser follows
     * these users when the follow box is checked at publish time.
     */
    private List<User> followUsers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception for the
        // same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_publish_photo, inflater, container);
    }

    @Click
    protected final void onPublishClick() {
        // With a caption length of 150, the dialog is told the limit is 140 and the excess is 10;
        // nothing is published until the text fits.
        if (getTextLength() > 140) {
            LimitDialog dialog = new LimitDialog(getContext(), R.style.MyDialogTransparent);
            dialog.show();
            dialog.setLimit(140, getTextLength() - 140);
        } else {
            // Crop rectangles are copied by position, so child i of the drag container is written
            // into imageOperationStates entry i before the publish event is built.
            List<FeedRect> feedRects = dragContainer == null ? null : dragContainer.getChildrenFeedRect();
            if (feedRects != null && feedRects.size() > 0) {
                for (int i = 0; i < feedRects.size(); i++) {
                    imageOperationStates.get(i).feedRect = feedRects.get(i);
                }
            }

            publishPhoto();
            if (followCheckBox.isChecked()) {
                followMultiUser();
            }
            // Analytics is built on a worker thread so the click returns right after the publish
            // event is posted.
            WorkerPool.execute(this::logPostNext);
        }
    }

    private void logPostNext() {
        MediaCacheManager.getInstance();
        // Any pending media cache state is cleared before logging.
        if (MediaCacheManager.hasPending()) {
            MediaCacheManager.getInstance();
            MediaCacheManager.clearPending();
        }

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("Function_Tapped", "Post_Next_Step");
            map.put("Post_Count", String.valueOf(imageOperationStates.size()));
            // Builds a comma-joined list of filter names; an image without a filter state
            // contributes filterNames[0]. For two images, the first unfiltered and the second
            // filtered with X, the value is filterNames[0] followed by ",X".
            String filterString = "";
            for (ImageOperationState state : imageOperationStates) {
                if (state.filterState == null) {
                    filterString = filterString + filterNames[0];
                } else {
                    filterString = filterString + state.filterState.name;
                }
                if (imageOperationStates.indexOf(state) + 1 != imageOperationStates.size()) {
                    filterString = filterString + ",";
                }
            }
            map.put("Filter_Name", filterString);
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void followMultiUser() {
        try {
            if (followUsers != null && followUsers.size() > 0) {
                // Joins user ids with commas and trims the trailing one, e.g. uids 5 and 9 become
                // "5,9", then fires the follow request without handling its result.
                String ids = "";
                for (User user : followUsers) {
                    ids += user.uid + ",";
                }
                if (ids.length() > 0) {
                    ids = ids.substring(0, ids.length() - 1);
                }
                FollowActionHelper.followUsers(ids, null).subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.log("follow more followers fail");
            CrashReporter.logException(e);
        }
    }

    public void publishPhoto() {
        // Each flag is added as a target string and also persisted as yes or no, so the next
        // onResume restores the same selection.
        boolean shareWechat = shareToWechat;
        boolean shareWeibo = shareToWeibo;
        boolean shareQzone = shareToQzone;
        boolean shareFacebook = this.shareToFacebook;
        List<String> shareTargets = new ArrayList<String>();
        if (shareWeibo) {
            shareTargets.add("sharetarget_weibo");
        }
        PreferenceUtils.putString("pub_photo_share_weibo_status", shareWeibo ? "yes" : "no");
        if (shareWechat) {
            shareTargets.add("sharetarget_wechat_timeline");
        }
        PreferenceUtils.putString("pub_photo_share_wechat_status", shareWechat ? "yes" : "no");
        if (shareQzone) {
            shareTargets.add("sharetarget_qzone");
        }
        PreferenceUtils.putString("pub_photo_share_qzone_status", shareQzone ? "yes" : "no");
        if (shareFacebook) {
            shareTargets.add("sharetarget_facebook");
        }
        PreferenceUtils.putString("pub_photo_share_facebook_status", shareFacebook ? "yes" : "no");

        // The caption text and target list travel in a PublishEvent; the actual upload is done by
        // whatever subscribes to that event.
        EventBus.getDefault().post(new PublishEvent(this.contentEditText.getEditableText().toString()
                , shareTargets));
        // Hiding the keyboard is posted to the UI thread because publishPhoto only builds data and
        // posts events.
        WorkerPool.runOnUiThread(this::hideKeyboard);
    }

    private void hideKeyboard() {
        DensityUtils.hideSoftInput(activityRef.get());
    }

    /**
     * Called from initViews and from every onHiddenChanged; each call keeps a single global
     * layout listener registered.
     */
    public void setListenerToRootView() {
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(rootLayoutListener);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(rootLayoutListener
        );
    }

    /**
     * Kept as a single final instance so setListenerToRootView can remove exactly the listener it
     * added earlier.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener rootLayoutListener = this::updateScrollLock;

    private Rect visibleFrame = new Rect();

    private void updateScrollLock() {
        try {
            rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
            // Compares the full root height with the visible window frame; e.g. a 1920 px root
            // with 1100 px visible gives 820, which is over 200, so the scroll view is locked
            // while that much of the window is covered, as when the soft keyboard is open.
            int heightDiff = rootLayout.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
            if (heightDiff > 200) {
                this.scrollView.setLocked(true);
            } else {
                this.scrollView.setLocked(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @AfterViews
    protected final void initViews() {
        try {
            ((ChatInputView) rootLayout).setInputView(this.inputLayout);
            setListenerToRootView();
            // Resets the manager's pending flag each time the views are bound.
            editManager.pending = false;

            // Runs once at bind time so an over-long restored caption shows its count before any
            // edit.
            updateTextCount();

            contentEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateTextCount();
                }
            });
            // Tapping or focusing the caption field leaves photo edit mode so the drag container
            // and keyboard do not compete.
            contentEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragContainer != null) {
                        dragContainer.setEditMode(false);
                    }
                }
            });
            contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && dragContainer != null) {
                        dragContainer.setEditMode(false);
                    }
                }
            });
            if (activityRef != null && activityRef.get() != null) {
                imageOperationStates = editManager.imageStates;
            }
            refreshImages();

            this.dragDropManager = new RecyclerViewDragDropManager();
            // Dragged items get a material shadow; drags start on long press only, not on
            // movement.
            this.dragDropManager.setDraggingItemShadowDrawable(
                    (NinePatchDrawable) getResources().getDrawable(R.drawable.material_shadow_z3));
            dragDropManager.setInitiateOnLongPress(true);
            dragDropManager.setInitiateOnMove(false);

            if (isFirstLaunch) {
                isFirstLaunch = false;
            }

            // The reorder guide only makes sense with more than one photo to reorder.
            if (this.editManager.imageStates.size() > 1) {
                // the drag-order guide is shown until it has been seen twice
                try {
                    // The guide shows while either flag is not yes. First showing stores once=yes;
                    // second showing stores twice=yes; from the third bind on both are yes and the
                    // stub is never inflated.
                    boolean firstGuide = "yes".equals(PreferenceUtils.getString("key_publish_guide_once", ""));
                    if (!firstGuide || (!"yes".equals(PreferenceUtils.getString("key_publish_guide_twice", "")))) {
                        final View guideView = guideViewStub.inflate();
                        ((ImageView) guideView.findViewById(R.id.guide_img))
                                .setBackgroundResource(R.drawable.speech_bubble_post_view_order_guide);
                        RelativeLayout guideRoot = (RelativeLayout) guideView.findViewById(R.id.guide_root);
                        if (guideRoot != null) {
                            guideRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    guideView.setVisibility(View.GONE);
                                }
                            });
                        }
                        // Moves the guide 40 px down over 500 ms, and with two reverse repeats
                        // plays three passes (down, up, down) for 1.5 s before onAnimationEnd
                        // hides it.
                        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 40);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.setDuration(500);
                        anim.setRepeatCount(2);
                        anim.setRepeatMode(Animation.REVERSE);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                guideView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        guideView.startAnimation(anim);
                        // Only one of the two flags is written per showing, which is what makes
                        // the guide appear exactly twice.
                        if (!"yes".equals(PreferenceUtils.getString("key_publish_guide_once", ""))) {
                            PreferenceUtils.putString("key_publish_guide_once", "yes");
                        } else if (!"yes".equals(PreferenceUtils.getString("key_publish_guide_twice", ""))) {
                            PreferenceUtils.putString("key_publish_guide_twice", "yes");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Builds the drag container only after imageOperationStates has been loaded above.
            updateMultiDragView();
            new ThirdPartyAppHelper();
            // The Qzone button is hidden when QQ is not installed.
            if (!QqInfoProvider.createTencent().isQQInstalled(activityRef.get())) {
                this.qzoneButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TagsNameEvent event) {
        EventTracker eventTracker = new EventTracker();
        // On success the response replaces followUsers even when empty; a non-empty list shows the
        // recommendation row with up to three avatars, an empty or null list hides it.
        eventTracker.callback = new ListResultCallback() {
            @Override
            public void onSuccess(List<User> list) {
                followUsers = list;
                if (list != null && list.size() > 0) {
                    recommendLayout.setVisibility(View.VISIBLE);
                    iconLayout.setMaxIconNum(3);
                    List<DiscoverIconUrl> datas = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        DiscoverIconUrl url = new DiscoverIconUrl();
                        url.iconUrl = list.get(i).avatar;
                        datas.add(url);
                    }
                    iconLayout.setData(datas);
                } else {
                    recommendLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
            }
        };
        ArrayList<String> tags = event.tags;
        UserListLoader loader = new UserListLoader(eventTracker);
        // Sends the tags as {"tags":[...]} to the show/prepub endpoint; null tags still send an
        // empty array.
        JSONObject postParam = new JSONObject();
        try {
            JSONArray tagJsonArray = new JSONArray();
            if (tags != null) {
                for (String tag : tags) {
                    tagJsonArray.put(tag);
                }
            }
            postParam.put("tags", tagJsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpClient.request("show/prepub", postParam, loader).load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragItemDeleteEvent event) {
        // The removal runs in a runnable handed to WorkerPool.runOnUiThread, so the list, the
        // selection and the views change together on the main thread.
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = -1;
                if (event.imageOperationState != null) {
                    index = imageOperationStates.indexOf(event.imageOperationState);
                    // Deleting only proceeds for a state found in the list; the sole remaining
                    // photo is never removed, and a quit-edit event is posted instead.
                    if (index != -1 && index >= 0 && (index < imageOperationStates.size())) {
                        if (imageOperationStates.size() != 1) {
                            Uri uri = event.imageOperationState.uri;
                            // The deleted photo's uri is also dropped from the manager's
                            // selection, and selectedCount is recomputed so it matches the
                            // selection size.
                            if (uri != null && editManager.selectedUris != null
                                    && editManager.selectedUris.contains(uri)) {
                                editManager.selectedUris.remove(uri);
                                editManager.selectedCount = editManager.selectedUris.size();
                            }
                            imageOperationStates.remove(index);
                            editManager.imageStates = imageOperationStates;
                            refreshImages();
                            updateMultiDragView();
                        } else {
                            EventBus.getDefault().post(new ShowQuitEditEvent());
                        }
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragItemLongPressEvent event) {
        dragContainer.setEditMode(true);
        // The edit overlay fills the space below the drag container, e.g. a 1920 px screen, 64 dp
        // as 192 px at 3x density and a 600 px container leave 1128 px.
        int h = DensityUtils.getScreenHeight() - DensityUtils.dp2px(64.0F) - dragContainer.getHeight();
        editLayout.getLayoutParams().height = h;
        editLayout.requestLayout();
        editLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragItemClickEvent event) {
        // A tapped photo closes the keyboard, logs the tap and opens the full-screen preview at
        // that position.
        KeyboardUtils2.hideSoftInput(activityRef.get(), contentEditText);
        HashMap<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "Post_Item");
        if (activityRef != null && activityRef.get() != null) {
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", map);
        }
        openPreview(event.position);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityRef != null && activityRef.get() != null) {
            // Keeps the keyboard hidden when returning and pans the window instead of resizing it.
            activityRef.get().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Overseas builds show the Facebook icon in place of the Qzone button; a missing QQ app
        // hides Qzone either way.
        boolean isOversea = NiceApplication.isOverseas();
        if (isOversea) {
            qzoneButton.setVisibility(View.GONE);
            facebookIcon.setVisibility(View.VISIBLE);
        } else {
            qzoneButton.setVisibility(View.VISIBLE);
            facebookIcon.setVisibility(View.GONE);
        }
        new ThirdPartyAppHelper();
        if (!QqInfoProvider.createTencent().isQQInstalled(activityRef.get())) {
            this.qzoneButton.setVisibility(View.GONE);
        }
        String weiboToken = PreferenceUtils.getString("weibo_token", "");
        // Weibo stays selected only if it was stored as yes and a token exists; otherwise the
        // stored status is reset to no, so a bind screen left without signing in turns the choice
        // back off.
        if ("yes".equals(PreferenceUtils.getString("pub_photo_share_weibo_status", "no")) && !TextUtils.isEmpty(weiboToken)) {
            shareToWeibo = true;
        } else {
            PreferenceUtils.putString("pub_photo_share_weibo_status", "no");
            shareToWeibo = false;
        }
        updateWeiboButton();
        // Moments counts as on for any stored value other than no.
        shareToWechat = !PreferenceUtils.getString("pub_photo_share_wechat_status", "no").equals("no");
        updateMomentsIcon();
        shareToQzone = !"no".equals(PreferenceUtils.getString("pub_photo_share_qzone_status", "no"));
        updateQzoneButton();
        // In the domestic branch Qzone is re-read requiring an exact yes; in the overseas branch
        // the value from the line above stays, which is any value other than no.
        if (isOversea) {
            shareToFacebook = "yes".equals(PreferenceUtils.getString("pub_photo_share_facebook_status", ""));
            updateFacebookIcon();
        } else {
            shareToQzone = "yes".equals(PreferenceUtils.getString("pub_photo_share_qzone_status", ""));
            updateQzoneButton();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws.
        activityRef = new WeakReference<>((Activity) context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            KeyboardUtils2.hideSoftInput(activityRef.get(), contentEditText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 256 with RESULT_OK by appending the photos returned in the
        // extra_add_photo list and rebuilding the drag view.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            imageOperationStates.addAll(data.getParcelableArrayListExtra("extra_add_photo"));
            refreshImages();
            updateMultiDragView();
        }
    }

    /**
     * Returns true when the back press was used to close the preview, false to let the caller
     * handle it.
     */
    public boolean onBackPressed() {
        if (previewLayout != null && previewLayout.getVisibility() == View.VISIBLE) {
            previewLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Click
    public void onOfficialBrandsFollowsContainerClick() {
        // Tapping the whole recommendation row flips the follow checkbox, which onPublishClick
        // reads.
        this.followCheckBox.toggle();
    }

    @Click
    protected final void onCommentConnectClick() {
        try {
            // Keyboard errors are ignored so the user picker still opens.
            KeyboardUtils2.hideSoftInput(activityRef.get(), contentEditText);
        } catch (Exception e) {
        }
        startActivity(CommentConnectUserActivity_
                .intent(activityRef.get())
                .get());
    }

    private void refreshImages() {
        // Re-reads the manager's list only while the activity is alive, so the field follows any
        // list the manager holds now.
        if (activityRef != null && activityRef.get() != null) {
            imageOperationStates = editManager.imageStates;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams
                                .SOFT_INPUT_STATE_ALWAYS_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
            refreshImages();
            updateMultiDragView();
        }
        // Re-registered whether the fragment is being shown or hidden.
        setListenerToRootView();
    }

    public void updateMultiDragView() {
        // The edit mode is read before the old container is discarded so the new one can keep it.
        boolean editMode = dragContainer == null ? false : dragContainer.editMode;
        dragContainerHolder.removeAllViews();
        MultiDragContainerFactory.getInstance();
        // A new container is built from the current list each time; a null result finishes the
        // activity, as the screen has nothing to show.
        dragContainer = MultiDragContainerFactory.create(activityRef.get(), imageOperationStates, rootLayout);
        if (dragContainer == null) {
            getActivity().finish();
            return;
        }
        if (editMode) {
            dragContainer.setEditMode(editMode);
        }
        dragContainer.setOnDragItemClickListener(dragItemListener);
        dragContainerHolder.addView(dragContainer);

    }

    private MultiDragContainer.OnDragItemClickListener dragItemListener = new MultiDragContainer.OnDragItemClickListener() {
        @Override
        public void onEditStart() {
            // Uses the same sizing as the long-press event handler so both ways into edit mode lay
            // out the overlay alike.
            int h = DensityUtils.getScreenHeight() - DensityUtils.dp2px(64.0F) - dragContainer.getHeight();
            editLayout.getLayoutParams().height = h;
            editLayout.requestLayout();
            editLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemClick(View view, int i) {
            KeyboardUtils2.hideSoftInput(activityRef.get(), contentEditText);
            HashMap<String, String> map = new HashMap<>();
            map.put("Function_Tapped", "Post_Item");
            NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", map);
            openPreview(i);
        }

        @Override
        public void onItemSwapped(int oldIndex, int newIndex) {
            try {
                // Mirrors a drag move in the manager's uri list by removing at oldIndex and
                // inserting at newIndex; e.g. [a,b,c] with 0 to 2 becomes [b,c,a]. Index errors
                // are caught and logged.
                Uri uri = editManager.getUris().remove(oldIndex);
                editManager.getUris().add(newIndex, uri);
                HashMap<String, String> map = new HashMap<>();
                map.put("Function_Tapped", "Post_Draft_Moved");
                AnalyticsHelper.log(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter notification) {
        switch (notification.getType()) {
            case "TYPE_AT_FRIEND_EVENT":
                User user = (User) notification.data;
                // Appends "@name " to the caption and moves the cursor to the end so typing
                // continues after the mention.
                this.contentEditText.setText(this.contentEditText.getText() + "@" + user.name
                        + " ");
                this.contentEditText.setSelection(this.contentEditText.getText().toString()
                        .length());
                break;
            default:
                break;
        }
    }

    @Click
    protected final void onMomentsClick() {
        shareToWechat = !shareToWechat;
        updateMomentsIcon();
        // Each share toggle persists at once so onResume and the next publish see the same choice.
        PreferenceUtils.putString("pub_photo_share_wechat_status", shareToWechat ? "yes" : "no");
        logShareEvent("post_share_moment");
    }

    private void updateMomentsIcon() {
        if (shareToWechat) {
            momentsIcon.setImageResource(R.drawable.common_share_moments_selected);
        } else {
            momentsIcon.setImageResource(R.drawable.common_share_moments);
        }
    }

    @Click
    protected final void onWeiboClick() {
        shareToWeibo = !shareToWeibo;
        updateWeiboButton();
        String weiboToken = PreferenceUtils.getString("weibo_token", "");
        // Turning Weibo on without a stored token opens the bind screen; the share_enabled_weibo
        // flag is only written when no binding is needed. The yes status is still stored, and
        // onResume clears it if no token was obtained.
        if (shareToWeibo && TextUtils.isEmpty(weiboToken)) {
            startActivity(new Intent(activityRef.get(), BindWeiboAccountActivity.class));
        } else {
            PreferenceUtils.putString("share_enabled_weibo", shareToWeibo ? "true" : "false");
        }
        PreferenceUtils.putString("pub_photo_share_weibo_status", shareToWeibo ? "yes" : "no");
        logShareEvent("post_share_sina");
    }

    private void updateWeiboButton() {
        weiboButton.setSelected(shareToWeibo);
    }

    @Click
    protected final void onQzoneClick() {
        shareToQzone = !shareToQzone;
        updateQzoneButton();
        PreferenceUtils.putString("pub_photo_share_qzone_status", shareToQzone ? "yes" : "no");
        logShareEvent("post_share_qzone");
    }

    private void updateQzoneButton() {
        qzoneButton.setSelected(shareToQzone);
    }

    @Click
    protected final void onFacebookClick() {
        shareToFacebook = !shareToFacebook;
        updateFacebookIcon();
        PreferenceUtils.putString("pub_photo_share_facebook_status", shareToFacebook ? "yes" : "no");
    }

    private void updateFacebookIcon() {
        if (shareToFacebook) {
            facebookIcon.setImageResource(R.drawable.share_icon_facebook_select);
        } else {
            facebookIcon.setImageResource(R.drawable.share_icon_facebook);
        }
    }

    @Click
    protected final void onSaveDraftClick() {

        // Crop rectangles are copied by position as in onPublishClick so the draft keeps the
        // current crops.
        List<FeedRect> feedRects = dragContainer.getChildrenFeedRect();
        if (feedRects != null && feedRects.size() > 0) {
            for (int i = 0; i < feedRects.size(); i++) {
                imageOperationStates.get(i).feedRect = feedRects.get(i);
            }
        }

        boolean shareWechat = shareToWechat;
        boolean shareWeibo = shareToWeibo;
        boolean shareQzone = shareToQzone;
        boolean shareFacebook = shareToFacebook;
        // Targets are built in the same order as publishPhoto, but the share statuses are not
        // written to preferences here.
        List<String> shareTargets = new ArrayList<String>();
        if (shareWeibo) {
            shareTargets.add("sharetarget_weibo");
        }
        if (shareWechat) {
            shareTargets.add("sharetarget_wechat_timeline");
        }
        if (shareQzone) {
            shareTargets.add("sharetarget_qzone");
        }
        if (shareFacebook) {
            shareTargets.add("sharetarget_facebook");
        }

        EventBus.getDefault().post(new SaveImagesDraftEvent(this.contentEditText.getEditableText().toString()
                , shareTargets));
        Analytics.onEvent(getContext(), "save_draft");
    }

    @Click
    protected final void onCloseClick() {
        // Closing leaves edit mode, hides the overlay and ignores keyboard errors.
        if (dragContainer != null) {
            dragContainer.setEditMode(false);
        }
        editLayout.setVisibility(View.GONE);
        try {
            KeyboardUtils2.hideSoftInput(activityRef.get(), contentEditText);
        } catch (Exception e) {
        }
    }

    private void logShareEvent(String eventName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Function_Tapped", eventName);
        NiceLogAgent.onActionDelayEventByWorker(activityRef.get(), "Photo_Post_Tapped", map);
    }

    private void updateTextCount() {
        // The counter only appears over the limit and shows the negative remainder, e.g. a length
        // of 152 displays -12.
        if (getTextLength() > 140) {
            countTextView.setText(String.valueOf((140 - getTextLength())));
            countTextView.setVisibility(View.VISIBLE);
        } else {
            countTextView.setVisibility(View.GONE);
        }
    }

    private int getTextLength() {
        // The length is measured by TextLengthUtils, not by String.length, and both the counter
        // and the publish limit use it.
        return TextLengthUtils.getLength(contentEditText.getText().toString());
    }

    private void openPreview(int index) {
        // A fresh adapter is set on every open so the pager reflects the current list after
        // deletes or reorders.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(imageOperationStates);
        imageViewPager.setAdapter(mAdapter);
        // Keeps one page on each side built for swiping.
        imageViewPager.setOffscreenPageLimit(1);
        // The dot indicator is attached only when there is more than one photo.
        if (imageOperationStates.size() > 1) {
            pageIndicator.setViewPager(imageViewPager);
        }
        imageViewPager.setCurrentItem(index);
        if (previewLayout.getVisibility() != View.VISIBLE) {
            previewLayout.setVisibility(View.VISIBLE);
        }
    }

    final class ImagePagerAdapter extends PagerAdapter {

        /**
         * Holds the list passed in rather than a copy, so it reads the same states the fragment
         * does.
         */
        private ArrayList<ImageOperationState> images;

        public ImagePagerAdapter(ArrayList<ImageOperationState> imageUrls) {
            images = imageUrls;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new preview view for that position's state; tapping its image closes
            // the whole preview layout.
            ImageOperationState state = images.get(position);
            PublishPreviewItemView v =
                    PublishPreviewItemView_.build(container.getContext(), null);
            v.setOnImageClickListener(new PublishPreviewItemView.OnImageClickListener() {
                @Override
                public void onImageClick(View v) {
                    previewLayout.setVisibility(View.GONE);
                }
            });
            v.setData(state);
            container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }
    }
}
