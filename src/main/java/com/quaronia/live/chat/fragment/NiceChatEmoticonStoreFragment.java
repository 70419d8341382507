/*
 * Shows a paged list of chat emoticon groups and lets the user download a group or open its detail
 * screen. onCreate builds the adapter, the row action listener and the loader. The first loadMore
 * call goes through that loader, whose listener replaces the list and stores the next-page token.
 * Later calls fetch by that token and append. Two flags serialise the work: loading allows one
 * page request at a time, and downloading allows one group download at a time. Download callbacks
 * update the row on the UI thread, and a finished download posts a keyboard refresh event.
 */
package com.quaronia.live.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.common.events.ChatEmoticonRefreshEvent;
import com.quaronia.live.R;
import com.quaronia.live.chat.adapter.NiceChatEmoticonStoreListItemAdapter;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.ChatEmoticonManager;
import io.reactivex.functions.Consumer;
import unnamed.EmoticonStoreListener;
import unnamed.EmoticonStoreLoader;
import unnamed.LabeledList;
import unnamed.Router;

@EFragment
public class NiceChatEmoticonStoreFragment extends PullToRefreshRecyclerFragment<NiceChatEmoticonStoreListItemAdapter> {
    public static final String TAG2 = NiceChatEmoticonStoreFragment.class.getSimpleName();
    /**
     * Backing list for the adapter. The first page replaces this reference and later pages append
     * to it, so adapter positions must be mapped through getChatEmoticonListPosition before
     * indexing.
     */
    public List<ChatEmoticonGroup> emoticonGroups = new ArrayList<>();
    public EmoticonStoreLoader loader;
    public JSONObject responseObject;
    /**
     * Set while a page request is open. It is cleared only in finishLoading, so every success and
     * error path must reach that method.
     */
    public boolean loading;
    public NiceChatEmoticonStoreListItemAdapter.OnEmoticonStoreActionListener shopItemClickListener;
    /**
     * Token for the next page; it is empty until the first page arrives and is reset by onRefresh.
     */
    public String nextPageToken = "";
    /**
     * Chooses the request in loadMore: true uses loader.load(), false uses loadNextPage with
     * nextPageToken.
     */
    public boolean firstPage = true;

    public Call downloadCall;
    public boolean downloading = false;

    /**
     * The flag is cleared here directly rather than in the onCancel callback, so a new download
     * can start at once.
     */
    public final void cancelDownload() {
        Call downloadCall = this.downloadCall;
        if (downloadCall != null && downloading) {
            downloadCall.cancel();
            downloading = false;
        }
    }

    /**
     * Takes an adapter position. Tapping while a download is running, or tapping a group whose
     * extraInt is above zero, does nothing.
     */
    public final void downloadGroup(final int position) {
        if (downloading) {
            return;
        }

        int listPosition = adapter.getChatEmoticonListPosition(position);
        final ChatEmoticonGroup emoticonGroup = emoticonGroups.get(listPosition);
        if (emoticonGroup.extraInt > 0) {
            return;
        }
        // Set before the request starts so a second tap during the download returns at the first
        // check.
        downloading = true;
        Map<String, String> data = new HashMap<>();
        data.put("Function_Tapped", "Emoticon_Download");
        data.put("Emoticon_Catalog_Name", emoticonGroup.name);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Emoticon_Lib_Tapped", data);
        // Every callback except onStart returns early when the fragment has no activity, and
        // otherwise switches to the UI thread before touching the adapter or the flag.
        downloadCall = ChatEmoticonManager.getInstance().download(emoticonGroup, new ChatEmoticonManager.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final int percent) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateDownloadStatus(position, percent);
                    }
                });
            }

            @Override
            public void onCancel() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateDownloadStatus(position, 0);
                        downloading = false;
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The finally block shows the failure toast even if resetting the row
                        // throws.
                        try {
                            adapter.updateDownloadStatus(position, 0);
                            downloading = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            Toaster.show(R.string.fail);
                        }
                    }
                });
            }

            @Override
            public void onSuccess() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateDownloadStatus(position, 100);
                        // Notifies subscribers that the set of downloaded emoticons changed, so
                        // the keyboard can reload.
                        EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
                        downloading = false;
                    }
                });
            }
        });
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    /**
     * Example: on the first call firstPage is true, so loader.load() runs; its listener sets
     * firstPage to false and stores the token, and the next call passes that token to
     * loadNextPage.
     */
    @Override
    public void loadMore() {
        if (loading) {
            return;
        }
        loading = true;
        if (firstPage) {
            loader.load();
        } else {
            EmoticonStoreLoader.loadNextPage(this.nextPageToken).subscribe(
                    new Consumer<LabeledList<ChatEmoticonGroup>>() {
                        @Override
                        public void accept(LabeledList<ChatEmoticonGroup> _emoticonGroups) {
                            // New items go onto the full list and download progress is re-marked
                            // across all of it, but the adapter is given only this page's items.
                            emoticonGroups.addAll(
                                    _emoticonGroups.items
                            );
                            ChatEmoticonManager.getInstance().markAllDownloadProgress(
                                    emoticonGroups
                            );
                            adapter.updateEmoticonGroupList(_emoticonGroups.items);
                            // The page's subtitle holds the token for the following page.
                            nextPageToken = _emoticonGroups.subtitle;
                            finishLoading();
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // On error the token stays unchanged, so the next loadMore asks for
                            // the same page again.
                            finishLoading();
                        }
                    }
            );
        }
    }

    public final void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // responseObject is still null here; the real value is supplied with the first page in
        // onLoaded.
        adapter = new NiceChatEmoticonStoreListItemAdapter(emoticonGroups, responseObject);
        shopItemClickListener = new NiceChatEmoticonStoreListItemAdapter.OnEmoticonStoreActionListener() {
            @Override
            public void onItemClick(int position) {
                int listPosition = adapter.getChatEmoticonListPosition(position);
                // Taps whose mapped index falls outside 0..size-1 are ignored.
                if (listPosition >= 0 && listPosition < emoticonGroups.size()) {
                    ChatEmoticonGroup emoticonGroup = emoticonGroups.get(listPosition);
                    Map<String, String> data = new HashMap<>();
                    data.put("Function_Tapped", "Emoticon_Detail_Entry");
                    data.put("Emoticon_Catalog_Name", emoticonGroup.name);
                    NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Emoticon_Lib_Tapped", data);
                    // Stops any running download before leaving for the group's detail screen.
                    cancelDownload();
                    Router.routeUri(Router.buildEmoticonGroupUri(emoticonGroup),
                            new ContextCallback(getActivity()));
                }
            }

            @Override
            public void onDownloadClick(int position) {
                downloadGroup(position);
            }
        };
        loader = new EmoticonStoreLoader();
        loader.setListener(
                new EmoticonStoreListener() {
                    @Override
                    public void onLoaded(List<ChatEmoticonGroup> _emoticonGroups, JSONObject json, String nextPageToken) {
                        // This swaps the list reference, so the adapter must be given the new list
                        // through setEmoticonGroupList below.
                        emoticonGroups = _emoticonGroups;
                        ChatEmoticonManager.getInstance().markAllDownloadProgress(
                                emoticonGroups
                        );
                        responseObject = json;
                        adapter.setEmoticonGroupList(emoticonGroups, responseObject);
                        firstPage = false;
                        NiceChatEmoticonStoreFragment.this.nextPageToken = nextPageToken;
                        finishLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        finishLoading();
                    }
                }
        );

        // Registration is paired with the unregister call in onDestroy; onEvent receives events
        // only while it is registered.
        EventBus.getDefault().register(this);
        adapter.setOnClickShopListItem(shopItemClickListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(2131558787, inflater, container, savedInstanceState);
        // onRefresh only resets the paging state, so the next loadMore starts again from the first
        // page.
        onRefresh();
        return view;
    }

    @Override
    public LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        // No item animator, so row changes such as each progress update redraw without animation.
        return null;
    }

    @AfterViews
    public void initViews() {
        Map<String, String> data = new HashMap<>();
        NiceLogAgent.onActionDelayEventByWorker(this.getActivity(), "Emoticon_Lib_Entered", data);//表情库进入
    }

    @Override
    public void onRefresh() {
        firstPage = true;
        nextPageToken = "";
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread and rebinds the current list after re-marking download progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEmoticonRefreshEvent event) {
        ChatEmoticonManager.getInstance().markAllDownloadProgress(emoticonGroups);
        adapter.setEmoticonGroupList(emoticonGroups);
    }

    @Override
    public void onPause() {
        // Leaving the screen cancels an active download.
        cancelDownload();
        super.onPause();
    }
}
