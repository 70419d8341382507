/*
 * Hosts a ShowListFragment, either for one show by id or for an indexed list backed by
 * DataHolder2, chosen by intent extras in initViews. When the fragment reports a share click, the
 * show is stored in the show field and its first image is rendered with tags into a hidden
 * container. That render becomes a file, then a Uri via FileToUriMapper, and finally a COLLECT
 * share through ShareCollectCallback. A separate chat share flow runs from
 * showShareDialog(Shareable), which launches a user picker. The uid it returns opens a preview
 * dialog, and sendShareRequest builds a JSON card from the stored show and sends it with
 * ChatDataProvider.
 */
package com.quaronia.live.show.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Shareable;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.databinding.ActivityShowListPageBinding;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.live.event.NoticeLiveRoomMuteEvent;
import com.quaronia.live.main.home.fragment.base.BaseFeedListFragment;
import com.quaronia.live.show.dialog.ShowCommentsDialog;
import com.quaronia.live.show.fragment.ShowListFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import unnamed.ChatDataProvider;
import kotlin.collections.CollectionsKt;
import unnamed.CommentInputHelper;
import unnamed.DataHolder2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LiveFeedLogger;
import io.reactivex.Single;
import unnamed.OnTagsLoadedListener;
import unnamed.Router;
import io.reactivex.Observable;
import unnamed.RxTransformers;
import unnamed.ShareDialogListener;
import unnamed.SharePhotoHelper;
import unnamed.ShareClickListener;
import unnamed.ShowType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

/**
 * Implements ShareDialogListener so the share UI can call showShareDialog(Shareable) to start the
 * chat share flow.
 */
public final class ShowListActivity extends KtBaseVBActivity<ActivityShowListPageBinding> implements ShareDialogListener {
    /**
     * Intent extra keys read in initViews: INTENT_KEY_SINGLE selects single mode, which uses
     * SHOW_ID and COMMENT_ID, while list mode uses INDEX, EXTRA, DATA_KEY and PAGE_TYPE.
     */
    @NotNull
    public static final String INTENT_KEY_COMMENT_ID = "intent_key_comment_id";

    @NotNull
    public static final String INTENT_KEY_DATA_KEY = "intent_key_data_key";

    @NotNull
    public static final String INTENT_KEY_EXTRA = "intent_key_extra";

    @NotNull
    public static final String INTENT_KEY_INDEX = "intent_key_index";

    @NotNull
    public static final String INTENT_KEY_PAGE_TYPE = "intent_key_page_type";

    @NotNull
    public static final String INTENT_KEY_SHOW_ID = "intent_key_show_id";

    @NotNull
    public static final String INTENT_KEY_SINGLE = "intent_key_single";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Key of the Show data held in DataHolder2; list mode requires it to be non-empty, and
     * onDestroy clears that data. Single mode never sets it.
     */
    @Nullable
    public String dataKey;

    /**
     * Stays null when setup rejects its input, because both setup methods finish before they
     * assign it.
     */
    @Nullable
    public ShowListFragment fragment;

    /**
     * Passed unchanged to ShowListFragment.createList; it may be null.
     */
    @Nullable
    public String pageType;

    /**
     * Last show passed to showListener.onShare. showShareDialog(String) does nothing while it is
     * null, and sendShareRequest reads it again when the user taps send.
     */
    @Nullable
    public Show show;

    /**
     * Hides the back button when the comments dialog starts animating and shows it again once the
     * dialog slides away; every other callback falls back to the interface's default
     * implementation.
     */
    @NotNull
    public final ShowCommentsDialog.Listener commentsListener
            = new ShowCommentsDialog.Listener() {
        @Override
        public void onSlideHidden() {
            View ivBack = getBinding().ivBack;
            Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
            ivBack.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationStart() {
            View ivBack = getBinding().ivBack;
            Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
            ivBack.setVisibility(View.GONE);
        }

        @Override
        public CommentInputHelper getPresenter() {
            return ShowCommentsDialog.Listener.DefaultImpls.getPresenter(this);
        }

        @Override
        public void onSlide(float offset) {
            ShowCommentsDialog.Listener.DefaultImpls.onSlide(this, offset);
        }

        @Override
        public void onCommentsChanged() {
            ShowCommentsDialog.Listener.DefaultImpls.onCommentsChanged(this);
        }

        @Override
        public void onReplyDeleted() {
            ShowCommentsDialog.Listener.DefaultImpls.onReplyDeleted(this);
        }

        @Override
        public void onCommentAdded() {
            ShowCommentsDialog.Listener.DefaultImpls.onCommentAdded(this);
        }

        @Override
        public void onAnimate(float offset) {
            ShowCommentsDialog.Listener.DefaultImpls.onAnimate(this, offset);
        }

        @Override
        public void onInputOpen() {
            ShowCommentsDialog.Listener.DefaultImpls.onInputOpen(this);
        }
    };

    @NotNull
    public final ShareClickListener showListener = new ShareClickListener() {
        @Override
        public void onShare(@NotNull Show show) {
            Intrinsics.checkNotNullParameter(show, "show");
            ShowListActivity.this.show = show;
            ShowListActivity.this.updateShowViews(show);
        }
    };

    @NotNull
    public final ActivityResultLauncher<Intent> shareLauncher;

    /**
     * The launcher is registered in the constructor because AndroidX requires activity result
     * launchers to be registered before the activity is started.
     */
    public ShowListActivity() {
        final ShowListActivity activity = this;
        ActivityResultLauncher<Intent> registerForActivityResult
                = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult activityResult) {
                handleShareResult(activity, activityResult);
            }
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.shareLauncher = registerForActivityResult;
    }

    /**
     * Only RESULT_OK (-1) with data carrying a non-null shareUid extra opens the preview dialog; a
     * cancel, missing data or a null extra does nothing.
     */
    public static final void handleShareResult(ShowListActivity activity, ActivityResult activityResult) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "result");
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            Intrinsics.checkNotNull(activityResult.getData());
            if (activityResult.getData().hasExtra("shareUid")) {
                Intrinsics.checkNotNull(activityResult.getData());
                String stringExtra2 = activityResult.getData().getStringExtra("shareUid");
                if (stringExtra2 != null) {
                    activity.showShareDialog(stringExtra2);
                }
            }
        }
    }

    /**
     * Adapter the subscription uses to pass each emitted Uri to the callback.
     */
    public static final void consumeUri(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(p0);
    }

    public static final void dismissShareDialog(DialogPhotoShareFragment dialogPhotoShareFragment, View view) {
        dialogPhotoShareFragment.dismissAllowingStateLoss();
    }

    /**
     * Runs from doFinally, so it runs after success, error or disposal alike. It hides the mask,
     * drops the rendered view and clears its tags, leaving the container empty for the next share.
     * Failures are only printed.
     */
    public static final void finishImageLoading(ShowListActivity activity, OneImgTagView baseView) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(baseView, "$baseView");
        try {
            activity.getBinding().shareMask.setVisibility(View.GONE);
            activity.getBinding().shareContainer.removeAllViews();
            baseView.clearTags();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Map-step adapter: the emitted file must be non-null, and the mapper's result is cast to Uri.
     */
    public static final Uri mapToUri(Function1 mapper, Object p0) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Uri) mapper.invoke(p0);
    }

    /**
     * Runs when the preview dialog's send button is tapped. uid must be numeric, because it is
     * parsed to compare against the current user.
     */
    public static final void sendShareRequest(final String uid, final ShowListActivity activity, final DialogPhotoShareFragment dialogPhotoShareFragment, View view) {
        Intrinsics.checkNotNullParameter(uid, "$uid");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Sharing to the current user's own uid returns here without sending, and the dialog stays
        // open.
        if (Integer.parseInt(uid) == Me.getCurrentUser().uid) {
            return;
        }
        // Payload shape: sub_type plus display_type "display1", and a "display1" object holding
        // pic_url, list_info, type, description, sharp_ratio and link. An exception while building
        // is printed, the dialog closes and nothing is sent.
        JSONObject jSONObject = new JSONObject();
        try {
            // Filled from the content or from tag titles; it feeds both list_info and the
            // description field.
            String description = "";
            Show show = activity.show;
            Intrinsics.checkNotNull(show);
            // sub_type is "video" only for ShowType.VIDEO; every other type is sent as "show".
            if (show.type == ShowType.VIDEO) {
                jSONObject.put("sub_type", "video");
            } else {
                jSONObject.put("sub_type", "show");
            }
            jSONObject.put("display_type", "display1");
            JSONObject jSONObject2 = new JSONObject();
            Show show2 = activity.show;
            Intrinsics.checkNotNull(show2);
            // Only the first image is used. showShareDialog(String) builds the dialog only when
            // images is non-empty, and the image itself is checked for null.
            jSONObject2.put("pic_url", show2.images.get(0).picUrl);
            Show show3 = activity.show;
            Intrinsics.checkNotNull(show3);
            // With content, list_info is the type prefix followed directly by the content, with no
            // '#', and the description is the raw content.
            if (!TextUtils.isEmpty(show3.content)) {
                Show show4 = activity.show;
                Intrinsics.checkNotNull(show4);
                String content = show4.content;
                Intrinsics.checkNotNullExpressionValue(content, "content");
                Show show5 = activity.show;
                Intrinsics.checkNotNull(show5);
                if (show5.type == ShowType.VIDEO) {
                    jSONObject2.put("list_info", "[视频]" + content);
                    description = content;
                } else {
                    jSONObject2.put("list_info", "[照片]" + content);
                    description = content;
                }
            } else {
                // Without text, the description is built from the first one or two tag names
                Show show6 = activity.show;
                Intrinsics.checkNotNull(show6);
                if (show6.tags != null) {
                    Show show7 = activity.show;
                    Intrinsics.checkNotNull(show7);
                    // Worked example: brand names "A" and "B" give description "A#B", list_info
                    // "[照片]#A#B" for a photo, and later the description "#A#B".
                    if (show7.tags.size() >= 2) {
                        Show show8 = activity.show;
                        Intrinsics.checkNotNull(show8);
                        if (!TextUtils.isEmpty(show8.tags.get(0).brand.title)) {
                            Show show9 = activity.show;
                            Intrinsics.checkNotNull(show9);
                            description = show9.tags.get(0).brand.title;
                            Intrinsics.checkNotNullExpressionValue(description, "name");
                        }
                        Show show10 = activity.show;
                        Intrinsics.checkNotNull(show10);
                        if (!TextUtils.isEmpty(show10.tags.get(1).brand.title)) {
                            Show show11 = activity.show;
                            Intrinsics.checkNotNull(show11);
                            description = description + "#" + show11.tags.get(1).brand.title;
                        }
                    } else {
                        Show show12 = activity.show;
                        Intrinsics.checkNotNull(show12);
                        if (show12.tags != null) {
                            Show show13 = activity.show;
                            Intrinsics.checkNotNull(show13);
                            // A single tag gives its brand title as the description; an empty tag
                            // list leaves the description empty.
                            if (show13.tags.size() == 1) {
                                Show show14 = activity.show;
                                Intrinsics.checkNotNull(show14);
                                String brandTitle = show14.tags.get(0).brand.title;
                                // A null title makes this check throw, and the catch below then
                                // shows the error toast and closes the dialog without sending.
                                Intrinsics.checkNotNullExpressionValue(brandTitle, "name");
                                description = brandTitle;
                            }
                        }
                    }
                }
                // With no tags at all, description stays empty, so list_info is just the prefix plus "#".
                Show show15 = activity.show;
                Intrinsics.checkNotNull(show15);
                // Without content, list_info always has a '#' after the type prefix; for example a
                // video whose one tag has the title "A" gives "[视频]#A".
                if (show15.type == ShowType.VIDEO) {
                    jSONObject2.put("list_info", "[视频]#" + description);
                } else {
                    jSONObject2.put("list_info", "[照片]#" + description);
                }
            }
            // A '#' is prepended only when there is text. For example, content "hi" gives the
            // description "#hi", and an empty description stays empty.
            if (!TextUtils.isEmpty(description)) {
                description = "#" + description;
            }
            Show show16 = activity.show;
            Intrinsics.checkNotNull(show16);
            // The numeric type mirrors sub_type: 1 for video, 0 for anything else.
            if (show16.type == ShowType.VIDEO) {
                jSONObject2.put("type", 1);
            } else {
                jSONObject2.put("type", 0);
            }
            jSONObject2.put("description", description);
            Show show17 = activity.show;
            Intrinsics.checkNotNull(show17);
            // sharp_ratio comes from the same first image as pic_url.
            jSONObject2.put("sharp_ratio", show17.images.get(0).imageRatio);
            // link is the show's route built by Router.buildShowUri.
            jSONObject2.put("link", Router.buildShowUri(activity.show).toString());
            jSONObject.put("display1", jSONObject2);
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show(2131822232);
            dialogPhotoShareFragment.dismissAllowingStateLoss();
            return;
        }
        // Success logs the chat share tap, posts RefreshChatListEvent and shows a toast. Failure
        // code 200200 gets its own toast message, and any other code gets the generic error toast.
        ChatDataProvider.SendCallback bVar = new ChatDataProvider.SendCallback() {
            @Override
            public void onSuccess(long companionUid, long newMsgId, int msgType, @NotNull JSONObject data) {
                Intrinsics.checkNotNullParameter(data, "data");
                LiveFeedLogger.logChatShareTapped(activity, "photo", uid);
                EventBus.getDefault().post(new RefreshChatListEvent());
                Toaster.show(2131822238);
            }

            @Override
            public void onFailure(int errorCode, @Nullable JSONObject errorData) {
                if (errorCode == 200200) {
                    Toaster.show(2131821804);
                } else {
                    Toaster.show(2131822232);
                }
            }
        };
        // Besides the uid and the payload, the dialog's shareText is sent along. The dialog is
        // dismissed as soon as the send is started, without waiting for either callback.
        ChatDataProvider.sendShareWithoutSource(uid, "0", jSONObject.toString(), dialogPhotoShareFragment.shareText, bVar);
        dialogPhotoShareFragment.dismissAllowingStateLoss();
    }

    // Builds a tagged copy of the first image; once its tags are loaded it is rendered to a share file
    public final void addImageTagView(final Show show) {
        // A show without images renders nothing, so no file is made and onShareShow is not reached
        // for it. updateShowViews also leaves the mask hidden in that case.
        if (show.images != null && !show.images.isEmpty()) {
            // A trimmed copy holding only id, user and the first image, so the view renders a
            // single picture.
            Show show2 = new Show();
            show2.id = show.id;
            show2.user = (show.user);
            show2.images = CollectionsKt.listOf(show.images.get(0));
            final OneImgTagView oneImgTagView = new OneImgTagView(this);
            // Tags are shown, but click handlers are removed and automatic tag display is off, so
            // the view only serves as a static render.
            oneImgTagView.setIsNeedShowTag(true);
            oneImgTagView.useSharpRatio = true;
            oneImgTagView.setIsWebPEnabled(true);
            oneImgTagView.setOnSingleClickListener(null);
            oneImgTagView.setOnDoubleClickListener(null);
            oneImgTagView.setOnTagClickListener(null);
            oneImgTagView.disableAutoShowTags();
            oneImgTagView.setOnTagsLoadedListener(new OnTagsLoadedListener() {
                @Override
                public void onTagsLoaded() {
                    // The share file is created only after tags have loaded, from shareContainer,
                    // which holds this view by then, and it uses the show's user name.
                    String userName = show.user.name;
                    final ShowListActivity activity = ShowListActivity.this;
                    Single observableCreateShareFile = SharePhotoHelper.createShareFile(userName, activity, activity.getBinding().shareContainer);
                    final Function1 fileToUriMapper = new FileToUriMapper(show);
                    // The file is mapped to a Uri, which also updates the show's share requests.
                    // The stream then runs on the schedulers from applySchedulers, is cleaned up
                    // in doFinally, and is wrapped by RxTransformers.autoDispose with this
                    // activity.
                    Observable as = (Observable) observableCreateShareFile.map(o -> mapToUri(fileToUriMapper, o))
                            .compose(RxTransformers.applySchedulers())
                            .doFinally(() -> finishImageLoading(activity, oneImgTagView))
                            .as(RxTransformers.autoDispose(activity));
                    final Function1 shareCollectCallback = new ShareCollectCallback(activity, show);
                    // Only success is handled here: the Uri reaches ShareCollectCallback, which
                    // starts the COLLECT share.
                    as.subscribe(o -> consumeUri(shareCollectCallback, o));
                }
            });
            // Data is set before the view joins the container, and the tags-loaded callback above
            // then builds the file from that container.
            oneImgTagView.setData(show2);
            getBinding().shareContainer.addView(oneImgTagView);
        }
    }

    public final void initViews() {
        ImageView ivBack = getBinding().ivBack;
        Intrinsics.checkNotNullExpressionValue(ivBack, "ivBack");
        // Back-button click handler that finishes the activity.
        final class BackClickFunction extends Lambda implements Function1 {
            BackClickFunction() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                return invoke((View) obj);
            }

            public final Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                ShowListActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        // The 0 and 1 are arguments that setOnSingleClick$default needs alongside the handler;
        // this class leaves them unexplained.
        ViewExtensionsKt.setOnSingleClick$default(ivBack, 0, new BackClickFunction(), 1, null);
        if (getIntent().getBooleanExtra(INTENT_KEY_SINGLE, false)) {
            // A missing show id defaults to 0, which setupSingleFragment rejects with a toast and
            // finish.
            setupSingleFragment(getIntent().getLongExtra(INTENT_KEY_SHOW_ID, 0L), getIntent().getStringExtra(INTENT_KEY_COMMENT_ID));
            return;
        }
        // A missing index defaults to -1, which setupIndexedFragment rejects.
        int intExtra = getIntent().getIntExtra(INTENT_KEY_INDEX, -1);
        String stringExtra = getIntent().getStringExtra(INTENT_KEY_EXTRA);
        // dataKey and pageType are stored first, because setupIndexedFragment reads them from the
        // fields and not from parameters.
        this.dataKey = getIntent().getStringExtra(INTENT_KEY_DATA_KEY);
        this.pageType = getIntent().getStringExtra(INTENT_KEY_PAGE_TYPE);
        setupIndexedFragment(intExtra, stringExtra);
    }

    /**
     * Called on every resume. onVisible is sent only when the fragment exists and is added, so a
     * resume before it is attached does nothing.
     */
    public final void refreshFragment() {
        ShowListFragment showListFragment = this.fragment;
        if (showListFragment != null) {
            Intrinsics.checkNotNull(showListFragment);
            if (showListFragment.isAdded()) {
                ShowListFragment showListFragment2 = this.fragment;
                Intrinsics.checkNotNull(showListFragment2);
                showListFragment2.onVisible();
            }
        }
    }

    /**
     * A negative index or an empty dataKey shows an error toast and finishes. Otherwise the list
     * fragment gets the seek bar and both listeners before it is handed to replaceFragment.
     */
    public final void setupIndexedFragment(int index, String extra) {
        if (index < 0 || TextUtils.isEmpty(this.dataKey)) {
            Toaster.show("数据错误");
            finish();
            return;
        }
        ShowListFragment.Companion factory = ShowListFragment.Companion;
        String str = this.dataKey;
        Intrinsics.checkNotNull(str);
        this.fragment = factory.createList(index, str, extra, this.pageType);
        Intrinsics.checkNotNull(this.fragment);
        this.fragment.setSeekBar(getBinding().seekBar);
        BaseFeedListFragment baseFeedListFragment = this.fragment;
        Intrinsics.checkNotNull(baseFeedListFragment);
        baseFeedListFragment.setCommentsDialogListener(this.commentsListener);
        BaseFeedListFragment baseFeedListFragment2 = this.fragment;
        Intrinsics.checkNotNull(baseFeedListFragment2);
        baseFeedListFragment2.setShareClickListener(this.showListener);
        replaceFragment(R.id.fragment_container, this.fragment);
        // Posted only after a successful setup; a rejected input returns before reaching it.
        EventBus.getDefault().post(new NoticeLiveRoomMuteEvent());
    }

    /**
     * Same wiring as setupIndexedFragment, but for one show by id with an optional comment id; an
     * id of zero or less is rejected.
     */
    public final void setupSingleFragment(long showId, String commentId) {
        if (showId <= 0) {
            Toaster.show("数据错误");
            finish();
            return;
        }
        this.fragment = ShowListFragment.Companion.createSingle(showId, commentId);
        Intrinsics.checkNotNull(this.fragment);
        this.fragment.setSeekBar(getBinding().seekBar);
        BaseFeedListFragment baseFeedListFragment = this.fragment;
        Intrinsics.checkNotNull(baseFeedListFragment);
        baseFeedListFragment.setCommentsDialogListener(this.commentsListener);
        BaseFeedListFragment baseFeedListFragment2 = this.fragment;
        Intrinsics.checkNotNull(baseFeedListFragment2);
        baseFeedListFragment2.setShareClickListener(this.showListener);
        replaceFragment(R.id.fragment_container, this.fragment);
        EventBus.getDefault().post(new NoticeLiveRoomMuteEvent());
    }

    /**
     * Clears any earlier render so the container holds at most one tag view. When there is an
     * image to render, the mask stays visible until finishImageLoading hides it.
     */
    public final void updateShowViews(Show show) {
        try {
            getBinding().shareContainer.removeAllViews();
            if (show.images != null && !show.images.isEmpty()) {
                getBinding().shareMask.setVisibility(View.VISIBLE);
            }
            addImageTagView(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @NotNull
    public ActivityShowListPageBinding getViewBinding() {
        ActivityShowListPageBinding activityShowListPageBindingInflate = ActivityShowListPageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(activityShowListPageBindingInflate, "inflate(...)");
        return activityShowListPageBindingInflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs after super.onCreate, and it reads both getBinding() and the intent
        // extras.
        initViews();
    }

    @Override
    public void onDestroy() {
        // Both listeners are detached so the fragment keeps no callbacks into this activity after
        // destroy.
        BaseFeedListFragment baseFeedListFragment = this.fragment;
        if (baseFeedListFragment != null) {
            baseFeedListFragment.setCommentsDialogListener(null);
        }
        BaseFeedListFragment baseFeedListFragment2 = this.fragment;
        if (baseFeedListFragment2 != null) {
            baseFeedListFragment2.setShareClickListener(null);
        }
        // Clears the Show data held under dataKey; in single mode dataKey stays null, so nothing
        // is cleared.
        if (!TextUtils.isEmpty(this.dataKey)) {
            DataHolder2.get(this.dataKey, Show.class).clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshFragment();
    }

    @Override
    public void showShareDialog(@Nullable Shareable item) {
        if (item == null) {
            return;
        }
        Intent intentBuild = CommentConnectUserActivity_.intent(this).setType(3).get();
        this.shareLauncher.launch(intentBuild);
    }

    public final void showShareDialog(final String uid) {
        // The dialog is shown only when show, its images list and its first image are all present;
        // otherwise the call does nothing.
        if (this.show != null) {
            Intrinsics.checkNotNull(this.show);
            if (this.show.images != null && !this.show.images.isEmpty()) {
                Show show = this.show;
                Intrinsics.checkNotNull(show);
                if (show.images.get(0) != null) {
                    final DialogPhotoShareFragment dialogPhotoShareFragmentBuild = DialogPhotoShareFragment_.builder().type(this.show.type).build();
                    Show show2 = this.show;
                    Intrinsics.checkNotNull(show2);
                    if (!TextUtils.isEmpty(show2.images.get(0).picUrl)) {
                        Show show3 = this.show;
                        Intrinsics.checkNotNull(show3);
                        dialogPhotoShareFragmentBuild.setImageUri(show3.images.get(0).picUrl);
                    }
                    Show show4 = this.show;
                    Intrinsics.checkNotNull(show4);
                    // Preview text follows the same rule as the payload: content when present,
                    // else up to two tag titles.
                    if (!TextUtils.isEmpty(show4.content)) {
                        Show show5 = this.show;
                        Intrinsics.checkNotNull(show5);
                        dialogPhotoShareFragmentBuild.setContent(show5.content);
                    } else {
                        Show show6 = this.show;
                        Intrinsics.checkNotNull(show6);
                        List<Tag> list = show6.tags;
                        if (list != null && list.size() >= 2) {
                            dialogPhotoShareFragmentBuild.setTag1(list.get(0).brand.title);
                            dialogPhotoShareFragmentBuild.setTag2(list.get(1).brand.title);
                        } else if (list != null && list.size() >= 1) {
                            dialogPhotoShareFragmentBuild.setTag1(list.get(0).brand.title);
                        }
                    }
                    // Cancel always closes the dialog. Send closes it too, unless uid is the
                    // current user's.
                    dialogPhotoShareFragmentBuild.setSendListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            sendShareRequest(uid, ShowListActivity.this, dialogPhotoShareFragmentBuild, view);
                        }
                    });
                    dialogPhotoShareFragmentBuild.setCancelListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            dismissShareDialog(dialogPhotoShareFragmentBuild, view);
                        }
                    });
                    dialogPhotoShareFragmentBuild.show(getSupportFragmentManager(), "ShareToNicer");
                }
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
