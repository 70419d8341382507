/*
 * A clickable row that shows a search result and reacts to taps by its source type: for "user" it
 * shows the user's name and hands the user to the listener; for any other type it treats the item
 * as a Brand, may record an analytics event, tells the listener and routes to the brand's page.
 * Callers call bind with the item and type and setListener with a listener, and set searchPrefix
 * and logExtras to turn on logging, before taps arrive.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ContextCallback;
import unnamed.Logger;
import unnamed.Router;
import unnamed.SearchItem;
import unnamed.ViewUserListener;

public class SearchTitleView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    public Context context;
    public TextView nameView;
    public SearchItem item;
    public String sourceType;
    public int position;

    public SearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.search_title_view, this);

        nameView = (TextView) findViewById(R.id.name);

        setOnClickListener(this);
        setOnLongClickListener(this);

    }

    /**
     * Only the "user" type writes text here; for other types the name view keeps whatever it last
     * showed. A null sourceType or an item of another class throws, and the exception is caught
     * and printed.
     */
    public final void updateTitle() {
        try {
            if (sourceType.equals("user")) {
                String name = ((User) item.item).name;
                nameView.setText(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bind(final SearchItem item, final String type) {
        this.sourceType = type;
        this.item = item;
        updateTitle();
    }

    @Override
    public void onClick(View v) {
        // Exceptions from anywhere in the click path, including the casts and the listener calls,
        // are caught and printed, so a tap that throws has no further effect.
        try {
            if (sourceType.equals("user")) {
                listenerRef.get().onViewUser((User) item.item);
                return;
            }
            Brand brand = (Brand) item.item;

            // The analytics step has its own catch so that a logging exception still lets the
            // listener call and the routing below run.
            try {
                // Logging happens only when the view was given a non-empty search prefix; pos
                // reports the position field as the caller set it.
                if (searchPrefix != null && !TextUtils.isEmpty(searchPrefix)) {
                    NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
                    logPojo.action = "80002";
                    logPojo.source = "search_tag";
                    logPojo.logDetails = logExtras;
                    HashMap<String, String> attr = new HashMap<String, String>();
                    attr.put("prefix", searchPrefix);
                    attr.put("fulltext", ((Brand) item.item).title);
                    attr.put("pos", String.valueOf(position));
                    logPojo.attributes = attr;

                    MobclickAgent.onActionDelayEvent(logPojo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            listenerRef.get().onViewBrandDetail(brand);

            Router.routeUri(Router.buildBrandUri(brand), new ContextCallback(getContext()));

            Logger.d("SearchCommonView", "brand.type " + this.sourceType + " " + brand.type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Held weakly so this view does not keep the listener alive; both click branches call through
     * it.
     */
    public WeakReference<ViewUserListener> listenerRef;

    public void setListener(final ViewUserListener l) {
        this.listenerRef = new WeakReference<>(l);
    }

    public String searchPrefix;
    public Map<String, String> logExtras;


}
