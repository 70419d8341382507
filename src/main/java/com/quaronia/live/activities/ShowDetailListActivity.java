/*
 * Hosts a swipeable pager of show detail pages, one fragment per Show, with one comment input bar,
 * emoji panel and full-screen multi-image viewer that all pages share. Shows arrive as an intent
 * extra or, when listKey is set, from DataHolder2. initViews builds the pager adapter and wires
 * page changes so that comment state is reset and VideoEvent messages keyed by show id are posted.
 * Fragments call back through the listener methods to open the keyboard, set a reply target, open
 * the image viewer or delete a comment. Sent and deleted comments are written back into the page's
 * Show and announced over EventBus. Setup and teardown come in pairs: EventBus in onCreate and
 * onDestroy, the force-update receiver in onResume and onStop, the keyboard layout listener in
 * initViews and onDestroy.
 */
package com.quaronia.live.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.emoji.Emojicon;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.fragments.ShowDetailStaggeredGridFragment;
import com.quaronia.live.helpers.events.FeedCommentStatusEvent;
import com.quaronia.live.helpers.events.HideMultiImgDetailViewEvent;
import com.quaronia.live.helpers.events.ShowDeletedEvent;
import com.quaronia.live.helpers.events.ShowDetailViewPagerScrollEnableEvent;
import com.quaronia.live.helpers.events.ShowMultiPhotoScaleChangeEvent;
import com.quaronia.live.helpers.events.ShowSideSlipUpdateEvent;
import com.quaronia.live.helpers.events.VideoEvent;
import com.quaronia.live.video.events.KeyDownEvent;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.live.views.feedview.MultiImgDetailView;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelFrameLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.quaronia.common.data.enumerable.Shareable;
import unnamed.PlaybackSourceType;
import unnamed.ShowDetailPagerAdapter;
import unnamed.FeedCardData;
import unnamed.DataHolder2;
import unnamed.ApiCallback;
import unnamed.ClipboardUtil;
import unnamed.ShowHttpClient;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.helpers.events.ShowDataChangedEvent;
import unnamed.ShowDetailClosedEvent;
import unnamed.Analytics;
import unnamed.SaltGenerator;
import unnamed.UserInfoUploader;
import unnamed.OnViewClickListener;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import unnamed.KeyboardUtils2;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.TextLengthUtils;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.CommentSubmitCallback;
import unnamed.CommentSubmitter;
import unnamed.ShowDetailActionListener;

/**
 * The pages and the input bar share mutable state. replyUser names the user the next sent comment
 * answers and is cleared on page change, on send success and on a show switch. currentPosition
 * stays -1 until a page-selected callback fires.
 */
@EActivity
public class ShowDetailListActivity extends TitledActivity implements ShowDetailPagerAdapter.Listener,
		ShowDetailActionListener, NiceEmojiconGridFragment.OnEmojiconClickedListener,
		NiceEmojiconsFragment.OnEmojiconBackspaceClickedListener {

	private static final String TAG = "ShowDetailListActivity";

	private IntentFilter receiverFilter;

	/**
	 * Static, so it holds one value for all instances. initViews sets it from the "source" key of
	 * sourceJson, or to the empty string when the JSON or the key is missing, and onDestroy sets
	 * it back to the empty string.
	 */
	public static String source;

	@Extra
	protected ArrayList<Show> shows;
	@Extra
	protected int startPosition;
	@Extra
	protected ShowDetailFragmentType commentType;
	@Extra
	protected Comment initComment;
	/**
	 * Parsed in initViews into extraJsonObject, which is then handed to the pager adapter.
	 */
	@Extra
	protected String sourceJson;
	@Extra
	protected String extraInfo;
	/**
	 * When non-empty, onCreate replaces shows with a copy of the list DataHolder2 holds under this
	 * key, and onDestroy clears that entry.
	 */
	@Extra
	protected String listKey;

	@ViewById
	protected ScrollableViewPager viewPager;
	@ViewById
	protected RelativeLayout rootLayout;
	@ViewById
	protected KPSwitchRootLinearLayout switchRootLayout;
	@ViewById
	protected RelativeLayout multiImgContainer;

	/**
	 * Never assigned here except to null; adLogForTagLinkEvent reads it.
	 */
	public Show tempShow = null;

	private MultiImgDetailView multiImgDetailView;

	@Extra
	protected PlaybackSourceType pageType = PlaybackSourceType.NONE;

	private User replyUser = null;
	/**
	 * Starts as an empty object and keeps that value when sourceJson is empty or fails to parse,
	 * because the failed constructor never reaches the assignment.
	 */
	private JSONObject extraJsonObject = new JSONObject();

	private ShowDetailPagerAdapter pagerAdapter;
	/**
	 * Written by setCurrentShow and overwritten in onCreateContextMenu with the current fragment's
	 * show.
	 */
	private Show currentShow = null;

	@ViewById
	protected View commentInputBackground;
	@ViewById
	protected LinearLayout emojiPanelContainer;
	@ViewById
	protected NiceEmojiEditText commentEditText;
	@ViewById
	protected KPSwitchPanelFrameLayout emojiPanel;
	@ViewById
	protected ImageButton emojiToggleButton;

	@ViewById
	protected LinearLayout commentInputBar;
	@ViewById
	protected Button sendButton;
	@ViewById
	protected TextView counterText;
	@Extra
	protected boolean showKeyboardOnStart;
	/**
	 * True only when an initComment extra was given; the first page-selected callback sets it back
	 * to false.
	 */
	private boolean initWithReply = false;
	/**
	 * Set by onActivityResult and consumed by the following onResume, which opens the share
	 * dialog; onPause clears it, so a result that is not followed by a resume is dropped.
	 */
	private boolean pendingShare = false;
	/**
	 * Index of the last page reported by onPageSelected; -1 makes getCurrentShowIdV2 ask the
	 * current fragment instead.
	 */
	private int currentPosition = -1;
	private ForceUpdateReceiver forceUpdateReceiver;
	/**
	 * User id returned by the picker screen, passed to the fragment's share dialog on resume.
	 */
	private String shareUid;


	/**
	 * Posts nothing for a null show, so callers may pass a fragment's show unchecked.
	 */
	private static void postShowEvent(Show show) {
		if(show != null){
			ShowDataChangedEvent event = new ShowDataChangedEvent();
			event.show = show;
			EventBus.getDefault().post(event);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The filter is built here but used only in onResume, where the receiver is registered
		// each time the activity resumes.
		receiverFilter = new IntentFilter();
		receiverFilter.addAction("live_workerservice_force_update_available");
		Logger.debug(TAG, "register receiver");
		forceUpdateReceiver = new ForceUpdateReceiver(this);
		// The guard avoids the exception EventBus throws when the same subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		if (!TextUtils.isEmpty(listKey)) {
			// The held list is copied, so later changes to shows here do not alter the DataHolder2
			// list, which onDestroy clears anyway.
			List<Show> showsTemp = DataHolder2.get(listKey, Show.class).getList();
			if (showsTemp != null)
				shows = new ArrayList<>(showsTemp);
		}
	}

	/**
	 * Holds the activity through a WeakReference so a pending broadcast does not keep a destroyed
	 * activity reachable. When a force-update broadcast arrives, the receiver asks for the worker
	 * service and shows the update dialog with the uploader's title and message.
	 */
	static final class ForceUpdateReceiver extends BroadcastReceiver {

		private WeakReference<ShowDetailListActivity> activityRef;

		public ForceUpdateReceiver(ShowDetailListActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			Logger.debug(TAG, "onReceive " + intent.getAction());
			if ("live_workerservice_force_update_available".equals(intent.getAction())) {
				if (this.activityRef.get() == null) {
					return;
				}

				ShowDetailListActivity activity = activityRef.get();
				// The broadcast is sticky, so it is removed here to stop it from being delivered
				// again at the next registration in onResume.
				activity.removeStickyBroadcast(intent);
				activity.requireWorkerService(new BaseActivity.WorkerServiceListener() {
					@Override
					public final void onReady(UserInfoUploader uploader) {
						// The activity is read from the weak reference again when the service is
						// ready; any exception, including a cleared reference, is only printed.
						try {
							ForceUpdateReceiver.this
									.activityRef.get().showForceUpdateDialog(
									uploader.getUpdateTitle(), uploader.getUpdateMessage());
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
			}
		}
	}

	/**
	 * A back key release while the emoji panel is open closes the panel and keyboard and consumes
	 * the event, so the activity stays open; otherwise normal dispatch runs.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (emojiPanel.getVisibility() == View.VISIBLE) {
				KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys are forwarded as KeyDownEvent and consumed, so the system's own volume
		// handling does not run for them while this activity has focus.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			EventBus.getDefault().post(new KeyDownEvent(keyCode, event));
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing pendingShare here means a share result is honoured only by the resume that
		// directly follows it.
		pendingShare = false;
		postVideoEventForIndex(-2);
		KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
	}


	/**
	 * Posts a VideoEvent whose Show is freshly built with only its id set to the given value;
	 * callers pass -1 and -2 here. The return value is always false.
	 */
	private static boolean postVideoEventForIndex(int index) {
		Show show = new Show();
		show.id = index;
		EventBus.getDefault().post(new VideoEvent(show));
		return false;
	}

	/**
	 * Same as postVideoEventForIndex but takes a long id, used with real show ids from
	 * getCurrentShowIdV2.
	 */
	private static boolean postVideoEventForId(long id) {
		Show show = new Show();
		show.id = id;
		EventBus.getDefault().post(new VideoEvent(show));
		return false;
	}

	@Override
	public void onDestroy() {
		try {
			// A VideoEvent with a null show is posted before this activity unregisters from
			// EventBus.
			EventBus.getDefault().post(new VideoEvent(null));
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Frees the list that onCreate copied from DataHolder2 under the same key.
		if (!TextUtils.isEmpty(listKey)) {
			DataHolder2.get(listKey, Show.class).clear();
		}
		viewPager.clearOnPageChangeListeners();
		source = "";
		// Detaches the global layout listener stored by KeyboardUtil.attach in initViews.
		KeyboardUtil.detach(this, this.layoutListener);
		super.onDestroy();
	}

	@Override
	public void onPressedBackBtn() {
		super.onPressedBackBtn();
	}

	/**
	 * Runs once the views are bound. It sets the title and the optional share button, reads
	 * sourceJson, builds the pager, opens the keyboard for ADD_COMMENT, and wires the emoji panel,
	 * the text counter and the multi-image viewer. An exception during pager setup is printed and
	 * reported to CrashReporter, and the rest of the setup still runs.
	 */
	@AfterViews
	protected final void initViews() {
		if (pageType == PlaybackSourceType.DISCOVER) {
			setCenterTitle(getString(R.string.recommend_for_you));
		} else {
			setCenterTitle(getString(R.string.photo_detail_title));
		}

		// The top share button exists only when the preference flag is true; otherwise every
		// action button is hidden.
		if (PreferenceUtils.getBoolean("key_detail_page_share_icon", false)) {
			addBtnAction(R.drawable.common_share_icon_gray, new OnViewClickListener() {

				@Override
				public final void onClick(View paramView) {
					try {
						if (pagerAdapter != null) {
							if (pagerAdapter.getCurrentFragment() != null) {
								ShowDetailStaggeredGridFragment fragment = pagerAdapter.getCurrentFragment();
								fragment.shareShow(fragment.getShow(), "top");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			hideAllBtnAction();
		}

		initWithReply = (initComment != null);

		Logger.debug(TAG, "pageType is: " + pageType + ";\tcommentType is :" + commentType + ";\tisInitWithReply="
				+ initWithReply);

		try {
			if (!TextUtils.isEmpty(sourceJson)) {
				extraJsonObject = new JSONObject(sourceJson);
				if (extraJsonObject.has("source")) {
					source = extraJsonObject.getString("source");
				} else {
					source = "";
				}
			} else {
				source = "";
			}

			pagerAdapter = new ShowDetailPagerAdapter(getSupportFragmentManager(), pageType, shows, initComment,
					commentType, extraJsonObject, extraInfo);
			// The adapter gets a weak reference back to this activity as its listener.
			this.pagerAdapter.listenerRef = new WeakReference<>(this);
			// Keeps one page on each side of the current one alive, so neighbouring fragments
			// survive a swipe.
			this.viewPager.setOffscreenPageLimit(1);
			this.viewPager.setAdapter(pagerAdapter);

			this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				// Makes sure the -1 VideoEvent is posted once per drag gesture; returning to idle
				// resets the flag and posts the id of the show then on screen.
				boolean dragStarted = false;

				@Override
				public final void onPageScrollStateChanged(int state) {
					if (state == ViewPager.SCROLL_STATE_DRAGGING) {
						if (!dragStarted) {
							postVideoEventForIndex(-1);
							dragStarted = true;
						}
					} else if (state == ViewPager.SCROLL_STATE_IDLE) {
						dragStarted = false;
						postVideoEventForId(getCurrentShowIdV2());
					}

				}

				@Override
				public final void onPageSelected(int position) {
					try {
						ShowDetailListActivity.this.initWithReply = false;
						ShowDetailListActivity.this.resetCommentEtAndHidePanelRoot();
						ShowDetailListActivity.this.replyUser = null;
						ShowDetailListActivity.this.showCommentInputView();

						ShowDetailListActivity.this.pagerAdapter.comment = null;
						ShowDetailListActivity.this.pagerAdapter.commentType =
								ShowDetailFragmentType.NORMAL;
						ShowDetailListActivity.this.currentPosition = position;
						Analytics.report("photo_detail",
								ShowDetailListActivity.this.pagerAdapter.getShow(position), 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			// For startPosition 0 the pager is already on that item, so no page-selected callback
			// fires and currentPosition stays -1; the analytics report below is therefore made
			// explicitly for the start page.
			this.viewPager.setCurrentItem(startPosition);
			Analytics.report("photo_detail", pagerAdapter.getShow(startPosition), 0);
		} catch (Exception e) {
			e.printStackTrace();
			CrashReporter.report(e);
		}

		try {
			// An ADD_COMMENT launch focuses the input and opens the keyboard at once.
			if (commentType == ShowDetailFragmentType.ADD_COMMENT) {
				comment();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		commentInputBar.setVisibility(View.VISIBLE);
		commentInputBackground.setVisibility(View.VISIBLE);
		this.emojiPanel.setIgnoreRecommendHeight(true);


		// The returned listener is kept in layoutListener so onDestroy can detach it.
		layoutListener = KeyboardUtil.attach(this, emojiPanel, new KeyboardUtil.OnKeyboardShowingListener(){
			@Override
			public void onKeyboardShowing(boolean foldBottom) {
			}
		});
		// The callback's boolean is true when the emoji panel is being shown in place of the
		// keyboard.
		KPSwitchConflictUtil.attach(this.emojiPanel, emojiToggleButton, commentEditText, (v, visible) -> setKeyboardVisible(visible));
		this.commentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
				// Enables send for any non-empty text, including whitespace; onSendClick trims
				// before submitting.
				sendButton.setEnabled(s.length() > 0);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// The counter stays hidden below 190. From 190 to 199 it shows the count in the
				// first colour, and from 200 up in the second, always followed by "/200"; for
				// example 195 renders as 195/200 in the first colour.
				if (getCommentLength() < 190) {
					counterText.setVisibility(View.GONE);
				} else {
					final String cssColor = String.format("<font color=%s>", (getCommentLength() < 200 ? "#d6d6d6"
							: "#e66b20"));
					counterText.setText(Html.fromHtml(cssColor + getCommentLength() + "</font>" + "/200"));
					counterText.setVisibility(View.VISIBLE);
				}
			}
		});
		// The touch handler returns false, so the edit field still gets its normal touch handling.
		this.commentEditText.setOnTouchListener((view, event) -> onEditTouch(view, event));

		// The viewer is created in code, starts hidden, and lives inside multiImgContainer.
		multiImgDetailView = new MultiImgDetailView(this);
		multiImgDetailView.setVisibility(View.GONE);
		multiImgContainer.addView(multiImgDetailView);

		if (showKeyboardOnStart) {
			showKeyboardDelayed();
		}
	}

	/**
	 * When the panel opens, the edit field loses focus, the toggle shows the keyboard icon, and
	 * the panel is sized to the stored keyboard height. When the keyboard returns, the field takes
	 * focus and the toggle shows the emoji icon.
	 */
	private void setKeyboardVisible(boolean visible) {
		if (visible) {
			commentEditText.clearFocus();
			emojiToggleButton.setImageResource(R.drawable.icon_keyboard);
			emojiPanel.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					KeyboardUtil.getValidPanelHeight(this)));
		} else {
			commentEditText.requestFocus();
			emojiToggleButton.setImageResource(R.drawable.icon_emoji);
		}
	}

	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	/**
	 * With the emoji panel open, a touch only switches the toggle icon back; otherwise it requests
	 * focus for the field.
	 */
	private boolean onEditTouch(View v, MotionEvent event) {
		if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
			emojiToggleButton.setImageResource(R.drawable.icon_emoji);
		} else {
			commentEditText.requestFocus();
		}
		return false;
	}

	/**
	 * Length is measured by TextLengthUtils rather than by String.length, and the counter
	 * thresholds use that measure.
	 */
	private int getCommentLength() {
		String comment = commentEditText.getText().toString();
		return TextLengthUtils.getLength(comment);
	}

	/**
	 * Ignores null shows, shows with id 0, and the show already current. On a real switch from an
	 * earlier show it closes the keyboard, and it always drops the reply target and clears the
	 * input.
	 */
	@Override
	public void setCurrentShow(Show show) {
		if (show == null || show.id == 0) {
			return;
		}
		if (currentShow != null && currentShow.id == show.id) {
			return;
		}
		Logger.debug(TAG, "setCurrentShow " + show.id);
		if (currentShow != null) {
			KPSwitchConflictUtil.hidePanelAndKeyboard(this.emojiPanel);
		}
		this.currentShow = show;
		this.replyUser = null;
		commentEditText.setHint(getString(R.string.add_comment));
		commentEditText.setText("");
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(NotificationCenter event) {
		switch (event.getType()) {
			case "TYPE_AT_FRIEND_EVENT":
				User user = (User) event.data;
				commentEditText.setText(commentEditText.getText() + "@" + user.name + " ");
				commentEditText.setSelection(commentEditText.getText().toString().length());
				break;
		}
		// Every received NotificationCenter event is removed from the sticky store, whatever its
		// type, so it is not delivered again.
		EventBus.getDefault().removeStickyEvent(event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShowDetailViewPagerScrollEnableEvent event) {
		if (viewPager != null) {
			viewPager.setScrollable(event.enabled);
		}
	}

	/**
	 * Any show deletion hides the input bar. The deleted show is compared with the adapter's show
	 * at startPosition, and on a match a sticky ShowDetailClosedEvent is posted before the
	 * activity finishes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShowDeletedEvent event) {
		try {
			Logger.debug(TAG, "delete show id is: " + event.show.id);
			commentInputBar.setVisibility(View.GONE);
			Show show = event.show;
			Show currentShow = pagerAdapter.getShow(startPosition);
			if (currentShow.id == show.id) {
				EventBus.getDefault().postSticky(new ShowDetailClosedEvent());
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Click
	protected final void onSendClick() {
		try{
			final String comment = commentEditText.getText().toString().trim();
			// The answer may come after a swipe, so it goes to the page the comment was sent from.
			final ShowDetailStaggeredGridFragment sendFragment = pagerAdapter.getCurrentFragment();
			// Submits the trimmed text with the current replyUser. onPrepared shows a provisional
			// comment at once, onError removes it again, and onSuccess appends the server's
			// comment.
			CommentSubmitter submitter = new CommentSubmitter(weakActivity.get(),
					sendFragment.getShow(), comment, replyUser);
			submitter.setListener(new CommentSubmitCallback.Listener() {
				// Holds the provisional comment from onPrepared so onError can remove exactly that
				// entry from the fragment it was sent from.
				private Comment preparedComment;

				@Override
				public void onPrepared(Comment comment) {
					try{
						preparedComment = comment;
						comment.sid = pagerAdapter.getCurrentFragment().getShow().id;
						pagerAdapter.getCurrentFragment().refreshAppendComment(comment);
						resetCommentEtAndHidePanelRoot();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError() {
					try{
						if (preparedComment != null) {
							sendFragment.refreshDeleteComment(preparedComment);
						}
						// On failure the original trimmed text is put back with the cursor at the
						// end, so the user can resend it.
						commentEditText.setText(comment);
						commentEditText.setSelection(commentEditText.getText().length());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onSuccess(Comment comment) {
					try{
						replyUser = null;
						sendFragment.refreshAppendComment(comment);
						// Writes the returned comment into the show's list, skipping it if its id
						// is already present, and announces the update.
						appendCommentToShow(sendFragment, comment);
						Show currentShow = sendFragment.getShow();
						if (currentShow != null) {
							postShowEvent(currentShow);
							AdLogAgent.getInstance().reportClick(currentShow, AdLogAgent.ClickType.COMMENT);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			submitter.submit();

			// The analytics event records whether the stored discover tab index is 0 ("hot") or
			// anything else ("nearby").
			int index = PreferenceUtils.getInt("key_discover_tab_index", 0);
			Map<String, String> map = new HashMap<>();
			map.put("function_tapped", "comment");
			map.put("from", (index == 0) ? "hot" : "nearby");
			NiceLogAgent.onActionEvent(this, "discover_interactive_tapped", map);
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Adds the comment to the fragment's list unless a comment with the same id is already there,
	 * stores the list on the show, and posts a sticky ShowSideSlipUpdateEvent. It then posts a
	 * FeedCommentStatusEvent for an uploaded comment carrying the last three comments and the
	 * show's commentsNum. A null comment does nothing.
	 */
	protected final void appendCommentToShow(ShowDetailStaggeredGridFragment fragment, Comment comment) {
		if (comment == null) {
			return;
		}

		Show show = fragment.getShow();
		List<Comment> comments = fragment.getComments();
		try {
			boolean isOneFilter = false;
			// The loop scans the whole list for a matching id and only records a match; the new
			// comment is added after the scan if none was found.
			for (Iterator<Comment> iterator = comments.iterator(); iterator.hasNext(); ) {
				Comment tempComment = iterator.next();
				if (tempComment.id != comment.id) {
					continue;
				}
				isOneFilter = true;
			}

			if (!isOneFilter) {
				comments.add(comment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		show.comments = comments;
		EventBus.getDefault().postSticky(new ShowSideSlipUpdateEvent(show));

		try {
			int end = show.comments.size();
			// Takes at most the last three comments: 5 comments give indexes 2 to 4, and 2
			// comments give both.
			List<Comment> comentList = show.comments.subList(Math.max(0, end - 3), end);
			FeedCardData.Builder builder = new FeedCardData.Builder().setShow(show);
			builder.comments = comentList;
			// commentsNum is copied from the show as is; this method does not change the count.
			builder.commentsNum = show.commentsNum;
			FeedCardData data = builder.build();
			EventBus.getDefault().post(
					new FeedCommentStatusEvent(data,
							FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_SUC));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mirror of appendCommentToShow for deletion, working on the current fragment. It removes the
	 * first comment with a matching id, stores the list on the show, posts the same sticky
	 * side-slip update, and posts a delete-type FeedCommentStatusEvent with the last three
	 * remaining comments.
	 */
	private void removeCommentFromShow(Comment comment) {
		Show show = pagerAdapter.getCurrentFragment().getShow();
		List<Comment> comments = pagerAdapter.getCurrentFragment().getComments();
		if (comments != null) {
			try {
				int position = -1;
				for (int i = 0; i < comments.size(); i++) {
					if (comments.get(i).id == comment.id) {
						position = i;
						break;
					}
				}
				if (position >= 0) {
					comments.remove(position);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		show.comments = comments;

		EventBus.getDefault().postSticky(new ShowSideSlipUpdateEvent(show));

		try {
			int end = show.comments.size();
			List<Comment> comentList = show.comments.subList(Math.max(0, end - 3), end);
			FeedCardData.Builder builder = new FeedCardData.Builder().setShow(show);
			builder.comments = comentList;
			builder.commentsNum = show.commentsNum;
			FeedCardData data = builder.build();
			EventBus.getDefault().post(
					new FeedCommentStatusEvent(data, FeedCommentStatusEvent.FeedCommentStatusType.TYPE_DELETE_COMMENT));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		NiceEmojiconsFragment.input(this.commentEditText, emojicon);
	}

	@Override
	public void onEmojiconBackspaceClicked(View v) {
		NiceEmojiconsFragment.backspace(this.commentEditText);
	}

	@Override
	public void finish() {
		super.finish();
	}


	/**
	 * An open multi-image viewer is closed first; only when it is hidden does back perform the
	 * default action.
	 */
	@Override
	public void onBackPressed() {
		if (multiImgDetailView != null && multiImgDetailView.getVisibility() == View.VISIBLE) {
			multiImgDetailView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	private Comment selectedComment;

	/**
	 * Remembers the comment and registers multiImgContainer for a context menu;
	 * onContextMenuClosed unregisters it again, so the menu is offered only after this call.
	 */
	@Override
	public void onDeletePhotoComment(Comment comment) {
		selectedComment = comment;
		registerForContextMenu(multiImgContainer);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		try {
			// Item 11 (delete) is in group Menu.NONE and item 12 (copy) in group 1, so hiding
			// group Menu.NONE below hides only delete, and copy always stays visible.
			menu.add(Menu.NONE, 11, Menu.NONE, R.string.delete);
			menu.add(1, 12, 1, R.string.copy);
			currentShow = pagerAdapter.getCurrentFragment().getShow();
			// Delete is shown only for a comment with a non-zero id and an author, on a show with
			// an owner, when the current user wrote the comment or owns the show.
			if (selectedComment == null || selectedComment.id == 0 || selectedComment.user == null || currentShow == null
					|| currentShow.user == null) {
				menu.setGroupVisible(Menu.NONE, false);
			} else if (selectedComment.user.uid != Me.getCurrentUser().uid && !currentShow.user.isMe()) {
				menu.setGroupVisible(Menu.NONE, false);
			} else {
				menu.setGroupVisible(Menu.NONE, true);
			}
			menu.setHeaderTitle(R.string.actions);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			ShowDetailStaggeredGridFragment photoCardFragment = pagerAdapter.getCurrentFragment();
			switch (item.getItemId()) {
				case 11:
					// The server delete is sent without waiting for its result; the comment is
					// removed locally right away, and the callback only logs success.
					ShowHttpClient.getInstance().deleteComment(String.valueOf(selectedComment.id))
							.subscribe(new ApiCallback<EmptyData>() {
								@Override
								public void onSuccess(EmptyData data) {
									Logger.debug(TAG, "comment deleted");
								}
							});
					if (photoCardFragment != null) {
						photoCardFragment.refreshDeleteComment(selectedComment);
						removeCommentFromShow(selectedComment);
						Show currentShow = photoCardFragment.getShow();
						if (currentShow != null) {
							postShowEvent(currentShow);
						}
					}
					break;
				case 12:
					// Copy puts the selected comment's text on the clipboard.
					ClipboardUtil.copy(selectedComment.content);
					break;
				default:

					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The superclass result is returned even after this method has handled the item.
		return super.onContextItemSelected(item);
	}

	@Override
	public void onContextMenuClosed(Menu menu) {
		unregisterForContextMenu(multiImgContainer);
		super.onContextMenuClosed(menu);
	}

	/**
	 * Focuses the input, resets the hint and opens the keyboard; addCommentHideSoftInput does the
	 * same but closes the keyboard and panel.
	 */
	public void addComment() {
		Logger.debug(TAG, "addComment");
		commentEditText.requestFocus();
		commentEditText.setHint(getString(R.string.add_comment));
		KPSwitchConflictUtil.showKeyboard(this.emojiPanel, commentEditText);
	}

	public void addCommentHideSoftInput() {
		Logger.debug(TAG, "addCommentHideSoftInput");
		commentEditText.requestFocus();
		commentEditText.setHint(getString(R.string.add_comment));
		KPSwitchConflictUtil.hidePanelAndKeyboard(this.emojiPanel);
	}

	/**
	 * Opens the keyboard at once. 350 ms later the reply target and hint are set for another user;
	 * for the current user the reply is cleared only when the field is empty.
	 */
	public void replyComment(final User user) {
		comment();

		WorkerPool.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (user.uid != Me.getCurrentUser().uid) {
					replyUser = user;
					commentEditText.setHint(String.format(
							getString(R.string.reply_comment),
							!TextUtils.isEmpty(user.remarkName) ? user.remarkName : user.getName()));
				} else {
					if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
						replyUser = null;
						commentEditText.setHint(getString(R.string.add_comment));
					}
				}
			}
		}, 350);
	}

	/**
	 * Same reply rule as replyComment, applied at once, with the keyboard and panel closed
	 * afterwards.
	 */
	public void replyCommentHideSoftinput(User user, Show show) {
		if (user.uid != Me.getCurrentUser().uid) {
			replyUser = user;
			commentEditText.setHint(String.format(getString(R.string.reply_comment), !TextUtils.isEmpty(user.remarkName) ? user
					.remarkName : user.getName()));
		} else {
			if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
				replyUser = null;
				commentEditText.setHint(getString(R.string.add_comment));
			}
		}
		KPSwitchConflictUtil.hidePanelAndKeyboard(this.emojiPanel);
	}

	/**
	 * The input bar and its background are hidden and shown together; both methods do nothing if
	 * the bar is already in the wanted state.
	 */
	public void hideCommentInputView() {
		KPSwitchConflictUtil.hidePanelAndKeyboard(this.emojiPanel);
		if (commentInputBar.getVisibility() == View.VISIBLE) {
			commentInputBar.setVisibility(View.GONE);
			commentInputBackground.setVisibility(View.GONE);
		}
	}

	public void showCommentInputView() {
		if (commentInputBar.getVisibility() != View.VISIBLE) {
			commentInputBar.setVisibility(View.VISIBLE);
			commentInputBackground.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Unregistering a receiver that is not registered throws IllegalArgumentException; it
			// is swallowed here.
			unregisterReceiver(forceUpdateReceiver);
		} catch (Exception e) {
		}

		KPSwitchConflictUtil.hidePanelAndKeyboard(this.emojiPanel);
	}

	public void comment() {
		Logger.debug(TAG, "comment");
		commentEditText.requestFocus();
		KPSwitchConflictUtil.showKeyboard(this.emojiPanel, commentEditText);
	}

	/**
	 * Clears the typed text and hint and closes the keyboard, but leaves replyUser unchanged;
	 * callers that need a fresh reply state set it to null themselves.
	 */
	public void resetCommentEtAndHidePanelRoot() {
		Logger.debug(TAG, "resetCommentEtAndHidePanelRoot");
		commentEditText.setHint(getString(R.string.add_comment));
		commentEditText.setText("");
		KPSwitchConflictUtil.hidePanelAndKeyboard(this.emojiPanel);
	}

	public void hideInputPanelAndResetUserReply() {
		KPSwitchConflictUtil.hidePanelAndKeyboard(this.emojiPanel);
		emojiToggleButton.setImageResource(R.drawable.icon_emoji);
		// The reply target and hint are reset only when nothing is typed, so a half-written reply
		// keeps its target after the panel closes.
		if (TextUtils.isEmpty(commentEditText.getText().toString().trim())) {
			replyUser = null;
			commentEditText.setHint(getString(R.string.add_comment));
			commentEditText.setText("");
		}
	}

	/**
	 * Read and cleared in onResume; no code here sets it to true.
	 */
	boolean pendingKeyboardShow;

	@Override
	public void onResume() {
		super.onResume();

		if (pendingKeyboardShow && commentEditText != null && commentInputBar != null
				&& commentInputBar.getVisibility() == View.VISIBLE) {
			showKeyboardDelayed();
			pendingKeyboardShow = false;
		}

		// The preference is a one-shot request: it opens the keyboard once, if the input bar is
		// visible, and is then set back to false.
		if (PreferenceUtils.getBoolean("key_discover_show_keyboard", false) && commentEditText != null
				&& commentInputBar != null && commentInputBar.getVisibility() == View.VISIBLE) {
			showKeyboardDelayed();
			PreferenceUtils.putBoolean("key_discover_show_keyboard", false);
		}

		try {
			// Registered on every resume and unregistered in onStop.
			registerReceiver(forceUpdateReceiver, receiverFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// onActivityResult runs before this resume, so a share result stored there is consumed
		// here.
		if (pendingShare) {
			pagerAdapter.getCurrentFragment().showShareDialog(shareUid);
			pendingShare = false;
		}

		// Posts the on-screen show's id as a VideoEvent each time the activity resumes with a
		// current fragment.
		if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
			postVideoEventForId(getCurrentShowIdV2());
		}

	}

	/**
	 * Opens the keyboard 100 ms after the call, through WorkerPool.
	 */
	private void showKeyboardDelayed() {
		WorkerPool.postDelayed(new Runnable() {
			@Override
			public final void run() {
				KPSwitchConflictUtil.showKeyboard(emojiPanel, commentEditText);
			}
		}, 100);
	}

	/**
	 * Returns 0 when the adapter, its current fragment or that fragment's show is missing, because
	 * any exception is caught.
	 */
	public long getCurrentShowId() {
		try {
			return pagerAdapter.getCurrentFragment().getShow().id;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Until a page has been selected it asks the current fragment. After that it reads the
	 * adapter's list at currentPosition and returns -1 for an empty or shorter list; for example,
	 * position 2 with 2 shows gives -1.
	 */
	public long getCurrentShowIdV2() {
		if(currentPosition == -1){
			return getCurrentShowId();
		} else {
			List<Show> list = pagerAdapter.shows;
			if(list != null && list.size() != 0 && currentPosition < list.size()){
				return list.get(currentPosition).id;
			} else {
				return -1;
			}
		}
	}

	/**
	 * Reports a tag-link click for every tag of the image, but only when tempShow is the show on
	 * screen and has exactly one image.
	 */
	public void adLogForTagLinkEvent() {
		try {
			if (tempShow == null) {
				return;
			}
			if (getCurrentShowId() != tempShow.id) {
				return;
			}
			if (tempShow.images != null && tempShow.images.size() == 1) {
				for (Tag tag : tempShow.images.get(0).tags) {
					AdLogAgent.getInstance().reportClick(tag, AdLogAgent.ClickType.TAG_LINK);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(HideMultiImgDetailViewEvent event) {
		if (multiImgDetailView != null && multiImgDetailView.getVisibility() == View.VISIBLE) {
			multiImgDetailView.setVisibility(View.GONE);
		}
	}

	/**
	 * The scale is stored only while the viewer is visible; a hidden viewer ignores the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ShowMultiPhotoScaleChangeEvent event) {
		if (multiImgDetailView != null && multiImgDetailView.getVisibility() == View.VISIBLE) {
			multiImgDetailView.pendingDirection = event.scale;
		}
	}

	/**
	 * A null show does nothing. Otherwise the keyboard is closed and the viewer shown with a new
	 * list holding the show's images, the given urls, and the index to start at.
	 */
	public void onShowMultiPhotoDetailWithView(ArrayList<String> urlList, View view, Show show, int index) {
		if (show == null) {
			return;
		}
		try {
			KPSwitchConflictUtil.hidePanelAndKeyboard(emojiPanel);
			if (multiImgDetailView != null) {
				multiImgDetailView.setVisibility(View.VISIBLE);
				multiImgDetailView.setData(new ArrayList<Image>(show.images), show, urlList, index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does not use shareData. When a current page exists it opens CommentConnectUserActivity_ with
	 * type 3 under request code 0; the chosen uid comes back through onActivityResult.
	 */
	@Override
	public void showShareDialog(Shareable shareData) {
		if(pagerAdapter != null && pagerAdapter.getCurrentFragment() != null){
			startActivityForResult(CommentConnectUserActivity_.intent(ShowDetailListActivity.this).setType(3).get(), 0);
		}
	}

	/**
	 * Only an OK result for request 0 with data stores shareUid and sets pendingShare; any other
	 * result leaves both unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}

		if ((requestCode == 0) && (data != null)) {
			this.shareUid = data.getStringExtra("shareUid");
			pendingShare = true;
		}
	}

}
