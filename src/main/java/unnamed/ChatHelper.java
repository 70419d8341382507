/*
 * Holds static helpers around chat and app start-up: syncing the tag history, placing .nomedia
 * markers, paging the chat list into the local database, a once-a-day fetch of the nice-words
 * slogan, two app broadcasts and the notification prompt. The chat list path runs
 * ChatDataProvider.loadChatList, then convertChatList saves each page, then loadNextChatPage calls
 * fetchChatList again with that page's next key. One call therefore walks every page until the key
 * comes back empty. A logged-out user stops both ensureChatListSynced and fetchChatList before any
 * work.
 */
package unnamed;

import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.chat.pojo.ChatListPojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatHelper {

    /**
     * Loads the latest tags only when the stored flag is not "yes", a user is logged in and the
     * local tag history is empty. Any exception, including one raised while reading the flag, is
     * printed and swallowed.
     */
    @WorkerThread
    public static void ensureChatListSynced() {
        try {
            String v = PreferenceUtils.getString("key_edit_user_remove_all_history_tags");
            if (v.equals("yes")) {
                return;
            }

            if (UserManager.isLoggedOut()) {
                return;
            }
            
            if (TagHistoryRepository.getHistoryTags().size() == 0) {
                TagDataProvider tagSync = new TagDataProvider();
                tagSync.loadUserLatestTags();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android's media scanner skips a directory that holds a .nomedia file, so these markers keep
     * files in the cache dir and storage root out of media listings. mkdirs runs first because
     * createNewFile fails when the parent is missing; failures are only printed.
     */
    public static void createNoMediaFiles() {
        String parentDirPath = StorageDirs.getStorageRoot();
        String cacheDirPath = StorageDirs.getCacheDir();

        File stickerNoMediaFile = new File(cacheDirPath, ".nomedia");
        if (!stickerNoMediaFile.exists()) {
            stickerNoMediaFile.getParentFile().mkdirs();
            try {
                stickerNoMediaFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File dirNoMediaFile = new File(parentDirPath, ".nomedia");
        if (!dirNoMediaFile.exists()) {
            dirNoMediaFile.getParentFile().mkdirs();
            try {
                dirNoMediaFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty pojo.lists still saves an empty list and returns pojo.next, so paging can go
     * on from the next key. This runs in the map step, so an exception here ends the stream as an
     * error before loadNextChatPage.
     */
    public static ChatListResult convertChatList(ChatListPojo pojo) throws Exception {
        List<ChatListData> chatListDataList = new ArrayList<>();
        if (pojo.lists != null && pojo.lists.size() > 0)
        {
            for (ChatListData.Pojo datapojo : pojo.lists)
                chatListDataList.add(ChatListData.fromPojo(datapojo));
        }


        ChatListDao.getInstance().saveAll(chatListDataList);
        return new ChatListResult(pojo.next, chatListDataList);
    }
    /**
     * A null or empty next key ends the paging; otherwise the next page is requested with it.
     */
    public static void loadNextChatPage(ChatListResult chatPair) throws Exception {
        if (!TextUtils.isEmpty(chatPair.getNextKey())) {
            fetchChatList(chatPair.getNextKey());
        }
    }
    /**
     * Returns at once when logged out or for the two listed uids. The subscription is not kept, so
     * a started chain cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    @WorkerThread
    public static void fetchChatList(String nextPageIndicator) {
        if (UserManager.isLoggedOut())
            return;
        long uid = UserManager.getInstance().getUid();
        // the chat list is not fetched for these two uids
        if (uid == 64 || uid == 235449) {
            return;
        }
        ChatDataProvider.loadChatList(nextPageIndicator, 0L).subscribeOn(Schedulers.io())
                .map(ChatHelper::convertChatList)
                .compose(RxTransformers.applySchedulers())
                .subscribe(ChatHelper::loadNextChatPage);
    }

    /**
     * 86400000 ms is 24 hours: with the last fetch at T and now T + 3600000, the call returns
     * early. A stored 0 means never fetched. The time is saved before the request, so a request
     * that fails still waits a day.
     */
    public static void fetchNiceWords() {
        final long lastTime = PreferenceUtils.getLong("get_nice_words_time");
        final long currentTimeMillis = System.currentTimeMillis();
        if (lastTime != 0 && currentTimeMillis - lastTime < 86400000) {
            return;
        }
        PreferenceUtils.putLong("get_nice_words_time", currentTimeMillis);
        ShowDataProvider.getNiceWords().subscribe(ChatHelper::saveSlogan);
    }

    @UiThread
    public static void sendRefreshNetworkConfigBroadcast(final Context context) {
        try {
            final Intent intent = new Intent("live_workerservice_refresh_network_config");
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @UiThread
    public static void sendNewMessageBroadcast(@Nullable Context context, @Nullable String from) {
        // A null context returns quietly; a null from is still put as the extra.
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction("live_nice_push_new_message");
            intent.putExtra("from", from);
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void saveSlogan(JSONObject jsonObject) throws Exception {
        PreferenceUtils.putString("slogan", jsonObject.toString());
    }

    public static void createNoMediaFilesAsync() {
        WorkerPool.execute(ChatHelper::createNoMediaFiles);
    }

    /**
     * Offers to turn notifications on from a screen (scene names it, e.g. "feed_notice") while the
     * system notifications are off, at most once a day, as the main screen's one-click notice does.
     */
    public static void checkNotice(@Nullable Context context, String scene) {
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            return;
        }
        if (ChatHelper2.shouldShowOneClickNotice(true)) {
            Logger.d("ChatHelper", "show notice: " + scene);
            ChatHelper2.showOneClickNotice(((FragmentActivity) context).getSupportFragmentManager(), true);
        }
    }
}
