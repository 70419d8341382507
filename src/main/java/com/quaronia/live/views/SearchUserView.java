/*
 * A search result row for a User: the subclass SearchUserView_ inflates view_search_user_item,
 * fills nameView and avatarView, and then calls init to register the click listeners. This
 * constructor alone inflates nothing. setData stores the SearchItem and refresh shows the avatar
 * and name when the item is a User. A click writes search history unless the row is highlighted,
 * logs when a prefix is set, and hands the user to the listener.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.Logger;
import unnamed.SearchHistory;
import unnamed.SearchItem;
import unnamed.ViewUserListener;

@EViewGroup(R.layout.view_search_user_item)
public class SearchUserView
        extends RelativeLayout
        implements View.OnClickListener, View.OnLongClickListener {
    @ViewById(R.id.name)
    public TextView nameView;

    @ViewById(R.id.avatar_view)
    public BaseAvatarView avatarView;

    public WeakReference<ViewUserListener> listener;

    public boolean highlighted;

    public SearchItem model;

    public int searchType;

    public int position;
    public String prefix;
    public Map<String, String> logParams;

    public SearchUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after the subclass has looked up the views, so clicks are registered only on that path.
     */
    @AfterViews
    public void init() {
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    /**
     * Returns early while nameView is not yet filled or no item is bound; a model set that early
     * is kept but not shown until refresh runs again, and init does not call it.
     */
    public final void refresh() {
        Logger.log("SearchUserView", "refresh");
        if (null == nameView || null == this.model || this.model.item == null) {
            return;
        }

        // Items of any other class are skipped and leave the row as it was.
        if (this.model.item instanceof User) {
            User user = (User) this.model.item;
            avatarView.setData(user);

            Logger.log("SearchUserView", user.name);
            nameView.setText(user.getName());
        }
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setData(SearchItem model) {
        this.model = model;
        refresh();
    }

    /**
     * The flag is read by onClick: a highlighted row is not written to search history.
     */
    public void bindHighlighted(SearchItem model, boolean highlighted) {
        this.highlighted = highlighted;
        setData(model);
    }

    public void setListener(ViewUserListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void setLogInfo(final int position, final String prefix, final Map<String, String> logParams) {
        this.position = position;
        this.prefix = prefix;
        this.logParams = logParams;
    }

    @Override
    public void onClick(View v) {
        try {
            // A non-User item throws here, and the catch below skips history, logging and the
            // listener.
            User u = (User) model.item;
            if (!highlighted) {
                SearchHistory.record(model, 1);
            }
            try {
                String pos = String.valueOf(position);
                // Logged only with a non-empty prefix, as action 80002 from search_user with the
                // user's name and row position.
                if (null != prefix && !TextUtils.isEmpty(prefix)) {
                    NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
                    logPojo.action = "80002";
                    logPojo.source = "search_user";
                    logPojo.logDetails = logParams;
                    Map<String, String> attr = new HashMap<String, String>();
                    attr.put("prefix", prefix);
                    attr.put("fulltext", ((User) model.item).name);
                    attr.put("pos", pos);
                    logPojo.attributes = attr;
                    MobclickAgent.onActionDelayEvent(logPojo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Needs setListener to have been called with a listener that is still reachable;
            // otherwise the exception is caught.
            listener.get().onViewUser(u);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
