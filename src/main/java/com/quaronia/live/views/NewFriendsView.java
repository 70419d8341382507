/*
 * Shows one friend row built from a UserWithRelation: avatar, a shortened name followed by a
 * relation label, a relative time, a follow button and a row of relationship tags. setData stores
 * the record and calls updateView, which rebuilds every child from it and replaces the follow
 * button's click handler to match the follow state. A tap on the row goes to the ItemListener from
 * setListener, while follow button taps go to the UserActionListener2 from setActionListener. The
 * child fields are bound by the AndroidAnnotations library, so updateView can only run after the
 * layout has been inflated and bound.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.TimeUtils;
import unnamed.ItemListener;
import unnamed.RelationshipItem;
import unnamed.DensityUtils;
import unnamed.UserActionListener2;

@EViewGroup(2131559004)
public class NewFriendsView extends RelativeLayout {
    @ViewById(2131361956)
    public Avatar40View avatar;

    @ViewById(2131364975)
    public TextView nameText;

    @ViewById(2131362083)
    public ImageButton followButton;

    @ViewById(2131364953)
    public TextView timeText;

    @ViewById(2131364930)
    public RowLayout relationLayout;

    public UserWithRelation data;

    /**
     * Held weakly so this view does not keep the listener reachable; the click handler's try block
     * covers the case where it is unset or already collected.
     */
    public WeakReference<ItemListener> listenerRef;

    public UserActionListener2 actionListener;

    public NewFriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super() and before the rest of the constructor body, so
        // clickListener is already assigned here.
        setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // There is no user to open until setData has supplied one.
            if (data == null)
                return;

            try {
                listenerRef.get().onViewUser(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void updateView(){
        if (data != null) {
            try {
                // ctime holds seconds as a decimal string, and multiplying by 1000 gives
                // milliseconds, e.g. "120" becomes 120000. A malformed string throws
                // NumberFormatException, which is caught so the rest of the row still updates.
                timeText.setText(TimeUtils.formatTime(NiceApplication.getApplication(), Long.parseLong(data.ctime) * 1000, System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            avatar.setData(data);

            StringBuilder name = new StringBuilder();
            // Names longer than 10 characters are cut to their first 10 characters plus "...", 13
            // characters in all. A single space then separates the name from the label.
            name.append(data.getName().length() > 10 ? data.getName().substring(0 , 10) + "..." : data.getName());
            name.append(" ");
            boolean showFollow = true;
            if (data.followInfo != null) {
                followButton.setVisibility(View.VISIBLE);
                // Type 23 and any type other than 24 each get a fixed label. Type 24 splits on
                // followMe, and only type 24 with followMe false turns the button into a remove
                // action and skips the follow icon.
                int status = data.followInfo.type;
                if (status == 23) {
                    name.append(getContext().getString(2131821386));
                } else if (status == 24) {
                    if (data.followMe) {
                        name.append(getContext().getString(2131821244));
                    } else {
                        name.append(getContext().getString(2131821811));
                        followButton.setSelected(false);
                        // This handler reports onUserRemoved instead of a follow toggle. Clearing
                        // showFollow keeps the follow handler below from replacing it.
                        followButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (actionListener != null) {
                                    actionListener.onUserRemoved(data);
                                }
                            }
                        });
                        showFollow = false;
                    }
                } else {
                    name.append(getContext().getString(2131821244));
                }
                if (showFollow) {
                    updateFollowIcon();
                    // A new handler is set on every updateView and replaces the previous one, so
                    // it always reads the current data.
                    followButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateFollowIcon();
                            if (actionListener != null) {
                                actionListener.onUserSelected(data);
                            }
                        }
                    });
                }
            } else {
                // With no follow info the button is hidden, so no stale handler can be reached.
                followButton.setVisibility(View.GONE);
            }
            SpannableString span = new SpannableString(name.toString());
            // Both offsets are capped by the raw name length. For "Alice" the name is bold over
            // 0..5 and normal text runs from 5 to the end. For a 20-character name the 13 shown
            // characters are bold, 13 is the space, and normal text starts at 14.
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(13, data.getName().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.NORMAL) , Math.min(14, data.getName().length()), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameText.setText(span);

            // The tags are hidden and cleared first so a recycled row never keeps the previous
            // user's tags. The row is shown again whenever the list is non-null, even if the list
            // is empty.
            relationLayout.setVisibility(View.GONE);
            relationLayout.removeAllViews();
            if (this.data.relationshipList != null) {
                relationLayout.setVisibility(View.VISIBLE);
                for (RelationshipItem it : this.data.relationshipList) {
                    TextView tv = new TextView(getContext(), null);
                    tv.setText(it.text);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    if (!TextUtils.isEmpty(it.color)) {
                        tv.setTextColor(getResources().getColor(2131099834));
                    } else {
                        tv.setTextColor(getResources().getColor(2131099834));
                    }
                    ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each tag gets a 2dp right margin, converted to pixels for the screen
                    // density.
                    lp.setMargins(0, 0, DensityUtils.dp2px(2.0F), 0);
                    tv.setLayoutParams(lp);
                    relationLayout.addView(tv);
                }
            }
        }
    }

    /**
     * There are three states: mutual follow, following only, and not following. Both following
     * states mark the button selected. The method reads data.follow at call time, so in the click
     * handler it shows the state before onUserSelected runs.
     */
    public final void updateFollowIcon(){
        if (data != null && data.follow) {
            if (data.follow && data.followMe) {
                followButton.setImageResource(2131231326);
                followButton.setSelected(true);
            } else {
                followButton.setImageResource(2131231274);
                followButton.setSelected(true);
            }
        } else {
            followButton.setImageResource(2131231273);
            followButton.setSelected(false);
        }
    }

    /**
     * Setting the record redraws at once, so call this only after the child views are bound.
     */
    public void setData(UserWithRelation phoneMember){
        this.data = phoneMember;
        updateView();
    }

    public void setActionListener(UserActionListener2 listener) {
        this.actionListener = listener;
    }

    public void setListener(ItemListener listener) {
        // Each call wraps the listener in a new weak reference, so the caller must keep its own
        // strong reference.
        this.listenerRef = new WeakReference<>(listener);
    }

}
