/*
 * Shows one brand entry (name, avatar and a follow toggle) from a BrandInfo held in the item's
 * data. updateViews copies the BrandInfo fields into a new User, then bindBrand fills the widgets
 * from both. The follow click hands that User to a weakly held listener, and the avatar click
 * routes to that User's page. The widget fields are filled by the generated TagDetailBrandView_,
 * so they are null in an instance created directly from this class.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.avatars.Avatar28View;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.BrandInfo;
import unnamed.Router;

@EViewGroup(R.layout.view_brand_detail)
public class TagDetailBrandView extends BaseItemView {

    public static final String TAG = TagDetailBrandView.class.getSimpleName();
    public BrandInfo brandInfo;
    /**
     * Built only in updateViews when brandInfo is non-null; until then it is null, so a follow
     * click before the first bind passes null to the listener.
     */
    public User user;

    @ViewById(R.id.avatarView)
    public Avatar28View avatarView;
    @ViewById(R.id.nameView)
    public NiceEmojiTextView nameView;
    @ViewById(R.id.checkView)
    public ImageButton followButton;
    /**
     * A weak reference, so this view does not keep the listener reachable; once the listener is
     * collected, follow clicks do nothing.
     */
    public WeakReference<OnBrandFollowClickListener> listenerRef;

    public TagDetailBrandView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {

        // If the payload is null, user keeps the value from any earlier bind and bindBrand returns
        // without touching the widgets.
        brandInfo = (BrandInfo) data.getData();
        if (brandInfo != null) {
            user = new User();
            user.setUid(brandInfo.getUid());
            user.avatar = brandInfo.getAvatar();
            user.verified = brandInfo.isVerified();
            user.verifyInfo.verifyType = brandInfo.getVerifyType();
            user.follow = brandInfo.isFollow();
            user.vipMedal = brandInfo.getVipMedal();
        }
        bindBrand();
    }


    @Click(R.id.checkView)
    public void onFollowButtonClick() {
        // Nothing happens if no listener was set or it has been collected. The listener receives
        // the User from the last bind, whose follow flag reflects the data at bind time and not
        // the button's current look.
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get()
                    .onBrandFollow(user);
        }
    }

    public final void bindBrand() {
        // Binding needs a live context because the avatar click routes through it. Any exception
        // while binding is printed and swallowed, leaving the remaining widgets unchanged.
        if (brandInfo != null && contextRef != null && contextRef.get() != null) {
            try {
                // An empty name or avatar skips that widget, so it keeps whatever it showed
                // before.
                if (!TextUtils.isEmpty(brandInfo.getName())) {
                    nameView.setText(brandInfo.getName());
                }
                if (!TextUtils.isEmpty(user.avatar)) {
                    avatarView.setData(user);
                }
                updateFollowIcon(user.follow);
                // The click builds a user URI from this bind's User and routes it with the context
                // current at click time; routing failures are only printed.
                avatarView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Router.routeUri(Router.buildUserUri(user),
                                    new ContextCallback(contextRef.get()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateFollowIcon(boolean follow) {
        // Selected is the inverse of follow. A followed brand gets selected false and the
        // close-eye icon; an unfollowed brand gets selected true and the open-eye icon.
        followButton.setSelected(!follow);
        if (follow) {
            followButton.setImageResource(
                    R.drawable.login_close_eye_icon);
        } else {
            followButton.setImageResource(
                    R.drawable.login_open_eye_icon);
        }
    }

    /**
     * Only a weak reference is stored, so the caller must hold its own strong reference to the
     * listener or clicks stop arriving after garbage collection.
     */
    public void setOnBrandFollowClickListenerWeakReference(
            OnBrandFollowClickListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }


    public interface OnBrandFollowClickListener {
        void onBrandFollow(User user);
    }
}
