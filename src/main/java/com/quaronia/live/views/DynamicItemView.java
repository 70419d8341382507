/*
 * Base row view for friend feed entries. updateViews reads the type code and the FriendsDynamic
 * payload from data, then calls onContentUpdated, which subclasses override to fill their own
 * views. The shared helpers build bold, clickable user-name spans, log taps under an info_type
 * chosen by type, and route to a show or a user profile. setupLayout gives the row 16 dp padding
 * on every side, full parent width and wrap-content height. contextRef keeps the construction
 * context weakly for logging and profile routing.
 */
package com.quaronia.live.views;

import android.content.Context;
import unnamed.ContextCallback;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.jsonmodels.FriendsDynamic;
import com.quaronia.live.discovery.views.BaseItemView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

import unnamed.DensityUtils;
import unnamed.ApiCallback;
import unnamed.Router;

@EViewGroup
public class DynamicItemView extends BaseItemView {
    /**
     * Null until updateViews runs with non-null data. The subclass hooks read it directly.
     */
    public FriendsDynamic dynamic;

    /**
     * Stays -1 until the first updateViews. It chooses the info_type in logTapped and the sentence
     * branch in subclasses.
     */
    public int type = -1;
    /**
     * These three values are sent as function_tapped. The name spans use the first two, and photo
     * taps in subclasses use contentTag.
     */
    public String infoUserTag = "info_user";
    public String relatedUserTag = "related_user";
    public String contentTag = "content";

    /**
     * Set only in the three-argument constructor, which every constructor reaches. The weak
     * reference does not stop the context from being collected.
     */
    public WeakReference<Context> contextRef;

    public DynamicItemView(Context context) {
        this(context, null);
    }

    @Override
    public void updateViews() {
        // With no data the views keep whatever the last bind showed.
        if (data == null) {
            return;
        }
        type = data.getType();
        // The payload must be a FriendsDynamic, or the cast throws ClassCastException.
        dynamic = (FriendsDynamic) data.getData();
        // Runs after both fields are assigned, so subclass hooks see the current type and dynamic.
        onContentUpdated();
    }

    /**
     * Empty hook. Each row subclass overrides it to bind its views.
     */
    public void onContentUpdated() {
    }

    /**
     * Builds the event params. info_type comes from type: for example, 4 maps to official_like and
     * 2 to friend_follow. A type with no case, such as 9, adds no info_type key. The map always
     * gets function_tapped and is sent as friend_dynamics_tapped.
     */
    public void logTapped(String tag, long uid) {
        Map<String, String> params = new HashMap<>();
        switch (type) {
            case 0:
            case 1:
            case 5:
            case 6:
                params.put("info_type", "friend_like");
                break;
            case 2:
                params.put("info_type", "friend_follow");
                break;
            case 3:
            case 4:
            case 7:
            case 8:
                params.put("info_type", "official_like");
                break;
            case 17:
            case 18:
                params.put("info_type", "official_recommend");
                break;
            default:
                break;
        }
        // Content taps pass -1, so they log no uid. Only a positive uid is added.
        if (uid > 0) {
            params.put("uid", String.valueOf(uid));
        }
        params.put("function_tapped", tag);
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "friend_dynamics_tapped", params);
    }

    /**
     * 下面生成超链接
     *
     * @param user       用户
     * @param isInfoUser 如果是消息主题，isInfoUser为true，如果是关系用户，isInfoUser设为false
     */
    public CharSequence buildNameSpan(final User user, final boolean isInfoUser) {
        // user must be non-null here. getUserName and getUserNameLink return an empty string for
        // null before reaching this.
        SpannableString userNameSpan = new SpannableString(user.getName());
        // The span covers the whole name, from 0 to its length. A click logs the info or related
        // tag with the user's uid, then opens that user's profile.
        userNameSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                logTapped(isInfoUser ? infoUserTag : relatedUserTag, user.uid);
                openUserProfile(user);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides ClickableSpan's default link color and underline: the name is drawn in
                // a resource color, bold, with no underline.
                ds.setColor(getResources().getColor(2131099832));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);
            }
        }, 0, userNameSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return userNameSpan;
    }

    /**
     * The related-user variant. The name is logged as related_user, and null yields an empty
     * string, so append adds nothing.
     */
    public CharSequence getUserName(User user) {
        if (user == null) {
            return "";
        }
        return buildNameSpan(user, false);
    }

    /**
     * The subject variant. It logs info_user and, like getUserName, returns an empty string for
     * null.
     */
    public CharSequence getUserNameLink(User user) {
        if (user == null) {
            return "";
        }
        return buildNameSpan(user, true);
    }

    @AfterViews
    public void setupLayout() {
        // Converts 16 dp to pixels, so the padding scales with screen density.
        int padding = DensityUtils.dp2px(16.0F);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * index must be within shows, or get throws. Callers check the size first. A null show or a
     * null context opens nothing.
     */
    public void openShow(List<Show> shows, int index) {
        final Show show = shows.get(index);
        if (getContext() != null && show != null) {
            Router.routeUri(Router.buildShowUri(show), getContext());
        }
    }

    public void openUserProfile(User user) {
        // Routes through a ContextCallback wrapping the weakly held context, not through
        // getContext() as openShow does.
        Router.routeUri(Router.buildUserUri(user), new ContextCallback(contextRef.get()));
    }

    /**
     * Both shorter constructors chain down to the three-argument one.
     */
    public DynamicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Records contextRef after the superclass constructor, so every construction path sets it.
     */
    public DynamicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
    }
}
