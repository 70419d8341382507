/*
 * Lists the user's emoticon groups and lets them be opened, downloaded, removed, or reordered by
 * drag. The order is saved when edit mode ends. loadGroups merges the stored local groups with the
 * last fetched list on a worker and hands the result to the adapter. The fetch reruns at start,
 * after a download succeeds, and on each ChatEmoticonManageRefreshEvent. The adapters and drag
 * manager are made in onCreate so initViews can attach them, and the EventBus registration made in
 * onCreate is removed in onDestroy.
 */
package com.quaronia.live.chat.activity;

import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.common.events.ChatEmoticonRefreshEvent;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.chat.adapter.NiceChatEmoticonManageItemAdapter;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.helpers.events.ChatEmoticonManageRefreshEvent;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.ChatEmoticonManager;
import unnamed.ChatEmoticonRepository;
import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.Logger;
import unnamed.Router;
import unnamed.WorkerPool;

@ActivityCenterTitleRes(R.string.emoticon_list_mine)
@EActivity(R.layout.activity_chat_emoticon_manage)
public class NiceChatEmoticonManageActivity extends TitledActivity {

    public static final String TAG = NiceChatEmoticonManageActivity.class.getSimpleName();

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @ViewById(R.id.croutonContainer)
    public CommonCroutonContainer croutonContainer;


    public LinearLayoutManager layoutManager;
    public NiceChatEmoticonManageItemAdapter adapter;
    public NiceChatEmoticonManageItemAdapter.OnEmoticonManageActionListener itemClickListener;

    public RecyclerViewDragDropManager dragDropManager;
    public RecyclerView.Adapter wrappedAdapter;


    public Call downloadCall;
    public boolean downloading = false;

    /**
     * The list the adapter shows, which loadGroups replaces with a new list. Adapter positions map
     * into it through getChatEmoticonListPosition.
     */
    public List<ChatEmoticonGroup> emoticonGroups = new ArrayList<>();
    public boolean editMode = false;

    /**
     * The last list the repository emitted, kept so removeGroup can rebuild the merged list
     * without fetching again.
     */
    public List<ChatEmoticonGroup> fetchedGroups = new ArrayList<>();

    /**
     * Every fetch in this class subscribes with this one consumer, so each result is cached and
     * then merged.
     */
    public Consumer<List<ChatEmoticonGroup>> groupsConsumer = new Consumer<List<ChatEmoticonGroup>>() {
        @Override
        public void accept(List<ChatEmoticonGroup> chatEmoticonGroups) {
            fetchedGroups = chatEmoticonGroups;
            loadGroups(chatEmoticonGroups);
        }
    };

    public final void cancelDownload() {
        // Returns early unless a call exists and is still active. Resetting the row's progress is
        // left to the listener's onCancel.
        if (downloadCall == null || !downloading) {
            return;
        }

        downloadCall.cancel();
        downloading = false;
    }

    public final void removeGroup(final int position) {
        // Default groups are never removed; a banner is shown instead.
        final ChatEmoticonGroup group = emoticonGroups.get(adapter.getChatEmoticonListPosition(position));
        if (ChatEmoticonRepository.isDefaultGroup(group.id)) {
            Toaster.show(getString(R.string.emoticon_remove_banner));
            return;
        }
        // Only groups with a positive groupIndex get the confirm dialog, and for any other group
        // nothing happens. loadGroups sets groupIndex to 0 on groups appended from the fetched
        // list, so those never reach the dialog.
        if (group.groupIndex > 0) {
            new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager())
                    .setMessage(getString(R.string.emoticon_remove_dialog_warning))
                    .setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> map = new HashMap<>();
                            map.put("Function_Tapped", "Emoticon_Remove");
                            map.put("Emoticon_Catalog_Name", group.name);
                            NiceLogAgent.onActionDelayEventByWorker(NiceChatEmoticonManageActivity.this, "Emoticon_My_Tapped", map);

                            // After the delete, the list is rebuilt from the cached fetch result
                            // instead of fetching again, and the two refresh events are posted.
                            ChatEmoticonManager.getInstance().deleteGroup(group.id);
                            loadGroups(fetchedGroups);
                            EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
                            EventBus.getDefault().post(new ChatEmoticonRefreshEvent());
                        }
                    })
                    .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                    .show();
        }

    }

    public final void downloadGroup(final int position) {
        // Allows one download at a time. A call made while a download runs, or one for a group
        // with a positive extraInt, returns before the flag is set.
        if (downloading) {
            return;
        }

        final ChatEmoticonGroup group = emoticonGroups.get(adapter.getChatEmoticonListPosition(position));
        if (group.extraInt > 0) {
            return;
        }

        downloading = true;

        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "Emoticon_Download");
        map.put("Emoticon_Catalog_Name", group.name);
        NiceLogAgent.onActionDelayEventByWorker(this, "Emoticon_My_Tapped", map);

        // Progress and reset calls target the adapter position captured when the download was
        // tapped.
        downloadCall = ChatEmoticonManager.getInstance().download(group, new ChatEmoticonManager.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateDownloadStatus(position, progress);
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the groups are fetched again, so the whole list is rebuilt
                        // through loadGroups rather than one row being patched. The flag is
                        // cleared last.
                        ChatEmoticonRepository.fetchGroups().subscribe(groupsConsumer);
                        EventBus.getDefault().post(new ChatEmoticonRefreshEvent());
                        EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
                        downloading = false;
                    }
                });
            }

            @Override
            public void onCancel() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancel and error reset that row to 0 and clear the flag, so
                        // downloadGroup accepts a new attempt.
                        adapter.updateDownloadStatus(position, 0);
                        downloading = false;
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toaster.show(R.string.download_fail);
                        adapter.updateDownloadStatus(position, 0);
                        downloading = false;
                    }
                });
            }
        });
    }

    @AfterViews
    public void initViews() {
        // The button starts as Edit. onTitleBarBtnActionClick switches it between Edit and
        // Complete.
        super.setBtnActionText(getString(R.string.edit));
        recyclerView.setLayoutManager(layoutManager);
        // The drag-wrapped adapter goes to the RecyclerView, not the plain one, so the drag
        // manager can handle moves.
        recyclerView.setAdapter(wrappedAdapter);

        dragDropManager.attachRecyclerView(recyclerView);

        // Local groups are shown at once from an empty list. They are shown again, merged with the
        // fetched groups, when the repository emits.
        loadGroups(new ArrayList<ChatEmoticonGroup>());
        ChatEmoticonRepository.fetchGroups().subscribe(groupsConsumer);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        layoutManager = new LinearLayoutManager(this);
        dragDropManager = new RecyclerViewDragDropManager();
        // The cast requires this drawable resource to be a nine-patch. It is drawn as the shadow
        // of the item being dragged.
        dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) getResources().getDrawable(R.drawable.material_shadow_z3));

        adapter = new NiceChatEmoticonManageItemAdapter(emoticonGroups);
        // The wrapped adapter has to exist before initViews hands it to the RecyclerView.
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);

        itemClickListener = new NiceChatEmoticonManageItemAdapter.OnEmoticonManageActionListener() {
            @Override
            public void onItemClick(int position) {
                final int groupPosition = adapter.getChatEmoticonListPosition(position);
                // The mapped index is checked against the list bounds, so a position that maps
                // outside the list, such as a negative index, opens nothing.
                if (groupPosition >= 0 && groupPosition < emoticonGroups.size()) {
                    Uri uri = Router.buildEmoticonGroupUri(emoticonGroups.get(groupPosition));
                    Router.routeUri(uri, new ContextCallback(NiceChatEmoticonManageActivity.this));
                }
            }

            @Override
            public void onItemLongClick(int position) {
                removeGroup(position);
            }

            // The drag positions are used as list indexes directly, without mapping. After the
            // move, the whole list is refreshed through the wrapped adapter.
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                Logger.debug(TAG, "From position" + emoticonGroups.get(fromPosition).name + " To position:" + emoticonGroups.get(toPosition).name);
                final ChatEmoticonGroup group = emoticonGroups.remove(fromPosition);
                emoticonGroups.add(toPosition, group);
                wrappedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDownloadClick(int position) {
                downloadGroup(position);
            }

            @Override
            public void onAddClick(int position) {
                // Goes to removeGroup, the same path as a long click.
                removeGroup(position);
            }
        };

        adapter.setOnClickShopListItem(itemClickListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTitleBarBtnActionClick() {
        super.onTitleBarBtnActionClick();
        // Any banner still visible is cleared on every toggle.
        croutonContainer.clearCroutons();
        if (!editMode) {
            editMode = true;
            // Entering edit mode shows the banner only when backButtonContainer is set, but the
            // button text and the log event change either way.
            if (backButtonContainer != null) {
                croutonContainer.showResShort(R.string.emoticon_manage_banner);
            }
            super.setBtnActionText(getString(R.string.complete));

            Map<String, String> map = new HashMap<>();
            map.put("Function_Tapped", "Emoticon_Edit");
            NiceLogAgent.onActionDelayEventByWorker(this, "Emoticon_My_Tapped", map);
        } else {
            editMode = false;
            // Only the first usingCount groups are renumbered, in reverse. With 3 groups in use,
            // positions 0, 1 and 2 get groupIndex 3, 2 and 1, so the top row gets the highest
            // index. Groups after those keep their groupIndex.
            int usingCount = NiceChatEmoticonManageItemAdapter.getUsingCount(emoticonGroups);
            for (int i = 0; i < usingCount; i++) {
                ChatEmoticonGroup group = emoticonGroups.get(i);
                group.groupIndex = usingCount - i;
            }
            // The renumbered list is saved, and then the two refresh events are posted.
            ChatEmoticonManager.getInstance().updateGroups(emoticonGroups);
            EventBus.getDefault().post(new ChatEmoticonRefreshEvent());
            EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());

            super.setBtnActionText(getString(R.string.edit));
        }
        // The adapter follows the new mode on every toggle.
        adapter.setEditorMode(editMode);
    }

    @Override
    public void onPause() {
        cancelDownload();
        super.onPause();
    }

    /**
     * Runs on the main thread. It clears back to local groups first and then fetches, the same
     * order initViews uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEmoticonManageRefreshEvent event) {
        Logger.debug(TAG, "ChatEmoticonManageRefreshEvent");
        loadGroups(new ArrayList<ChatEmoticonGroup>());
        ChatEmoticonRepository.fetchGroups().subscribe(groupsConsumer);
    }

    /**
     * The merge runs on a worker, and the list is assigned inside WorkerPool.post. Local groups
     * come first and get their display names. Any group in the argument whose id is not local is
     * appended with groupIndex reset to 0. Ids are only checked against local groups, so
     * duplicates within the argument are all appended.
     */
    public final void loadGroups(final List<ChatEmoticonGroup> groups) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                // This list returned by getAllGroups is the one appended to and finally shown.
                final List<ChatEmoticonGroup> myGroups = ChatEmoticonManager.getInstance().getAllGroups();
                // The ids are kept in a list, so each contains check scans all the local ids.
                List<Long> myListIds = new ArrayList<>();
                for (ChatEmoticonGroup group : myGroups) {
                    group.name = group.getDisplayName(true);
                    myListIds.add(group.id);
                }

                for (ChatEmoticonGroup group : groups) {
                    if (!myListIds.contains(group.id)) {
                        group.groupIndex = 0;
                        myGroups.add(group);
                    }
                }

                // emoticonGroups is replaced only inside this posted runnable, so code that reads
                // it earlier still sees the previous list.
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        emoticonGroups = myGroups;
                        adapter.setEmoticonGroupList(emoticonGroups);
                    }
                });
            }
        });
    }

}
