/*
 * A search result row whose layout and binding depend on viewType and the type string. The
 * three-argument constructor picks the layout: 0 and 2 give a brand card with avatar, title and
 * count; 1 and 3 give a single name line; any other value inflates nothing. bind stores the item
 * and type and calls refresh. onClick treats the item as a Brand, records search history for
 * viewTypes 1 and 2, and logs the click when a prefix is set. It then tells the listener and
 * routes to the brand page. Exceptions are caught and printed throughout.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ContextCallback;
import unnamed.Logger;
import unnamed.Router;
import unnamed.SearchHistory;
import unnamed.SearchItem;
import unnamed.ViewUserListener;

public class SearchCommonView extends LinearLayout
        implements View.OnClickListener, View.OnLongClickListener {

    public TextView nameView;
    public WeakReference<ViewUserListener> listener;

    public Context context;

    public TextView titleView;
    public TextView subtitleView;
    public RemoteDraweeView avatarView;

    public boolean highlighted;

    /**
     * Fixed at construction; the two-argument constructor leaves it at 0.
     */
    public int viewType = 0;

    public SearchItem model;
    public String type;

    public int position;
    public String prefix;
    public Map<String, String> logParams;

    /**
     * Inflates the plain name layout without setting viewType or context.
     */
    public SearchCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_search_name_item, this);
        this.nameView = findViewById(R.id.search_name);
        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    /**
     * "user" reads a User name into nameView and "tag" reads a Brand according to viewType; any
     * other type changes nothing. A wrong item class or a missing view throws and is caught, which
     * stops the refresh at that point.
     */
    public final void refresh() {
        try {
            if ("user".equals(type)) {
                String name = ((User) model.item).name;
                this.nameView.setText(name);
            } else if ("tag".equals(type)) {
                switch (viewType) {
                    case 2:
                    case 0:
                        avatarView.setUri(Uri.parse(((Brand) model.item).pic));
                        titleView.setText(((Brand) model.item).title);
                        // showNum 8 is inserted as "8"; this needs the context field, which only
                        // the three-argument constructor sets.
                        subtitleView.setText(
                                String.format(context.getString(R.string.brand_item_count), String.valueOf(model.showNum)));
                        break;
                    case 1:
                        this.nameView.setText(((Brand) model.item).title);
                        break;
                    case 3:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void bind(SearchItem model, String type) {
        this.type = type;
        this.model = model;
        refresh();
    }

    public void bindHighlighted(SearchItem model, String type, boolean highlighted) {
        this.highlighted = highlighted;
        bind(model, type);
    }

    public void setListener(ViewUserListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * Used only when a click is logged; a null or empty prefix turns click logging off.
     */
    public void setLogInfo(final int position, final String prefix, final Map<String, String> logParams) {
        this.position = position;
        this.prefix = prefix;
        this.logParams = logParams;
    }

    @Override
    public void onClick(View v) {
        try {
            // Cast first, so a click on a row holding any other class is caught below and nothing
            // is recorded, logged or opened.
            Brand t = (Brand) model.item;
            switch (viewType) {
                case 2:
                case 1:
                    // Only viewTypes 1 and 2 write search history, passing 0 as the second
                    // argument, while SearchUserView passes 1.
                    SearchHistory.record(model, 0);
                    break;
                default:
                    break;
            }
            // Logging has its own try so a failure there does not stop the navigation that
            // follows.
            try {
                String pos = String.valueOf(position);
                if (null != prefix && !TextUtils.isEmpty(prefix)) {
                    NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
                    logPojo.action = "80002";
                    logPojo.source = "search_tag";
                    logPojo.logDetails = logParams;
                    Map<String, String> attr = new HashMap<String, String>();
                    attr.put("prefix", prefix);
                    attr.put("fulltext", ((Brand) model.item).title);
                    attr.put("pos", pos);
                    logPojo.attributes = attr;
                    MobclickAgent.onActionDelayEvent(logPojo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // setListener must have been called and the listener must still be reachable;
            // otherwise the exception is caught and the routing below is skipped.
            listener.get().onViewBrandDetail(t);
            Router.routeUri(Router.buildBrandUri(t), new ContextCallback(getContext()));
            Logger.debug("SearchCommonView", "brand.type " + type + " " + t.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * The default case inflates nothing but still registers for clicks.
     */
    public SearchCommonView(Context context, AttributeSet attrs, int viewType) {
        super(context, attrs);
        this.context = context;
        this.viewType = viewType;
        switch (this.viewType) {
            case 2:
            case 0:
                LayoutInflater.from(context).inflate(R.layout.item_common_brand_list, this);
                this.avatarView = findViewById(R.id.avatar_view);
                this.titleView = findViewById(R.id.brand_item_title);
                this.subtitleView = findViewById(R.id.brand_item_count);
                this.setOnClickListener(this);
                this.setOnLongClickListener(this);
                break;
            case 1:
                LayoutInflater.from(context).inflate(R.layout.view_search_name_item, this);
                this.nameView = findViewById(R.id.search_name);
                this.setOnClickListener(this);
                this.setOnLongClickListener(this);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.view_search_name_item_brandname, this);
                this.nameView = findViewById(R.id.search_name);
                this.setOnClickListener(this);
                this.setOnLongClickListener(this);
                break;
            default:
                this.setOnClickListener(this);
                this.setOnLongClickListener(this);
                break;
        }

    }
}
