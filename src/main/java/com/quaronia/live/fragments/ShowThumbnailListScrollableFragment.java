/*
 * Shows a thumbnail list of shows through a ShowAdapter and starts a refresh each time its view is
 * created. When the adapter calls back with a show list and a position, the callback builds JSON
 * parameters and routes to a show-list URI. The parameters hold the "bid" and "brand_type"
 * arguments, plus the loader's next key when the page loader is a MextKeyProvider.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.ShowListProvider;
import unnamed.Router;
import unnamed.ShowListCallback;
import unnamed.MextKeyProvider;
import unnamed.PageType;
import unnamed.ShowAdapter;

/**
 * Thumbnail list of shows. A click opens a detail link built with PageType.PRAISE.
 */
public class ShowThumbnailListScrollableFragment extends BaseShowListFragment<ShowAdapter> {
    public static ShowThumbnailListScrollableFragment newInstance(Bundle bundle) {
        ShowThumbnailListScrollableFragment fragment = new ShowThumbnailListScrollableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parameters are filled best effort: if arguments are null or a put fails, the error is
     * printed and routing still goes ahead with whatever was added. Example: with a loader that is
     * not a MextKeyProvider, params hold only bid and type.
     */
    public ShowListCallback listener = new ShowListCallback() {
        @Override
        public void onShowsLoaded(List<Show> list, int position) {
            JSONObject params = new JSONObject();
            try {
                // Bundle.getLong yields 0 when "bid" is absent.
                params.put("bid", ShowThumbnailListScrollableFragment.this.getArguments().getLong("bid"));
                params.put("type", ShowThumbnailListScrollableFragment.this.getArguments().getSerializable("brand_type"));
                ShowListProvider loader = ShowThumbnailListScrollableFragment.this.getPageLoader();
                if (loader instanceof MextKeyProvider) {
                    params.put("nextkey", ((MextKeyProvider) loader).getMextKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.routeUri(Router.buildShowListUri(list, position, params, PageType.PRAISE), ShowThumbnailListScrollableFragment.this.getContext());
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        Logger.debug("ShowThumbnailListScroll", "onCreate");
        super.onCreate(bundle);
        // The adapter is created in onCreate so it exists before onCreateView calls onRefresh.
        listAdapter = new ShowAdapter(getActivity(), 1);
        listAdapter.setListener(listener);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflateContentView(2131558712, layoutInflater, viewGroup, bundle);
        // Runs on every view creation, so a recreated view reloads the list.
        onRefresh();
        return view;
    }
}
