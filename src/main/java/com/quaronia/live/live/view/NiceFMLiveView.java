/*
 * Hosts live or replay playback with a comment, gift and notice overlay stacked on top of the
 * player. The player, the live info overlay and the replay info overlay are all added at full
 * size, and setLiveData shows exactly one of the two overlays according to replayMode. Lifecycle
 * callbacks toggle the shared paused flag, and most feed methods drop their updates while it is
 * set. startPlay resolves a playback source on a worker thread and then starts the player on the
 * UI thread. Touches go straight to whichever end screen is showing.
 */
package com.quaronia.live.live.view;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.data.PlayUrl;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.pojo.LiveTagPoJo;
import com.quaronia.live.live.view.playerview.NiceLivePlayerView;
import com.quaronia.live.live.view.playerview.NiceLivePlayerView_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.AccountSession;
import unnamed.CommentItemData;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.DnsUtil;
import unnamed.LiveChatMessage;
import unnamed.LiveInfoListener;
import unnamed.LiveInfoUpdate;
import unnamed.Logger;
import unnamed.PlaybackSource;
import unnamed.PlayerViewCallback;
import unnamed.ReplayProgressListener;
import unnamed.SeekCompleteListener;
import unnamed.SystemNoticeItemData;
import unnamed.WorkerPool;

/**
 * Nice Live playback and info view.
 */
public class NiceFMLiveView extends RelativeLayout
	implements INiceLiveView {
	protected NiceLivePlayerView playerView;
	protected NiceFMLiveInfoGestureView gestureView;
	/**
	 * Sits on top of the other children and keeps a 48dp strip free at the bottom of the screen;
	 * it also owns the replay end container used by touch routing.
	 */
	protected NiceFMReplayInfoView replayView;

	/**
	 * Set by setLiveData and read inside runnables posted by startPlay. It decides whether the
	 * live or replay URL is played and which overlay receives gifts.
	 */
	private volatile boolean replayMode;
	protected Live liveData;

	/**
	 * Written by onPause, onResume and onDestroy, and checked both by direct calls and inside
	 * posted runnables. While it is true, playback control and feed updates are silently ignored.
	 */
	private volatile boolean paused;

	public NiceFMLiveView(Context context) {
		super(context);
		initViews(context);
	}

	public NiceFMLiveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public NiceFMLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public NiceFMLiveView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews(context);
	}

	/**
	 * The order of addView sets the z-order: player at the bottom, then the gesture overlay, then
	 * the replay overlay. Both overlays start GONE until setLiveData picks one. The loading
	 * listener reads gestureView only when it fires, so building that view after the player is
	 * fine.
	 */
	private void initViews(Context context) {
		playerView = NiceLivePlayerView_.create(context);
		playerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		playerView.setOnShowLoadingViewListener(() -> gestureView.hideBackground());
		addView(playerView);

		gestureView = NiceFMLiveInfoGestureView_.build(context, null);
		gestureView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		gestureView.setVisibility(GONE);
		addView(gestureView);

		replayView = new NiceFMReplayInfoView(context, null);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 0, 0, DensityUtils.dp2px(48.0f));
		replayView.setLayoutParams(layoutParams);
		replayView.setVisibility(GONE);
		addView(replayView);
	}

	/**
	 * When an end screen is present, the whole touch stream goes only to that overlay, so the
	 * player and the other overlay get no touches. The live end view is checked before the replay
	 * end container.
	 */
	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureView.hasEndView()) {
			return gestureView.dispatchTouchEvent(ev);
		}
		if (replayView.replayEndContainer.getChildCount() > 0) {
			return replayView.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override public Live getLiveData() {
		return liveData;
	}

	@Override public void setDisplayCutHeight(int displayCutHeight) {

	}

	/**
	 * Replay mode shows the replay overlay, resets its clean mode to false, then binds the data.
	 * Live mode shows only the gesture overlay and binds the data there.
	 */
	@Override public final void setLiveData(Live liveData, boolean replayMode) {
		this.liveData = liveData;
		this.replayMode = replayMode;

		if (this.replayMode) {
			replayView.setVisibility(VISIBLE);
			gestureView.setVisibility(GONE);
		} else {
			replayView.setVisibility(GONE);
			gestureView.setVisibility(VISIBLE);
		}

		if (replayMode) {
			replayView.setCleanMode(false);
			replayView.setData(liveData);
		} else {
			gestureView.setLiveData(liveData);
		}
	}

	@Override public final void showBackground() {
		if (isViewAvailable(gestureView)) {
			gestureView.showBackground();
		}
	}

	@Override public View getView() {
		return this;
	}

	public void setPlayerViewCallback(PlayerViewCallback callback) {
		if (isViewAvailable(playerView)) {
			playerView.setPlayerViewCallback(callback);
		}
	}

	public void setNiceLiveInfoListener(LiveInfoListener listener) {
		if (isViewAvailable(gestureView)) {
			gestureView.setNiceLiveInfoListener(listener);
		}
	}

	public void setNiceLiveInfoKeyBoardListener(NiceLiveInfoView.KeyboardListener listener) {
		if (isViewAvailable(gestureView)) {
			gestureView.setNiceLiveInfoKeyBoardListener(listener);
		}
	}

	/**
	 * The paused and visibility checks run when the posted runnable executes, not when the call is
	 * made. The current user is loaded lazily from AccountSession. If there is still no user, the
	 * comment goes out with an empty name and no uid.
	 */
	@Override public final void showComment(final String content, final String extra, final String rankTag) {
		WorkerPool.runOnUiThread(new Runnable() {
			@Override public void run() {
				if (!paused) {
					if (isViewAvailable(gestureView) && gestureView.getVisibility() == VISIBLE) {
						NiceFMLiveInfoView infoView = gestureView.infoView;
						if (infoView.currentUser == null) {
							infoView.currentUser = AccountSession.Holder.getInstance().getCurrentUser();
						}
						LiveComment comment = new LiveComment();
						if (infoView.currentUser != null) {
							comment.uid = String.valueOf(infoView.currentUser.id);
							comment.userAvatar = infoView.currentUser.avatar;
							comment.userName = infoView.currentUser.name;
							comment.isUserVerified = infoView.currentUser.isVerified();
						} else {
							comment.userName = "";
						}
						comment.time = System.currentTimeMillis();
						comment.content = content;
						comment.extra = extra;
						// attachRankTag's return value is the comment that gets displayed, so the
						// reply text is built on the tagged instance.
						LiveComment taggedComment = NiceFMLiveInfoView.attachRankTag(comment, rankTag);
						if (infoView.getContext() != null) {
							taggedComment.replyText = LiveComment.buildReplyText(infoView.getContext().getString(R.string.live_comment_reply), taggedComment);
						}
						infoView.addCommentItem(new CommentItemData(taggedComment));
					}
				}
			}
		});
	}

	@Override public void setBtnExitVisibility(int visibility) {
		if (isViewAvailable(gestureView)) {
			gestureView.setBtnExitVisibility(visibility);
		}
	}

	/**
	 * A no-op while lifecycle-paused; otherwise it pauses the player and stops the info overlay's
	 * data refresh. resumePlay is the mirror of this call.
	 */
	@Override public final void pausePlay() {
		if (!paused) {
			if (isViewAvailable(playerView)) {
				playerView.pause();
			}
			if (isViewAvailable(gestureView)) {
				gestureView.infoView.pauseRefreshData();
			}
		}
	}

	@Override public final void resumePlay() {
		if (!paused) {
			if (isViewAvailable(playerView)) {
				playerView.resume();
			}
			if (isViewAvailable(gestureView)) {
				gestureView.infoView.startRefreshData();
			}
		}
	}

	@Override public final void showLiveEnd(NiceLiveEndView.LiveEndListener listener, boolean liveReplayCheckEnabled) {
		if (isViewAvailable(playerView)) {
			playerView.stop();
		}
		if (isViewAvailable(gestureView)) {
			gestureView.showLiveEnd(listener, liveReplayCheckEnabled);
		}
	}

	@Override public final void showReplayEnd(NiceLiveReplayEndView.ReplayEndListener listener, boolean cacheEnabled) {
		playerView.stop();
		replayView.replayEndContainer.removeAllViews();
		NiceLiveReplayEndView endView = NiceLiveReplayEndView_.build(replayView.getContext(), null, replayView.live);
		endView.setNiceLiveReplayEndViewListener(listener);
		replayView.replayEndContainer.addView(endView);
	}

	/**
	 * The count goes through as the first argument to updateLikeCount, with 0 as the second.
	 */
	@Override public final void updateLikeCount(int online) {
		if (!paused) {
			gestureView.infoView.updateLikeCount(online, 0);
		}
	}

	@Override public final void setOnlineCount(long onlineCount) {
		if (!paused && isViewAvailable(gestureView)) {
			// -1L is passed as the second argument to setOnlineCount.
			gestureView.setOnlineCount(onlineCount, -1L);
		}
	}

	@Override public final void updateLiveInfo(LiveInfoUpdate liveInfoUpdate) {
		if (!paused && isViewAvailable(gestureView)) {
			gestureView.updateLiveInfo(liveInfoUpdate);
		}
	}

	@Override public final void showMessages(List<LiveChatMessage> messages) {
		if (!paused && isViewAvailable(gestureView)) {
			gestureView.infoView.showMessages(messages);
		}
	}

	@Override public final void showSystemNotices(List<SystemNotice> notices) {
		if (!paused) {
			NiceFMLiveInfoView infoView = gestureView.infoView;
			// A null or empty list leaves pendingNotices untouched, so items queued elsewhere are
			// drained only on the next non-empty batch. For example, queue [a with data, b with
			// null data] ends with a handled and the queue empty.
			if (notices != null && notices.size() > 0) {
				infoView.pendingNotices.addAll(notices);
				// Shows every queued notice that carries data and drains the queue
				Iterator<SystemNotice> iterator = infoView.pendingNotices.iterator();
				while (iterator.hasNext()) {
					SystemNotice notice = iterator.next();
					if (notice != null && notice.data != null) {
						infoView.handleSystemNotice(notice);
					}
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Unlike addGifts, this always targets the gesture overlay, whatever replayMode is.
	 */
	@Override public final void addGift(LiveGift gift) {
		if (!paused) {
			gestureView.addGifts(Collections.singletonList(gift));
		}
	}

	@Override public final void addGifts(List<LiveGift> gifts) {
		if (!paused) {
			if (replayMode) {
				replayView.addGifts(gifts);
			} else {
				gestureView.addGifts(gifts);
			}
		}
	}

	/**
	 * Deferred to the UI thread, so the overlay starts after the current call returns.
	 */
	@Override public final void startLiveInfo() {
		WorkerPool.runOnUiThread(() -> refreshInfo());
	}

	private void refreshInfo() {
		if (isViewAvailable(gestureView)) {
			gestureView.start();
		}
	}

	@Override public final void resetLiveInfo() {
		if (isViewAvailable(gestureView)) {
			gestureView.reset();
		}
	}

	@Override public void setReplayInfoViewCleanMode(boolean cleanMode) {
		replayView.setCleanMode(cleanMode);
	}

	@Override public final void clearReplayEndView() {
		replayView.replayEndContainer.removeAllViews();
	}

	@Override public final void updateAvatarList(List<User> audiences) {
		if (isViewAvailable(gestureView)) {
			gestureView.infoView.updateAvatarList(audiences);
		}
	}

	/**
	 * The online argument is ignored, and reconnection happens even while paused.
	 */
	@Override public final void onNetworkChanged(int online) {
		if (isViewAvailable(playerView)) {
			playerView.reconnect();
		}
	}

	@Override public final void restartPlay() {
		if (!paused) {
			if (isViewAvailable(playerView)) {
				playerView.restart();
			}
		}
	}

	/**
	 * Source resolution may do a DNS lookup, so it runs off the UI thread; play is then posted
	 * back to the UI thread. The URL is chosen by replayMode, and any exception in either stage is
	 * logged and reported with no playback started.
	 */
	@Override public final void startPlay() {
		if (!paused) {
			WorkerPool.execute(new Runnable() {
				@Override public void run() {
					try {
						final PlaybackSource source = getPlaybackSource();
						WorkerPool.runOnUiThread(new Runnable() {
							@Override public void run() {
								try {
									playerView.setLimitBuffer(true);
									if (!replayMode) {
										playerView.play(liveData.livePlayUrl.liveUrl, source);
									} else {
										playerView.play(liveData.replayPlayUrl.replayUrl, source);
									}
								} catch (Throwable t) {
									t.printStackTrace();
									CrashReporter.logException(t);
								}
							}
						});
					} catch (Throwable t) {
						t.printStackTrace();
						CrashReporter.logException(t);
					}
				}
			});
		}
	}

	@Override public final void showNotice(String content) {
		if (gestureView != null) {
			gestureView.infoView.showNotice(content);
		}
	}

	@Override public final void showTagNotice(final String imgUrl, LiveTagPoJo tagPoJo) {
		if (gestureView != null) {
			gestureView.infoView.showTagNotice(imgUrl, tagPoJo);
		}
	}

	@Override public final void showSystemNotice(SystemNotice systemNotice) {
		if (gestureView != null) {
			gestureView.infoView.systemNotice(systemNotice);
		}
	}

	@Override public final void hideAvatarList() {
		if (gestureView != null) {
			gestureView.infoView.hideAvatarList();
		}
	}

	@Override public final void showControls() {
		if (gestureView != null) {
			gestureView.infoView.showControls();
		}
	}

	/**
	 * A live gift is shown as a system notice stamped with the current time; the format puts the
	 * sender's name first and the gift name second.
	 */
	@Override public final void showCommonGift(LiveGift gift) {
		if (gestureView != null) {
			NiceFMLiveInfoView infoView = gestureView.infoView;
			SystemNotice notice = new SystemNotice();
			notice.userId = gift.userId;
			notice.avatar = gift.avatar;
			notice.userName = gift.userName;
			notice.verified = gift.verified;
			notice.userLevel = gift.userLevel;
			notice.time = System.currentTimeMillis();
			notice.content = String.format("%s\u7ed9\u4e3b\u64ad\u9001\u4e86%s", gift.userName, gift.name);
			infoView.addSystemNoticeItem(new SystemNoticeItemData(notice));
		}
	}

	@Override public final void hideControls() {
		if (gestureView != null) {
			gestureView.infoView.hideControls();
		}
	}

	/**
	 * With no gesture view this reports true.
	 */
	@Override public final boolean isFirstPage() {
		if (gestureView != null) {
			return gestureView.isFirstPage();
		}
		return true;
	}

	@Override public final void mutePlayer() {
		if (isViewAvailable(playerView)) {
			playerView.mute();
		}
	}

	@Override public final void unmutePlayer() {
		if (isViewAvailable(playerView)) {
			playerView.unmute();
		}
	}

	/**
	 * A replay gift becomes a single comment with the same content format and is added with
	 * playingMode true.
	 */
	@Override public final void showReplayGift(LiveGift gift) {
		if (replayView != null) {
			LiveComment comment = new LiveComment();
			comment.uid = String.valueOf(gift.userId);
			comment.userAvatar = gift.avatar;
			comment.userName = gift.userName;
			comment.isUserVerified = gift.verified;
			comment.userLevel = gift.userLevel;
			comment.time = System.currentTimeMillis();
			comment.content = String.format("%s\u7ed9\u4e3b\u64ad\u9001\u4e86%s", gift.userName, gift.name);
			if (replayView.getContext() != null) {
				comment.replyText = LiveComment.buildReplyText(replayView.getContext().getString(R.string.live_comment_reply), comment);
			}
			ArrayList<LiveComment> comments = new ArrayList<>();
			comments.add(comment);
			replayView.addComments(comments, true);
		}
	}

	public void setReplayListener(ReplayProgressListener listener) {
		playerView.setOnReplayListener(listener);
	}

	public void setNiceLiveReplayInfoViewListener(NiceLiveReplayInfoView.ReplayInfoListener listener) {
		if (isViewAvailable(replayView)) {
			replayView.setListener(listener);
		}
	}

	@Override public void setLikeLayoutVisibility(int visibility) {
		if (gestureView != null) {
			gestureView.setLikeLayoutVisibility(visibility);
		}
	}

	@Override public final void showNoticeMessages(List<LiveNoticeMessage> messages) {
		if (gestureView != null) {
			gestureView.infoView.showNoticeMessages(messages);
		}
	}

	@Override public final void hideFirstPageIfShowing() {
		if (isViewAvailable(gestureView)) {
			gestureView.hideFirstPageIfShowing();
		}
	}

	@Override public final void addReplayComments(List<LiveComment> comments, boolean playingMode) {
		if (isViewAvailable(replayView)) {
			replayView.addComments(comments, playingMode);
		}
	}

	/**
	 * Availability means only non-null; it does not check attachment or visibility.
	 */
	private static boolean isViewAvailable(View view) {
		return view != null;
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME) public void onResume() {
		Logger.e("NiceFMLiveView", "onResume");
		paused = false;
	}

	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) public void onPause() {
		Logger.e("NiceFMLiveView", "onPause");
		paused = true;
	}

	/**
	 * The player is initialised on ON_CREATE, before any resume or play call that comes from the
	 * lifecycle.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE) public void onCreate() {
		playerView.init();
	}

	/**
	 * For a live with playback, the replay overlay's state is reset and its comment timer
	 * cancelled before both child views are released.
	 */
	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onDestroy() {
		Logger.e("NiceFMLiveView", "onDestroy");
		paused = false;
		if (Live.hasPlayback(liveData)) {
			replayView.destroyed = true;
			replayView.playPosition = 0L;
			replayView.commentTimer.cancel();
			replayView.replayEndContainer.removeAllViews();
		}
		gestureView.release();

		playerView.release();
	}

	/**
	 * Only the player's stopped flag changes here; paused is left as ON_PAUSE set it.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_STOP) public void onStop() {
		playerView.stopped = true;
	}

	/**
	 * Builds the playback source from the live or replay URL, falling back to a DNS lookup
	 * when the URL carries no IP.
	 */
	private PlaybackSource getPlaybackSource() {
		PlaybackSource source = new PlaybackSource(1);
		Live live = liveData;
		PlayUrl playUrl;
		if (Live.hasPlayback(live)) {
			playUrl = live.replayPlayUrl;
		} else {
			playUrl = live.livePlayUrl;
		}
		// Both branches key on Live.hasPlayback, so the IP and the host always come from the same
		// URL pair. A replay with an empty replayIp takes the host from replayUrl.
		if (Live.hasPlayback(live)) {
			source.ip = playUrl.replayIp;
			source.host = Uri.parse(playUrl.replayUrl).getHost();
		} else {
			source.ip = playUrl.liveIp;
			source.host = Uri.parse(playUrl.liveUrl).getHost();
		}
		if (TextUtils.isEmpty(source.ip)) {
			DnsUtil.getInstance();
			// The DNS result replaces the whole source object, so the values set above are
			// discarded.
			source = DnsUtil.resolve(source.host, DnsUtil.DnsSource.LIVE);
		}
		return source;
	}

	public void setPlayerViewSeekCompleteListener(SeekCompleteListener listener) {
		playerView.setPlayerViewSeekCompleteListener(listener);
	}

}
