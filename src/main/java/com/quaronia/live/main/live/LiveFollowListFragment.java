/*
 * Shows a two-column grid of live streams for a logged-in user, split into a followed section and
 * an other-lives section, each preceded by a full-width header entry. requestData loads the
 * channel's list through LiveRepository. It rebuilds the adapter entries and the parallel lives
 * list in display order, then publishes lives to EventBusManager under channelType. openLive maps
 * a tapped adapter position back to an index in lives, so the two lists have to be rebuilt
 * together. Logged-out users see a login button instead of the list, and requestData and openLive
 * both check login state first.
 */
package com.quaronia.live.main.live;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.LiveListData;
import com.quaronia.live.data.enumerable.LiveListFollowEntity;
import com.quaronia.live.databinding.FragmentLiveListFollowBinding;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.main.live.adapter.LiveListFollowAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContextCallback;
import unnamed.ApiCallback;
import unnamed.EventBusManager;
import unnamed.LoginManager;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.UserManager;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;

public final class LiveFollowListFragment extends KtBaseVBFragment<FragmentLiveListFollowBinding> implements ReloadableFragment {
    @NotNull
    public static final Companion companion = new Companion();
    /**
     * Guards against overlapping requests: it is set in requestData and cleared only in the
     * callback's onAfter, so refreshes or reloads during a running load are ignored.
     */
    public boolean loading;
    @Nullable
    public LiveDiscoverChannelItem channelItem;
    /**
     * Defaults to follow, and onCreate replaces it with the channel item's type value when the
     * arguments carry one. It is both the request channel and the EventBusManager key.
     */
    @NotNull
    public String channelType = "follow";
    /**
     * Every live shown, in the adapter's order but without header entries; the index openLive
     * finds in this list is what the router receives.
     */
    @NotNull
    public final ArrayList<Live> lives = new ArrayList();
    @NotNull
    public final LiveListFollowAdapter adapter = new LiveListFollowAdapter();

    public LiveFollowListFragment() {
        super(R.layout.fragment_live_list_follow);
    }

    public final void requestData() {
        if (UserManager.isLoggedOut()) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        // Channel type is the only varying argument, and the two empty strings are passed as
        // given. The subscription is bound to the fragment lifecycle.
        LiveRepository.getInstance().getLiveList(this.channelType, "", "").compose(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<LiveListData>() {
            @Override
            public void onAfter() {
                LiveFollowListFragment.this.loading = false;
                LiveFollowListFragment.this.requireBinding().refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(@Nullable LiveListData data) {
                // A missing response or discover block empties the adapter but leaves lives and
                // the EventBusManager list unchanged.
                if ((data != null ? data.discover : null) == null) {
                    LiveFollowListFragment.this.adapter.setList(null);
                    return;
                }
                LiveFollowListFragment.this.lives.clear();
                ArrayList entities = new ArrayList();
                LiveListData.LiveDiscoverData discover = data.discover;
                List<Live.Pojo> followLive = discover.followLive;
                List<Live.Pojo> live = discover.live;
                if (!(followLive == null || followLive.isEmpty())) {
                    // header entry carrying the number of followed lives
                    entities.add(new LiveListFollowEntity(1, followLive.size()));
                    for (Live.Pojo pojo : followLive) {
                        Live followed = Live.fromPojo(pojo);
                        LiveFollowListFragment.this.lives.add(followed);
                        entities.add(new LiveListFollowEntity(Live.fromPojo(pojo)));
                    }
                }
                // Set on every response that has a discover block, using the same emptiness test
                // as the followed section above.
                LiveFollowListFragment.this.adapter.setFollowEmpty(followLive == null || followLive.isEmpty());
                if (!(live == null || live.isEmpty())) {
                    // The second header type marks the other-lives section, and its count argument
                    // is always zero.
                    entities.add(new LiveListFollowEntity(2, 0));
                    for (Live.Pojo pojo : live) {
                        Live other = Live.fromPojo(pojo);
                        LiveFollowListFragment.this.lives.add(other);
                        entities.add(new LiveListFollowEntity(Live.fromPojo(pojo)));
                    }
                }
                LiveFollowListFragment.this.adapter.setList(entities);
                EventBusManager.getInstance().setLiveList(LiveFollowListFragment.this.channelType, LiveFollowListFragment.this.lives);
            }
        });
    }

    /**
     * Maps adapter position i to an index in lives by liveId. With followed A, B and other C, the
     * entries are header, A, B, header, C, so position 4 yields C and index 2. Header entries (any
     * type but 0) do nothing, and a live not found in lives leads to no navigation.
     */
    public final void openLive(int i) {
        int index = -1;
        if (UserManager.isLoggedOut()) {
            // Logged-out taps call UserManager.openPrivacySettings instead of opening a live.
            UserManager.getInstance().openPrivacySettings(getActivity());
            return;
        }
        LiveListFollowEntity item = this.adapter.getItem(i);
        int itemType = item.getItemType();
        if (itemType == 0) {
            int size = this.lives.size();
            int j = 0;
            while (true) {
                if (j >= size) {
                    break;
                } else if (item.getLive().liveId == this.lives.get(j).liveId) {
                    index = j;
                    break;
                } else {
                    j++;
                }
            }
            if (index >= 0) {
                // The cursor argument is empty because this list is loaded in one request;
                // page_from tags the navigation source.
                Router.routeUri(Router.buildSingleLiveUri(index, this.channelType, "").buildUpon().appendQueryParameter("page_from", "live_list_follow").build(), new ContextCallback(getContext()));
                return;
            }
            return;
        }
    }

    @JvmStatic
    @NotNull
    public static final LiveFollowListFragment newInstance(@NotNull LiveDiscoverChannelItem channelItem) {
        return companion.create(channelItem);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // The key must match the one Companion.create writes.
        LiveDiscoverChannelItem item = arguments != null ? (LiveDiscoverChannelItem) arguments.getParcelable("channelItem") : null;
        this.channelItem = item;
        if (item != null) {
            this.channelType = item.type.value;
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Login state is read once here, and either the list container or the login prompt is
        // shown.
        if (UserManager.isLoggedIn()) {
            requireBinding().refreshLayout.setVisibility(View.VISIBLE);
            requireBinding().linearLayout.setVisibility(View.GONE);
        } else {
            requireBinding().refreshLayout.setVisibility(View.GONE);
            requireBinding().linearLayout.setVisibility(View.VISIBLE);
            Button button = requireBinding().btnLogin;
            ViewExtensionsKt.setOnSingleClick$default(button, 0, it -> {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    LoginManager.startOneKeyLogin(activity);
                }
                return Unit.INSTANCE;
            }, 1, null);
        }
        requireBinding().refreshLayout.setColorSchemeResources(R.color.colorBlack);
        // Pull-to-refresh goes through requestData, which ignores the pull while a load is in
        // flight; onAfter then stops the spinner.
        requireBinding().refreshLayout.setOnRefreshListener(() -> requestData());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // live items take one column, headers span the full row
                return LiveFollowListFragment.this.adapter.getItemViewType(i) == 0 ? 1 : 2;
            }
        });
        requireBinding().recyclerView.setLayoutManager(gridLayoutManager);
        requireBinding().recyclerView.setItemAnimator(null);
        requireBinding().recyclerView.addItemDecoration(new LiveListFollowAdapter.ItemDecoration());
        requireBinding().recyclerView.setAdapter(this.adapter);
        // Clicks pass the raw adapter position, headers included, which openLive translates.
        this.adapter.setOnItemClickListener((baseQuickAdapter, itemView, position) -> openLive(position));
        // This is the initial load; requestData returns at once for logged-out users, leaving only
        // the login prompt.
        requestData();
    }

    @Override
    @NotNull
    public FragmentLiveListFollowBinding initBinding(@NotNull View view) {
        return FragmentLiveListFollowBinding.bind(view);
    }

    @Override
    public void reload() {
        // Reload is a plain requestData call, so it likewise does nothing while loading or logged
        // out.
        requestData();
    }

    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final LiveFollowListFragment create(@NotNull LiveDiscoverChannelItem channelItem) {
            // Stores the channel item under channelItem for onCreate to read back.
            LiveFollowListFragment fragment = new LiveFollowListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("channelItem", channelItem);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
