/*
 * Runs the publish step of the video editor: a preview of the edited video, a caption box with a
 * 140-unit limit, and share toggles for Weibo, WeChat Moments, Qzone and Facebook. The video state
 * comes from the host NiceVideoEditorActivity and is passed to PreviewVideoView for playback.
 * Share choices are kept as "yes"/"no" strings in PreferenceUtils, reloaded in onResume, flipped
 * by the click handlers and read by publishVideo and onSaveDraftClick. Those two methods post
 * PublishVideoEvent or SaveVideoDraftEvent on the default EventBus. The fragment subscribes to
 * that bus to receive picked friends for @-mentions. The subclass PublishVideoFragment_ binds the
 * annotated views and click handlers, then calls initViews.
 */
package com.quaronia.live.videoeditor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.drafts.event.SaveVideoDraftEvent;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.photoeditor.views.PublishScrollView;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.event.PublishVideoEvent;
import com.quaronia.live.videoeditor.views.PreviewVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DensityUtils;
import unnamed.Analytics;
import org.greenrobot.eventbus.EventBus;
import unnamed.LimitDialog;
import unnamed.PreferenceUtils;
import unnamed.FrameProvider;
import unnamed.TextLengthUtils;
import unnamed.KeyboardUtils2;
import unnamed.WorkerPool;
import unnamed.ThirdPartyAppHelper;
import unnamed.QqInfoProvider;

/**
 * The host activity must be a NiceVideoEditorActivity, because initViews and onEditCoverClick cast
 * getActivity() to it.
 */
@EFragment public class PublishVideoFragment extends BaseFragment {
    @ViewById protected NiceEmojiEditText contentText;
    @ViewById protected NiceTintImageView shareWeiboImage;
    @ViewById protected ImageView shareWechatImage;
    @ViewById protected NiceTintImageView shareQzoneImage;
    @ViewById protected ImageView shareFacebookImage;
    @ViewById protected RelativeLayout shareButtonsWrapper;
    @ViewById protected ImageButton atButton;
    @ViewById protected RelativeLayout touchMask;
    @ViewById protected TextView wordCountText;
    @ViewById protected PublishScrollView scrollView;
    @ViewById protected RelativeLayout photoWrap;
    @ViewById protected PreviewVideoView videoView;
    @ViewById protected NiceTintImageView saveButton;
    /**
     * Taken from the host activity in initViews and replaced by setData. It is handed to videoView
     * again whenever the preview is shown or started.
     */
    protected VideoOperationState operationState;
    /**
     * Kept in a field so that onDestroyView can remove the same listener instance that
     * setListenerToRootView added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The four share flags are the in-memory copy of the pub_video_share_*_status preferences;
     * each click handler flips one flag and writes it straight back.
     */
    private boolean wechatShared = false;
    private boolean weiboShared = false;
    private boolean qzoneShared = false;
    private boolean facebookShared = false;
    /**
     * Filled in onAttach and used for hiding the keyboard and starting activities. Each use reads
     * it with get(), which can return null once the activity is collected.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Reused on every global layout callback instead of allocating a new Rect per layout pass.
     */
    private Rect visibleFrame = new Rect();

    /**
     * Wraps the message in a one-entry map under "function_tapped" and logs it as the delayed
     * "video_post_tapped" event. It is static so the subclass's return-button listener can also
     * call it.
     */
    static void logFunctionTapped(Context context, String message) {
        Map<String, String> functions = new HashMap<>();
        functions.put("function_tapped", message);
        NiceLogAgent.onActionDelayEventByWorker(context, "video_post_tapped", functions);
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_publish_video, inflater, container);
    }

    /**
     * The guard avoids a second register call for the same subscriber, which greenrobot EventBus
     * rejects with an exception.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Hiding releases the player. Showing again restores it and reapplies operationState, because
     * release drops what the preview had loaded.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            videoView.release();
        } else {
            videoView.showVideo();
            setData(operationState);
        }
    }

    @Click protected final void onPublishClick() {
        // Length is measured by TextLengthUtils, not by String.length(). For example, a length of
        // 150 shows the dialog with setLimit(140, 10) and returns without publishing or releasing
        // the player.
        if (getTextLength() > 140) {
            LimitDialog dialog = new LimitDialog(getContext(), R.style.MyDialogTransparent);
            dialog.show();
            int count = getTextLength() - 140;
            dialog.setLimit(140, count);
            return;
        }
        videoView.release();
        logFunctionTapped(getContext(), "post");
        publishVideo();
    }

    /**
     * Collects share targets in the fixed order Weibo, WeChat, Qzone, Facebook and writes every
     * platform's choice as "yes" or "no", so onResume restores them next time. It then posts the
     * caption text and targets as one PublishVideoEvent.
     */
    public void publishVideo() {
        boolean wechat = wechatShared;
        boolean weibo = weiboShared;
        boolean zone = qzoneShared;
        boolean facebookShared = this.facebookShared;
        List<String> syncTargets = new ArrayList<>();
        if (weibo) {
            syncTargets.add("sharetarget_weibo");
            PreferenceUtils.putString("pub_video_share_weibo_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_weibo_status", "no");
        }
        if (wechat) {
            syncTargets.add("sharetarget_wechat_timeline");
            PreferenceUtils.putString("pub_video_share_wechat_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_wechat_status", "no");
        }
        if (zone) {
            syncTargets.add("sharetarget_qzone");
            PreferenceUtils.putString("pub_video_share_qzone_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_qzone_status", "no");
        }
        if (facebookShared) {
            syncTargets.add("sharetarget_facebook");
            PreferenceUtils.putString("pub_video_share_facebook_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_facebook_status", "no");
        }
        FrameProvider.ProviderHolder.getInstance().init();
        EventBus.getDefault().post(new PublishVideoEvent(contentText.getEditableText().toString(),
                syncTargets));
        // DensityUtils.update runs on a worker thread after the event has been posted, so it does
        // not delay the publish.
        WorkerPool.post(new Runnable() {
            @Override public final void run() {
                DensityUtils.update(getActivity());
            }
        });
    }

    /**
     * Builds the targets in the same order as publishVideo but writes no preferences. The draft
     * carries the caption text and targets, and a "save_draft" analytics event is sent.
     */
    @Click protected final void onSaveDraftClick() {
        boolean wechat = wechatShared;
        boolean weibo = weiboShared;
        boolean zone = qzoneShared;
        boolean facebookShared = this.facebookShared;
        List<String> syncTargets = new ArrayList<>();

        if (weibo) {
            syncTargets.add("sharetarget_weibo");
        }
        if (wechat) {
            syncTargets.add("sharetarget_wechat_timeline");
        }
        if (zone) {
            syncTargets.add("sharetarget_qzone");
        }
        if (facebookShared) {
            syncTargets.add("sharetarget_facebook");
        }
        EventBus.getDefault().post(new SaveVideoDraftEvent(contentText.getEditableText().toString(),
                syncTargets));
        Analytics.onEvent(getContext(), "save_draft");
    }

    /**
     * Treats a gap of more than 200 px between the root view height and the visible window frame
     * as an open keyboard. For example, a root height of 1920 and a visible frame of 0..1080 gives
     * 840, so the scroll view is locked.
     */
    public void setListenerToRootView() {
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                try {
                    photoWrap.getWindowVisibleDisplayFrame(visibleFrame);
                    int screenHeight = photoWrap.getRootView().getHeight();
                    // Lock scrolling while the soft keyboard takes up screen space
                    if (screenHeight - (visibleFrame.bottom - visibleFrame.top) > 200) {
                        scrollView.setLocked(true);
                    } else {
                        scrollView.setLocked(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.photoWrap.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * photoWrap must be a ChatInputView in the layout, or the cast throws. It is given the
     * share-button row as its input view. The initial word-count call sets the counter for any
     * existing text before the watcher takes over.
     */
    @AfterViews protected final void initViews() {
        ((ChatInputView) this.photoWrap).setInputView(this.shareButtonsWrapper);
        setListenerToRootView();
        updateWordCount();
        this.contentText.addTextChangedListener(new TextWatcher() {
            @Override public final void afterTextChanged(Editable s) {
                updateWordCount();
            }

            @Override public final void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {
            }

            @Override public final void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {

            }

        });
        // Reads the state from the host activity only after the views are bound, so setData can
        // forward it to videoView.
        operationState = ((NiceVideoEditorActivity) getActivity()).getVideoOperationState();
        setData(operationState);
    }

    /**
     * Runs only while the fragment is visible. Overseas builds show Facebook in place of Qzone,
     * and Qzone is also hidden when QQ is not installed. Only the shown platform's flag, Qzone or
     * Facebook, is reloaded; the other keeps its in-memory value.
     */
    @Override public void onResume() {
        super.onResume();
        if (!isHidden()) {
            boolean useFacebook = NiceApplication.isOverseas();
            if (useFacebook) {
                this.shareQzoneImage.setVisibility(View.GONE);
                this.shareFacebookImage.setVisibility(View.VISIBLE);
            } else {
                this.shareQzoneImage.setVisibility(View.VISIBLE);
                this.shareFacebookImage.setVisibility(View.GONE);
            }
            new ThirdPartyAppHelper();
            if (!QqInfoProvider.createTencent().isQQInstalled(getContext())) {
                this.shareQzoneImage.setVisibility(View.GONE);
            }
            // Weibo stays selected only if the saved status is "yes" and a non-empty token exists.
            // Otherwise the status is reset to "no", so a toggle left on without binding an
            // account does not survive a resume.
            String weiboToken = PreferenceUtils.getString("weibo_token", "");
            if (PreferenceUtils.getString("pub_video_share_weibo_status", "").equals("yes") &&
                    !TextUtils.isEmpty(weiboToken)) {
                this.weiboShared = true;
            } else {
                PreferenceUtils.putString("pub_video_share_weibo_status", "no");
                this.weiboShared = false;
            }
            updateWeiboShareState();
            this.wechatShared = PreferenceUtils.getString("pub_video_share_wechat_status", "").equals
                    ("yes");
            updateWechatShareIcon();
            if (useFacebook) {
                this.facebookShared = PreferenceUtils.getString("pub_video_share_facebook_status",
                        "").equals("yes");
                updateFacebookShareIcon();
            } else {
                this.qzoneShared = PreferenceUtils.getString("pub_video_share_qzone_status", "").equals
                        ("yes");
                updateQzoneShareState();
            }
        }
    }

    @Override public void onAttach(Context activity) {
        super.onAttach(activity);
        activityRef = new WeakReference<>((Activity) activity);
    }

    /**
     * Releases the player and hides the keyboard. Exceptions are ignored, which covers a cleared
     * activity reference.
     */
    @Override public void onDetach() {
        super.onDetach();
        videoView.release();
        try {
            KeyboardUtils2.hideSoftInput(activityRef.get(), contentText);
        } catch (Exception ignore) {
        }
    }

    /**
     * A hidden fragment has already released its player in onHiddenChanged, so only the visible
     * one pauses.
     */
    @Override public void onPause() {
        super.onPause();
        if (!this.isHidden()) {
            videoView.pause();
        }
    }

    @Override public void onDestroyView() {
        // The listener is removed before super.onDestroyView while photoWrap still refers to the
        // live view tree.
        this.photoWrap.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        super.onDestroyView();
    }

    /**
     * Unregisters from EventBus so the destroyed fragment no longer receives NotificationCenter
     * events.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        videoView.release();
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Releases the player and returns false, which tells the caller the back press was not
     * consumed here.
     */
    public boolean onBackPressed() {
        videoView.release();
        return false;
    }

    /**
     * The keyboard is hidden before the friend picker opens. The chosen user comes back as a
     * TYPE_AT_FRIEND_EVENT handled by onEvent.
     */
    @Click protected final void onAtClick() {
        try {
            KeyboardUtils2.hideSoftInput(activityRef.get(), contentText);
        } catch (Exception ignore) {
        }
        startActivity(CommentConnectUserActivity_.intent(activityRef.get()).get());
    }

    /**
     * Runs on the main thread because it edits the text view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(NotificationCenter notice) {
        switch (notice.getType()) {
            case "TYPE_AT_FRIEND_EVENT":
                // Appends "@" + name + space and moves the cursor to the end. For example, "hi"
                // with user "ann" becomes "hi@ann ". The text watcher then updates the word count.
                User user = (User) notice.data;
                contentText.setText
                        (contentText.getText() + "@" + user.name + " ");
                contentText.setSelection(contentText.getText().toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * Toggles playback. Starting passes operationState in each time and logs "post_play"; pausing
     * logs nothing.
     */
    @Click public void onClickVideo() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.startPlayback(operationState);
            logFunctionTapped(getContext(), "post_play");
        }
    }

    @Click protected final void onWechatShareClick() {
        this.wechatShared = !this.wechatShared;
        updateWechatShareIcon();
        String sb = this.wechatShared ? "yes" : "no";
        PreferenceUtils.putString("pub_video_share_wechat_status", sb);
        logFunctionTapped(getContext(), "post_share_moment");
    }

    /**
     * Releases the player before the activity swaps to the cover page. onHiddenChanged restores
     * the preview when this page is shown again.
     */
    @Click protected final void onEditCoverClick() {
        videoView.release();
        ((NiceVideoEditorActivity) getActivity()).gotoFragment(NiceVideoEditorActivity.PageType.COVER);
    }

    private void updateWechatShareIcon() {
        if (this.wechatShared) {
            this.shareWechatImage.setImageResource(R.drawable.common_share_moments_selected);
        } else {
            this.shareWechatImage.setImageResource(R.drawable.common_share_moments);
        }
    }

    /**
     * Turning Weibo on without a stored token opens the binding screen. In that case
     * share_enabled_weibo is not written. The status preference is still written either way, and
     * onResume resets it to "no" if no token was saved by then.
     */
    @Click protected final void onWeiboShareClick() {
        this.weiboShared = !this.weiboShared;
        updateWeiboShareState();
        String weiboToken = PreferenceUtils.getString("weibo_token", "");
        if (this.weiboShared && TextUtils.isEmpty(weiboToken)) {
            startActivity(new Intent(this.activityRef.get(), BindWeiboAccountActivity.class));
        } else {
            PreferenceUtils.putString("share_enabled_weibo", this.weiboShared ? "true" : "false");
        }
        String sb = this.weiboShared ? "yes" : "no";
        PreferenceUtils.putString("pub_video_share_weibo_status", sb);
        logFunctionTapped(getContext(), "post_share_sina");
    }

    private void updateWeiboShareState() {
        this.shareWeiboImage.setSelected(this.weiboShared);
    }

    @Click protected final void onQzoneShareClick() {
        this.qzoneShared = !this.qzoneShared;
        updateQzoneShareState();
        String sb = this.qzoneShared ? "yes" : "no";
        PreferenceUtils.putString("pub_video_share_qzone_status", sb);
        logFunctionTapped(getContext(), "post_share_qzone");
    }

    private void updateQzoneShareState() {
        this.shareQzoneImage.setSelected(this.qzoneShared);
    }

    /**
     * Same as the other toggles but sends no tap log.
     */
    @Click protected final void onFacebookShareClick() {
        this.facebookShared = !this.facebookShared;
        updateFacebookShareIcon();
        String sb = this.facebookShared ? "yes" : "no";
        PreferenceUtils.putString("pub_video_share_facebook_status", sb);
    }

    private void updateFacebookShareIcon() {
        if (this.facebookShared) {
            this.shareFacebookImage.setImageResource(R.drawable.share_icon_facebook_select);
        } else {
            this.shareFacebookImage.setImageResource(R.drawable.share_icon_facebook);
        }
    }

    /**
     * Clicking the mask hides the mask itself and the keyboard.
     */
    @Click protected final void onTouchMaskClick() {
        touchMask.setVisibility(View.GONE);
        try {
            KeyboardUtils2.hideSoftInput(activityRef.get(), contentText);
        } catch (Exception ignore) {
        }
    }

    /**
     * The counter appears only above the limit and shows the negative excess. For example, a
     * length of 145 displays "-5"; at 140 or less it is hidden.
     */
    private void updateWordCount() {
        if (getTextLength() > 140) {
            int count = 140 - getTextLength();
            wordCountText.setText(String.valueOf(count));
            wordCountText.setVisibility(View.VISIBLE);
        } else {
            wordCountText.setVisibility(View.GONE);
        }
    }

    private int getTextLength() {
        return TextLengthUtils.getLength(contentText.getText().toString());
    }

    /**
     * Exceptions from setData_unsafe are printed and swallowed, so callers such as onHiddenChanged
     * never fail on bad state.
     */
    public void setData(VideoOperationState operationState) {
        try {
            setData_unsafe(operationState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The field is overwritten even with null, but videoView is only updated when both the state
     * and the view are non-null. A call before views are bound therefore just stores the state.
     */
    public void setData_unsafe(VideoOperationState operationState) {
        this.operationState = operationState;
        if (this.operationState != null && this.videoView != null) {
            this.videoView.setData(operationState);
        }
    }
}
