/*
 * Shows a linked anchor's avatar and name with a follow button. bind() stores the user, the log
 * source fields and the link type, and sizes the name around the button's visibility. A tap on the
 * follow button passes login and publish-info checks, then follow() logs the action and subscribes
 * to a repository request. On success the callback marks that user followed and, if the view still
 * shows the same user, hides the button. Each subscription goes into a CompositeDisposable that is
 * disposed when the view detaches.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.ProfileRecommendUsersPojo;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ViewLiveOtherSideAnchorBinding;
import com.quaronia.live.live.data.LiveLinkType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContextCallback;
import unnamed.ApiCallback;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.LiveLogger;
import unnamed.Router;
import unnamed.DensityUtils;
import kotlin.Unit;
import unnamed.UserManager;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;

public final class AnchorFollowView extends LinearLayout {
    /**
     * Anchor currently shown: set by bind() only for a non-null user with a non-zero uid and
     * cleared by reset(); follow() does nothing while it is null.
     */
    @Nullable
    public User user;
    /**
     * Holds the follow request subscriptions so they end when the view detaches; addDisposable()
     * creates it on first use.
     */
    @Nullable
    public CompositeDisposable disposable;
    /**
     * Passed to the link-live log as source and source id; bind() fills them from its fr and myUid
     * arguments.
     */
    @Nullable
    public String source;
    @Nullable
    public String sourceId;

    /**
     * Set by bind(); it only chooses the suffix written to the follow log.
     */
    @LiveLinkType
    public int type;

    @Nullable
    public OnAnchorClickListener anchorClickListener;

    public interface OnAnchorClickListener {
        void onAnchorClick(@Nullable User user);
    }
    public AnchorFollowView(@NotNull Context context) {
        super(context);
        initView(context);
    }
    public AnchorFollowView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AnchorFollowView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so after dispose() a
     * new one is created to keep later requests running.
     */
    public final void addDisposable(Disposable d) {
        if (this.disposable == null || disposable.isDisposed()) {
            disposable = new CompositeDisposable();
        }
        disposable.add(d);
    }

    /**
     * Clearing user makes later follow taps do nothing and makes avatar taps pass null; visibility
     * and follow-button state stay as they were.
     */
    public final void reset() {
        user = null;
        binding.tvName.setText("");
        binding.imgAvatar.clear();
    }

    public ViewLiveOtherSideAnchorBinding binding;

    public final void initView(Context context) {
        binding = ViewLiveOtherSideAnchorBinding.inflate(LayoutInflater.from(context), this, true);
        ViewExtensionsKt.setOnSingleClick$default(binding.imgAvatar, 0, it -> {
            if (anchorClickListener != null) {
                anchorClickListener.onAnchorClick(user);
            }
            return Unit.INSTANCE;
        }, 1, null);
        ViewExtensionsKt.setOnSingleClick$default(binding.tvFollow, 0, it -> {
            // The follow goes ahead only when both checks return false; either one returning true
            // ends the click here.
            if (UserManager.checkLoginDialog()) {
                return Unit.INSTANCE;
            }
            if (UserManager.checkPublishInfo()) {
                return Unit.INSTANCE;
            }
            follow();
            return Unit.INSTANCE;
        }, 1, null);
    }

    public final void follow() {
        if (user == null) {
            return;
        }
        // link type 2 is logged as "pk", every other type as "link"
        String suffix = type == 2 ? "pk" : "link";
        LiveLogger.logLinkLive(getContext(), "follow", String.valueOf(user.uid), sourceId, source, suffix);
        // Captured so the callback marks the user that was tapped, even if bind() replaces user
        // before the response arrives.
        final User followed = user;
        UserRepository.getInstance().getRecommendUsers(String.valueOf(user.uid)).subscribe(new ApiCallback<ProfileRecommendUsersPojo>() {
            @Override
            public void onSuccess(@Nullable ProfileRecommendUsersPojo profileRecommendUsersPojo) {
                followed.follow = true;
                // The flag is set on the followed object first, so a later bind() of it hides the
                // button; the views change only if this view still shows that same user.
                if (user != followed) {
                    return;
                }
                binding.tvFollow.setVisibility(View.GONE);
                // 76 dp is the width bind() gives the name when the button is hidden.
                binding.tvName.setMaxWidth(DensityUtils.dp2px(76f));
                binding.tvName.setText(user.name);
                Toaster.show(R.string.live_follow_success);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                // Three codes get their own handling: two show a specific message and 200802 opens
                // the follow-apply route for the tapped user's uid. Any other error shows the
                // generic message only when it is recoverable.
                switch (e.getCode()) {
                    case 100304:
                        Toaster.show(R.string.live_link_not_followable);
                        break;
                    case 100305:
                        Toaster.show(R.string.err_followee_not_follows_me);
                        break;
                    case 200802:
                        Router.routeUri(Router.buildFollowApplyUri(followed.uid), new ContextCallback(getContext()));
                        break;
                    default:
                        if (e.isRecoverable()) {
                            Toaster.show(R.string.err_recoverable);
                        }
                        break;
                }
            }

            @Override
            public void onStart(@NotNull Disposable d) {
                // Registering the subscription lets dispose() cancel a pending request when the
                // view detaches.
                addDisposable(d);
            }
        });
    }

    public final void bind(@Nullable User user, @Nullable String fr, @Nullable String myUid, @LiveLinkType int type) {
        // A null user or uid 0 hides the view and keeps the previously stored user, source and
        // type.
        if (user == null || user.uid == 0) {
            setVisibility(View.GONE);
            return;
        }
        this.source = fr;
        this.sourceId = myUid;
        this.user = user;
        this.type = type;
        setVisibility(View.VISIBLE);
        binding.imgAvatar.setData(user);
        // The name width depends on the button: 76 dp when the button is gone, 44 dp when it takes
        // space beside the name.
        if (user.follow) {
            binding.tvFollow.setVisibility(View.GONE);
            binding.tvName.setMaxWidth(DensityUtils.dp2px(76f));
        } else {
            binding.tvFollow.setVisibility(View.VISIBLE);
            binding.tvName.setMaxWidth(DensityUtils.dp2px(44f));
        }
        binding.tvName.setText(user.name);
    }
    public final void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dispose();
    }

    public final void setAnchorClickListener(@Nullable OnAnchorClickListener listener) {
        this.anchorClickListener = listener;
    }

    /**
     * true shows the button with a 44 dp name and false hides it with a 78 dp name; user.name is
     * read, so bind() must have set a user first.
     */
    public final void setFollowBtnState(boolean isFollow) {
        if (isFollow) {
            binding.tvFollow.setVisibility(View.VISIBLE);
            binding.tvName.setMaxWidth(DensityUtils.dp2px(44f));
        } else {
            binding.tvFollow.setVisibility(View.GONE);
            binding.tvName.setMaxWidth(DensityUtils.dp2px(78f));
        }

        binding.tvName.setText(user.name);
    }
}
