/*
 * A list row with an icon and a label for one invite option, filled from the
 * SearchInviteFirendType held in its AdapterItem. updateViews reads that type and picks the icon
 * and text. A tap on the container reports the type to typeClickListener. The layout and the view
 * fields come from the AndroidAnnotations annotations here, and setupClickListener runs only after
 * those views are bound.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.SearchInviteFirendType;
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.AdapterItem;
import unnamed.OnViewClickListener;

/**
 * 邀请好友，邀请通讯录好友
 */
@EViewGroup(R.layout.view_invite_friends)
public class InviteFriendsView extends BaseItemView {
    @ViewById(R.id.icon)
    public ImageView icon;
    @ViewById(R.id.text)
    public TextView label;
    @ViewById(R.id.container)
    public RelativeLayout container;
    public SearchInviteFirendType inviteType;
    public TypeClickListener typeClickListener;

    public InviteFriendsView(final Context context) {
        super(context);
    }

    public InviteFriendsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteFriendsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs container to be bound first. The click reads inviteType when the tap happens, so it
     * reports whatever updateViews last stored.
     */
    @AfterViews
    public void setupClickListener() {
        container.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (typeClickListener != null) {
                    typeClickListener.onTypeClick(inviteType.getInivteType());
                }
            }
        });
    }

    /**
     * Types 0 and 1 each get their own icon and label; any other value leaves the views as they
     * were.
     */
    private void setViews(@SearchInviteFirendType.InviteType int itemType) {
        switch (itemType) {
            case 0:
                icon.setImageResource(2131231625);
                label.setText(getResources().getText(2131821375));
                break;
            case 1:
                icon.setImageResource(2131231624);
                label.setText(getResources().getText(2131821368));
                break;
            default:
        }
    }

    @Override
    public void updateViews() {
        // Without data, the row keeps its previous type and content.
        AdapterItem data = this.data;
        if (data == null) {
            return;
        }
        inviteType = (SearchInviteFirendType) data.getData();
        setViews(inviteType.getInivteType());
    }

    public void setTypeClickListener(TypeClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    /**
     * Receives the invite type of the tapped row.
     */
    public interface TypeClickListener {
        void onTypeClick(@SearchInviteFirendType.InviteType int type);
    }
}
