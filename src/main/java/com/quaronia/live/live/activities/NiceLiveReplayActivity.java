/*
 * Plays a recorded live broadcast and keeps its comment overlay in step with playback. It starts
 * from a Live extra, a live id extra, or both. On the id path it fetches the Live on a worker
 * thread and plays once the Live arrives; on the Live path it plays at once and refreshes the data
 * alongside. Player progress and seek callbacks, converted to seconds, feed onReplayProgress,
 * which requests comments 15 s at a time and lets one request run at a time through commentLoading
 * and lastSeekTime. The share sheet carries delete and report actions, the end dialog offers
 * replay or close, and the activity stays registered on EventBus from setupViews until onDestroy.
 */
package com.quaronia.live.live.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.feed.data.PlayUrl;
import com.quaronia.live.helpers.events.ReplayDeletedEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveAudienceStatus;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.event.OtherVideoPlayEvent;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.view.NiceLiveReplayInfoView;
import com.quaronia.live.live.view.playerview.NiceLivePlayerView;
import com.quaronia.live.settings.activities.ReportActivity;
import com.quaronia.live.settings.activities.ReportActivity_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quaronia.common.data.enumerable.Shareable;
import unnamed.ShareMode;
import unnamed.PlaybackSource;
import unnamed.DnsUtil;
import unnamed.ShareChannel;
import unnamed.CommonDialog;
import unnamed.UriHelper;
import unnamed.LiveApi2;
import unnamed.ShareHelper;
import unnamed.AudienceStatusDialog;
import unnamed.ReplayProgressListener;
import unnamed.SeekCompleteListener;
import unnamed.PlayerViewCallback;
import unnamed.ReplayEndDialog;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class NiceLiveReplayActivity extends BaseActivity
{
    /**
     * Adapts a Live to the Shareable interface; its request map is the same map object held by the
     * Live, so edits made through it, as in showShareDialog, also change live.shareRequests.
     */
    public static final class LiveShareInfo implements Shareable
    {

        @Override
        public final Map<ShareChannel, ShareRequest> getShareRequests()
        {
            return shareRequests;
        }

        @Override
        public final void setShareRequests(Map<ShareChannel, ShareRequest> map)
        {
            shareRequests = map;
        }

        @Override
        public final SharePlatforms.ShareScene getSharePlatform()
        {
            // The scene depends on whether the host's isMe() is true; a Live without a user counts
            // as someone else's.
            if (live.user != null && live.user.isMe())
            {
                return SharePlatforms.ShareScene.LIVE_REPLAY_ME;
            } else
            {
                return SharePlatforms.ShareScene.LIVE_REPLAY_OTHER;
            }
        }

        public final Live live;
        Map<ShareChannel, ShareRequest> shareRequests;

        public LiveShareInfo(Live livedata)
        {
            live = livedata;
            shareRequests = livedata.shareRequests;
        }
    }


    public NiceLiveReplayActivity()
    {
        // -1 marks that no live id came with the Intent; a lastSeekTime of -1 means no comment
        // window has been requested yet, and a time limit of 0 means the server has sent none.
        liveId = -1L;
        lastSeekTime = -1L;
        commentTimeLimit = 0L;
        deleteSuccessConsumer = new Consumer() {

            @Override
            public final void accept(Object obj) throws Exception
            {
                ToastUtils2.makeText(NiceLiveReplayActivity.this, R.string.operate_success, Toast.LENGTH_LONG).show();
                // Posted sticky so that a sticky subscriber registering after this activity
                // finishes still receives the deletion.
                EventBus.getDefault().postSticky(new ReplayDeletedEvent(live));
                finish();
            }

        };
        deleteErrorConsumer = new Consumer() {

            @Override
            public final void accept(Object obj) throws Exception
            {
                ToastUtils2.makeText(NiceLiveReplayActivity.this, R.string.operate_failed, Toast.LENGTH_LONG).show();
            }

        };
        liveLoadConsumer = new Consumer() {

            @Override
            public final void accept(Object obj) throws Exception
            {
                Live live = (Live)obj;
                // The fetched Live replaces the extra, so later share, delete and comment calls
                // use the server copy.
                NiceLiveReplayActivity.this.live = live;
                // Playback starts here only on the id path; when a Live extra came alone,
                // setupViews has already played its URL and this callback just refreshes the info
                // view.
                if (NiceLiveReplayActivity.this.liveId != -1L)
                {
                    if (live.playbackUrl != null && !TextUtils.isEmpty(live.playbackUrl.url))
                    {
                        playPlaybackUrl(live.playbackUrl.url);
                    } else
                    {
                        Logger.d("NiceLiveReplayActivity", "playback url is null");
                    }
                }
                updateReplayInfo(live);
            }
        };
        replayInfoListener = new NiceLiveReplayInfoView.InfoListener() {

            @Override
            public final void onBackClick()
            {
                finish();
            }

            @Override
            public final void onForwardClick()
            {
                // Any exception from building the share sheet is printed, and the click then does
                // nothing else.
                try
                {
                    showShareDialog();
                    return;
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        };
        playerCallback = new PlayerViewCallback() {

            @Override
            public final void onPlayStart()
            {
            }

            @Override
            public final void onFinish(int i)
            {
                // Only finish code 0 opens the end dialog; other codes are ignored.
                if (i == 0)
                {
                    System.out.println((new StringBuilder("qqqqqq==REPLAY_MODE=onFinish=")).append(i).toString());
                    showLiveReplayEndDialog();
                }
            }

            @Override
            public final void onPlayStop()
            {
            }

            @Override
            public final void onExit()
            {
                finish();
            }

        };
        commentLoading = false;
        commentLoadListener = new LiveApi2.LiveCommentCallback() {

            @Override
            public final void onFailed()
            {
                // Clearing the flag lets the next progress tick request comments again.
                commentLoading = false;
            }

            @Override
            public final void onGiftsLoaded(List<LiveGift> list)
            {
                LiveGift livegift;
                // Iterator.remove drops non-normal gifts during the loop without a
                // ConcurrentModificationException; each removed gift is shown as a gift comment,
                // and only the normal gifts remain for showGifts.
                for (Iterator<LiveGift> iterator = list.iterator(); iterator.hasNext(); )
                {
                    livegift = iterator.next();
                    if (!livegift.isNormal())
                    {
                        iterator.remove();
                        if (replayInfoView != null)
                        {
                            replayInfoView.addGiftComment(livegift);
                        }
                    }
                }

                replayInfoView.showGifts(list);
            }

            @Override
            public final void onCommentsLoaded(List<LiveComment> list, long l)
            {
                commentLoading = false;
                // Stores the server's time limit, which onReplayProgress uses to move lastSeekTime
                // back; see the example there.
                commentTimeLimit = l;
                updateComments(list);
            }

        };
        replayProgressListener = new ReplayProgressListener() {

            @Override
            public final void onProgress(long l)
            {
                // Player positions arrive in milliseconds and are truncated to whole seconds, so
                // 47900 ms becomes 47.
                onReplayProgress(l / 1000L);
            }

        };
        seekCompleteListener = new SeekCompleteListener() {

            @Override
            public final void onSeekComplete(long l)
            {
                // Seek completion goes through the same window check, so a jump outside the
                // current 15 s window loads comments for the new spot.
                onReplayProgress(l / 1000L);
            }

        };
    }

    @AfterViews
    protected final void setupViews()
    {
        // Listeners are attached before playback is requested below.
        replayInfoView.setListener(replayInfoListener);
        playerView.setOnReplayListener(replayProgressListener);
        playerView.setPlayerViewSeekCompleteListener(seekCompleteListener);
        playerView.setPlayerViewCallback(playerCallback);
        // A live id takes precedence over a Live extra; with neither, nothing is loaded or played.
        if (liveId != -1L)
        {
            WorkerPool.execute(new Runnable() {

                @Override
                public final void run()
                {
                    LiveApi2.getLive(liveId).subscribe(liveLoadConsumer);
                }

            });
        } else
        if (live != null)
        {
            WorkerPool.execute(new Runnable() {

                @Override
                public final void run()
                {
                    LiveApi2.getLive(live.liveId).subscribe(liveLoadConsumer);
                }

            });
            // The Live extra may already hold a playback URL, so it plays without waiting for the
            // fetch above.
            if (live.playbackUrl != null && !TextUtils.isEmpty(live.playbackUrl.url))
            {
                playPlaybackUrl(live.playbackUrl.url);
            } else
            {
                Logger.d("NiceLiveReplayActivity", "playback url is null");
            }
        }
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        // Paired with the false variant posted in onDestroy.
        EventBus.getDefault().post(new OtherVideoPlayEvent(0, true));
    }

    private void showDeleteDialog()
    {
        // The tap is logged before the user confirms or cancels.
        logRemoveTapped();
        CommonDialog.ConfirmDialogBuilder confirmdialogbuilder = new CommonDialog.ConfirmDialogBuilder(this);
        confirmdialogbuilder.title = getString(R.string.delete_the_live);
        confirmdialogbuilder.positiveText = getString(R.string.ok);
        confirmdialogbuilder.negativeText = getString(R.string.cancel);
        confirmdialogbuilder.positiveListener = new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View view)
            {
                // Deletion needs the live id, so with no Live the confirm button does nothing.
                if (live != null)
                {
                    LiveApi2.deleteReplay(live.liveId).subscribe(deleteSuccessConsumer, deleteErrorConsumer);
                }
            }

        };
        confirmdialogbuilder.negativeListener = new CommonDialog.DialogCallback();
        confirmdialogbuilder.show();
    }

    private void startReport()
    {
        if (live != null)
        {
            startActivity(ReportActivity_.intent(this).setLive(live).reportType(ReportActivity.ReportType.LIVE).get());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onEvent(ViewUserInfoEvent event)
    {
        // Looks up the tapped user's status in this broadcast, then shows it in a dialog, or shows
        // a failure toast if the call errors.
        LiveApi2.getAudienceStatus(live.liveId, event.user.uid).subscribe(status -> showUserInfoDialog(event, status), e -> showOperateFailedToast(e));
    }

    private void showUserInfoDialog(ViewUserInfoEvent event, LiveAudienceStatus status)
        throws Exception
    {
        // The second argument tells the dialog whether the viewer is the host.
        AudienceStatusDialog dialog = new AudienceStatusDialog(this, live.user != null && live.user.isMe(), live, status);
        Window window = dialog.getWindow();
        // A transparent window background lets the dialog's own layout show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        window.setGravity(Gravity.CENTER);
    }

    private void showOperateFailedToast(Throwable th)
        throws Exception
    {
        ToastUtils2.makeText(this, R.string.operate_failed, Toast.LENGTH_SHORT).show();
    }

    public void showLiveReplayEndDialog()
    {
        // Posting to the UI thread lets a player callback call this from any thread.
        WorkerPool.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                try
                {
                    // Built on the activity held by weakActivity from the base class.
                    final ReplayEndDialog dialog = new ReplayEndDialog((Context)weakActivity.get(), R.style.MyDialogStyle, live);
                    dialog.listener = new ReplayEndDialog.ReplayEndListener() {

                        @Override
                        public final void onReplay()
                        {
                            // Replay logs the tap, restarts playback, closes the dialog and resets
                            // the comment list by passing an empty list with false, while
                            // updateComments passes true.
                            logReplayTapped();
                            playerView.restart();
                            dialog.dismiss();
                            if (replayInfoView != null)
                            {
                                replayInfoView.addComments(new ArrayList(), false);
                            }
                        }

                        @Override
                        public final void onClose()
                        {
                            finish();
                        }

                    };
                    dialog.show();
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams layoutparams = window.getAttributes();
                    window.setGravity(Gravity.CENTER);
                    // The dialog is as wide as the screen less 40 dp converted to pixels, which
                    // leaves a margin at the sides.
                    layoutparams.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(40F);
                    dialog.getWindow().setAttributes(layoutparams);
                    // Returning here skips the finish below, which runs only when building or
                    // showing the dialog threw.
                    return;
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                NiceLiveReplayActivity.this.finish();
            }

        });
    }

    private void playPlaybackUrl(String url)
    {
        final String url2;
        url2 = url;

        WorkerPool.execute(new Runnable() {

            @Override
            public final void run()
            {
                try
                {
                    // Building the source may query DnsUtil, so it runs on a worker thread, and
                    // the player is started back on the UI thread.
                    final PlaybackSource playbacksource = buildPlaybackSource(live);

                    WorkerPool.runOnUiThread(new Runnable() {

                        @Override
                        public final void run()
                        {
                            try
                            {
                                // The given URL is played with a source built from the live field,
                                // not from the URL.
                                playerView.play(url2, playbacksource);
                                return;
                            }
                            catch (Throwable throwable)
                            {
                                throwable.printStackTrace();
                                CrashReporter.report(throwable);
                            }
                        }

                    });
                }
                catch (Throwable throwable)
                {
                    // A failure at either stage is reported, and the player is not started.
                    throwable.printStackTrace();
                    CrashReporter.report(throwable);
                    return;
                }
            }

        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The FM cover rotation and sound wave started in updateReplayInfo are stopped, then the
        // player's exit is announced and EventBus is left.
        playerView.releaseLater();
        NiceLiveReplayInfoView nicelivereplayinfoview = replayInfoView;
        if (nicelivereplayinfoview.live != null && nicelivereplayinfoview.live.type == Live.LiveType.FM_LIVE && nicelivereplayinfoview.coverView != null && nicelivereplayinfoview.soundWave != null)
        {
            nicelivereplayinfoview.coverView.clearAnimation();
            nicelivereplayinfoview.soundWave.stop();
        }
        EventBus.getDefault().post(new OtherVideoPlayEvent(0, false));
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * With no Live, the liveId lookup throws and is caught after "from" is stored, so the event is
     * sent with only that key.
     */
    public void logRemoveTapped()
    {
        Map<String, String> hashmap = new HashMap<>();

        try
        {
            hashmap.put("from", "live_room");
            hashmap.put("live_id", String.valueOf(live.liveId));
        }
        catch (Exception exception1)
        {
            exception1.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(this, "live_remove_tapped", hashmap);
    }

    /**
     * Sends live_replay_tapped and live_play_entered, plus fm_live_play_entered for FM broadcasts;
     * each map is filled in its own try, so a failure in one still lets the other events be sent.
     */
    public void logReplayTapped()
    {
        Map<String, String> map;
        map = new HashMap<>();
        try
        {
            map.put("live_id", String.valueOf(live.liveId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> enterParams = new HashMap<>();
        try {
            enterParams.put("from", "live_end_card");
            enterParams.put("status", "playback");
            enterParams.put("live_id", String.valueOf(live.liveId));
            enterParams.put("stat_id", live.statId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "live_replay_tapped", map);
        NiceLogAgent.onActionDelayEventByWorker(this, "live_play_entered", enterParams);
        try {
            if (live.type == Live.LiveType.FM_LIVE) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", "live_end_card");
                params.put("live_id", String.valueOf(live.liveId));
                params.put("type", "playback");
                NiceLogAgent.onActionDelayEventByWorker(this, "fm_live_play_entered", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateReplayInfo(Live live)
    {
        if (live != null)
        {
            // setData must run first because the checks below read replayInfoView.live.
            replayInfoView.setData(live);
            NiceLiveReplayInfoView nicelivereplayinfoview = replayInfoView;
            if (nicelivereplayinfoview.live.type == Live.LiveType.FM_LIVE && nicelivereplayinfoview.coverView != null && nicelivereplayinfoview.soundWave != null)
            {
                // endless rotation of the cover while an FM replay is shown
                RotateAnimation rotateanimation = new RotateAnimation(0.0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                // One full turn around the view's centre every 20 s, which is 18° per second.
                rotateanimation.setDuration(20000L);
                rotateanimation.setRepeatCount(Animation.INFINITE);
                rotateanimation.setRepeatMode(-1);
                rotateanimation.setInterpolator(new LinearInterpolator());
                nicelivereplayinfoview.coverView.startAnimation(rotateanimation);
                nicelivereplayinfoview.soundWave.start();
            }
        }
    }

    private void showShareDialog() {
        LiveShareInfo liveshareinfo = new LiveShareInfo(live);

        // Delete and report are handed to the share sheet as actions; each acts on the live field
        // only when it is triggered.
        ShareHelper.setDeleteAction(() -> showDeleteDialog());

        ShareHelper.setReportAction(() -> startReport());

        // The cover picture becomes a shareable URI; the VK and Instagram requests get it as their
        // image, and other channels keep what the Live carried.
        Uri uri = UriHelper.toShareUri(this, Uri.parse(live.pic), "");
        Map<ShareChannel, ShareRequest> map = liveshareinfo.getShareRequests();
        ShareRequest sharerequest;
        if (map.containsKey(ShareChannel.VK))
        {
            sharerequest = map.get(ShareChannel.VK);
            sharerequest.image = uri.toString();
        }

        if (map.containsKey(ShareChannel.INSTAGRAM))
        {
            ShareRequest sharerequest1 = map.get(ShareChannel.INSTAGRAM);
            sharerequest1.image = uri.toString();
        }
        ShareHelper.share(weakActivity.get(), liveshareinfo, ShareMode.NONE, new ShareHelper.ShareCallback() {

            @Override
            public final void onShareSuccess()
            {
                ToastUtils2.makeText(NiceLiveReplayActivity.this, NiceLiveReplayActivity.this.getResources().getString(R.string.live_replay_share_success), Toast.LENGTH_LONG).show();
            }

        });
    }

    private void updateComments(List list)
    {
        // Null or empty batches, or a missing view, leave the shown comments untouched.
        if (list != null && list.size() > 0 && replayInfoView != null)
        {
            replayInfoView.addComments(list, true);
        }
    }

    private void onReplayProgress(long position)
    {
        // skip reloading while playback stays within the last 15 seconds window
        if (lastSeekTime != -1L)
        {
            // With lastSeekTime 30, a position of 40 lies within 30..45 and returns here, while 50
            // or 20 falls outside and goes on.
            long lastSeek = lastSeekTime;
            if (position >= lastSeek && position - lastSeek <= 15L)
            {
                return;
            }
        }
        long timeLimit = commentTimeLimit;
        // With lastSeekTime 100, limit 40 and position 60 (a seek backwards), lastSeekTime becomes
        // 40, so positions 40..55 are skipped while the request still starts at 60; in every other
        // case, including a limit of 0, it becomes the position.
        if (timeLimit > 0L && timeLimit < position && position < lastSeekTime)
        {
            lastSeekTime = timeLimit;
        } else
        {
            lastSeekTime = position;
        }
        // lastSeekTime moves even while a load is in flight, so that window is not requested. The
        // request starts at position and covers the same 15 s as the skip window.
        if (!commentLoading && live != null)
        {
            // The arguments are the live id, the start second and the span in seconds;
            // onCommentsLoaded or onFailed clears the flag again.
            LiveApi2.loadReplayComments(live.liveId, position, 15L, commentLoadListener);
            commentLoading = true;
        }
    }

    /**
     * Chooses the playback URL when Live.hasPlayback is true and the live URL otherwise, and takes
     * the matching stored IP and the URL's host.
     */
    private PlaybackSource buildPlaybackSource(Live live) {
        PlaybackSource playbacksource = new PlaybackSource(1);
        PlayUrl url;
        if (Live.hasPlayback(live)) {
            url = live.playbackUrl;
        } else {
            url = live.playUrl;
        }

        if (Live.hasPlayback(live)) {
            playbacksource.ip = url.playbackIp;
            playbacksource.host = Uri.parse(url.url).getHost();
        } else {
            playbacksource.ip = url.liveIp;
            playbacksource.host = Uri.parse(url.url).getHost();
        }

        // With no stored IP, the whole source is replaced by DnsUtil's REPLAY record for that
        // host, so the object and host set above are discarded.
        if (TextUtils.isEmpty(playbacksource.ip)) {
            DnsUtil.getInstance();
            playbacksource = DnsUtil.getRecord(playbacksource.host, DnsUtil.DnsSource.REPLAY);
        }
        return playbacksource;
    }

    /**
     * Either extra may be absent; live is overwritten once the fetch started in setupViews
     * completes.
     */
    @Extra
    protected Live live;
    /**
     * Stays -1 from the constructor when the Intent has no "lid" key.
     */
    @Extra
    protected long liveId;
    @ViewById
    protected NiceLiveReplayInfoView replayInfoView;
    @ViewById
    protected NiceLivePlayerView playerView;
    /**
     * Start second of the last comment window, compared with player positions in seconds.
     */
    private long lastSeekTime;
    /**
     * Time limit from the last comment response, 0 until one arrives.
     */
    private long commentTimeLimit;
    private final Consumer<Boolean> deleteSuccessConsumer;
    private final Consumer<Throwable> deleteErrorConsumer;
    private final Consumer<Live> liveLoadConsumer;
    private final NiceLiveReplayInfoView.InfoListener replayInfoListener;
    private final PlayerViewCallback playerCallback;
    /**
     * True while a comment request is pending, so onReplayProgress issues at most one at a time.
     */
    private boolean commentLoading;
    private final LiveApi2.LiveCommentCallback commentLoadListener;
    private final ReplayProgressListener replayProgressListener;
    private final SeekCompleteListener seekCompleteListener;

}
