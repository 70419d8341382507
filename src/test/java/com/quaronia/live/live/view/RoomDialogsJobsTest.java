/*
 * Drives the live room's wish dialogs under Robolectric, with LocalApi answering each endpoint the
 * screens call with canned JSON. Each test signs a user in, opens a real activity, clicks through
 * the dialog views and then checks the request bodies the app sent. await polls the main looper
 * until a condition holds, shown finds a fragment once its view exists, and first searches a view
 * tree. Every activity opened is recorded in opened so that signOut can take it down after each
 * test before it clears the sign-in and the preferences.
 */
package com.quaronia.live.live.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaronia.live.LocalApi;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.live.live.fragments.LiveAnchorFragment;
import com.quaronia.live.live.gift.view.GiftItemView;
import com.quaronia.live.live.wish.LiveWishCreateDialog;
import com.quaronia.live.live.wish.LiveWishGiftListDialog;
import com.quaronia.live.live.wish.LiveWishStatusDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PreferenceUtils;
import unnamed.TabType;
import unnamed.UserManager;

/**
 * The live room's wish dialogs: the anchor's wish set before going live, and a viewer helping the anchor's wish
 * from the audience room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDialogsJobsTest {

    /**
     * Controllers of the screens a test built, in opening order; signOut destroys every one, so no
     * screen outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void signOut() {
        for (ActivityController<?> screen : opened) {
            // Pause, stop and destroy in lifecycle order; each screen here was opened with
            // setup(), so it is resumed when this runs.
            screen.pause().stop().destroy();
        }
        // Runs the tasks that the destroy steps posted, so they finish now and do not spill into
        // the next test.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
        // Clears keys that the tests or the screens they open may have written, so the next test
        // starts without them.
        PreferenceUtils.remove("key_privacy_publish_info_agree");
        PreferenceUtils.remove("KEY_LIVE_WISH_CREATE_GUIDED");
        PreferenceUtils.remove("nice_coin_balance");
    }

    /**
     * Wraps LocalApi.await so that each check of the condition first lets the main looper run 20
     * ms of virtual time. Without this, posted UI work and delayed tasks would never run while the
     * test waits.
     */
    private static void await(String what, BooleanSupplier condition) {
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Returns a fragment of the type that is added and already has a view. found is never cleared,
     * but the lambda returns true on the first poll that adds anything, so get(0) is the first
     * match of that poll.
     */
    private static <T extends Fragment> T shown(String what, FragmentManager manager, Class<T> type) {
        List<T> found = new ArrayList<>();
        await(what, () -> {
            for (Fragment f : manager.getFragments()) {
                // The fragment must be added and must also have its view, because the tests go on
                // to read its views at once.
                if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                    found.add(type.cast(f));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The anchor's create page, as the home screen's live tab opens it. */
    private LiveAnchorFragment openCreate(LocalApi api) {
        // Signs in uid 500 before the screen opens, so the create page starts for a logged-in
        // anchor.
        User me = new User();
        me.uid = 500;
        me.name = "anchor";
        UserManager.getInstance().saveUserInfo(me, "token");
        // The access check is answered in advance, so the create page loads without a server.
        api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}");
        Intent intent = NicePhotoSelectActivity.buildIntent(RuntimeEnvironment.getApplication(), TabType.LIVE, "test");
        // setup() runs the activity through create, start and resume on its LIVE tab, the way the
        // home screen opens it.
        ActivityController<NicePhotoSelectActivity> screen = Robolectric.buildActivity(NicePhotoSelectActivity.class, intent).setup();
        opened.add(screen);
        LiveAnchorFragment anchor = shown("the create page", screen.get().getSupportFragmentManager(), LiveAnchorFragment.class);
        // A fragment with a view is not enough, so the helper also waits for isPageShown before
        // the caller clicks into the page.
        await("the create page shown", () -> anchor.isPageShown);
        return anchor;
    }

    /** The first View of a type under a view, or null. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Search is depth-first, with the parent before its children, and only views that isShown
        // count. A view under a hidden parent is therefore skipped.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aViewerOpensTheAnchorsWishFromTheRoomAndHelpsWithAGift() throws Exception {
        // A viewer, uid 501, is signed in; this differs from the room's anchor, uid 70 in the live
        // JSON.
        User me = new User();
        me.uid = 501;
        me.name = "viewer";
        UserManager.getInstance().saveUserInfo(me, "token");
        try (LocalApi api = new LocalApi()) {
            // One Rose task with 3 of 10 done; the dialog's anchor name comes from anchor_name in
            // this answer.
            api.answer("gift/audienceWishGiftTaskRound", "{\"code\":0,\"data\":{\"anchor_name\":\"Song Anchor\",\"send_gift_people\":2,"
                    + "\"wish_gift_tasks\":[{\"id\":301,\"name\":\"Rose\",\"price\":10,\"task_quantity\":10,\"completed_quantity\":3}]}}");
            api.answer("gift/sendLiveGift", "{\"code\":0,\"data\":{\"remaining_coin\":\"90\"}}");
            // The room is live 7 by anchor 70, and its wish_gift names gift 301, the same id as
            // the task in the round answer.
            Intent intent = NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).single(true)
                    .liveJson("{\"id\":7,\"uid\":70,\"type\":\"live\",\"user_info\":{\"id\":70,\"name\":\"Song Anchor\"},"
                            + "\"wish_gift\":{\"wish_gift_task\":[{\"id\":301,\"name\":\"Rose\",\"pic_url\":\"http://127.0.0.1:1/rose.png\"}]}}").get();
            ActivityController<NiceLiveActivityV3_> room = Robolectric.buildActivity(NiceLiveActivityV3_.class, intent).setup();
            opened.add(room);
            View[] wish = {null};
            // The one-slot array lets the lambda keep the view it found. The icon must be both
            // present and shown before it is clicked.
            await("the wish icon of the room", () -> (wish[0] = room.get().findViewById(com.quaronia.live.R.id.wish_view)) != null && wish[0].isShown());
            wish[0].performClick();
            LiveWishStatusDialog dialog = shown("the anchor's wish", room.get().getSupportFragmentManager(), LiveWishStatusDialog.class);
            // The await ends once the name from the round answer is bound into the dialog's title.
            await("the wish shown", () -> "Song Anchor".equals(dialog.getBinding().tvAnchorName.getText().toString()));
            // The round is asked for with the anchor id 70 taken from the live JSON.
            assertEquals("anchor_id=70", api.last("gift/audienceWishGiftTaskRound").body);
            // A viewer helps the anchor's wish and makes none of their own.
            assertEquals(View.GONE, dialog.getBinding().createContainer.getVisibility());
            // Tapping the first wish item's status text sends a gift for that task.
            dialog.getBinding().wishItem1.binding.statusText.performClick();
            await("the gift sent", () -> api.last("gift/sendLiveGift") != null);
            String body = api.last("gift/sendLiveGift").body;
            // Gift 301 comes from the task, uid 70 is the anchor and live_id 7 is the room.
            assertTrue(body, body.contains("gift_id=301") && body.contains("uid=70") && body.contains("live_id=7"));
            await("the wish closed", () -> !dialog.isAdded());
        }
    }

    @Test
    public void beforeGoingLiveTheAnchorPicksAWishGiftAndSetsTheWish() throws Exception {
        // The first-time guides over the wish panels were seen before.
        PreferenceUtils.putBoolean("KEY_LIVE_WISH_CREATE_GUIDED", true);
        try (LocalApi api = new LocalApi()) {
            // Editing is allowed and the task list is empty, so the anchor has no wish yet and may
            // set one.
            api.answer("gift/anchorWishGiftTaskRound", "{\"code\":0,\"data\":{\"is_allow_editing\":true,\"wish_gift_tasks\":[]}}");
            // The gift list offers one gift, 301, which the test later picks.
            api.answer("gift/wishGifts", "{\"code\":0,\"data\":{\"wish_gift_list\":[{\"id\":301,\"name\":\"Rose\",\"price\":10,\"pic_url\":\"http://127.0.0.1:1/rose.png\"}]}}");
            api.answer("gift/createWishGiftTask", "{\"code\":0,\"data\":{}}");
            LiveAnchorFragment anchor = openCreate(api);
            anchor.requireBinding().createLiveView.findViewById(com.quaronia.live.R.id.wish_gift_button).performClick();
            LiveWishCreateDialog create = shown("the wish panel", anchor.getChildFragmentManager(), LiveWishCreateDialog.class);
            // Waits both for the round request and for the panel's wishList to hold its 3 entries.
            await("the anchor's current wish asked", () -> api.last("gift/anchorWishGiftTaskRound") != null && create.wishList.size() == 3);
            // Drains the rest of the queued UI work, so the confirm button reflects the loaded
            // state before it is checked.
            ShadowLooper.idleMainLooper();
            // With no gift picked, confirm stays disabled.
            assertTrue(!create.requireBinding().tvConfirm.isEnabled());
            create.requireBinding().wishLeft.performClick();
            // The gift list is shown on the activity's fragment manager, not on the create
            // fragment's child manager, so it is looked up there.
            LiveWishGiftListDialog list = shown("the wish gifts", anchor.requireActivity().getSupportFragmentManager(), LiveWishGiftListDialog.class);
            // The pager fills later, so the test waits until first finds a shown gift item, the
            // Rose from the list answer.
            await("the gift offered", () -> first(list.getBinding().pageViewpager, GiftItemView.class) != null);
            first(list.getBinding().pageViewpager, GiftItemView.class).performClick();
            // Confirming the list hands gift id "301" back to the create panel, which then enables
            // its own confirm.
            list.getBinding().confirmText.performClick();
            await("the gift in the wish", () -> create.giftIds.contains("301") && create.requireBinding().tvConfirm.isEnabled());
            create.requireBinding().tvConfirm.performClick();
            await("the wish set", () -> api.last("gift/createWishGiftTask") != null);
            // The body is JSON, with gifts_id as a list of id strings.
            assertEquals("{\"gifts_id\":[\"301\"]}", api.last("gift/createWishGiftTask").body);
            await("the wish panel closed", () -> !create.isAdded());
        }
    }

}
