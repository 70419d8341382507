/*
 * Shows the emoticons of one group in a four-column grid and lets the user download that group.
 * The group id comes from the launch extras. initViews first gives the adapter an empty group.
 * When the repository emits the fetched group, it is passed through markDownloadProgress and then
 * pushed to the adapter. A download tap in the adapter calls startDownload, and every listener
 * callback updates the adapter and the downloading flag on the UI thread. onPause cancels any
 * active download.
 */
package com.quaronia.live.chat.activity;

import android.graphics.Point;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.common.events.ChatEmoticonRefreshEvent;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.chat.adapter.EmoticonItemInGroupAdapter;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.helpers.events.ChatEmoticonManageRefreshEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.ChatEmoticonManager;
import io.reactivex.functions.Consumer;
import unnamed.DensityUtils;
import unnamed.ChatEmoticonRepository;

@EActivity(R.layout.activity_chat_emoticon_detail)
public class NiceChatEmoticonGroupDetailActivity extends TitledActivity {

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @Extra
    public static long groupId;

    public static final String TAG = NiceChatEmoticonGroupDetailActivity.class.getSimpleName();

    public GridLayoutManager gridLayoutManager;
    public EmoticonItemInGroupAdapter adapter;
    public ChatEmoticonGroup emoticonGroup;

    /**
     * Handle and flag for the one download this screen runs at a time. startDownload sets the
     * flag, and cancelDownload or the listener's end callbacks clear it.
     */
    public Call downloadCall;
    public boolean downloading = false;

    /**
     * Returns early unless a call exists and is still marked active, so a call that already
     * finished is not cancelled again. Resetting the adapter's progress is left to the listener's
     * onCancel.
     */
    public final void cancelDownload() {
        if (downloadCall == null || !downloading) {
            return;
        }

        downloadCall.cancel();
        downloading = false;
    }

    public final void startDownload() {
        if (downloading) {
            return;
        }

        // A group with a positive extraInt is not downloaded. This check runs before the flag is
        // set or the tap is logged.
        if (emoticonGroup.extraInt > 0) {
            return;
        }

        // The flag is set before the request starts, so a second tap during the request returns at
        // the first check.
        downloading = true;

        Map<String, String> map = new HashMap<>();
        map.put("Function_Tapped", "Emoticon_Download");
        map.put("Emoticon_Catalog_Name", emoticonGroup.name);
        NiceLogAgent.onActionDelayEventByWorker(this, "Emoticon_Detail_Tapped", map);

        // Each callback moves its work onto the UI thread with runOnUiThread, so the adapter and
        // the downloading flag are only changed there.
        downloadCall = ChatEmoticonManager.getInstance().download(emoticonGroup, new ChatEmoticonManager.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.updateDownloadStatus(progress);
                    }
                });
            }

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, progress is forced to 100 and three refresh events are
                        // posted. The manage screen reloads its list on
                        // ChatEmoticonManageRefreshEvent. The flag is cleared last.
                        adapter.updateDownloadStatus(100);
                        EventBus.getDefault().post(new ChatEmoticonRefreshEvent());
                        EventBus.getDefault().post(new ChatEmoticonKeyboardRefreshEvent());
                        EventBus.getDefault().post(new ChatEmoticonManageRefreshEvent());
                        downloading = false;
                    }
                });
            }

            @Override
            public void onCancel() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancel and error both reset the shown progress to 0 and clear the flag,
                        // so startDownload accepts a new attempt.
                        adapter.updateDownloadStatus(0);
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
                        adapter.updateDownloadStatus(0);
                        downloading = false;
                    }
                });
            }
        });
    }

    public final void showGroupTitle(ChatEmoticonGroup group) {
        // Any exception from setting the title is caught and printed. That way accept still goes
        // on to mark progress and fill the adapter.
        try {
            setCenterTitle(group.name);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @AfterViews
    public void initViews() {
        // Each square cell is a quarter of the screen width minus 24dp. Screens 360dp wide or
        // wider use a fixed 84dp instead. For example, a 320dp screen gives (320 - 24) / 4 = 74dp.
        Point screenSize = DensityUtils.getScreenSizeInDp(this);
        float itemWidth = DensityUtils.dp2px((screenSize.x - 24) / 4.f);
        if (screenSize.x >= 360) {
            itemWidth = DensityUtils.dp2px(84.f);
        }
        float itemHeight = itemWidth;

        recyclerView.setLayoutManager(gridLayoutManager);
        emoticonGroup = new ChatEmoticonGroup();
        adapter = new EmoticonItemInGroupAdapter(emoticonGroup, itemHeight);
        adapter.setOnClickDownloadChatEmoticonListener(new EmoticonItemInGroupAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick() {
                startDownload();
            }
        });

        recyclerView.setAdapter(adapter);
        // A header row takes all 4 spans and every other item takes 1, giving four emoticons per
        // row under each header.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });

        // The title is set from the fetched group, and the fetched group then replaces the empty
        // placeholder in both the field and the adapter.
        ChatEmoticonRepository.fetchGroup(groupId).subscribe(new Consumer<ChatEmoticonGroup>() {
            @Override
            public void accept(ChatEmoticonGroup chatEmoticonGroup) {
                showGroupTitle(chatEmoticonGroup);
                emoticonGroup = ChatEmoticonManager.getInstance().markDownloadProgress(chatEmoticonGroup);
                adapter.setChatEmoticonList(emoticonGroup);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here because initViews hands it to the RecyclerView and the span lookup. The
        // launcher sets the layout, which triggers initViews, only after super.onCreate returns.
        gridLayoutManager = new GridLayoutManager(this, 4);
    }


    @Override
    public void onPause() {
        // Leaving the screen stops any download still in progress.
        cancelDownload();
        super.onPause();
    }
}
