/*
 * Robolectric tests of the chat's extras against LocalApi and, for emoticon zips, a local
 * HttpServer. They cover sending a photo from the album, the emoticon store and a group's detail
 * and download, the chat panel's emoticon tabs, my emoticons, reporting a message, blocking, goods
 * cards and photo rows. Each activity is opened through open(), which records its controller so
 * closeAndSignOut can destroy it after the test, clear both emoticon tables and sign out. row()
 * lays out a RecyclerView and returns the item view at a position; signIn saves user 1 as me, and
 * openChat opens a chat with user 42. Saved groups are written through ChatEmoticonManager, whose
 * saves some tests await before use.
 */
package com.quaronia.live.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.PhotoSelectActivity_;
import com.quaronia.live.chat.activity.NiceChatEmoticonGroupDetailActivity_;
import com.quaronia.live.chat.activity.NiceChatEmoticonManageActivity_;
import com.quaronia.live.chat.activity.NiceChatEmoticonStoreActivity_;
import com.quaronia.live.chat.activity.ChatItemReportActivity;
import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.live.chat.data.ChatComplain;
import com.quaronia.live.chat.data.ChatEmoticon;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.chat.dialog.ChatItemReportDialog;
import com.quaronia.live.chat.dialog.ChatMenuDialog;
import com.quaronia.live.chat.fragment.ChatEmoticonGridFragment;
import com.quaronia.live.chat.fragment.ChatEmoticonsMainFragment;
import com.quaronia.live.chat.view.InviteFriendHeader;
import com.quaronia.live.chat.view.InviteFriendHeader_;
import com.quaronia.live.chat.view.chatitems.ChatMsgGoodsLinkSelfItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgGoodsTipsItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgPhotoOtherItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgPhotoSelfItemView;
import com.quaronia.live.chat.view.chatitems.ChatMsgTextOtherItemView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.BaseAvatarView;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.views.dialog.NiceListBottomDialog;
import com.quaronia.live.chat.fragment.NiceChatEmoticonStoreFragment;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import com.quaronia.live.views.CarouselImagesView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatEmoticonManager;
import unnamed.CommonDialog;
import unnamed.SqliteManager;
import unnamed.UserManager;

/** The chat's extras: sending a photo from the album, the emoticon store, a group's detail and download, my emoticons, and reporting a message, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Every activity opened through open() is added here, so none is left running after its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAndSignOut() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Idles after the teardown so work posted by the destroyed activities runs before the
        // tables are cleared.
        ShadowLooper.idleMainLooper();
        // Deletes all rows of both emoticon tables, so groups and emoticons saved in one test
        // never appear in the next.
        SqliteManager.getInstance().delete("chat_emoticon_group", null, null);
        SqliteManager.getInstance().delete("chat_emoticon", null, null);
        LocalApi.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before its controller is
        // recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static View row(RecyclerView list, int position) {
        // The first exact 1080 by 1920 layout gives the list its size and its first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // scrollToPosition only takes effect on the next layout pass, so the list is measured and
        // laid out once more. findViewHolderForAdapterPosition returns null for a position that is
        // not laid out, and the itemView call then throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void saveGroup(long id, String name) {
        ChatEmoticonGroup group = new ChatEmoticonGroup();
        group.id = id;
        group.name = "{\"cn\":\"" + name + "\"}";
        group.groupIcon = "file:///tmp/" + id + ".png";
        ChatEmoticonManager.getInstance().saveGroup(group);
    }

    private static String group(long id, String name, String downloadUrl) {
        // The emoticon ids are the group id with "1" and "2" appended as text, so group(7, ...)
        // holds emoticons 71 and 72. The thumbnail and image URLs follow the same numbers.
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"author\":\"Ann\",\"icon_url\":\"http://img.example/" + id + ".png\","
                + "\"download_url\":\"" + downloadUrl + "\",\"emoticons\":[{\"id\":" + id + "1,\"img_url\":\"http://img.example/" + id + "1.gif\","
                + "\"thumb_url\":\"http://img.example/" + id + "1.png\"},{\"id\":" + id + "2,\"img_url\":\"http://img.example/" + id + "2.gif\","
                + "\"thumb_url\":\"http://img.example/" + id + "2.png\"}]}";
    }

    /** A file server for the group's zip (the LocalApi answers text only), a folder with config.json and its pictures: empty the first time. */
    private static HttpServer zipServer(long id) throws Exception {
        // The zip is built in memory once. It holds a cats/ folder entry, then config.json and the
        // files it names (icon.png, 1.gif and 1.png), all under cats/.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("cats/"));
            zip.closeEntry();
            // group_name is itself a JSON string holding escaped JSON, {"cn":"Cats"}, and the
            // emoticon's localized_name gives it the name smile.
            String config = "{\"id\":" + id + ",\"group_name\":\"{\\\"cn\\\":\\\"Cats\\\"}\",\"group_img\":\"icon.png\",\"emoticon\":["
                    + "{\"id\":" + id + "1,\"localized_name\":{\"cn\":\"smile\"},\"file_raw\":\"1.gif\",\"file_thumb\":\"1.png\"}]}";
            for (String[] file : new String[][]{{"cats/config.json", config}, {"cats/icon.png", "png"}, {"cats/1.gif", "gif"}, {"cats/1.png", "png"}}) {
                zip.putNextEntry(new ZipEntry(file[0]));
                zip.write(file[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        // Counts requests: the first one served gets an empty body, and every later one gets the
        // zip.
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system pick a free port; callers read it back with
        // getAddress().getPort() to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = served.getAndIncrement() == 0 ? new byte[0] : bytes.toByteArray();
            // A length of -1 tells HttpServer that no body follows; the empty first answer is sent
            // that way.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void storeListsItsGroupsWithTheSavedOnesMarkedAndOpensATappedGroup() throws Exception {
        // Dogs is saved before the store opens, so the store marks that group as saved.
        saveGroup(8, "Dogs");
        try (LocalApi api = new LocalApi()) {
            String banner = "{\"bg_url\":\"http://127.0.0.1/b.jpg\",\"click_action\":\"\"}";
            api.answer("chat/emoticonStore", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"banners\":{\"interval\":3,\"width\":750,\"height\":300,\"imgs\":["
                    + banner + "," + banner + "]},\"groups\":[" + group(7, "Cats", "") + "," + group(8, "Dogs", "") + "]}}");
            NiceChatEmoticonStoreActivity_ activity = open(NiceChatEmoticonStoreActivity_.class,
                    NiceChatEmoticonStoreActivity_.intent(RuntimeEnvironment.getApplication()).get());
            NiceChatEmoticonStoreFragment store = (NiceChatEmoticonStoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_store_container);
            LocalApi.await("the groups", () -> store.emoticonGroups.size() == 2);
            // Cats is not saved and gets extraInt 0; the saved Dogs gets 100, the same value a
            // finished download sets on the detail page.
            assertEquals(0, store.emoticonGroups.get(0).extraInt);
            assertEquals(100, store.emoticonGroups.get(1).extraInt);
            // Row 0 is the banner row, and its pager holds the two banners from the answer.
            CarouselImagesView banners = row(store.getListView(), 0).findViewById(R.id.banner_layout);
            assertEquals(2, banners.pagerAdapter.getCount());
            // The page's data is the banner row above the groups.
            View cats = row(store.getListView(), 1);
            assertEquals("Cats", ((TextView) cats.findViewById(R.id.title_view)).getText().toString());
            cats.findViewById(R.id.shop_item_layout).performClick();
            LocalApi.await("the group's page", () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(NiceChatEmoticonGroupDetailActivity_.class.getName(), next.getComponent().getClassName());
            // The tapped Cats group opens its detail page with its id, 7, as the groupId extra.
            assertEquals(7L, next.getLongExtra("groupId", 0));
        }
    }

    @Test
    public void failedDownloadIsReportedAndTheRetriedOneSavesTheGroupWithItsEmoticons() throws Exception {
        // The file server answers empty on its first request and with the zip after that.
        HttpServer files = zipServer(7);
        try (LocalApi api = new LocalApi()) {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/cats.zip";
            api.answer("chat/emoticonGroup", "{\"code\":0,\"data\":" + group(7, "Cats", url) + "}");
            NiceChatEmoticonGroupDetailActivity_ activity = open(NiceChatEmoticonGroupDetailActivity_.class,
                    NiceChatEmoticonGroupDetailActivity_.intent(RuntimeEnvironment.getApplication()).groupId(7L).get());
            // Three items: the group's two emoticons and row 0, which holds the download button
            // tapped below.
            LocalApi.await("the group's emoticons", () -> activity.adapter.getItemCount() == 3);
            // The detail request sends the group's id as a form field, id=7.
            assertTrue(api.last("chat/emoticonGroup").body, api.last("chat/emoticonGroup").body.contains("id=7"));
            assertEquals("Cats", activity.centerTitleText.getText().toString());
            // the file server's first answer is empty
            row(activity.recyclerView, 0).findViewById(R.id.downloader_view).performClick();
            // downloading turns false when the download ends, whether it failed or succeeded.
            LocalApi.await("the failure", () -> !activity.downloading);
            assertEquals(activity.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
            // A failed download leaves the group unsaved, so a retry starts from scratch.
            assertFalse(ChatEmoticonManager.getInstance().isGroupSaved(7));
            // The second request to the file server gets the full zip.
            row(activity.recyclerView, 0).findViewById(R.id.downloader_view).performClick();
            LocalApi.await("the download", () -> !activity.downloading);
            // 100 marks the group as downloaded.
            assertEquals(100, activity.emoticonGroup.extraInt);
            assertTrue(ChatEmoticonManager.getInstance().isGroupSaved(7));
            // Only the one emoticon listed in config.json is saved, and the save is awaited
            // because it completes after the download.
            LocalApi.await("its emoticons saved", () -> ChatEmoticonManager.getInstance().getEmoticonsByGroup(7).size() == 1);
            // The name comes from the localized_name's cn entry, shown in brackets when
            // getDisplayName is given true.
            assertEquals("[smile]", ChatEmoticonManager.getInstance().getEmoticonsByGroup(7).get(0).getDisplayName(true));
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void savedGroupIsATabOfTheChatPanelAndItsTappedEmoticonIsSent() throws Exception {
        // Signs in as user 1 before the chat opens.
        signIn();
        saveGroup(7, "Cats");
        // Emoticon 71 of group 7, stored with local files, so the group's page has something to
        // show.
        ChatEmoticonManager.getInstance().saveEmoticons(Arrays.asList(new ChatEmoticon(71, 7, "{\"cn\":\"smile\"}", "file:///tmp/71.gif", "file:///tmp/71.png", 0, 0)));
        // The save is awaited before the chat opens, so the panel builds its tabs with the group
        // already in place.
        LocalApi.await("the saved emoticon", () -> ChatEmoticonManager.getInstance().getEmoticonsByGroup(7).size() == 1);
        try (LocalApi api = new LocalApi()) {
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":102,\"cid\":54,\"sender\":1,\"type\":\"emoticon\"}}");
            NiceChatActivity chat = openChat(54);
            chat.getBinding().btnEmoji.performClick();
            ChatEmoticonsMainFragment panel = (ChatEmoticonsMainFragment) chat.getSupportFragmentManager().findFragmentByTag("chat_emoji_panel_fragment");
            // the recent, the five emoji groups, then the saved group
            LocalApi.await("the panel's tabs", () -> panel.tabAdapter != null && panel.tabAdapter.getItemCount() == 7);
            // Tab 6, the last one, is the saved group's tab.
            row(panel.tabRecyclerView, 6).performClick();
            ShadowLooper.idleMainLooper();
            // The current page is read back from the pager adapter at the pager's current item.
            ChatEmoticonGridFragment page = (ChatEmoticonGridFragment) panel.pagerAdapter.getItem(panel.viewPager.getCurrentItem());
            assertEquals(71, page.chatEmoticons.get(0).etId);
            // Tapping the first emoticon sends it to the chat at once.
            row(page.recyclerView, 0).findViewById(R.id.container).performClick();
            LocalApi.await("the emoticon sent", () -> api.last("chat/pub") != null);
            JSONObject sent = new JSONObject(api.last("chat/pub").body);
            // The emoticon field of the sent body is a JSON string, so it is parsed a second time
            // to reach its id.
            assertEquals(71, new JSONObject(sent.getString("emoticon")).getLong("id"));
            // The sent emoticon goes to the front of the history list.
            assertEquals(71, ChatEmoticonManager.getInstance().getHistoryEmoticons().get(0).etId);
        }
    }

    @Test
    public void myEmoticonsListTheSavedGroupsFirstRemoveOneAfterTheConfirmAndKeepTheEditedOrder() throws Exception {
        // Saved in the order Cats, Dogs, Fish; the manage page lists them with the latest saved
        // first.
        saveGroup(7, "Cats");
        saveGroup(8, "Dogs");
        saveGroup(10, "Fish");
        try (LocalApi api = new LocalApi()) {
            // The store offers Cats, already saved, and Birds. Only Birds appears under the second
            // header, since the saved Cats is not listed again.
            api.answer("chat/emoticonStore", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"groups\":["
                    + group(7, "Cats", "") + "," + group(9, "Birds", "") + "]}}");
            NiceChatEmoticonManageActivity_ activity = open(NiceChatEmoticonManageActivity_.class,
                    NiceChatEmoticonManageActivity_.intent(RuntimeEnvironment.getApplication()).get());
            // a header, Fish, Dogs and Cats (latest saved first), a second header, then Birds from the store
            LocalApi.await("the groups", () -> activity.adapter.getItemCount() == 6);
            assertEquals("Fish", ((TextView) row(activity.recyclerView, 1).findViewById(R.id.title_view)).getText().toString());
            // Row 5 is Birds, after the header, the three saved groups and the second header.
            assertEquals("Birds", ((TextView) row(activity.recyclerView, 5).findViewById(R.id.title_view)).getText().toString());
            // the first saved group cannot be removed
            row(activity.recyclerView, 3).findViewById(R.id.item_layout).performLongClick();
            assertEquals(activity.getString(R.string.emoticon_remove_banner), ShadowToast.getTextOfLatestToast());
            // Long-pressing Fish, row 1, opens the confirm dialog found below under
            // CommonDialog.TAG.
            row(activity.recyclerView, 1).findViewById(R.id.item_layout).performLongClick();
            ShadowLooper.idleMainLooper();
            ((DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG)).positiveButton.performClick();
            // Five items once Fish is gone: a header, Dogs, Cats, the second header and Birds.
            LocalApi.await("Fish removed", () -> activity.adapter.getItemCount() == 5);
            assertFalse(ChatEmoticonManager.getInstance().isGroupSaved(10));
            // The first tap on btnAction enters edit mode and the second one leaves it. The saved
            // order checked below is read only after that second tap.
            activity.btnAction.performClick();
            // After Fish was removed, row 1 is Dogs and row 2 is Cats, so moving 2 to 1 puts Cats
            // above Dogs.
            activity.adapter.onMoveItem(2, 1); // Cats dragged above Dogs
            activity.btnAction.performClick();
            List<ChatEmoticonGroup> saved = ChatEmoticonManager.getInstance().getAllGroups();
            // getAllGroups returns the groups in the edited order, so Cats (7) is first and Dogs
            // (8) second.
            assertEquals(7, saved.get(0).id);
            assertEquals(8, saved.get(1).id);
        }
    }

    @Test
    public void myEmoticonsRemoveButtonOutsideEditModeRemovesTheGroupAfterTheConfirm() throws Exception {
        saveGroup(7, "Cats");
        saveGroup(8, "Dogs");
        try (LocalApi api = new LocalApi()) {
            // An empty store list leaves only the two headers around the saved groups.
            api.answer("chat/emoticonStore", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"groups\":[]}}");
            NiceChatEmoticonManageActivity_ activity = open(NiceChatEmoticonManageActivity_.class,
                    NiceChatEmoticonManageActivity_.intent(RuntimeEnvironment.getApplication()).get());
            // a header, Dogs and Cats, then the second header
            LocalApi.await("the groups", () -> activity.adapter.getItemCount() == 4);
            // Row 1 is Dogs, the latest saved. Its delete button is shown even though the page is
            // not in edit mode.
            View remove = row(activity.recyclerView, 1).findViewById(R.id.edit_delete);
            assertEquals(View.VISIBLE, remove.getVisibility());
            remove.performClick();
            ShadowLooper.idleMainLooper();
            ((DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG)).positiveButton.performClick();
            // Three items once Dogs is gone: two headers and Cats.
            LocalApi.await("Dogs removed", () -> activity.adapter.getItemCount() == 3);
            assertFalse(ChatEmoticonManager.getInstance().isGroupSaved(8));
        }
    }

    @Test
    public void storeShowsTheNextPagesGroupsOnceEachBelowTheBanner() throws Exception {
        try (LocalApi api = new LocalApi()) {
            String banner = "{\"bg_url\":\"http://127.0.0.1/b.jpg\",\"click_action\":\"\"}";
            api.answer("chat/emoticonStore", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"banners\":{\"interval\":3,\"width\":750,\"height\":300,\"imgs\":["
                    + banner + "]},\"groups\":[" + group(7, "Cats", "") + "]}}");
            NiceChatEmoticonStoreActivity_ activity = open(NiceChatEmoticonStoreActivity_.class,
                    NiceChatEmoticonStoreActivity_.intent(RuntimeEnvironment.getApplication()).get());
            NiceChatEmoticonStoreFragment store = (NiceChatEmoticonStoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_store_container);
            // Waits until loading is false as well, so the first page has finished before loadMore
            // is called.
            LocalApi.await("the first page", () -> store.emoticonGroups.size() == 1 && !store.loading);
            assertEquals("Cats", ((TextView) row(store.getListView(), 1).findViewById(R.id.title_view)).getText().toString());
            // the server answers every page alike, so the second page's key is handed in here
            api.answer("chat/emoticonStore", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"groups\":[" + group(8, "Dogs", "") + "]}}");
            // The first answer's nextkey is empty, so the token is set by hand to give loadMore a
            // page to ask for.
            store.nextPageToken = "p2";
            store.loadMore();
            LocalApi.await("the second page", () -> !store.loading);
            // the banner, Cats, then Dogs once
            assertEquals(3, store.getListView().getAdapter().getItemCount());
            assertEquals("Dogs", ((TextView) row(store.getListView(), 2).findViewById(R.id.title_view)).getText().toString());
        }
    }

    @Test
    public void inviteFriendHeaderBuiltFromCodeHoldsItsLayoutOnce() {
        // The generated InviteFriendHeader_ builds the view from code, which must inflate its
        // layout once and so hold one child.
        InviteFriendHeader header = InviteFriendHeader_.build(RuntimeEnvironment.getApplication());
        assertEquals(1, header.getChildCount());
    }

    @Test
    public void longPressedMessageIsReportedForAPlainReasonOrOpensTheReportPage() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // One text message from user 42, the friend openChat names, with message id 11, the id
            // the report sends as mid.
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":55,\"sender\":42,\"receiver\":1,"
                    + "\"type\":\"text\",\"content\":\"buy my stuff\",\"ctime\":1700000000}]}");
            // Spam does not ask for written content and is sent straight away. Other does ask for
            // it (check_content true) and opens the report page instead.
            api.answer("chat/complainList", "{\"code\":0,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"Spam\",\"check_content\":false},"
                    + "{\"id\":\"2\",\"name\":\"Other\",\"check_content\":true}]}}");
            api.answer("chat/report", "{\"code\":0,\"data\":{}}");
            NiceChatActivity chat = openChat(55);
            LocalApi.await("the friend's message", () -> chat.adapter.getItemCount() == 1);
            ChatItemReportDialog report = openReport(chat);
            TextView cancel = report.requireBinding().tvCancel;
            // The cancel button has text and a height and sits at or below the bottom of the
            // reason list.
            assertTrue(cancel.getText().length() > 0 && cancel.getHeight() > 0 && cancel.getTop() >= report.requireBinding().recyclerView.getBottom());
            // Row 0 is Spam, which needs no written content, so the report is sent straight from
            // the dialog.
            row(report.requireBinding().recyclerView, 0).performClick();
            LocalApi.await("the report sent", () -> api.last("chat/report") != null);
            // The form body carries the complaint id and message id, with content and pics both
            // empty.
            assertTrue(api.last("chat/report").body, api.last("chat/report").body.contains("complain_id=1&mid=11&content=&pics="));
            LocalApi.await("the dialog closed", () -> !report.isAdded());
            assertEquals(chat.getString(R.string.content_reported), ShadowToast.getTextOfLatestToast());
            ChatItemReportDialog again = openReport(chat);
            // Row 1 is Other, which opens the report page with the message id and the complaint,
            // and closes the dialog.
            row(again.requireBinding().recyclerView, 1).performClick();
            ShadowLooper.idleMainLooper();
            Intent page = shadowOf(chat).getNextStartedActivity();
            assertEquals(ChatItemReportActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(11L, page.getLongExtra("msg_id", 0));
            assertEquals("2", page.<ChatComplain.ComplainItem>getParcelableExtra("complain").id);
            assertFalse(again.isAdded());
        }
    }

    @Test
    public void reportPageSendsTheWrittenReasonAndClosesOnlyOnceTheServerTakesIt() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // Code 100001 with msg "try later" makes the first submit fail; the page must show
            // that message and stay open.
            api.answer("chat/report", "{\"code\":100001,\"msg\":\"try later\"}");
            ChatComplain.ComplainItem other = new ChatComplain.ComplainItem();
            other.id = "2";
            other.name = "Other";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatItemReportActivity.class).putExtra("complain", other).putExtra("msg_id", 11L);
            ChatItemReportActivity page = open(ChatItemReportActivity.class, intent);
            assertEquals("Other", page.getBinding().tvComplainName.getText().toString());
            // Submit stays disabled until some reason is written.
            assertFalse(page.getBinding().tvSubmit.isEnabled());
            page.getBinding().etContent.setText("  rude  ");
            // The count is taken over the trimmed text: "  rude  " counts as 4 of the 200 allowed.
            assertEquals("4/200", page.getBinding().tvCount.getText().toString());
            // a picked picture comes before the add tile; its corner button takes it out again
            page.addPickedImage(new Intent().setData(Uri.fromFile(new File("/tmp/shot.jpg"))));
            // Two items: the picked picture and the add tile after it.
            assertEquals(2, page.picAdapter.getItemCount());
            row(page.getBinding().recyclerView, 0).findViewById(R.id.right_image_2).performClick();
            // The removed picture also leaves picPaths, so the report below is sent with empty
            // pics.
            assertTrue(page.picPaths.isEmpty());
            assertEquals(1, page.picAdapter.getItemCount());
            page.getBinding().tvSubmit.performClick();
            // The toast shows the server's msg text. String.valueOf keeps the comparison working
            // while no toast has appeared yet.
            LocalApi.await("the refusal", () -> api.last("chat/report") != null && "try later".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertFalse(page.isFinishing());
            // The content is sent trimmed, as rude.
            assertTrue(api.last("chat/report").body, api.last("chat/report").body.contains("complain_id=2&mid=11&content=rude&pics="));
            api.answer("chat/report", "{\"code\":0,\"data\":{}}");
            Thread.sleep(1000); // the submit button takes one tap a second
            page.getBinding().tvSubmit.performClick();
            // The page closes only after the code 0 answer.
            LocalApi.await("the page closed", page::isFinishing);
            assertEquals(page.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void swipingTheChatPanelSelectsThePageGroupsTabAmongTabsSideBySide() throws Exception {
        signIn();
        saveGroup(7, "Cats");
        // Emoticon 71 of group 7 gives the saved group's tab and page.
        ChatEmoticonManager.getInstance().saveEmoticons(Arrays.asList(new ChatEmoticon(71, 7, "{\"cn\":\"smile\"}", "file:///tmp/71.gif", "file:///tmp/71.png", 0, 0)));
        LocalApi.await("the saved emoticon", () -> ChatEmoticonManager.getInstance().getEmoticonsByGroup(7).size() == 1);
        try (LocalApi api = new LocalApi()) {
            NiceChatActivity chat = openChat(54);
            ChatEmoticonsMainFragment panel = (ChatEmoticonsMainFragment) chat.getSupportFragmentManager().findFragmentByTag("chat_emoji_panel_fragment");
            LocalApi.await("the panel's tabs", () -> panel.tabAdapter != null && panel.tabAdapter.getItemCount() == 7);
            // each group has one page: swiping to page 2 (the nature emoji), then to the saved group's page
            panel.viewPager.setCurrentItem(2);
            ShadowLooper.idleMainLooper();
            // Only the tab for the current page is selected; its neighbour at 3 is not.
            assertTrue(row(panel.tabRecyclerView, 2).isSelected());
            assertFalse(row(panel.tabRecyclerView, 3).isSelected());
            panel.viewPager.setCurrentItem(6);
            ShadowLooper.idleMainLooper();
            // selectedPosition follows the pager, so swiping to page 6 selects the saved group's
            // tab.
            assertEquals(6, panel.tabAdapter.selectedPosition);
            assertTrue(row(panel.tabRecyclerView, 6).isSelected());
            // the tab row lays its tabs side by side, each as wide as its icon: all seven fit the row
            assertTrue(row(panel.tabRecyclerView, 1).getLeft() >= row(panel.tabRecyclerView, 0).getRight());
            // Each tab is narrower than a seventh of the 1080 width (about 154), so all seven fit
            // in one row.
            assertTrue(row(panel.tabRecyclerView, 0).getWidth() > 1 && row(panel.tabRecyclerView, 0).getWidth() < 1080 / 7);
        }
    }

    @Test
    public void storeStartsAnotherDownloadAfterTheDownloadedGroupsButtonWasTapped() throws Exception {
        // Dogs is saved already, so its download button in the store starts nothing.
        saveGroup(8, "Dogs");
        HttpServer files = zipServer(7);
        try (LocalApi api = new LocalApi()) {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/cats.zip";
            // Both groups point at the same zip URL; only the unsaved Cats may start a download.
            api.answer("chat/emoticonStore", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"groups\":["
                    + group(7, "Cats", url) + "," + group(8, "Dogs", url) + "]}}");
            NiceChatEmoticonStoreActivity_ activity = open(NiceChatEmoticonStoreActivity_.class,
                    NiceChatEmoticonStoreActivity_.intent(RuntimeEnvironment.getApplication()).get());
            NiceChatEmoticonStoreFragment store = (NiceChatEmoticonStoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_store_container);
            LocalApi.await("the groups", () -> store.emoticonGroups.size() == 2);
            // Dogs is saved already: its button starts nothing
            row(store.getListView(), 2).findViewById(R.id.downloader_view).performClick();
            // downloadCall stays null after the tap on the saved Dogs row.
            assertEquals(null, store.downloadCall);
            row(store.getListView(), 1).findViewById(R.id.downloader_view).performClick();
            assertTrue(store.downloadCall != null);
            // the file server's first answer is empty
            LocalApi.await("the failure", () -> !store.downloading);
            // On failure the store shows R.string.fail, where the detail page shows download_fail.
            assertEquals(activity.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
        } finally {
            files.stop(0);
        }
    }

    @Test
    public void downloadRefusedByTheFileServerIsReportedAsFailed() throws Exception {
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            // A 404 with no body, for every request.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        files.start();
        try (LocalApi api = new LocalApi()) {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/cats.zip";
            api.answer("chat/emoticonGroup", "{\"code\":0,\"data\":" + group(7, "Cats", url) + "}");
            NiceChatEmoticonGroupDetailActivity_ activity = open(NiceChatEmoticonGroupDetailActivity_.class,
                    NiceChatEmoticonGroupDetailActivity_.intent(RuntimeEnvironment.getApplication()).groupId(7L).get());
            LocalApi.await("the group's emoticons", () -> activity.adapter.getItemCount() == 3);
            row(activity.recyclerView, 0).findViewById(R.id.downloader_view).performClick();
            // downloading is true right after the tap, before the server has answered.
            assertTrue(activity.downloading);
            LocalApi.await("the failure", () -> !activity.downloading);
            assertEquals(activity.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
            // The failed download leaves the group's extraInt at 0.
            assertEquals(0, activity.emoticonGroup.extraInt);
            assertFalse(ChatEmoticonManager.getInstance().isGroupSaved(7));
        } finally {
            files.stop(0);
        }
    }

    /** A zip that breaks off in its first entry's name: the download says it failed and the group is not saved. */
    @Test
    public void downloadedZipThatCannotBeUnpackedIsReportedAsFailed() throws Exception {
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        // A zip holding only the cats/ folder entry; the copy below keeps just its first 32 bytes.
        try (ZipOutputStream zip = new ZipOutputStream(whole)) {
            zip.putNextEntry(new ZipEntry("cats/"));
            zip.closeEntry();
        }
        byte[] broken = Arrays.copyOf(whole.toByteArray(), 32); // the 30-byte entry header and two letters of its name
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            // The length is exactly the 32 cut bytes, so the client gets a complete response
            // holding a broken zip.
            exchange.sendResponseHeaders(200, broken.length);
            exchange.getResponseBody().write(broken);
            exchange.close();
        });
        files.start();
        try (LocalApi api = new LocalApi()) {
            String url = "http://127.0.0.1:" + files.getAddress().getPort() + "/broken-cats.zip";
            api.answer("chat/emoticonGroup", "{\"code\":0,\"data\":" + group(7, "Cats", url) + "}");
            NiceChatEmoticonGroupDetailActivity_ activity = open(NiceChatEmoticonGroupDetailActivity_.class,
                    NiceChatEmoticonGroupDetailActivity_.intent(RuntimeEnvironment.getApplication()).groupId(7L).get());
            LocalApi.await("the group's emoticons", () -> activity.adapter.getItemCount() == 3);
            row(activity.recyclerView, 0).findViewById(R.id.downloader_view).performClick();
            assertTrue(activity.downloading);
            LocalApi.await("the failure", () -> !activity.downloading);
            assertEquals(activity.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
            assertEquals(0, activity.emoticonGroup.extraInt);
            assertFalse(ChatEmoticonManager.getInstance().isGroupSaved(7));
        } finally {
            files.stop(0);
        }
    }

    private static void signIn() {
        User me = new User();
        // User 1 is me: messages with sender 1 show as mine, and those from 42 as my friend's.
        me.uid = 1;
        me.name = "Me";
        UserManager.getInstance().saveUserInfo(me, "token");
    }

    private NiceChatActivity openChat(long cid) {
        // uid 42 is the friend in every chat opened here, and the block test expects that uid to
        // be sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceChatActivity.class).putExtra("cid", cid)
                .putExtra("uid", 42L).putExtra("userName", "Bob").putExtra("mid", 9L).putExtra("vipMedal", "");
        return open(NiceChatActivity.class, intent);
    }

    /** Long-presses the friend's message and picks report in its menu: the complaint types are listed. */
    private static ChatItemReportDialog openReport(NiceChatActivity chat) {
        ((ChatMsgTextOtherItemView) row(chat.getBinding().chatRecyclerView, 0)).messageView.performLongClick();
        // Idles so the ChatMenuDialog opened by the long press is attached before it is looked up
        // by its tag.
        ShadowLooper.idleMainLooper();
        ChatMenuDialog menu = (ChatMenuDialog) chat.getSupportFragmentManager().findFragmentByTag("ChatMenuDialog");
        // Picking report in the menu opens the ChatItemReportDialog, which loads the complaint
        // types from chat/complainList.
        menu.requireBinding().chatPopupReport.performClick();
        ShadowLooper.idleMainLooper();
        ChatItemReportDialog report = (ChatItemReportDialog) chat.getSupportFragmentManager().findFragmentByTag("ChatItemReportDialog");
        // Waits until both complaint types from the answer are listed.
        LocalApi.await("the complaint types", () -> report.adapter.getData().size() == 2);
        return report;
    }

    @Test
    public void moreMenuOffersToBlockTheFriendAndBlocksThem() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // chat_block "no" means the friend is not blocked yet, so the more menu offers the
            // block item.
            api.answer("chat/relationship", "{\"code\":0,\"data\":{\"chat_block\":\"no\"}}");
            api.answer("chat/block", "{\"code\":0,\"data\":{}}");
            NiceChatActivity chat = openChat(65);
            // The relationship is loaded before the menu opens, since the menu's items depend on
            // it.
            LocalApi.await("the relationship", () -> chat.relationship != null);
            chat.getBinding().ivMore.performClick();
            ShadowLooper.idleMainLooper();
            RecyclerView items = ((NiceListBottomDialog) chat.getSupportFragmentManager().findFragmentByTag("chat_pop")).requireBinding().recyclerView;
            // Row 1 of the bottom menu is the block item.
            assertEquals(chat.getString(R.string.block_this_user_message), String.valueOf(((TextView) row(items, 1).findViewById(R.id.tv_language)).getText()));
            row(items, 1).performClick();
            LocalApi.await("the block sent", () -> api.last("chat/block") != null);
            // The block request's JSON body names the friend's uid as the string "42".
            assertEquals("42", new JSONObject(api.last("chat/block").body).getString("uid"));
            // The block counts as done only once the chat's relationship reads as blocked.
            LocalApi.await("the friend blocked", () -> chat.relationship.isChatBlocked());
        }
    }

    @Test
    public void sentGoodsCardStaysAGoodsLinkOnceTheServerEchoesIt() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":300,\"cid\":63,\"sender\":1,\"type\":\"share_sectrade\","
                    + "\"extra\":{\"title\":\"Lamp\",\"description\":\"12.5\",\"pic_url\":\"http://img.example/88.jpg\"}}}");
            // The goods extras make the chat open with a goods tip as its only item.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NiceChatActivity.class).putExtra("cid", 63L).putExtra("uid", 42L)
                    .putExtra("userName", "Bob").putExtra("vipMedal", "").putExtra("goodsPid", 88L).putExtra("goodsTitle", "Lamp").putExtra("goodsPrice", "12.5");
            NiceChatActivity chat = open(NiceChatActivity.class, intent);
            LocalApi.await("the goods tip", () -> chat.adapter.getItemCount() == 1);
            ((ChatMsgGoodsTipsItemView) row(chat.getBinding().chatRecyclerView, 0)).sendButton.performClick();
            // Waits for the second item to carry the server's id, 300, so the check below runs on
            // the echoed message.
            LocalApi.await("the card sent", () -> chat.adapter.getItemCount() == 2 && chat.adapter.getItems().get(1).message.getMsgId() == 300);
            assertEquals("share_sectrade", chat.adapter.getItems().get(1).message.getType());
            // The echoed message is still drawn as a goods link, not as a plain message.
            assertTrue(row(chat.getBinding().chatRecyclerView, 1) instanceof ChatMsgGoodsLinkSelfItemView);
        }
    }

    @Test
    public void albumInThePlusPanelOpensThePickerAndSendsThePickedPhoto() throws Exception {
        signIn();
        // The album picker needs READ_EXTERNAL_STORAGE, so it is granted to the app up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 32 by 32 PNG written to the cache folder, to be handed back as the picked photo.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (LocalApi api = new LocalApi()) {
            // The upload answer's key must reappear in the chat/pub request body.
            api.answer("upload/pic", "{\"code\":0,\"data\":\"key-picked.jpg\"}");
            api.answer("chat/pub", "{\"code\":0,\"data\":{\"id\":104,\"cid\":56,\"sender\":1,\"type\":\"photo\"}}");
            NiceChatActivity chat = openChat(56);
            assertFalse(chat.getBinding().chatMenuPanel.isShown());
            chat.getBinding().btnAdd.performClick();
            // btnAdd shows the plus panel and leaves the emoji panel hidden.
            assertTrue(chat.getBinding().chatMenuPanel.isShown());
            assertFalse(chat.getBinding().chatEmojiPanel.isShown());
            // Album, then Photograph
            row(chat.getBinding().chatMenuPanel.findViewById(R.id.menu_list), 0).performClick();
            ShadowLooper.idleMainLooper();
            // The album entry starts the picker for a result, and the picked file's Uri is fed
            // back through receiveResult.
            ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(PhotoSelectActivity_.class.getName(), picker.intent.getComponent().getClassName());
            shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            LocalApi.await("the photo sent", () -> api.last("chat/pub") != null);
            // The multipart upload names its file part "pic".
            assertTrue(api.last("upload/pic").body, api.last("upload/pic").body.contains("filename=\"pic\""));
            assertTrue(api.last("chat/pub").body, api.last("chat/pub").body.contains("key-picked.jpg"));
        }
    }

    @Test
    public void photoOfMineAndOneOfMyFriendsBindToTheEnd() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The first photo is from my friend (sender 42) and the second is mine (sender 1).
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":11,\"cid\":77,\"sender\":42,\"receiver\":1,\"ctime\":1700000000,"
                    + "\"type\":\"photo\",\"photo\":{\"id\":5,\"pic_url\":\"http://img.example/5.jpg\"}},{\"id\":12,\"cid\":77,\"sender\":1,"
                    + "\"receiver\":42,\"ctime\":1700000010,\"type\":\"photo\",\"photo\":{\"id\":6,\"pic_url\":\"http://img.example/6.jpg\"}}]}");
            NiceChatActivity chat = openChat(77);
            LocalApi.await("the two photos", () -> chat.adapter.getItemCount() == 2);
            // each bind runs on to hide the sending mark of a photo already sent
            assertEquals(View.GONE, ((ChatMsgPhotoOtherItemView) row(chat.getBinding().chatRecyclerView, 0)).playIndicator.getVisibility());
            // Both kinds of photo row hide playIndicator once they are bound to a sent message.
            assertEquals(View.GONE, ((ChatMsgPhotoSelfItemView) row(chat.getBinding().chatRecyclerView, 1)).playIndicator.getVisibility());
        }
    }

    @Test
    public void myFriendsPhotoRowDrawsHerPhotoAndHerAvatarAboveOnePxTheAvatarHoldingAPicture() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("chat/newmessage", "{\"code\":0,\"data\":[{\"id\":13,\"cid\":78,\"sender\":42,\"receiver\":1,\"ctime\":1700000000,"
                    + "\"type\":\"photo\",\"photo\":{\"id\":7,\"pic_url\":\"http://img.example/7.jpg\"}}]}");
            NiceChatActivity chat = openChat(78);
            LocalApi.await("the photo", () -> chat.adapter.getItemCount() == 1);
            View photoRow = row(chat.getBinding().chatRecyclerView, 0);
            // The photo and the avatar must both be laid out larger than one pixel.
            View photo = photoRow.findViewById(R.id.image_view_19);
            BaseAvatarView avatar = photoRow.findViewById(R.id.avatar_view_2);
            assertTrue(photo.getWidth() + "x" + photo.getHeight(), photo.getWidth() > 1 && photo.getHeight() > 1);
            assertTrue(avatar.getWidth() + "x" + avatar.getHeight(), avatar.getWidth() > 1 && avatar.getHeight() > 1);
            // The avatar's drawee view has a controller set, so a picture request was made for it.
            assertTrue(avatar.avatarDraweeView != null && avatar.avatarDraweeView.getController() != null);
        }
    }
}
