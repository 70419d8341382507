/*
 * Runs a one-to-one chat screen with the friend whose uid arrives in the intent. It shows locally
 * stored messages, pages more from the server into the local table and sends text, emoticon, GIF,
 * photo, voice and goods messages. onCreate reads the extras and wires the views, then initUser
 * loads the draft, the friend's profile and the follow state. It resolves the conversation id cid,
 * from the intent or the chat list, before loadConversation reads the per-conversation table. Each
 * outgoing message is built by buildBaseMsg with a generated local id and appended with send
 * status 1, then marked 2 or 4. updateMsgStatus matches it back to its row by local id and server
 * msg id. Voice playback shares one MediaPlayer and currentAudioMsg, and the panel helper is
 * created in onStart.
 */
package com.quaronia.live.chat.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.drake.brv.BindingAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.PhotoSelectActivity_;
import com.quaronia.live.activities.ShowMultiPhotoDetailActivity;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.chat.adapter.ChatMsgRecyclerViewAdapter;
import com.quaronia.live.chat.data.ChatAudioData;
import com.quaronia.live.chat.data.ChatEmoticon;
import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.chat.data.ChatMsgData.Msg;
import com.quaronia.live.chat.dialog.ChatItemReportDialog;
import com.quaronia.live.chat.dialog.ChatMenuDialog;
import com.quaronia.live.chat.event.SendGifEmoticonEvent;
import com.quaronia.live.chat.event.SendGoodMsgEvent;
import com.quaronia.live.chat.event.ShowChatPhotoEvent;
import com.quaronia.live.chat.fragment.ChatEmoticonsMainFragment;
import com.quaronia.live.chat.view.panel.ChatEmojiPanelView;
import com.quaronia.live.chat.view.panel.ChatMenuPanel;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivityChatThreadBinding;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.settings.activities.ReportActivity;
import com.quaronia.live.settings.activities.ReportActivity_;
import com.quaronia.live.share.utils.WXShareHelper;
import com.quaronia.live.utils.eventbus.BindEventBus;
import com.quaronia.live.views.dialog.NiceListBottomDialog;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseApiObserver;
import unnamed.ImageUtils2;
import unnamed.ChatDataProvider;
import unnamed.ChatDraftDb;
import unnamed.ChatEmoticonManager;
import unnamed.ChatListDao;
import unnamed.ChatMenuItem;
import unnamed.ChatMsgDao;
import unnamed.ChatRepository;
import unnamed.ClipboardUtil;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorHandler2;
import unnamed.UriUtils;
import unnamed.FileUtils;
import kotlin.jvm.functions.Function1;
import unnamed.GifEmoticonData;
import kotlin.jvm.internal.Reflection;
import unnamed.LoadCallback;
import unnamed.LanguageUtils;
import unnamed.Logger;
import unnamed.MessageWrapper;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.Observable;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import unnamed.ChatHelper2;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.view.panel.IPanelView;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtils;
import com.drake.brv.utils.RecyclerUtilsKt;
import unnamed.RemoteConfigManager;
import unnamed.Router;
import unnamed.RxTransformers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ShowDataProvider;
import unnamed.SimpleTextWatcher;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import unnamed.StorageDirs;
import unnamed.TextLengthUtils;
import kotlin.text.StringsKt;
import kotlin.Unit;
import unnamed.LiveSdk;
import unnamed.UploadRepository;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.UserRelationship;
import unnamed.ViewExtensionsKt;
import unnamed.VoiceLoadManager;
import unnamed.VoiceRecorder;
import unnamed.WorkerPool;

/**
 * The onEvent subscribers below take follow, GIF, goods and photo-viewer events on the main
 * thread. onDestroy unregisters the activity from the default EventBus only if it is still
 * registered there.
 */
@BindEventBus
public final class NiceChatActivity extends KtBaseVBActivity<ActivityChatThreadBinding> implements
        NiceEmojiconGridFragment.OnEmojiconClickedListener,
        NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener,
        ChatEmoticonsMainFragment.OnEmoticonSelectListener,
        ChatEmoticonsMainFragment.OnBackspaceClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static helper holder: each of its methods takes a Msg already built by buildBaseMsg, sets
     * the type-specific fields and returns the same instance. It also makes the local ids used to
     * find unsent rows.
     */
    @NotNull
    public static final ChatMsgFactory Companion = new ChatMsgFactory(null);
    /**
     * Created and registered in registerMsgReceiver, unregistered in onDestroy. A registration
     * failure is only printed, so this can be set while not actually registered.
     */
    @Nullable
    public ChatPushReceiver msgReceiver;
    @Nullable
    public User friendUser;
    /**
     * The voice message the user tapped last. playOrDownloadVoice sets it at its end even when
     * nothing starts playing, except on the overdue early return. isCurrentAudioMsg compares
     * against it by msgId to decide whether a finished download should start playing.
     */
    @Nullable
    public Msg currentAudioMsg;
    /**
     * At most one player is held; playVoiceMsg releases the previous one before storing the new
     * one, and releasePlayer sets this back to null.
     */
    @Nullable
    public MediaPlayer mediaPlayer;
    @Nullable
    public Uri cameraPhotoUri;
    /**
     * Conversation id; zero or below means it is not yet known, and loadChatInfo then looks it up
     * from the chat list by friendUid. It also names the local message table through
     * getPhotoTableName.
     */
    public long cid;
    public long friendUid;
    /**
     * Updated from the "mid" field of each successful send response.
     */
    public long mid;
    @Nullable
    public String userName;
    /**
     * A value above zero means the chat was opened for a goods item. sendGoodsMsg then sends a
     * goods share, and sendGoodsIfNeeded appends one local tips card.
     */
    public long goodsPid;
    /**
     * Read from the intent. When present it is copied onto the friend's messages in
     * fillSenderInfo, and initUser loads chat info at once. When absent, chat info waits until
     * loadUserInfo has fetched the profile.
     */
    @Nullable
    public String vipMedal;
    /**
     * Built once in setupPanelSwitch on the first onStart and attached to the list on every
     * onStart.
     */
    @Nullable
    public PanelSwitchHelper panelHelper;
    // Empty space between the last visible message and the bottom of the list
    public int blankHeight;
    /**
     * Set before the tips card is appended, so repeated sendGoodsIfNeeded calls after each page
     * load add only one card.
     */
    public boolean goodsCardSent;
    /**
     * Null until loadFollowState returns; showMoreMenu and blockUser treat null as not blocked,
     * and blockUser cannot flip it while it is null.
     */
    @Nullable
    public UserRelationship relationship;
    @NotNull
    public String goodsCover = "";
    @NotNull
    public String goodsTitle = "";
    @NotNull
    public String goodsPrice = "";
    /**
     * Copied into every message by buildBaseMsg. onCreate replaces this default with an empty
     * string when the extra is missing, so "no" only lasts until onCreate runs.
     */
    @NotNull
    public String niceVerified = "no";
    /**
     * Only the exact value "yes" lets setupGreetList show the greeting chips.
     */
    @NotNull
    public String greet = "no";
    /**
     * Its item list is the single in-memory source that findOrBuildMsg, lastListMsg,
     * updateMsgStatus and the photo viewer search.
     */
    @NotNull
    public final ChatMsgRecyclerViewAdapter adapter = new ChatMsgRecyclerViewAdapter();
    /**
     * Swaps the add and send buttons on the untrimmed text. Typing one space gives length 1, so
     * send shows and add hides; sendInputText later rejects the blank text.
     */
    @NotNull
    public final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
            String text = charSequence != null ? charSequence.toString() : "";
            NiceChatActivity.this.getBinding().btnSubmit.setEnabled(text.length() > 0);
            View btnSubmit = NiceChatActivity.this.getBinding().btnSubmit;
            // Visibility 8 is GONE and 0 is VISIBLE, so exactly one of send and add is shown at a
            // time.
            btnSubmit.setVisibility(text.length() == 0 ? 8 : 0);
            View btnAdd = NiceChatActivity.this.getBinding().btnAdd;
            btnAdd.setVisibility(text.length() != 0 ? 8 : 0);
        }
    };
    /**
     * Routes adapter callbacks: a tap resends by local id, a long press opens the message menu,
     * and a voice-row state change starts or stops playback.
     */
    @NotNull
    public final ChatMsgRecyclerViewAdapter.OnChatMsgClickListener msgClickListener = new ChatMsgRecyclerViewAdapter.OnChatMsgClickListener() {
        @Override
        public void onMsgClick(@NotNull Msg msg) {
            // resendMsg returns early on an empty local id, so taps on rows without one do
            // nothing.
            NiceChatActivity.this.resendMsg(msg.getLocalId());
        }

        @Override
        public void onMsgLongClick(@NotNull Msg msg) {
            NiceChatActivity.this.showMsgMenu(msg);
        }

        // Non-voice messages are ignored. The flag picks the playOrDownloadVoice branch: true
        // requires send status 2 or 0, false marks the message read first and allows playback.
        @Override
        public void onMsgStateChanged(@NotNull Msg msg, boolean z) {
            if (msg.audioData == null) {
                return;
            }
            Logger.info("NiceChatActivity", "onVoiceClick");
            if (z) {
                NiceChatActivity.this.playOrDownloadVoice(msg, true);
                return;
            }
            NiceChatActivity.this.playOrDownloadVoice(msg, false);
        }
    };
    /**
     * Actions of the long-press menu; copy and share read the message's content and emoticon
     * fields, retry resends by local id like a tap.
     */
    @NotNull
    public final ChatMenuDialog.MenuActionListener menuActionListener = new ChatMenuDialog.MenuActionListener() {
        @Override
        public void onReport(@NotNull Msg msg) {
            NiceChatActivity.this.showReportDialog(msg);
        }

        @Override
        public void onShare(@NotNull Msg msg) {
            WXShareHelper.shareChatEmoticonToWechat(msg.getEmoticon());
        }

        @Override
        public void onCopy(@NotNull Msg msg) {
            ClipboardUtil.copy(msg.getContent());
        }

        @Override
        public void onRetry(@NotNull Msg msg) {
            NiceChatActivity.this.resendMsg(msg.getLocalId());
        }
    };
    /**
     * Callbacks from voiceRecorder; onProgress drives the seconds counter shown in the record
     * view.
     */
    @Nullable
    public VoiceRecorder.RecordListener recordListener = new VoiceRecorder.RecordListener() {
        @Override
        public void onError(@NotNull Exception e) {
            // Any recorder error hides the record view, so the press-to-talk gesture has to start
            // again.
            Toaster.show("录音发生错误,请重新录音");
            NiceChatActivity.this.hideRecordView();
        }

        @Override
        public void onRecordFinished(@NotNull File recordFile, float second) {
            Logger.info("NiceChatActivity", "recordFile : " + recordFile.getAbsolutePath() + ", second : " + second);
            // At 60 seconds or more the record view is hidden here before the message is sent;
            // shorter recordings are hidden through cancelRecord from the touch handler.
            if (second >= 60.0F) {
                NiceChatActivity.this.hideRecordView();
            }
            NiceChatActivity.this.sendVoiceMsg(recordFile, second);
        }

        @Override
        public void onProgress(float progress) {
            // The float progress is truncated, so 3.7 seconds shows as 3.
            NiceChatActivity.this.getBinding().recordView.setDuration((int) progress);
        }

        @Override
        public void onMinDurationReached() {
            Toaster.show("说话时间太短");
        }
    };
    /**
     * Given to VoiceLoadManager.loadAudio; onPause sets it to null when finishing, so loads
     * started after that get no callback object.
     */
    @Nullable
    public VoiceLoadManager.LoadCallback voiceLoadCallback = new VoiceLoadManager.LoadCallback() {
        @Override
        public void onFailure(@NotNull Msg msg) {
            // Clearing isLoading and setting isLoadFail lets the row stop its spinner and show the
            // failed state. The flags are then written to the local table through updateAudioMsg.
            ChatAudioData chatAudioData = msg.audioData;
            if (chatAudioData != null) {
                chatAudioData.isLoading = false;
            }
            if (chatAudioData != null) {
                chatAudioData.isLoadFail = true;
            }
            NiceChatActivity.this.adapter.updateMsg(msg);
            NiceChatActivity.this.updateAudioMsg(msg);
        }

        // Plays only when nothing is playing and the loaded message is still the tapped one. If
        // the user taps A and then B while A downloads, A's completion finds currentAudioMsg is B
        // and only refreshes A's row.
        @Override
        public void onSuccess3(@NotNull File file, @NotNull Msg msg) {
            ChatAudioData chatAudioData = msg.audioData;
            if (chatAudioData != null) {
                chatAudioData.isLoading = false;
            }
            if (chatAudioData != null) {
                chatAudioData.isLoadFail = false;
            }
            if (!NiceChatActivity.this.isVoicePlaying() && NiceChatActivity.this.isCurrentAudioMsg(msg)) {
                NiceChatActivity.this.playVoiceMsg(msg);
            } else {
                NiceChatActivity.this.adapter.updateMsg(msg);
            }
            NiceChatActivity.this.updateAudioMsg(msg);
        }
    };
    /**
     * Shared by the touch handler, onVoiceRelease and cancelRecord; released in onDestroy.
     */
    @NotNull
    public final VoiceRecorder voiceRecorder = new VoiceRecorder();
    /**
     * Empty until the first move event during recording measures it; a bottom of 0 is taken to
     * mean not measured yet.
     */
    @NotNull
    public Rect cancelRect = new Rect();
    @NotNull
    public final ActivityResultLauncher<Intent> photoPickLauncher;
    @NotNull
    public final ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * Both launchers are registered in the constructor because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED. Registering
     * later throws.
     */
    public NiceChatActivity() {
        NiceChatActivity niceChatActivity = this;
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onPhotoPicked(niceChatActivity, result));
        this.photoPickLauncher = registerForActivityResult;
        ActivityResultLauncher<Intent> registerForActivityResult2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onCameraResult(niceChatActivity, result));
        this.cameraLauncher = registerForActivityResult2;
    }

    /**
     * Runs inside Single.create on the io scheduler from clearDraftAsync; emits TRUE after the
     * draft for friendUid is removed.
     */
    public static final void clearDraftCache(NiceChatActivity niceChatActivity, SingleEmitter singleEmitter) {
        ChatDraftDb.getInstance().deleteDraft(niceChatActivity.friendUid);
        singleEmitter.onSuccess(Boolean.TRUE);
    }

    /**
     * Completion listener of the current player. It only flips isPlaying and redraws the row; the
     * player itself stays in mediaPlayer until releasePlayer runs.
     */
    public static final void onVoicePlayEnd(Msg msg, NiceChatActivity niceChatActivity, MediaPlayer mediaPlayer) {
        msg.audioData.isPlaying = false;
        niceChatActivity.adapter.updateMsg(msg);
    }

    /**
     * Emitter body for sendImageFromUri; the decoded, resized and rotated bitmap goes to send
     * together with the new row's local id.
     */
    public static final void decodeLocalImage(NiceChatActivity niceChatActivity, Uri uri, SingleEmitter singleEmitter) {
        singleEmitter.onSuccess(niceChatActivity.loadResizedBitmap(uri));
    }

    /**
     * Same decode for resendMsg's photo path, where the row already exists and keeps its local id.
     */
    public static final void decodeLocalImageForResend(NiceChatActivity niceChatActivity, Uri uri, SingleEmitter singleEmitter) {
        singleEmitter.onSuccess(niceChatActivity.loadResizedBitmap(uri));
    }

    /**
     * Result code -1 is RESULT_OK. A missing data intent passes null on, and sendImageFromUri
     * turns that into a toast.
     */
    public static final void onPhotoPicked(NiceChatActivity niceChatActivity, ActivityResult activityResult) {
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            niceChatActivity.sendImageFromUri(data != null ? data.getData() : null);
        }
    }

    /**
     * Subscribed on Schedulers.io by loadChatInfo; emits the conversation id stored in the chat
     * list for friendUid.
     */
    public static final void queryChatList(NiceChatActivity niceChatActivity, SingleEmitter singleEmitter) {
        singleEmitter.onSuccess(ChatListDao.getInstance().findCidByFriend(niceChatActivity.friendUid));
    }

    /**
     * Stores the looked-up id and continues with loadConversation, which needs cid to name the
     * message table.
     */
    public static final void onTableNameLoaded(NiceChatActivity niceChatActivity, Long l) {
        niceChatActivity.cid = l;
        niceChatActivity.loadConversation();
    }

    // Press starts recording; sliding above the cancel area marks the recording to be cancelled
    public static final boolean onVoiceTouch(NiceChatActivity niceChatActivity, View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN. With permission the record view appears and onVoiceRelease
        // stops any playing voice and starts recording. Without it, the rationale dialog is shown
        // and nothing records during this press.
        if (action == 0) {
            niceChatActivity.voiceRecorder.setWillCancel(false);
            if (niceChatActivity.hasVoicePermission()) {
                niceChatActivity.showRecordView();
                niceChatActivity.onVoiceRelease();
            } else {
                niceChatActivity.requestRecordPermissionDialog();
            }
        } else if (action == 1 || action == 3) {
            if (niceChatActivity.voiceRecorder.isRecording()) {
                niceChatActivity.cancelRecord();
            } else {
                niceChatActivity.hideRecordView();
            }
        } else if (action == 2 && niceChatActivity.voiceRecorder.isRecording()) {
            // Measured lazily because the record view has only just been made visible and may not
            // have been laid out at touch-down.
            if (niceChatActivity.cancelRect.bottom == 0) {
                niceChatActivity.updateCancelRect();
            }
            // getRawY is in screen coordinates, like the global cancel rect. With a rect bottom of
            // 600, a finger at 550 sets willCancel true and one at 650 sets it false.
            if (niceChatActivity.cancelRect.bottom > 0 && motionEvent.getRawY() < niceChatActivity.cancelRect.bottom) {
                niceChatActivity.voiceRecorder.setWillCancel(true);
                niceChatActivity.getBinding().recordView.switchToRecording();
            } else {
                niceChatActivity.voiceRecorder.setWillCancel(false);
                niceChatActivity.getBinding().recordView.switchToRelease();
            }
        }
        // Returning true for every action keeps this view receiving the move and up events of the
        // gesture.
        return true;
    }

    /**
     * Called through postScrollToLatest so it runs after pending layout; only a
     * LinearLayoutManager is scrolled.
     */
    public static final void scrollToLatest(NiceChatActivity niceChatActivity) {
        RecyclerView.LayoutManager layoutManager = niceChatActivity.getBinding().chatRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            layoutManager.scrollToPosition(niceChatActivity.adapter.getItemCount() - 1);
        }
    }

    /**
     * Emits the largest local message id in this conversation's table. loadConversation passes it
     * with 1 to loadMoreMsgs as the starting point.
     */
    public static final void loadLocalMessages(NiceChatActivity niceChatActivity, SingleEmitter singleEmitter) {
        singleEmitter.onSuccess(ChatMsgDao.getInstance().getMaxId(ChatMsgDao.getInstance().getPhotoTableName(niceChatActivity.cid)));
    }

    /**
     * Writes the message back by its id; used for voice status changes such as read and load
     * flags.
     */
    public static final void saveLocalMsg(Msg msg, SingleEmitter singleEmitter) {
        ChatMsgDao.getInstance().updateMsgById(msg);
        singleEmitter.onSuccess(Boolean.TRUE);
    }

    /**
     * Saves or updates the message in the conversation table and also saves a chat-list row built
     * from it.
     */
    public static final void updateLocalMsg(NiceChatActivity niceChatActivity, Msg msg, SingleEmitter singleEmitter) {
        ChatMsgDao.getInstance().saveOrUpdateMsg(ChatMsgDao.getInstance().getPhotoTableName(niceChatActivity.cid), msg);
        ChatListData chatListData = new ChatListData(msg);
        ChatListDao.getInstance().save(chatListData);
        Logger.info("NiceChatActivity", "updateDbMsg " + msg.getMsgId());
        singleEmitter.onSuccess(Boolean.TRUE);
    }

    /**
     * A database failure reaches the subscriber as an error, and loadDraft's subscriber has no
     * error handler.
     */
    public static final void loadDraftText(NiceChatActivity niceChatActivity, SingleEmitter singleEmitter) {
        try {
            singleEmitter.onSuccess(ChatDraftDb.getInstance().getDraft(niceChatActivity.friendUid));
        } catch (Exception e) {
            e.printStackTrace();
            singleEmitter.onError(e);
        }
    }

    /**
     * The flag is set before appending so a second call finds it set. The card is only appended to
     * the adapter; it is neither saved nor sent. goodsPrice is passed into the ex_desc slot.
     */
    public static final void sendGoodsCard(NiceChatActivity niceChatActivity) {
        niceChatActivity.goodsCardSent = true;
        niceChatActivity.appendMsg(Companion.shareTipsMsgOf(buildBaseMsgDefault(niceChatActivity, null, 1, null), niceChatActivity.goodsPrice, niceChatActivity.goodsTitle, niceChatActivity.goodsCover, niceChatActivity.goodsPid));
    }

    /**
     * Marks every message and the chat-list entry of the conversation read. It then emits the
     * table's max id for the follow-up step in clearChatOnExit.
     */
    public static final void deleteLocalChat(long chatCid, SingleEmitter singleEmitter) {
        ChatMsgDao.getInstance().markAllRead(ChatMsgDao.getInstance().getPhotoTableName(chatCid));
        ChatListDao.getInstance().markCidRead(chatCid);
        singleEmitter.onSuccess(ChatMsgDao.getInstance().getMaxId(ChatMsgDao.getInstance().getPhotoTableName(chatCid)));
    }

    /**
     * The selected state of btnVoice means voice mode is on. Leaving it shows the text field,
     * focuses it and clicks it; entering it shows the press-to-talk bar. Both branches clear the
     * emoji button's selected state.
     */
    public static final void toggleVoiceInput(NiceChatActivity niceChatActivity, View view) {
        if (niceChatActivity.getBinding().btnVoice.isSelected()) {
            niceChatActivity.getBinding().btnVoice.setSelected(false);
            View tvPressTalk = niceChatActivity.getBinding().tvPressTalk;
            tvPressTalk.setVisibility(8);
            View editText = niceChatActivity.getBinding().editText;
            editText.setVisibility(0);
            niceChatActivity.getBinding().editText.requestFocus();
            niceChatActivity.getBinding().editText.performClick();
        } else {
            niceChatActivity.getBinding().btnVoice.setSelected(true);
            View tvPressTalk = niceChatActivity.getBinding().tvPressTalk;
            tvPressTalk.setVisibility(0);
            View editText = niceChatActivity.getBinding().editText;
            editText.setVisibility(8);
            PanelSwitchHelper helper = niceChatActivity.panelHelper;
            if (helper != null) {
                // The same call the back handler uses to close an open panel, so switching to
                // voice mode closes the keyboard or panel.
                helper.hookSystemBackByPanelSwitcher();
            }
        }
        niceChatActivity.getBinding().btnEmoji.setSelected(false);
    }

    /**
     * Reads the photo from the Uri saved in launchCamera.
     */
    public static final void onCameraResult(NiceChatActivity niceChatActivity, ActivityResult activityResult) {
        if (activityResult.getResultCode() == -1) {
            niceChatActivity.sendImageFromUri(niceChatActivity.cameraPhotoUri);
        }
    }

    /**
     * Despite its name it emits the smallest local message id, or 0 if the query throws; onRefresh
     * passes it with 0 to loadMoreMsgs.
     */
    public static final void loadLocalMsgCount(NiceChatActivity niceChatActivity, SingleEmitter singleEmitter) {
        String tableName = ChatMsgDao.getInstance().getPhotoTableName(niceChatActivity.cid);
        long minId;
        try {
            minId = ChatMsgDao.getInstance().getMinId(tableName);
        } catch (Exception e) {
            e.printStackTrace();
            minId = 0L;
        }
        singleEmitter.onSuccess(minId);
    }

    /**
     * Runs from onPause only when the activity is finishing. Trimmed empty input deletes any
     * stored draft; other text is saved on WorkerPool.
     */
    public final void saveDraftOnExit() {
        String inputText = getInputText();
        if (inputText == null || inputText.length() == 0) {
            clearDraftAsync();
        } else {
            WorkerPool.execute(() -> saveDraft(this, inputText));
        }
    }

    public static final void saveDraft(NiceChatActivity niceChatActivity, String str) {
        ChatDraftDb.getInstance().saveDraft(niceChatActivity.friendUid, str);
    }

    /**
     * prepare is synchronous. On any failure the half-built player is released and null returned,
     * so playVoiceMsg keeps the current playback and does nothing.
     */
    public final MediaPlayer createPlayer(Msg msg) {
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(VoiceLoadManager.Companion.getLocalPath(msg));
            NiceChatActivity niceChatActivity = this;
            player.setOnCompletionListener(completedPlayer -> onVoicePlayEnd(msg, niceChatActivity, completedPlayer));
            player.prepare();
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
            }
            return null;
        }
    }

    /**
     * A photo row with the local Uri as its photo URL is appended and saved with status 1 before
     * upload, so it shows at once. A file scheme on that URL is what later tells resendMsg that
     * the upload did not finish.
     */
    public final void sendImageFromUri(Uri uri) {
        if (uri == null) {
            Toaster.show(getString(2131821346));
            return;
        }
        Msg photoMsg = Companion.photoMsgOf(buildBaseMsgDefault(this, null, 1, null), uri.toString());
        addLocalMsg(photoMsg, true);
        // Captured now because later steps find the row again by this id, after send has uploaded
        // the bitmap.
        String localId = photoMsg.getLocalId();
        Single proxy = Single.create(emitter -> decodeLocalImage(this, uri, emitter))
                .compose(RxTransformers.singleIoMain()).as(RxTransformers.autoDispose(this));
        proxy.subscribe(bitmap -> send((Bitmap) bitmap, uri, localId), throwable -> onImageSendFailed(uri));
    }

    /**
     * Works on a copy so that photoMsgOf in send's upload callback does not touch the adapter's
     * row; updateMsgStatus applies the changes later.
     */
    public final Msg cloneMsgByLocalId(String localId) {
        Msg msg = new Msg().copyFrom(findOrBuildMsg(localId));
        return msg;
    }

    /**
     * Every message with a non-empty friend name overwrites friendUser's avatar, name and uid, so
     * the last such message in the list wins.
     */
    public final void fillSenderInfo(List<? extends MessageWrapper> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MessageWrapper messageWrapper : list) {
            Msg msg = messageWrapper.message;
            if (!TextUtils.isEmpty(msg.getFriendName())) {
                if (this.friendUser == null) {
                    this.friendUser = new User();
                }
                this.friendUser.avatar = msg.getFriendUrl();
                this.friendUser.name = msg.getFriendName();
                this.friendUser.setUid(msg.getFriendId());
            }
            // Sets the medal on messages sent by the friend. The intent's vipMedal takes priority
            // over friendUser's; with neither, an empty string is set when friendUser is null.
            if (msg.getSenderId() == msg.getFriendId()) {
                String medal = this.vipMedal;
                if (medal != null) {
                    msg.setVipMedal(medal);
                    continue;
                }
                User user = this.friendUser;
                String userMedal;
                if (user != null) {
                    userMedal = user.vipMedal;
                } else {
                    userMedal = "";
                }
                msg.setVipMedal(userMedal);
            }
        }
    }

    /**
     * Matches local ids case-insensitively and returns a copy of the first match. If the list is
     * empty, the id is empty or nothing matches, it builds a fresh base message; an empty id gets
     * a generated local id there. Callers change the returned object and pass it to
     * updateMsgStatus.
     */
    public final Msg findOrBuildMsg(String str) {
        List<MessageWrapper> items = this.adapter.getItems();
        if (items == null || items.isEmpty() || str == null || str.length() == 0) {
            return buildBaseMsg(str);
        }
        for (MessageWrapper messageWrapper : items) {
            if (StringsKt.equals(str, messageWrapper.message.getLocalId(), true)) {
                Msg msg = new Msg().copyFrom(messageWrapper.message);
                return msg;
            }
        }
        return buildBaseMsg(str);
    }

    /**
     * The row is added without saving (false), so it reaches the database only through
     * updateMsgStatus after the server replies.
     */
    public final void sendTextMsg(String str) {
        Msg textMsg = Companion.textMsgOf(buildBaseMsgDefault(this, null, 1, null), str);
        addLocalMsg(textMsg, false);
        sendMsgToServer(textMsg);
        getBinding().editText.setText("");
    }

    /**
     * Returns the trimmed text, or null when the field has no Editable.
     */
    public final String getInputText() {
        Editable text = getBinding().editText.getText();
        if (text == null) {
            return null;
        }
        return StringsKt.trim(text.toString()).toString();
    }

    /**
     * checkBindPhone returning true stops the action. Permission counts only when the rationale
     * was confirmed and the system grant exists, so the rationale dialog appears until both hold.
     */
    public final void onCameraClicked() {
        if (UserManager.checkBindPhone()) {
            return;
        }
        if (hasCameraPermission()) {
            launchCamera();
            return;
        }
        PermissionHelper.requestWithRationale(this, new String[]{"android.permission.CAMERA"}, new String[]{RemoteConfigManager.getInstance().getDescription("camera", "camera_chat_pic")}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                // Confirmation is recorded before asking the system, so later checks depend only
                // on the actual grant.
                RemoteConfigManager.getInstance().markConfirmed("camera", "camera_chat_pic");
                NiceChatActivity.this.requestCameraPermission();
            }
        });
    }

    /**
     * Returns the newest row's message or null; buildBaseMsg uses it to recover the friend's
     * identity.
     */
    public final Msg lastListMsg() {
        List<MessageWrapper> items = this.adapter.getItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        return this.adapter.getItems().get(this.adapter.getItems().size() - 1).message;
    }

    /**
     * Same rationale-then-request flow as onCameraClicked, for storage and the photo picker.
     */
    public final void onAlbumClicked() {
        if (UserManager.checkBindPhone()) {
            return;
        }
        if (hasStoragePermission()) {
            openPhotoPicker();
            return;
        }
        PermissionHelper.requestWithRationale(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new String[]{RemoteConfigManager.getInstance().getDescription("storage", "storage_chat_pic")}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                RemoteConfigManager.getInstance().markConfirmed("storage", "storage_chat_pic");
                NiceChatActivity.this.requestStoragePermission();
            }
        });
    }

    /**
     * Acks the message with the server, which answers with a JSON array. The first entry is parsed
     * into a new Msg, marked read, saved and passed to the callback. An empty array or a parse
     * error means the callback is not invoked, so no download starts.
     */
    public final void fetchVoiceMsg(Msg msg, Function1<? super Msg, Unit> function1) {
        ChatRepository.Companion.getInstance().ackMessage(msg).as(RxTransformers.autoDispose(this)).subscribeWith(new BaseApiObserver() {
            @Override
            public void onSuccess(@NotNull String str) {
                try {
                    JSONArray jSONArray = new JSONArray(str);
                    JSONObject jSONObject;
                    if (jSONArray.length() > 0) {
                        jSONObject = jSONArray.getJSONObject(0);
                    } else {
                        jSONObject = null;
                    }
                    if (jSONObject != null) {
                        Msg fetchedMsg = new Msg();
                        fetchedMsg.parseFrom(jSONObject);
                        ChatAudioData chatAudioData = fetchedMsg.audioData;
                        if (chatAudioData != null) {
                            chatAudioData.status = "read";
                        }
                        NiceChatActivity.this.saveMsgAsync(fetchedMsg);
                        function1.invoke(fetchedMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NotNull ApiException apiException) {
                ErrorHandler2.handle(apiException);
            }
        });
    }

    /**
     * Resend path for a photo whose upload failed: no new row is added and the existing local id
     * is reused, so send updates the same row.
     */
    public final void sendPhotoFromUri(Uri uri, String str) {
        Single proxy = Single.create(emitter -> decodeLocalImageForResend(this, uri, emitter))
                .compose(RxTransformers.singleIoMain()).as(RxTransformers.autoDispose(this));
        proxy.subscribe(bitmap -> send((Bitmap) bitmap, uri, str), throwable -> onImageSendFailed(uri));
    }

    /**
     * The result comes back through photoPickLauncher to onPhotoPicked.
     */
    public final void openPhotoPicker() {
        Intent intent = PhotoSelectActivity_.intent(this).from("chat").get();
        this.photoPickLauncher.launch(intent);
    }

    /**
     * Fade(2) is Fade.OUT, so the view fades away as it becomes GONE.
     */
    public final void hideRecordView() {
        getBinding().recordView.stopAnimations();
        TransitionManager.beginDelayedTransition(getBinding().getRoot(), new Fade(2));
        View recordView = getBinding().recordView;
        recordView.setVisibility(8);
    }

    /**
     * With no cid, the chat list is queried on io and loadConversation runs once the id arrives;
     * otherwise it runs at once.
     */
    public final void loadChatInfo() {
        if (this.cid <= 0L) {
            Single proxy = Single.create(emitter -> queryChatList(this, emitter))
                    .subscribeOn(Schedulers.io()).as(RxTransformers.autoDispose(this));
            proxy.subscribe(result -> onTableNameLoaded(this, (Long) result));
        } else {
            loadConversation();
        }
    }

    /**
     * Menu ids drive the click mapping: id 0 opens the album flow and id 1 the camera flow.
     */
    public final void setupMenuPanel() {
        ArrayList<ChatMenuItem> arrayList = new ArrayList<>();
        arrayList.add(new ChatMenuItem(0, 2131232126, getString(2131820720)));
        arrayList.add(new ChatMenuItem(1, 2131232127, getString(2131821908)));
        getBinding().chatMenuPanel.setMenuListData(arrayList);
        getBinding().chatMenuPanel.setOnChatMenuItemClickListener(new ChatMenuPanel.OnChatMenuItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (i != 0) {
                    if (i == 1) {
                        NiceChatActivity.this.onCameraClicked();
                    }
                } else {
                    NiceChatActivity.this.onAlbumClicked();
                }
            }
        });
    }

    /**
     * Shows the greeting chips only when greet is "yes" and the preference holds text. The text is
     * split on commas, so "Hi,Hello" gives two chips; otherwise the list is hidden.
     */
    public final void setupGreetList() {
        boolean equals = TextUtils.equals("yes", this.greet);
        CharSequence quickText = PreferenceUtils.getString("chat_quick_text");
        if (!equals || quickText.length() == 0) {
            View rvGreet = getBinding().rvGreet;
            rvGreet.setVisibility(8);
            return;
        }
        List greetList = StringsKt.split(quickText, new String[]{","}, false, 0);
        if (greetList.isEmpty()) {
            View rvGreet = getBinding().rvGreet;
            rvGreet.setVisibility(8);
            return;
        }
        View rvGreetView = getBinding().rvGreet;
        rvGreetView.setVisibility(0);
        RecyclerView rvGreet = getBinding().rvGreet;
        // Orientation 0 is horizontal, so the chips scroll sideways.
        RecyclerUtilsKt.setup(RecyclerUtilsKt.divider(RecyclerUtilsKt.linear(rvGreet, 0, false, true, false), ChatDividerConfig.INSTANCE),
                (BindingAdapter bindingAdapter, RecyclerView recyclerView) -> {
                    // Every greeting string uses the same item layout
                    if (Modifier.isInterface(String.class.getModifiers())) {
                        bindingAdapter.getInterfacePool().put(Reflection.typeOf(String.class), new ItemLayoutProvider(2131558838));
                    } else {
                        bindingAdapter.getTypePool().put(Reflection.typeOf(String.class), new ItemTypeProvider(2131558838));
                    }
                    // Each chip binds its string with ItemTextBinder, and clicks on the given view
                    // id go to ItemClickHandler holding this activity.
                    bindingAdapter.onBind(ItemTextBinder.INSTANCE);
                    bindingAdapter.onClick(2131362769, new ItemClickHandler(this));
                    return Unit.INSTANCE;
                });
        RecyclerView rvGreetModels = getBinding().rvGreet;
        RecyclerUtilsKt.setModels(rvGreetModels, greetList);
    }

    /**
     * Only the new-message action leads to work in ChatPushReceiver; connectivity broadcasts pass
     * its check and are ignored. Registration errors are printed and dropped.
     */
    public final void registerMsgReceiver() {
        try {
            this.msgReceiver = new ChatPushReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("live_nice_push_service_chat_new_message_action");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(this.msgReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The helper is built only on the first call, but attached to the list on every onStart.
     */
    public final void setupPanelSwitch() {
        if (this.panelHelper == null) {
            this.panelHelper = new PanelSwitchHelper.Builder(this).addEditTextFocusChangeListener(new OnEditFocusChangeListener() {
                @Override
                public void onFocusChange(@Nullable View view, boolean z) {
                    Logger.verbose("NiceChatActivity", "输入框是否获得焦点 : " + z);
                    if (z) {
                        // When the text field gains focus the list scrolls to the newest message,
                        // so the keyboard does not cover it.
                        NiceChatActivity.this.postScrollToLatest();
                    }
                }
            }).addPanelChangeListener(new OnPanelChangeListener() {
                @Override
                public void onPanel(@Nullable IPanelView panelView) {
                    NiceChatActivity.this.getBinding().btnVoice.setSelected(false);
                    // Any panel opening leaves voice mode, shows the text field and marks btnEmoji
                    // only when the panel is the emoji panel.
                    NiceChatActivity.this.getBinding().btnEmoji.setSelected(panelView instanceof ChatEmojiPanelView);
                    View tvPressTalk = NiceChatActivity.this.getBinding().tvPressTalk;
                    tvPressTalk.setVisibility(8);
                    View editText = NiceChatActivity.this.getBinding().editText;
                    editText.setVisibility(0);
                    NiceChatActivity.this.postScrollToLatest();
                }

                @Override
                public void onNone() {
                    NiceChatActivity.this.getBinding().btnEmoji.setSelected(false);
                    Logger.verbose("NiceChatActivity", "隐藏所有面板");
                }

                @Override
                public void onKeyboard() {
                    Logger.verbose("NiceChatActivity", "唤起系统输入法");
                    NiceChatActivity.this.getBinding().btnVoice.setSelected(false);
                    NiceChatActivity.this.getBinding().btnEmoji.setSelected(false);
                    View tvPressTalk = NiceChatActivity.this.getBinding().tvPressTalk;
                    tvPressTalk.setVisibility(8);
                    View editText = NiceChatActivity.this.getBinding().editText;
                    editText.setVisibility(0);
                    NiceChatActivity.this.postScrollToLatest();
                }

                @Override
                public void onPanelSizeChange(@Nullable IPanelView panelView, boolean z, int i, int i2, int i3, int i4) {
                }
            }).addContentScrollMeasurer(new ContentScrollMeasurer() {
                // Subtracting blankHeight stops the content from scrolling past the empty space
                // under the last message. A panel needing 800 pixels with 300 pixels of blank area
                // moves the content 500.
                @Override
                public int getScrollDistance(int distance) {
                    return distance - NiceChatActivity.this.blankHeight;
                }

                @Override
                public int getScrollViewId() {
                    // The measurer applies to the view with this id.
                    return R.id.chat_area;
                }
            }).contentScrollOutsideEnable(true).build(false);
            getBinding().chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NotNull RecyclerView recyclerView, int i, int i2) {
                    super.onScrolled(recyclerView, i, i2);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        // Keeps blankHeight current on every scroll. A list 1500 pixels tall with
                        // no bottom padding and the last visible item ending at 1200 gives 300.
                        View findViewByPosition = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition());
                        if (findViewByPosition != null) {
                            int bottom = findViewByPosition.getBottom();
                            int height = NiceChatActivity.this.getBinding().chatRecyclerView.getHeight() - NiceChatActivity.this.getBinding().chatRecyclerView.getPaddingBottom();
                            NiceChatActivity.this.blankHeight = height - bottom;
                        }
                    }
                }
            });
        }
        getBinding().chatRecyclerView.setPanelSwitchHelper(this.panelHelper);
    }

    /**
     * Only denial is handled, with a dialog explaining the need. On grant nothing else happens;
     * the user's next press finds hasVoicePermission true.
     */
    public final void requestRecordPermission() {
        XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NotNull List<String> list, boolean z) {
                String[] descriptions = {RemoteConfigManager.getInstance().getDescription("micro_phone", "micro_phone_chat_voice")};
                PermissionHelper.showDeniedDialog(NiceChatActivity.this, new String[]{"android.permission.RECORD_AUDIO"}, descriptions);
            }

            @Override
            public void onGranted(@NotNull List<String> list, boolean z) {
            }
        });
    }

    /**
     * Seeds friendUser with the uid and the intent's name, so messages built before the profile
     * arrives have a friend id. A known vipMedal loads chat info at once; otherwise loadUserInfo
     * starts it after the profile loads.
     */
    public final void initUser(long uid) {
        getBinding().tvTitle.setText(this.userName);
        this.friendUser = new User();
        this.friendUser.setUid(uid);
        User user = this.friendUser;
        if (user != null) {
            user.name = this.userName;
        }
        loadDraft();
        loadUserInfo();
        loadFollowState();
        if (this.vipMedal != null) {
            loadChatInfo();
        }
    }

    /**
     * On grant the picker opens at once; on denial a dialog explains the storage need.
     */
    public final void requestStoragePermission() {
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NotNull List<String> list, boolean z) {
                String[] descriptions = {RemoteConfigManager.getInstance().getDescription("storage", "storage_chat_pic")};
                PermissionHelper.showDeniedDialog(NiceChatActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, descriptions);
            }

            @Override
            public void onGranted(@NotNull List<String> list, boolean z) {
                NiceChatActivity.this.openPhotoPicker();
            }
        });
    }

    /**
     * The touch listener stays set while the press-to-talk bar is hidden; toggleVoiceInput decides
     * when it can be touched.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupVoiceTouch() {
        this.voiceRecorder.setRecordListener(this.recordListener);
        NiceChatActivity niceChatActivity = this;
        getBinding().tvPressTalk.setOnTouchListener((view, motionEvent) -> onVoiceTouch(niceChatActivity, view, motionEvent));
    }

    /**
     * Both the rationale confirmation and the system grant are required, as for camera and
     * storage.
     */
    public final boolean hasVoicePermission() {
        boolean confirmed = RemoteConfigManager.getInstance().isConfirmed("micro_phone", "micro_phone_chat_voice");
        boolean isGranted = XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO");
        return confirmed && isGranted;
    }

    /**
     * The row is appended unsaved with the local file path. The upload result is handed to
     * MsgExtraUpdater, and an upload error marks the row failed.
     */
    public final void sendVoiceMsg(File file, float f) {
        Msg voiceMsg = fillVoiceData(buildBaseMsgDefault(this, null, 1, null), file, f);
        addLocalMsg(voiceMsg, false);
        uploadVoice(voiceMsg, file);
    }

    /**
     * GIFs arrive from the picker result and from SendGifEmoticonEvent.
     */
    public final void sendGifMsg(GifEmoticonData gifEmoticonData) {
        Msg gifMsg = Companion.gifMsgOf(buildBaseMsgDefault(this, null, 1, null), gifEmoticonData);
        addLocalMsg(gifMsg, false);
        sendMsgToServer(gifMsg);
    }

    public final boolean hasCameraPermission() {
        boolean confirmed = RemoteConfigManager.getInstance().isConfirmed("camera", "camera_chat_pic");
        boolean isGranted = XXPermissions.isGranted(this, "android.permission.CAMERA");
        return confirmed && isGranted;
    }

    /**
     * Does nothing unless the chat was opened with a goods id.
     */
    public final void sendGoodsMsg() {
        if (this.goodsPid <= 0L) {
            return;
        }
        Msg shareMsg = Companion.shareMsgOf(buildBaseMsgDefault(this, null, 1, null), this.goodsPrice, this.goodsTitle, this.goodsCover, this.goodsPid);
        addLocalMsg(shareMsg, false);
        sendMsgToServer(shareMsg);
    }

    /**
     * True only when friendUser has a positive uid and non-empty name and avatar; buildBaseMsg
     * otherwise rebuilds friendUser from the list.
     */
    public final boolean isUserInfoComplete() {
        User user = this.friendUser;
        if (user != null) {
            if (user.uid > 0L) {
                if (!TextUtils.isEmpty(this.friendUser.name)) {
                    if (!TextUtils.isEmpty(this.friendUser.avatar)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Picks the JSON builder by message type. A null or other type, including the goods tips card,
     * builds nothing and returns; the row then keeps its current status.
     */
    public final void sendMsgToServer(Msg msg) {
        String type = msg.getType();
        JSONObject params;
        if (type != null) {
            switch (type) {
                case "gif":
                    params = ChatRepository.Companion.buildGifJson(msg);
                    break;
                case "text":
                    params = ChatRepository.Companion.buildTextJson(msg);
                    break;
                case "audio":
                    params = ChatRepository.Companion.buildAudioJson(msg);
                    break;
                case "photo":
                    params = ChatRepository.Companion.buildPhotoJson(msg);
                    break;
                case "share_sectrade":
                    params = ChatRepository.Companion.buildShareJson(msg);
                    break;
                case "emoticon":
                    params = ChatRepository.Companion.buildEmoticonJson(msg);
                    break;
                default:
                    params = null;
                    break;
            }
        } else {
            params = null;
        }
        if (params == null) {
            return;
        }
        ChatRepository.Companion.getInstance().sendParams(params).as(RxTransformers.autoDispose(this)).subscribeWith(new BaseApiObserver() {
            @Override
            public void onFailure(@NotNull ApiException apiException) {
                // The failed copy gets status 4 and updateMsgStatus marks the matching row failed
                // before any toast. Code 200207 shows the server's data.msg text, other known
                // codes show fixed strings, and unknown codes show an empty string.
                int code = apiException.getCode();
                String message = null;
                JSONObject errorJson;
                try {
                    errorJson = new JSONObject(apiException.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    errorJson = null;
                }
                String localId = msg.getLocalId();
                Msg failedMsg = NiceChatActivity.this.findOrBuildMsg(localId);
                failedMsg.setSendStatus(4);
                NiceChatActivity.this.updateMsgStatus(failedMsg, localId, false);
                // The error code decides which tip is shown
                switch (code) {
                    case -1:
                    case 200202:
                    case 200203:
                    case 200205:
                    case 200208:
                        message = NiceChatActivity.this.getString(2131822043);
                        break;
                    case 200210:
                        message = NiceChatActivity.this.getString(2131822049);
                        break;
                    case 100303:
                    case 200200:
                        message = NiceChatActivity.this.getString(2131821804);
                        break;
                    case 100304:
                        message = NiceChatActivity.this.getString(2131822586);
                        break;
                    case 100305:
                        message = NiceChatActivity.this.getString(2131820602);
                        break;
                    case 200201:
                        message = NiceChatActivity.this.getString(2131821805);
                        break;
                    case 200204:
                        message = NiceChatActivity.this.getString(2131822544);
                        break;
                    case 200207:
                        // When the error body is not JSON, errorJson is null and message stays
                        // null for this code.
                        if (errorJson != null) {
                            try {
                                JSONObject data = errorJson.optJSONObject("data");
                                if (data != null) {
                                    message = data.optString("msg");
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                message = NiceChatActivity.this.getString(2131822043);
                            }
                        }
                        break;
                    default:
                        message = "";
                        break;
                }
                Toaster.show(message);
            }

            @Override
            public void onSuccess(@NotNull String str) {
                // The reply's top-level "mid" is stored. If the reply holds a non-empty "msg"
                // array its first entry is the message; otherwise the whole object is parsed. The
                // parsed copy gets status 2.
                Msg sentMsg = NiceChatActivity.this.findOrBuildMsg(msg.getLocalId());
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    NiceChatActivity.this.mid = jSONObject.optLong("mid");
                    JSONArray optJSONArray = jSONObject.optJSONArray("msg");
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        jSONObject = optJSONArray.getJSONObject(0);
                    }
                    sentMsg.parseFrom(jSONObject);
                    sentMsg.setSendStatus(2);
                    // The server copy has no local audio path, so it is taken from the sent
                    // message. The file is then copied on WorkerPool to the path VoiceLoadManager
                    // gives for the server message, so playback can use the local file.
                    if (TextUtils.equals(sentMsg.getType(), "audio")) {
                        ChatAudioData chatAudioData = sentMsg.audioData;
                        if (chatAudioData != null) {
                            ChatAudioData localAudioData = msg.audioData;
                            chatAudioData.audioPath = localAudioData != null ? localAudioData.audioPath : null;
                        }
                        WorkerPool.execute(() -> {
                            String localPath = VoiceLoadManager.Companion.getLocalPath(sentMsg);
                            ChatAudioData sentAudioData = sentMsg.audioData;
                            FileUtils.copyFile(sentAudioData != null ? sentAudioData.audioPath : null, localPath);
                        });
                    }
                    // Uses the original local id so the pending row is found even if parsing
                    // changed the copy's local id.
                    NiceChatActivity.this.updateMsgStatus(sentMsg, msg.getLocalId(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every successful send, even when the reply could not be parsed.
                NiceChatActivity.this.showOneClickNoticeTip();
            }
        });
    }

    public final boolean hasStoragePermission() {
        boolean confirmed = RemoteConfigManager.getInstance().isConfirmed("storage", "storage_chat_pic");
        boolean isGranted = XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE");
        return confirmed && isGranted;
    }

    /**
     * The menu appears for text, tag, hail and emoticon messages, failed messages (status 4) and
     * received text or audio. A received photo with status 2 gets no menu.
     */
    public final void showMsgMenu(Msg msg) {
        long senderId = msg.getSenderId();
        long uid = Me.getCurrentUser().uid;
        boolean z = senderId == uid;
        boolean z4 = StringsKt.equals("text", msg.getType(), true) || StringsKt.equals("tag", msg.getType(), true) || StringsKt.equals("hail", msg.getType(), true);
        boolean w = StringsKt.equals("emoticon", msg.getType(), true);
        boolean z5 = 4 == msg.getSendStatus();
        boolean z2 = !z && (StringsKt.equals("text", msg.getType(), true) || StringsKt.equals("audio", msg.getType(), true));
        if (z4 || w || z5 || z2) {
            ChatMenuDialog dialog = ChatMenuDialog.Companion.newInstance();
            dialog.setMsg(msg);
            dialog.setListener(this.menuActionListener);
            dialog.show(getSupportFragmentManager(), "ChatMenuDialog");
        }
    }

    /**
     * Closes any open panel first. Item 1 of the string array is replaced by the block or unblock
     * label for the current state. The selected index then opens the friend's user page, toggles
     * the block or opens the report screen.
     */
    public final void showMoreMenu() {
        PanelSwitchHelper helper = this.panelHelper;
        if (helper != null) {
            helper.hookSystemBackByPanelSwitcher();
        }
        if (UserManager.checkBindPhone()) {
            return;
        }
        UserRelationship userRelationship = this.relationship;
        boolean blocked = userRelationship != null && userRelationship.isChatBlocked();
        String[] stringArray = getResources().getStringArray(2130903066);
        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(Arrays.copyOf(stringArray, stringArray.length)));
        if (blocked) {
            arrayList.set(1, getString(2131822439));
        } else {
            arrayList.set(1, getString(2131820841));
        }
        NiceListBottomDialog dialog = NiceListBottomDialog.Companion.newInstance(arrayList);
        dialog.setListener(new NiceListBottomDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(@NotNull String str, int i) {
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            Context context = NiceChatActivity.this;
                            context.startActivity(ReportActivity_.intent(context).setUser(NiceChatActivity.this.friendUser).reportType(ReportActivity.ReportType.USER).get());
                        }
                    } else {
                        NiceChatActivity.this.blockUser();
                    }
                } else {
                    // For this one friend uid the first item does nothing.
                    if (2413503L == NiceChatActivity.this.friendUid) {
                        return;
                    }
                    User user = new User();
                    user.setUid(NiceChatActivity.this.friendUid);
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(NiceChatActivity.this));
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "chat_pop");
    }

    /**
     * Callers pass 1 with the max local id (loadConversation) or 0 with the min id (onRefresh).
     * Without a cid only the refresh spinner is stopped. Fetched messages are saved on WorkerPool,
     * and the list reloads without jumping to the end only if rows were saved.
     */
    public final void loadMoreMsgs(int i, long j) {
        long chatCid = this.cid;
        if (chatCid <= 0L) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
            return;
        }
        Single single = ChatDataProvider.loadMessages(i, chatCid, j).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = single.subscribe(result -> {
            List msgs = (List) result;
            WorkerPool.execute(() -> {
                String tableName = ChatMsgDao.getInstance().getPhotoTableName(this.cid);
                int saveMsgList = ChatMsgDao.getInstance().saveMsgList(msgs, tableName);
                Logger.debug("NiceChatActivity", "msgs " + msgs.size());
                if (saveMsgList > 0) {
                    loadMsgList(false);
                }
                // Runs after both success and failure, so the goods tips card appears once the
                // first page attempt ends either way.
                sendGoodsIfNeeded();
            });
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }, throwable -> {
            getBinding().swipeRefreshLayout.setRefreshing(false);
            sendGoodsIfNeeded();
        });
        addDisposable(disposable);
    }

    /**
     * A stored true for this preference skips the tip; otherwise the dialog opens 500 ms after the
     * send succeeded.
     */
    public final void showOneClickNoticeTip() {
        if (PreferenceUtils.getBoolean("key_enable_one_click_notice_witch")) {
            return;
        }
        Observable proxy = Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).as(RxTransformers.autoDispose(this));
        proxy.subscribe(tick -> ChatHelper2.showOneClickNoticeDialog(getSupportFragmentManager(), String.valueOf(this.friendUid), false));
    }

    public final void requestRecordPermissionDialog() {
        PermissionHelper.requestWithRationale(this, new String[]{"android.permission.RECORD_AUDIO"}, new String[]{RemoteConfigManager.getInstance().getDescription("micro_phone", "micro_phone_chat_voice")}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                RemoteConfigManager.getInstance().markConfirmed("micro_phone", "micro_phone_chat_voice");
                NiceChatActivity.this.requestRecordPermission();
            }
        });
    }

    /**
     * Does nothing without a friend uid. A null profile leaves friendUser as initUser made it.
     * Without an intent vipMedal, chat info is loaded only after this profile arrives.
     */
    public final void loadUserInfo() {
        if (this.friendUid <= 0L) {
            return;
        }
        User user = new User();
        user.setUid(this.friendUid);
        Single single = UserInfoProvider.loadUser(user, false).compose(RxTransformers.singleIoMain());
        addDisposable(single.subscribe(result -> {
            User loadedUser = (User) result;
            if (loadedUser == null) {
                return;
            }
            try {
                this.friendUser = loadedUser;
                getBinding().tvTitle.setText(loadedUser.getName());
                if (this.vipMedal == null) {
                    loadChatInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
    }

    /**
     * The view is reset before it fades in, with Fade(1) being Fade.IN, so an earlier duration or
     * state is not shown.
     */
    public final void showRecordView() {
        getBinding().recordView.reset();
        TransitionManager.beginDelayedTransition(getBinding().getRoot(), new Fade(1));
        View recordView = getBinding().recordView;
        recordView.setVisibility(0);
    }

    public final void showReportDialog(Msg msg) {
        ChatItemReportDialog.Companion.newInstance(msg.getMsgId()).show(getSupportFragmentManager(), "ChatItemReportDialog");
    }

    /**
     * Reloads the whole conversation table into the adapter. oldSize is read before the query and
     * is -1 without an item list. toLatest false keeps the reading position after older messages
     * are inserted above.
     */
    public final void loadMsgList(boolean toLatest) {
        List<MessageWrapper> items = this.adapter.getItems();
        String tableName = ChatMsgDao.getInstance().getPhotoTableName(this.cid);
        int oldSize = items != null ? items.size() : -1;
        Function1 toItem = MsgWrapperFactory.INSTANCE;
        Single proxy = (Single) ChatMsgDao.getInstance().observeMsgs(tableName).subscribeOn(Schedulers.io())
                .map(value -> (MessageWrapper) toItem.invoke(value)).toList().observeOn(AndroidSchedulers.mainThread())
                .as(RxTransformers.autoDispose(this));
        proxy.subscribe(result -> {
            List list = (List) result;
            fillSenderInfo(list);
            if (list == null || list.isEmpty()) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = getBinding().chatRecyclerView.getLayoutManager();
            // With 10 or more rows the list is anchored to the bottom so it opens on the newest
            // messages.
            if (layoutManager instanceof LinearLayoutManager && list.size() >= 10) {
                ((LinearLayoutManager) layoutManager).setStackFromEnd(true);
            }
            this.adapter.update(list);
            // Keeps the same message in view after older ones are added at the top. With 20 old
            // rows, 40 new rows and position 5 last visible, the list scrolls to 40 - 20 + 5 = 25.
            if (oldSize > 0 && !toLatest) {
                if (layoutManager instanceof LinearLayoutManager) {
                    int findLastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    getBinding().chatRecyclerView.scrollToPosition(list.size() - oldSize + findLastVisibleItemPosition);
                }
            } else {
                postScrollToLatest();
            }
        });
    }

    /**
     * Despite its name this starts recording; it is called on touch-down. Any playing voice is
     * stopped first so playback and recording do not overlap.
     */
    public final void onVoiceRelease() {
        if (isVoicePlaying()) {
            stopVoiceMsg(this.currentAudioMsg);
        }
        this.voiceRecorder.startRecord(this);
    }

    /**
     * Stops and releases the current player and clears the field; errors from a player in a bad
     * state are printed and ignored.
     */
    public final void releasePlayer() {
        try {
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.stop();
            }
            MediaPlayer player2 = this.mediaPlayer;
            if (player2 != null) {
                player2.release();
            }
            this.mediaPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the record view before stopping. Whether the recording is delivered through
     * onRecordFinished depends on the recorder's willCancel flag set by the move handling.
     */
    public final void cancelRecord() {
        hideRecordView();
        this.voiceRecorder.stopRecord();
    }

    /**
     * With a known cid, a per-conversation preference flag is set once and the local list is
     * shown, jumping to the newest message. The max-id query and server fetch run even when cid is
     * 0, but loadMoreMsgs stops early in that case.
     */
    public final void loadConversation() {
        if (this.cid != 0L) {
            if (!PreferenceUtils.getBoolean("nice_socket_isFirst_" + this.cid, false)) {
                PreferenceUtils.putBoolean("nice_socket_isFirst_" + this.cid, true);
            }
            loadMsgList(true);
        }
        Single proxy = Single.create(emitter -> loadLocalMessages(this, emitter))
                .compose(RxTransformers.singleIoMain()).as(RxTransformers.autoDispose(this));
        proxy.subscribe(maxId -> loadMoreMsgs(1, ((Number) maxId).longValue()));
    }

    public final void unregisterMsgReceiver() {
        try {
            unregisterReceiver(this.msgReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fire-and-forget save with no error handler; it also saves the chat-list row through
     * updateLocalMsg.
     */
    public final void saveMsgAsync(Msg msg) {
        Single.create(emitter -> updateLocalMsg(this, msg, emitter)).compose(RxTransformers.singleIoMain()).subscribe();
    }

    /**
     * Marks the message as sending (status 1) before it is shown; z decides whether it is also
     * saved now.
     */
    public final void addLocalMsg(Msg msg, boolean z) {
        if (msg == null) {
            return;
        }
        msg.setSendStatus(1);
        appendMsg(msg);
        if (z) {
            saveMsgAsync(msg);
        }
    }

    /**
     * The relationship arrives asynchronously; until then the more menu shows the not-blocked
     * label.
     */
    public final void loadFollowState() {
        Single single = ChatDataProvider.loadRelationship(this.friendUid);
        addDisposable(single.subscribe(result -> this.relationship = (UserRelationship) result));
    }

    /**
     * Adds the friend's medal to the friend's messages, then appends and scrolls to the new last
     * row.
     */
    public final void appendMsg(Msg msg) {
        if (msg == null) {
            return;
        }
        if (this.friendUser != null) {
            long senderId = msg.getSenderId();
            if (senderId == this.friendUser.getId()) {
                msg.setVipMedal(this.friendUser.vipMedal);
            }
        }
        this.adapter.append(new MessageWrapper(msg));
        getBinding().chatRecyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
    }

    /**
     * Puts a saved draft back into the text field; an empty draft leaves the field unchanged.
     */
    public final void loadDraft() {
        Single proxy = Single.create(emitter -> loadDraftText(this, emitter))
                .compose(RxTransformers.singleIoMain()).as(RxTransformers.autoDispose(this));
        proxy.subscribe(result -> {
            String draft = (String) result;
            if (TextUtils.isEmpty(draft)) {
                return;
            }
            getBinding().editText.setText(draft);
        });
    }

    /**
     * Can be called on a WorkerPool thread from loadMoreMsgs, so the card is appended through
     * runOnUiThread.
     */
    public final void sendGoodsIfNeeded() {
        if (!this.goodsCardSent && this.goodsPid > 0L) {
            runOnUiThread(() -> sendGoodsCard(this));
        }
    }

    /**
     * Runs on the io scheduler: marks the conversation read, then passes the max id to
     * ValueEqualsFunction. doFinally refreshes the unread count whether that chain succeeds or
     * fails.
     */
    public final void clearChatOnExit(long chatCid) {
        Single single = Single.create(emitter -> deleteLocalChat(chatCid, emitter)).subscribeOn(Schedulers.io());
        Function1 readReport = new ValueEqualsFunction(chatCid);
        addDisposable(single.flatMap(maxId -> (SingleSource) readReport.invoke(maxId)).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> LiveSdk.refreshUnread(this)).subscribe());
    }

    @Override
    @Deprecated
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 != -1) {
            return;
        }
        // Request code 600 with RESULT_OK carries the chosen GIF in the "data" extra.
        if (i == 600) {
            sendGifMsg((GifEmoticonData) intent.getSerializableExtra("data"));
        }
    }

    /**
     * The panel helper consumes back presses that only close a panel or the keyboard; only
     * otherwise does the activity close.
     */
    @Override
    public void onBackPressed() {
        PanelSwitchHelper helper = this.panelHelper;
        if (helper != null) {
            if (helper.hookSystemBackByPanelSwitcher()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * All extras are read before any loading starts, because initUser and the goods and greet
     * logic read these fields. Missing strings fall back to "no" or empty text. The adapter and
     * list are wired before initUser so loaded rows have somewhere to go.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.friendUid = getIntent().getLongExtra("uid", 0L);
        this.mid = getIntent().getLongExtra("mid", 0L);
        this.cid = getIntent().getLongExtra("cid", 0L);
        this.userName = getIntent().getStringExtra("userName");
        String stringExtra = getIntent().getStringExtra("greet");
        this.greet = stringExtra == null ? "no" : stringExtra;
        this.goodsPid = getIntent().getLongExtra("goodsPid", 0L);
        String stringExtra2 = getIntent().getStringExtra("goodsCover");
        this.goodsCover = stringExtra2 == null ? "" : stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("goodsTitle");
        this.goodsTitle = stringExtra3 == null ? "" : stringExtra3;
        String stringExtra4 = getIntent().getStringExtra("goodsPrice");
        this.goodsPrice = stringExtra4 == null ? "" : stringExtra4;
        String stringExtra5 = getIntent().getStringExtra("niceVerified");
        this.niceVerified = stringExtra5 != null ? stringExtra5 : "";
        this.vipMedal = getIntent().getStringExtra("vipMedal");
        ImageView ivMore = getBinding().ivMore;
        ViewExtensionsKt.setOnSingleClick$default(ivMore, 0, view -> {
            showMoreMenu();
            return Unit.INSTANCE;
        }, 1, null);
        ImageView ivReturn = getBinding().ivReturn;
        ViewExtensionsKt.setOnSingleClick$default(ivReturn, 0, view -> {
            onBackPressed();
            return Unit.INSTANCE;
        }, 1, null);
        LinearLayout inputWrapper = getBinding().inputWrapper;
        ViewExtensionsKt.setOnSingleClick$default(inputWrapper, 0, EmptyClickListener.INSTANCE, 1, null);
        getBinding().editText.addTextChangedListener(this.textWatcher);
        getBinding().btnSubmit.setEnabled(false);
        TextView btnSubmit = getBinding().btnSubmit;
        ViewExtensionsKt.setOnSingleClick$default(btnSubmit, 0, view -> {
            sendInputText();
            return Unit.INSTANCE;
        }, 1, null);
        this.adapter.setContext(this);
        this.adapter.setOnChatMsgClickListener(this.msgClickListener);
        getBinding().swipeRefreshLayout.setColorSchemeResources(2131100017);
        getBinding().swipeRefreshLayout.setStartDependView(getBinding().chatRecyclerView);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        getBinding().chatRecyclerView.setLayoutManager(linearLayoutManager);
        getBinding().chatRecyclerView.setAdapter(this.adapter);
        // Disabling change animations keeps updateMsg calls on voice rows from cross-fading the
        // whole item on each state change.
        RecyclerView.ItemAnimator itemAnimator = getBinding().chatRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ChatEmojiPanelView chatEmojiPanelView = getBinding().chatEmojiPanel;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        chatEmojiPanelView.showEmojiFragment(supportFragmentManager);
        NiceChatActivity niceChatActivity = this;
        getBinding().btnVoice.setOnClickListener(view -> toggleVoiceInput(niceChatActivity, view));
        setupMenuPanel();
        setupVoiceTouch();
        registerMsgReceiver();
        setupGreetList();
        // Runs last, after the receiver and views are ready, and starts the draft, profile,
        // follow-state and chat-info loading.
        initUser(this.friendUid);
    }

    /**
     * Stops listening to EventBus and broadcasts and frees the recorder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterMsgReceiver();
        this.voiceRecorder.release();
    }

    /**
     * Logs an analytics event with the emoticon's group, name and id and updates its last-used
     * entry. It then sends it like any other message.
     */
    @Override
    public void onEmoticonClicked(@NotNull ChatEmoticon chatEmoticon) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("Catalog", String.valueOf(chatEmoticon.groupId));
        String localName = chatEmoticon.getDisplayName(true);
        hashMap.put("Emoticon_Name", localName);
        hashMap.put("Emoticon_ID", String.valueOf(chatEmoticon.etId));
        NiceLogAgent.onActionDelayEventByWorker(this, "Emoticon_Sent", hashMap);
        ChatEmoticonManager.getInstance().updateLastUsed(chatEmoticon.etId);
        Msg emoticonMsg = Companion.emoticonMsgOf(buildBaseMsgDefault(this, null, 1, null), chatEmoticon);
        addLocalMsg(emoticonMsg, false);
        sendMsgToServer(emoticonMsg);
    }

    /**
     * Applies a follow change only when it concerns this chat's friend and the relationship is
     * already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull FollowUserEvent followUserEvent) {
        User user = followUserEvent.user;
        if (user == null || user.uid != this.friendUid) {
            return;
        }
        UserRelationship userRelationship = this.relationship;
        if (userRelationship != null) {
            userRelationship.setFollow(user.follow);
        }
    }

    /**
     * Acts only for a positive uid different from the current one. The list is cleared and ids and
     * name reset, then initUser reloads everything. Goods, greet and vipMedal fields keep their
     * earlier values.
     */
    @Override
    public void onNewIntent(@NotNull Intent intent) {
        super.onNewIntent(intent);
        long oldUid = this.friendUid;
        setIntent(intent);
        long longExtra = intent.getLongExtra("uid", 0L);
        if (longExtra > 0L && oldUid != longExtra) {
            this.adapter.clear();
            this.friendUid = longExtra;
            this.cid = intent.getLongExtra("cid", 0L);
            this.mid = intent.getLongExtra("mid", 0L);
            this.userName = intent.getStringExtra("userName");
            initUser(longExtra);
        }
    }

    /**
     * Exit work runs only when the activity is finishing: pending voice loads lose their callback,
     * playback stops, the draft is saved and the conversation is marked read.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            this.voiceLoadCallback = null;
            releasePlayer();
            saveDraftOnExit();
            clearChatOnExit(this.cid);
        }
    }

    /**
     * A pull-to-refresh fetches from the smallest local id via loadMoreMsgs with 0; the spinner
     * stops in loadMoreMsgs' callbacks.
     */
    @Override
    public void onRefresh() {
        Single proxy = Single.create(emitter -> loadLocalMsgCount(this, emitter))
                .compose(RxTransformers.singleIoMain()).as(RxTransformers.autoDispose(this));
        proxy.subscribe(minId -> loadMoreMsgs(0, ((Number) minId).longValue()));
    }

    /**
     * The panel helper is set up here rather than in onCreate and is reattached each time the
     * activity starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        setupPanelSwitch();
    }

    /**
     * Marks an unread voice message read locally, saves that, and tells the server; a message
     * already read is skipped.
     */
    public final void markVoiceRead(Msg msg) {
        if (TextUtils.equals(msg.audioData.status, "read")) {
            return;
        }
        msg.audioData.status = "read";
        updateAudioMsg(msg);
        ChatRepository.Companion.getInstance().markRead(msg.getMsgId()).subscribe();
    }

    /**
     * Reconciles a server or failed copy with the list. Rows are scanned from the end, so the
     * lowest matching index is kept for both the local id and the server msg id. No match appends
     * and saves the message; both matches on one row change nothing.
     */
    public final void updateMsgStatus(Msg msg, String str, boolean z) {
        if (msg == null || str == null || str.length() == 0) {
            return;
        }
        if (msg.getMsgId() <= 0L) {
            String localId = msg.getLocalId();
            if (localId == null || localId.length() == 0) {
                return;
            }
        }
        List<MessageWrapper> items = this.adapter.getItems();
        long msgId = msg.getMsgId();
        Msg byLocalId = null;
        Msg byMsgId = null;
        for (int size = items.size() - 1; size >= 0; size--) {
            Msg itemMsg = items.get(size).message;
            if (msgId > 0L && msgId == itemMsg.getMsgId()) {
                byMsgId = itemMsg;
            }
            if (StringsKt.equals(str, itemMsg.getLocalId(), true)) {
                byLocalId = itemMsg;
            }
        }
        if (byLocalId == null && byMsgId == null) {
            appendMsg(msg);
            saveMsgAsync(msg);
            return;
        }
        // Both ids matched different rows, for example when a pushed copy of a sent message loaded
        // before the send reply. The first row whose msg id equals the local match's id is removed
        // and the server copy saved.
        if (byMsgId != null && byLocalId != null) {
            if (byMsgId != byLocalId) {
                Logger.debug("NiceChatActivity", "try to remove message " + byLocalId);
                for (MessageWrapper messageWrapper : items) {
                    if (messageWrapper.message.getMsgId() == byLocalId.getMsgId()) {
                        Logger.debug("NiceChatActivity", "removed " + byLocalId.getMsgId());
                        items.remove(messageWrapper);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                }
                saveMsgAsync(byMsgId);
            }
            return;
        }
        // Only the local id matched: on success the row takes the server copy's fields but keeps
        // its current photo URL; on failure it is only marked status 4. Both are saved and the
        // list scrolls to the end.
        if (byLocalId != null) {
            if (z) {
                String photoUrl = byLocalId.getPhotoUrl();
                byLocalId.copyFrom(msg);
                byLocalId.setPhotoUrl(photoUrl);
            } else {
                byLocalId.setSendStatus(4);
            }
            saveMsgAsync(byLocalId);
            this.adapter.notifyDataSetChanged();
            getBinding().chatRecyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
        }
    }

    /**
     * Sends the current blocked state with the user so the provider can toggle it; on success the
     * local flag flips, if a relationship is loaded.
     */
    public final void blockUser() {
        UserRelationship userRelationship = this.relationship;
        boolean blocked = userRelationship != null && userRelationship.isChatBlocked();
        User user = new User();
        user.uid = this.friendUid;
        user.chatBlock = blocked;
        Single single = UserInfoProvider.toggleChatBlock(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        addDisposable(single.subscribe(result -> {
            Logger.debug("NiceChatActivity", "accept " + result);
            if (this.relationship == null) {
                return;
            }
            this.relationship.setChatBlocked(!this.relationship.isChatBlocked());
        }));
    }

    /**
     * Uploads the recorded file; a failure marks the row with the message's local id as failed
     * (status 4).
     */
    public final void uploadVoice(Msg msg, File file) {
        Observable proxy = UploadRepository.getInstance().uploadPictureWithProgress(file, null)
                .compose(RxTransformers.observableIoMain()).as(RxTransformers.autoDispose(this));
        Function1 msgExtraUpdater = new MsgExtraUpdater(msg, this);
        proxy.subscribe(result -> msgExtraUpdater.invoke(result), throwable -> {
            Msg failedMsg = findOrBuildMsg(msg.getLocalId());
            failedMsg.setSendStatus(4);
            updateMsgStatus(failedMsg, msg.getLocalId(), false);
        });
    }

    /**
     * Camera counterpart of requestStoragePermission: grant opens the camera, denial shows the
     * explanation dialog.
     */
    public final void requestCameraPermission() {
        XXPermissions.with(this).permission("android.permission.CAMERA").request(new OnPermissionCallback() {
            @Override
            public void onDenied(@NotNull List<String> list, boolean z) {
                String[] descriptions = {RemoteConfigManager.getInstance().getDescription("camera", "camera_chat_pic")};
                PermissionHelper.showDeniedDialog(NiceChatActivity.this, new String[]{"android.permission.CAMERA"}, descriptions);
            }

            @Override
            public void onGranted(@NotNull List<String> list, boolean z) {
                NiceChatActivity.this.launchCamera();
            }
        });
    }

    /**
     * The new player is fully prepared before the old one is released, so a file that cannot be
     * opened leaves current playback running.
     */
    public final void playVoiceMsg(Msg msg) {
        try {
            MediaPlayer player = createPlayer(msg);
            if (player == null) {
                return;
            }
            releasePlayer();
            player.start();
            this.mediaPlayer = player;
            ChatAudioData chatAudioData = msg.audioData;
            chatAudioData.isLoading = false;
            chatAudioData.isPlaying = true;
            this.adapter.updateMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the bitmap at quality 95. On success the row is cloned by local id, given the remote
     * photo URL and sent. On upload error a base message with status 4 goes to updateMsgStatus
     * under the captured local id, so the right row is marked failed.
     */
    public final void send(@Nullable Bitmap bitmap, @NotNull Uri localImageUri, @NotNull String localId) {
        ShowDataProvider showDataProvider = new ShowDataProvider();
        showDataProvider.setListener(new LoadCallback() {
            @Override
            public void onError(@NotNull Throwable th) {
                Msg failedMsg = NiceChatActivity.buildBaseMsgDefault(NiceChatActivity.this, null, 1, null);
                failedMsg.setSendStatus(4);
                NiceChatActivity.this.updateMsgStatus(failedMsg, localId, false);
                NiceChatActivity.this.onImageSendFailed(localImageUri);
            }

            @Override
            public void onUploaded(@NotNull String photoUrl) {
                NiceChatActivity niceChatActivity = NiceChatActivity.this;
                niceChatActivity.sendMsgToServer(NiceChatActivity.Companion.photoMsgOf(niceChatActivity.cloneMsgByLocalId(localId), photoUrl));
            }
        });
        try {
            // A missing or recycled bitmap is turned into an exception so it takes the same
            // failure path as an upload error.
            if (bitmap == null || bitmap.isRecycled()) {
                throw new Exception("Bitmap is null");
            }
            showDataProvider.uploadBitmap(NiceApplication.getApplication(), bitmap, 0L, 95, false);
        } catch (Exception e) {
            onImageSendFailed(localImageUri);
            e.printStackTrace();
        }
    }

    /**
     * The duration is kept in seconds as a float; with the absolute file path it goes into new
     * audio data and the message type becomes audio.
     */
    public final Msg fillVoiceData(Msg msg, File file, float f) {
        try {
            ChatAudioData chatAudioData = new ChatAudioData();
            chatAudioData.time = f;
            chatAudioData.audioPath = file.getAbsolutePath();
            msg.audioData = chatAudioData;
            msg.setType("audio");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Releases the player first and then clears isPlaying, so the row redraws in the stopped
     * state; a null message only releases.
     */
    public final void stopVoiceMsg(Msg msg) {
        releasePlayer();
        ChatAudioData chatAudioData;
        if (msg != null) {
            chatAudioData = msg.audioData;
        } else {
            chatAudioData = null;
        }
        if (chatAudioData != null) {
            chatAudioData.isPlaying = false;
        }
        this.adapter.updateMsg(msg);
    }

    /**
     * Fills the fields every outgoing message needs: cid, sender and user ids from the current
     * user, receiver friendUid and time in whole seconds. An empty str gets a generated local id.
     * Friend name, id and avatar come from friendUser.
     */
    public final Msg buildBaseMsg(String str) {
        Msg msg = new Msg();
        msg.setMsgId(0L);
        msg.setCid(this.cid);
        msg.setcTime((int) (System.currentTimeMillis() / 1000));
        msg.setSenderId((int) UserManager.getInstance().getCurrentUser().uid);
        msg.setReceiverId(this.friendUid);
        msg.setVerified(this.niceVerified);
        msg.setIs_read(0);
        msg.setUserId((int) UserManager.getInstance().getCurrentUser().uid);
        if (TextUtils.isEmpty(str)) {
            msg.setLocalId(Companion.localIdOf());
        } else {
            msg.setLocalId(str);
        }
        Logger.debug("NiceChatActivity", "buildBaseMsg " + (this.friendUser != null));
        try {
            // When friend info is incomplete, friendUser is replaced by a new User filled from the
            // newest row's friend fields. With an empty list it stays an empty User.
            if (!isUserInfoComplete()) {
                this.friendUser = new User();
                Msg lastMsg = lastListMsg();
                if (lastMsg != null) {
                    this.friendUser.setUid(lastMsg.getFriendId());
                    this.friendUser.name = lastMsg.getFriendName();
                    this.friendUser.avatar = lastMsg.getFriendUrl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        User user = this.friendUser;
        if (user != null) {
            msg.setFriendName(user.getName());
            msg.setFriendId(user.uid);
            msg.setFriendUrl(user.avatar);
        }
        return msg;
    }

    /**
     * Checks run in order: phone binding, empty input, blank input and a length over 200 by
     * TextLengthUtils. Each failure stops the send, some with a toast. The untrimmed text is what
     * gets sent.
     */
    public final void sendInputText() {
        if (UserManager.checkBindPhone()) {
            return;
        }
        Editable text = getBinding().editText.getText();
        String str;
        if (text != null) {
            str = text.toString();
        } else {
            str = null;
        }
        if (str == null || str.length() == 0) {
            return;
        }
        if (StringsKt.isBlank(str)) {
            Toaster.show(2131821753);
            return;
        }
        if (getInputLength() > 200) {
            Toaster.show(2131821752);
            return;
        }
        sendTextMsg(str);
    }

    /**
     * Saves voice state changes such as load flags and read status back to the table.
     */
    public final void updateAudioMsg(@NotNull Msg msg) {
        Single.create(emitter -> saveLocalMsg(msg, emitter)).compose(RxTransformers.singleIoMain()).subscribe();
    }

    /**
     * Decides whether a tapped voice message plays, stops or downloads. Tapping the one already
     * playing only stops it; tapping another stops the current one and starts the new one. Before
     * download, an overdue message shows a toast and an expired one is fetched again from the
     * server.
     */
    public final void playOrDownloadVoice(Msg msg, boolean z) {
        boolean canPlay;
        if (z) {
            // With the true flag only messages with send status 2 or 0 can play; a pending or
            // failed voice message is not played.
            canPlay = msg.getSendStatus() == 2 || msg.getSendStatus() == 0;
        } else {
            markVoiceRead(msg);
            canPlay = true;
        }
        boolean shouldPlay = false;
        if (canPlay) {
            if (isVoicePlaying()) {
                stopVoiceMsg(this.currentAudioMsg);
                if (!isCurrentAudioMsg(msg)) {
                    shouldPlay = true;
                }
            } else {
                shouldPlay = true;
            }
        }
        if (shouldPlay) {
            VoiceLoadManager.Companion companion = VoiceLoadManager.Companion;
            if (companion.hasCachedFile(msg)) {
                playVoiceMsg(msg);
            } else {
                ChatAudioData audioData = msg.audioData;
                if (audioData.overdue) {
                    Toaster.show(audioData.overdueToast);
                    return;
                }
                if (companion.isExpired(audioData)) {
                    fetchVoiceMsg(msg, fetchedMsg -> {
                        ChatAudioData chatAudioData = fetchedMsg.audioData;
                        if (chatAudioData.overdue) {
                            Toaster.show(chatAudioData.overdueToast);
                        } else {
                            chatAudioData.isLoading = true;
                            // The fetched copy replaces currentAudioMsg when the ids match, so
                            // onSuccess3 still sees it as the tapped message when its audio
                            // arrives.
                            if (this.currentAudioMsg != null) {
                                if (this.currentAudioMsg.getMsgId() == fetchedMsg.getMsgId()) {
                                    this.currentAudioMsg = fetchedMsg;
                                }
                            }
                            this.adapter.updateMsg(fetchedMsg);
                            VoiceLoadManager.Companion.getInstance().loadAudio(fetchedMsg, this.voiceLoadCallback);
                        }
                        return Unit.INSTANCE;
                    });
                } else {
                    msg.audioData.isLoading = true;
                    this.adapter.updateMsg(msg);
                    companion.getInstance().loadAudio(msg, this.voiceLoadCallback);
                }
            }
        }
        // Remembered even when nothing started, so a later download completion compares against
        // this tap.
        this.currentAudioMsg = msg;
    }

    /**
     * Decodes with 1080 by 1920 passed as the size limit, then rotates around the centre by the
     * file's rotation degree. A degree of 0 or a failed decode returns the bitmap unchanged.
     */
    public final Bitmap loadResizedBitmap(Uri uri) {
        File file = UriUtils.uriToFile(uri);
        Bitmap bitmap = ImageUtils2.decodeFile(file, 1080, 1920);
        int degree = ImageUtils2.readRotateDegree(file.getAbsolutePath());
        return degree > 0 && bitmap != null ? ImageUtils2.rotate(bitmap, degree, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F, true)
                : bitmap;
    }

    public final void launchCamera() {
        File file = new File(StorageDirs.getRootDir(), "photo");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, UUID.randomUUID().toString() + ".png");
        try {
            file2.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.cameraPhotoUri = Uri.fromFile(file2);
        Uri uri = UriUtils.fileToUri(file2);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getPackageManager()) != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                // Flag 2 is FLAG_GRANT_WRITE_URI_PERMISSION, letting the camera app write into the
                // Uri on API 24 and above.
                intent.addFlags(2);
            }
            intent.putExtra("output", uri);
            this.cameraLauncher.launch(intent);
        }
    }

    /**
     * Marks the row as sending and saves it. A photo whose URL still has a file scheme goes back
     * through upload; anything else is sent again as JSON.
     */
    public final void resendMsg(String str) {
        if (str == null || str.length() == 0) {
            return;
        }
        Msg msg = findOrBuildMsg(str);
        msg.setSendStatus(1);
        saveMsgAsync(msg);
        this.adapter.notifyDataSetChanged();
        if (StringsKt.equals("photo", msg.getType(), true)) {
            String photoUrl = msg.getPhotoUrl();
            if (Companion.isFileUri(photoUrl)) {
                Uri parse = Uri.parse(msg.getPhotoUrl());
                String localId = msg.getLocalId();
                sendPhotoFromUri(parse, localId);
                return;
            }
        }
        sendMsgToServer(msg);
    }

    /**
     * Deletes the draft on the io scheduler with no result handling.
     */
    public final void clearDraftAsync() {
        Single.create(emitter -> clearDraftCache(this, emitter)).subscribeOn(Schedulers.io()).subscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull SendGifEmoticonEvent sendGifEmoticonEvent) {
        sendGifMsg(sendGifEmoticonEvent.gifEmoticon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@Nullable SendGoodMsgEvent sendGoodMsgEvent) {
        sendGoodsMsg();
    }

    /**
     * Opens a gallery of every photo in the conversation at the tapped one. The index counts
     * photos before the match: with photos a, b and c, tapping b gives 1. The matching photo does
     * not advance the counter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull ShowChatPhotoEvent showChatPhotoEvent) {
        String uri = showChatPhotoEvent.photoUri.toString();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        List<MessageWrapper> items = this.adapter.getItems();
        if (items != null && items.size() > 0) {
            ArrayList<Image> arrayList = new ArrayList<>();
            int i = 0;
            int i2 = 0;
            for (MessageWrapper messageWrapper : items) {
                String str = messageWrapper.message.getPhotoUrl();
                if (!TextUtils.isEmpty(str)) {
                    Image image = new Image();
                    image.picUrl = str;
                    arrayList.add(image);
                    if (TextUtils.equals(str, uri)) {
                        i = i2;
                        continue;
                    }
                    i2++;
                }
            }
            if (arrayList.size() > 0) {
                startActivity(ShowMultiPhotoDetailActivity.getStartIntent(arrayList, i));
            }
        }
    }

    /**
     * Bit 1 of mask replaces str with null. Every caller here passes 1, so each built message gets
     * a freshly generated local id.
     */
    public static Msg buildBaseMsgDefault(NiceChatActivity niceChatActivity, String str, int mask, Object marker) {
        return niceChatActivity.buildBaseMsg((mask & 1) != 0 ? null : str);
    }

    /**
     * Length as counted by TextLengthUtils, compared with 200 in sendInputText.
     */
    public final int getInputLength() {
        return TextLengthUtils.getLength(getBinding().editText.getText().toString());
    }

    /**
     * Stores the cancel area in screen coordinates for comparison with getRawY in the move
     * handler.
     */
    public final void updateCancelRect() {
        this.cancelRect = getBinding().recordView.getCancelGlobalRect();
    }

    @Override
    @NotNull
    public ActivityChatThreadBinding getViewBinding() {
        ActivityChatThreadBinding binding = ActivityChatThreadBinding.inflate(getLayoutInflater());
        return binding;
    }

    public final void postScrollToLatest() {
        getBinding().chatRecyclerView.post(() -> scrollToLatest(this));
    }

    public final boolean isVoicePlaying() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            if (player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares only msg ids, so two unsent voice messages, both with id 0, count as the same
     * message.
     */
    public final boolean isCurrentAudioMsg(Msg msg) {
        Msg current = this.currentAudioMsg;
        if (current != null) {
            if (current.getMsgId() == msg.getMsgId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEmojiconBackspaceClicked(@NotNull View view) {
        NiceEmojiconsFragment.backspace(getBinding().editText);
    }

    @Override
    public void onEmojiconClicked(@NotNull Emojicon emojicon) {
        NiceEmojiconsFragment.input(getBinding().editText, emojicon);
    }

    @Override
    public void onEmoticonBackspaceClicked(@NotNull View view) {
        ChatEmoticonsMainFragment.sendBackspace(getBinding().editText);
    }

    public final void onImageSendFailed(Uri uri) {
    }

    /**
     * Reloads the whole conversation and jumps to the newest message when the push service
     * broadcasts a new chat message.
     */
    public final class ChatPushReceiver extends BroadcastReceiver {
        public ChatPushReceiver() {
        }

        @Override
        public void onReceive(@NotNull Context context, @NotNull Intent intent) {
            if (TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            if (TextUtils.equals("live_nice_push_service_chat_new_message_action", intent.getAction())) {
                NiceChatActivity.this.loadMsgList(true);
            }
        }
    }

    /**
     * Stateless helpers; the marker constructor only forwards to the no-argument one.
     */
    public static final class ChatMsgFactory {
        public ChatMsgFactory() {
        }

        public ChatMsgFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores {"id": etId} as the emoticon JSON. The content is the display name in Chinese or
         * not, depending on the app's language check.
         */
        public final Msg emoticonMsgOf(Msg msg, ChatEmoticon chatEmoticon) {
            msg.setType("emoticon");
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", chatEmoticon.etId);
                msg.setEmoticon(jSONObject.toString());
                msg.setType("emoticon");
                msg.setContent(chatEmoticon.getDisplayName(LanguageUtils.isChinese(NiceApplication.getApplication())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return msg;
        }

        /**
         * The name is set to a fixed "[GIF]" label alongside the GIF data.
         */
        public final Msg gifMsgOf(Msg msg, GifEmoticonData gifEmoticonData) {
            try {
                msg.setGif(gifEmoticonData.gif);
                msg.setGifName("[GIF]");
                msg.setType("gif");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return msg;
        }

        /**
         * Photo URL and content both hold the same value: a local Uri before upload and the remote
         * URL after.
         */
        public final Msg photoMsgOf(Msg msg, String photoUrl) {
            msg.setPhotoUrl(photoUrl);
            msg.setContent(photoUrl);
            msg.setType("photo");
            return msg;
        }

        /**
         * Callers pass the goods price as exDesc; these fields feed buildShareJson in
         * sendMsgToServer.
         */
        public final Msg shareMsgOf(Msg msg, String exDesc, String title, String photoUrl, long pid) {
            msg.setEx_desc(exDesc);
            msg.setTitle(title);
            msg.setPhotoUrl(photoUrl);
            msg.setPid(pid);
            msg.setType("share_sectrade");
            return msg;
        }

        /**
         * Same fields as shareMsgOf but with a type sendMsgToServer does not build JSON for, so
         * this card stays local.
         */
        public final Msg shareTipsMsgOf(Msg msg, String exDesc, String title, String photoUrl, long pid) {
            msg.setEx_desc(exDesc);
            msg.setTitle(title);
            msg.setPhotoUrl(photoUrl);
            msg.setPid(pid);
            msg.setType("share_sectrade_tips");
            return msg;
        }

        public final Msg textMsgOf(Msg msg, String content) {
            msg.setContent(content);
            msg.setType("text");
            return msg;
        }

        /**
         * Each pick indexes 0 to 51 into the 52-letter alphabet, since Math.random is below 1.
         */
        public final String randomLetters(int count) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt((int) (Math.random() * 52)));
            }
            return builder.toString();
        }

        // Three random letters, the current time in seconds and a three-digit random number
        public final String localIdOf() {
            long currentSeconds = System.currentTimeMillis() / 1000;
            // Gives 100 to 999, always three digits. With letters "aBc", time S and 437 the id is
            // "aBc", then S, then "437".
            int random = (int) (Math.random() * 900) + 100;
            return randomLetters(3) + currentSeconds + random;
        }

        /**
         * True only for a non-empty string whose scheme is file, compared case-insensitively.
         */
        public final boolean isFileUri(String str) {
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            return StringsKt.equals("file", Uri.parse(str).getScheme(), true);
        }
    }
}
