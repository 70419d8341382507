/*
 * Lists brands in a ListView and turns a tapped brand into a tag. A tap saves the brand to tag
 * history on a WorkerPool thread, posts an AddTagEvent on EventBus, and then records an analytics
 * event whose type follows brandType. The argument fields and the view fields are filled in by
 * SearchFragment_, which binds listView and progressBar and then calls initViews.
 */
package com.quaronia.live.editor.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.helpers.events.AddTagEvent;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.AnalyticsHelper;
import unnamed.BrandAdapter;
import unnamed.TagHistoryRepository;
import unnamed.WorkerPool;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class SearchFragment extends BaseFragment {

    @ViewById
    protected ListView listView;

    @ViewById
    protected ProgressBar progressBar;

    @FragmentArg
    protected String uploadThumbUri;

    /**
     * Kept when the arguments have no type entry. It also decides the analytics type.
     */
    @FragmentArg
    protected Brand.PoiType brandType = Brand.PoiType.BRAND;

    @FragmentArg
    protected ArrayList<IntelligentTag> intelligentTags = new ArrayList<IntelligentTag>();

    @FragmentArg
    protected double longitude;

    @FragmentArg
    protected double latitude;

    /**
     * Sent as searchText in analytics; it starts empty.
     */
    private String searchText = "";

    private BrandAdapter brandAdapter;

    protected String keyword;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> adapterView, final View v, int position, long arg3) {
            try {
                // Only an item from a BrandAdapter becomes a brand. Any other adapter, such as a
                // wrapping one, gives null, and the tap then does nothing.
                final Brand brand = (adapterView.getAdapter() instanceof BrandAdapter) ? (Brand) adapterView.getAdapter().getItem(position) : null;
                if (brand != null) {
                    // TagHistoryRepository.save is passed to WorkerPool.execute. The AddTagEvent
                    // below is posted without waiting for it.
                    WorkerPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            TagHistoryRepository.save(brand);
                        }
                    });
                    EventBus.getDefault().post(new AddTagEvent(brand));
                }
                // Tracking has its own try block. A failure there, such as a null brand.source, is
                // only logged, and the tag has already been posted.
                try {
                    if (brand != null) {
                        // Position 0 is tracked as new and any later row as search. For example,
                        // tapping row 3 sends action search with position 3.
                        String action = position > 0 ? "search" : "new";
                        AnalyticsHelper.Builder builder = new AnalyticsHelper.Builder();
                        builder.thumbUri = uploadThumbUri;
                        builder.action = action;
                        builder.brandId = brand.id;
                        builder.sourceId = brand.source.id;
                        builder.searchText = searchText;
                        builder.type = getAnalyticsType();
                        builder.position = position;
                        builder.keyword = keyword;
                        AnalyticsHelper.track(builder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * CUSTOM_GEOLOCATION and OFFICIAL_GEOLOCATION give location, and USER gives user. Every other
     * type, including the default BRAND, gives tag.
     */
    private String getAnalyticsType() {
        switch (brandType) {
            case CUSTOM_GEOLOCATION:
            case OFFICIAL_GEOLOCATION:
                return "location";
            case USER:
                return "user";
            default:
                return "tag";
        }
    }


    /**
     * Runs once listView is bound, called from SearchFragment_.onViewChanged.
     */
    @AfterViews
    protected final void initViews() {
        brandAdapter = new BrandAdapter();
        listView.setAdapter(brandAdapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout holds the list_view and progressbar ids that SearchFragment_ binds.
        return inflateView(R.layout.fragment_search_tag_result, inflater, container);
    }
}
