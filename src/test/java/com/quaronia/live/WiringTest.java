/*
 * Each test takes one value or part as one piece of the app hands it over, such as an intent
 * extra, a cached server result, an event bus post, a database row or a stored preference. It then
 * checks that the piece which reads it sees it. Tests build their screens with Robolectric and,
 * where a field or listener is not public, reach it by reflection; some poll or idle the main
 * looper where the hand-off is posted.
 */
package com.quaronia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.activities.SearchFriendsDetailActivity;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.checkin.CheckInRuleActivity;
import com.quaronia.live.data.enumerable.PermissionGroupData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.view.SearchTagView;
import com.quaronia.live.fragments.SearchFriendsFragment;
import com.quaronia.live.discovery.data.TagRecommendListEvent;
import com.quaronia.live.settings.activities.BindPhoneRecFriendsActivity_;
import com.quaronia.live.tagdetail.activity.TagRecommendListActivity_;
import com.quaronia.socketv2.SocketStateReceiver;
import com.quaronia.socketv2.core.HandleMessageCenter;
import com.quaronia.socketv2.db.SocketAddrDb;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.DbManager;
import unnamed.ItemListener;
import unnamed.MainTabUtils;
import unnamed.PreferenceUtils;
import unnamed.RemoteConfigManager;
import unnamed.SearchAdapter;
import unnamed.SearchHistoryDb;
import unnamed.ShareUtils;
import unnamed.TagDataProvider;
import unnamed.UserRepository;

/** Values and parts handed from one piece of the app to another reach the piece that reads them. */
@RunWith(RobolectricTestRunner.class)
public class WiringTest {

    @Test
    public void friendsFragmentHearsFollowEvents() {
        // The PHONE search type is the extra this screen's start reads; the test then expects a
        // SearchFriendsFragment first in the support fragment manager.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchFriendsDetailActivity.class)
                .putExtra("searchType", SearchFriendsDetailActivity.SearchType.PHONE);
        SearchFriendsDetailActivity activity = Robolectric.buildActivity(SearchFriendsDetailActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof SearchFriendsFragment);
        // Registration is checked after setup() has resumed the screen, so the fragment must have
        // subscribed by then to hear follow events.
        assertTrue(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void cachedPermissionGroupsAreReadBack() throws Exception {
        // The cached result holds one permission group "position" with one detail
        // "position_nearby" set to false, marked with the app's success code; after refresh,
        // isLocationEnabled must read that false.
        PermissionGroupData.DetailsItem item = new PermissionGroupData.DetailsItem();
        item.key = "position_nearby";
        item.value = false;
        PermissionGroupData.PermissionGroupItem group = new PermissionGroupData.PermissionGroupItem();
        group.key = "position";
        group.details = Collections.singletonList(item);
        PermissionGroupData data = new PermissionGroupData();
        data.permissionGroup = Collections.singletonList(group);
        HttpResult<PermissionGroupData> result = new HttpResult<>();
        result.setCode(AppContext.getSuccessCode());
        result.setData(data);
        UserRepository.cachePermissions(result);
        RemoteConfigManager.getInstance().refresh();
        assertFalse(RemoteConfigManager.isLocationEnabled());
    }

    @Test
    public void pictureTagSuggestionsReachTheTagSearch() {
        // A plain set-up AppCompatActivity is only the context for the view; no screen of the app
        // is started.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchTagView view = new SearchTagView(activity);
        // The callback gets one Brand suggestion for the view's own tag search manager, and the
        // view's more-adapter must then hold exactly one item.
        TagDataProvider.getCallback(view.tagSearchManager)
                .onPicSuggestTagsLoaded(Collections.singletonList(new Brand()), "stat", "id");
        assertEquals(1, view.moreAdapter.getItemCount());
    }

    @Test
    public void socketBroadcastsReachTheirReceivers() {
        // Each of the four actions, limited to the app's package, must match a receiver registered
        // in the running application.
        for (String action : new String[] {HandleMessageCenter.SOCKET_MESSAGE,
                HandleMessageCenter.SOCKET_PRE_CHECK_RESULT_MESSAGE, SocketStateReceiver.ACTION_SOCKET_STATE,
                SocketStateReceiver.ACTION_SOCKET_CONNECT}) {
            Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            assertTrue(action, shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(intent));
        }
    }

    @Test
    public void payPageResultCallsTheWebPageBack() throws Exception {
        WebViewActivityV2 activity = Robolectric.buildActivity(WebViewActivityV2.class).setup().get();
        // The stored config maps the key "cb" to the name "onPaid"; a pay result whose
        // "callbackId" is "cb" should make the page call window['onPaid'].
        activity.functionConfigs.put("action_pay_page", "{\"params\":{\"cb\":\"onPaid\"}}");
        activity.onActivityResult(WebViewActivityV2.GOTO_PAY_PAGE_REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("callbackId", "cb"));
        // Idling runs the page call if the result handler posted it to the main looper, before the
        // last loaded URL is read.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("window['onPaid']"));
    }

    @Test
    public void titleBarBackButtonClosesTheScreen() {
        CheckInRuleActivity activity = Robolectric.buildActivity(CheckInRuleActivity.class).setup().get();
        // Clicking btn_back should finish the screen, which isFinishing then reports.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recommendedFriendOpensTheUsersProfile() throws Exception {
        // The listener is a private field of the first fragment, so reflection reaches it, and it
        // gets a user with uid 42.
        BindPhoneRecFriendsActivity_ activity = Robolectric.buildActivity(BindPhoneRecFriendsActivity_.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
        java.lang.reflect.Field field = fragment.getClass().getDeclaredField("searchFriendsListener");
        field.setAccessible(true);
        User user = new User();
        user.uid = 42;
        ((ItemListener) field.get(fragment)).onViewUser(user);
        Intent next = null;
        // The start may come from another thread, so the loop idles the main looper every 50 ms
        // for up to 40 rounds, about two seconds, stopping at the first started intent.
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // String.valueOf shows "null" when nothing started, and passing needs a component whose
        // class name ends in ProfileActivityV2_.
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("ProfileActivityV2_"));
    }

    @Test
    public void searchHistoryIsKeptAndSearchedAgain() {
        // The query against sqlite_master must find exactly one table named nice_search in the
        // app's database.
        try (Cursor cursor = DbManager.getDatabase().rawQuery(
                "select name from sqlite_master where type='table' and name=?", new String[] {"nice_search"})) {
            assertEquals(1, cursor.getCount());
        }
        // The entry is saved under the key "1", and queryByKey(1) reads it back to feed the
        // adapter.
        SearchHistoryDb.getInstance().saveEntry("1", "cat");
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication());
        final String[] searched = {null};
        adapter.setActionListener(new SearchAdapter.ActionListener() {
            @Override
            public void onItemSelected(String item) {
                searched[0] = item;
            }

            @Override
            public void onItemTapped(String item, int position, int type) {
            }

            @Override
            public void onClearRequested(String item) {
            }
        });
        adapter.setData(SearchHistoryDb.getInstance().queryByKey(1), "tag", true, 1, "", null);
        // getView with no convertView and no parent builds the first row, and clicking it must
        // pass "cat" to onItemSelected.
        adapter.getView(0, null, null).performClick();
        assertEquals("cat", searched[0]);
    }

    @Test
    public void loadedTagPageNamesItsList() {
        TagRecommendListActivity_ activity = Robolectric.buildActivity(TagRecommendListActivity_.class).setup().get();
        // The assertion follows the post with no idling, so the title must be set before post
        // returns.
        EventBus.getDefault().post(new TagRecommendListEvent("coffee"));
        assertEquals("coffee", activity.centerTitleText.getText().toString());
    }

    @Test
    public void serverChosenStartTabOpensWhenNoneIsAsked() {
        // With index 2 stored, -1 (no tab asked) resolves to the stored tab, while an asked-for
        // tab 0 stays 0.
        PreferenceUtils.putInt("key_main_tab_index", 2);
        assertEquals(2, MainTabUtils.resolveMainTabIndex(-1));
        assertEquals(0, MainTabUtils.resolveMainTabIndex(0));
    }

    @Test
    public void socketAddressesAreKeptInTheSocketDatabase() {
        // Clearing the in-memory address cache makes the lookup read the saved address back from
        // the database.
        SocketAddrDb.insertAddr(Collections.singletonList("10.0.0.2:9000"));
        SocketAddrDb.addrCacheMap.clear();
        assertEquals("10.0.0.2:9000", SocketAddrDb.retrieveRandomAddressInDb());
    }

    @Test
    public void savedShareConfigIsWhatSharesRead() throws Exception {
        // The share background URL saved from JSON must be what AppConfig's shared config then
        // reads.
        ShareUtils.saveShareConfig(new JSONObject("{\"share_background_url\":\"http://img/bg.png\"}"));
        assertEquals("http://img/bg.png", AppConfig.Holder.getInstance().getConfig().shareBackgroundUrl);
    }
}
