package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.DataLoader;
import unnamed.Router;
import unnamed.OnShowClickListener;
import unnamed.PagedDataLoader;
import unnamed.ShowListType;
import unnamed.ShowThumbnailAdapter;

/**
 * Thumbnail list of shows. A click opens a detail link built with ShowListType.PRAISE.
 */
public class ShowThumbnailListScrollableFragment extends BaseShowListFragment<ShowThumbnailAdapter> {
    public static ShowThumbnailListScrollableFragment newInstance(Bundle bundle) {
        ShowThumbnailListScrollableFragment fragment = new ShowThumbnailListScrollableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public OnShowClickListener listener = new OnShowClickListener() {
        @Override
        public void onShowClick(List<Show> list, int position) {
            // Params are "bid", "brand_type" sent as "type", and "nextkey" when the loader is
            // paged. If a put fails, the link still opens with the params added so far.
            JSONObject params = new JSONObject();
            try {
                params.put("bid", ShowThumbnailListScrollableFragment.this.getArguments().getLong("bid"));
                params.put("type", ShowThumbnailListScrollableFragment.this.getArguments().getSerializable("brand_type"));
                DataLoader loader = ShowThumbnailListScrollableFragment.this.getDataLoader();
                if (loader instanceof PagedDataLoader) {
                    params.put("nextkey", ((PagedDataLoader) loader).getNextKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.routeUri(Router.buildShowListUri(list, position, params, ShowListType.PRAISE), ShowThumbnailListScrollableFragment.this.getContext());
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        Logger.debug("ShowThumbnailListScroll", "onCreate");
        super.onCreate(bundle);
        // The adapter is created here, before onCreateView starts the first refresh.
        adapter = new ShowThumbnailAdapter(getActivity(), 1);
        ((ShowThumbnailAdapter) adapter).setOnShowClickListener(listener);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflateView(2131558712, layoutInflater, viewGroup, bundle);
        // Every view creation starts a refresh.
        onRefresh();
        return view;
    }
}
