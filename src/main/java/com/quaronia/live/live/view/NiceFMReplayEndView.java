/*
 * Shows the end screen of a replay: cover image, host avatar and name, audience count, a follow
 * toggle, and replay and exit buttons that forward to a listener. Follow results arrive through
 * followCallback, which updates live.user and redraws the icon. Toasts, dialogs and routing use a
 * weakly held context.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.widget.NiceLiveReplayEndDialog;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.UserInfoProvider;
import unnamed.FollowCallback;
import unnamed.LoginChecker;
import unnamed.ToastUtils2;
import unnamed.Router;

@EViewGroup
public class NiceFMReplayEndView extends RelativeLayout {

	@ViewById
	protected BaseAvatarView avatarView;
	@ViewById protected SquareDraweeView coverImage;
	@ViewById protected TextView nameText;
	@ViewById protected TextView liveInfoText;
	@ViewById protected ImageButton followIcon;

	@ViewById protected Button replayButton;
	@ViewById protected Button exitButton;

	private Live live;

	/**
	 * Its listener is set to followCallback in setupViews, so follow calls made before view
	 * binding have no callback attached.
	 */
	UserInfoProvider followManager = new UserInfoProvider();
	private FollowCallback followCallback = new FollowCallback() {
		@Override
		public void onError(Throwable error) {
			// Errors are matched on the exact message text. 100305 and 100304 each show a short
			// centred toast, 200802 opens the host's user page, and any other message is ignored.
			if ("100305".equals(error.getMessage())) {
				ToastUtils2 toast = ToastUtils2.makeText(NiceFMReplayEndView.this.contextRef.get(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			if ("100304".equals(error.getMessage())) {
				ToastUtils2 toast = ToastUtils2.makeText(NiceFMReplayEndView.this.contextRef.get(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			if ("200802".equals(error.getMessage())) {
				Router.routeUri(Router.buildUserUri(NiceFMReplayEndView.this.live.user.uid),
						new ContextCallback(NiceFMReplayEndView.this.getContext()));
			}
		}

		@Override
		public void onFollowSuccess() {
			// The change is applied locally, follow flag plus or minus one follower, with no
			// reload; a null user leaves everything unchanged.
			if (NiceFMReplayEndView.this.live.user != null) {
				NiceFMReplayEndView.this.live.user.follow = true;
				NiceFMReplayEndView.this.live.user.followersNum++;
				NiceFMReplayEndView.this.updateFollowState();
			}
		}

		@Override
		public void onUnfollowSuccess() {
			if (NiceFMReplayEndView.this.live.user != null) {
				NiceFMReplayEndView.this.live.user.follow = false;
				NiceFMReplayEndView.this.live.user.followersNum--;
				NiceFMReplayEndView.this.updateFollowState();
			}
		}
	};

	/**
	 * Held weakly so the view does not keep its context alive; get() can return null once the
	 * context is gone.
	 */
	protected WeakReference<Context> contextRef;

	private NiceLiveReplayEndDialog.ReplayEndListener listener;

	public NiceFMReplayEndView(Context context) {
		super(context);
		init(context, null);
	}

	public NiceFMReplayEndView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, null);
	}

	public NiceFMReplayEndView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, null);
	}

	/**
	 * Every constructor passes null for live, so the field starts empty.
	 */
	private void init(Context context, Live live) {
		contextRef = new WeakReference<>(context);
		this.live = null;
	}

	/**
	 * The cover, avatar, counts and follow wiring run only when live is non-null, while the replay
	 * and exit buttons are always wired.
	 */
	@AfterViews protected final void setupViews() {
		followManager.listener = followCallback;

		if (live != null) {
			coverImage.setWebPEnabled(true);

			// A null pic is replaced by an empty string before parsing.
			ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(live.pic == null ? "" : live.pic));
			builder.setRequestPriority(Priority.HIGH);
			ImageRequest build = builder.build();

			coverImage.setUri(build);

			avatarView.setData(live.user);
			nameText.setText(live.user.getName());
			// The live_num resource is used as a format string with audienceNum as its argument.
			String viewers = String.format(getContext().getResources().getString(R.string.live_num), live.audienceNum);
			liveInfoText.setText(viewers);
			avatarView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					Router.routeUri(Router.buildUserUri(live.user), new ContextCallback(contextRef.get()));
				}
			});
			// The follow icon is hidden when the host is the current user.
			followIcon.setVisibility((live.user.isMe()) ? GONE : VISIBLE);
			updateFollowState();
			followIcon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					final User user = NiceFMReplayEndView.this.live.user;

					try {
						if (user.type != null && User.Type.PHONE_REC.equals(user.type)) {
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Order matters: login is required first, then a blocked tip takes precedence,
					// and only then does follow or unfollow happen.
					if (LoginChecker.needLogin()) {
						LoginChecker.showLoginDialog(NiceFMReplayEndView.this.getContext());
						return;
					}

					if (user.blockMe) {
						LoginChecker.showBlockedTip(NiceFMReplayEndView.this.getContext());
					} else if (!user.follow) {
						NiceFMReplayEndView.this.followManager.follow(user);
					} else {
						//已关注  取关
						CommonDialog.ConfirmDialogBuilder dg = new CommonDialog.ConfirmDialogBuilder(NiceFMReplayEndView.this.contextRef.get());
						dg.message = NiceFMReplayEndView.this.contextRef.get().getResources().getString(R.string.ask_to_unfollow);
						dg.positiveText = NiceFMReplayEndView.this.contextRef.get().getString(R.string.ok);
						dg.negativeText = NiceFMReplayEndView.this.contextRef.get().getString(R.string.cancel);
						dg.positiveListener = new OnClickListener() {
							@Override
							public void onClick(View view) {
								NiceFMReplayEndView.this.followManager.unfollow(user);
							}
						};
						dg.negativeListener = new CommonDialog.DialogCallback();
						// The dialog cannot be dismissed by cancelling, so the user must pick ok
						// or cancel.
						dg.cancelable = false;
						dg.show();
					}
				}
			});
		}

		replayButton.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				// Clicks before setLiveEndViewListener is called do nothing.
				if (listener != null) {
					listener.onReplay();
				}
			}
		});

		exitButton.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View view) {
				if (listener != null) {
					listener.onClose();
				}
			}
		});
	}

	/**
	 * Three states: not followed shows the follow icon unselected; followed shows the following
	 * icon; followed and followMe shows the together icon.
	 */
	protected final void updateFollowState() {

		if (this.live.user.follow) {
			followIcon.setSelected(true);
			followIcon.setImageResource(R.drawable.common_following_nor_but);
			if (this.live.user.followMe) {
				followIcon.setSelected(true);
				followIcon.setImageResource(R.drawable.common_together_following_nor_but);
			}
		} else {
			followIcon.setSelected(false);
			followIcon.setImageResource(R.drawable.common_follow_nor_but);
		}
	}

	public void setLiveEndViewListener(NiceLiveReplayEndDialog.ReplayEndListener listener) {
		this.listener = listener;
	}
}
