/*
 * Checks that a prize sent from either of the lottery's two result sheets reaches the room as a
 * prize gift. Each test stubs the "rotary/send" answer and signs in a viewer through room(). It
 * then shows one sheet in a plain FragmentActivity, waits for its dialog and clicks the sheet's
 * send control. Finally it polls until the Shown subscriber on the default EventBus holds a
 * DisplaySendGiftEvent. The subscriber is registered before each test and unregistered after it,
 * and the sign-in is undone then as well.
 */
package com.quaronia.live.live.dialog.probability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.LuckPlayItem;
import com.quaronia.live.live.gift.data.DisplaySendGiftEvent;
import com.quaronia.live.live.gift.data.LuckGiftsResult;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.UserManager;

/** Sending a won prize from the lottery's result sheets: the room is told of a prize gift. */
@RunWith(RobolectricTestRunner.class)
public class PrizeSendJobsTest {

    /**
     * The stubbed answer to "rotary/send": code 0 with gift id 303, the id both tests expect on
     * the shown gift.
     */
    private static final String SENT = "{\"code\":0,\"data\":{\"success\":\"yes\",\"gift_id\":303}}";

    /** The gifts the room is told to show. */
    public static final class Shown {
        /**
         * Volatile so the polling loop in await sees an event written on whichever thread the bus
         * delivers it on.
         */
        public volatile DisplaySendGiftEvent event;

        @Subscribe
        public void onEvent(DisplaySendGiftEvent event) {
            // Only the latest event is kept, and the first non-null value ends a test's wait.
            this.event = event;
        }
    }

    /**
     * JUnit builds a new test instance for each test, so event starts out null in every test.
     */
    private final Shown shown = new Shown();

    @Before
    public void listen() {
        // Registered before any sheet is shown, so an event posted by the send cannot be missed.
        EventBus.getDefault().register(shown);
    }

    @After
    public void stopAndSignOut() {
        // The default bus is shared across tests, so this subscriber must leave it or a later
        // test's events would land in it too.
        EventBus.getDefault().unregister(shown);
        LocalApi.signOut();
    }

    private static void await(String what, BooleanSupplier condition) {
        // Each poll first runs 20 ms of main-looper time, so posted work and delayed messages run
        // between checks; what names the wait for LocalApi.await.
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static FragmentActivity room() {
        // A viewer with uid 500 is saved before the activity is built, so the sheet finds a
        // signed-in user when it sends.
        User me = new User();
        me.uid = 500;
        me.name = "viewer";
        UserManager.getInstance().saveUserInfo(me, "token");
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aSentPrizeFromTheOneDrawSheetReachesTheRoomAsAPrizeGift() throws Exception {
        try (LocalApi api = new LocalApi().answer("rotary/send", SENT)) {
            FragmentActivity room = room();
            LuckPlayItem item = new LuckPlayItem();
            item.name = "Rose";
            item.price = 5;
            LuckOneResultDialog dialog = LuckOneResultDialog.newInstance();
            dialog.setData("7", "70", item, "12");
            dialog.show(room.getSupportFragmentManager(), "luckOneResult");
            // The dialog exists only once the show transaction has run, so getDialog() stays null
            // until the looper has turned.
            await("the result sheet", () -> dialog.getDialog() != null && dialog.getDialog().isShowing());
            // The click makes the "rotary/send" request, which SENT answers, and the shown event
            // follows from that answer.
            dialog.getDialog().findViewById(R.id.send_text).performClick();
            await("the gift shown", () -> shown.event != null);
            // 303 comes straight from SENT's gift_id, so this proves the gift came from the
            // server's answer.
            assertEquals(303L, shown.event.gift.giftId);
            assertTrue(shown.event.gift.fromPrizeGift);
        }
    }

    @Test
    public void aSentPrizeFromTheGashaponSheetReachesTheRoomAsAPrizeGift() throws Exception {
        try (LocalApi api = new LocalApi().answer("rotary/send", SENT)) {
            FragmentActivity room = room();
            LuckGiftsResult result = new LuckGiftsResult();
            result.rotaryId = "12";
            // The sheet's factory is reached through Companion, as a Kotlin companion object is
            // seen from Java.
            GashaponLuckResultDialog dialog = GashaponLuckResultDialog.Companion.newInstance();
            // The rotary id is carried on the result here ("12", as the one-draw sheet is given),
            // and the third argument is left null.
            dialog.setData("7", "70", null, result, "1");
            dialog.show(room.getSupportFragmentManager(), "gashaponResult");
            await("the result sheet", () -> dialog.getDialog() != null && dialog.getDialog().isShowing());
            // icon_view3 is the gashapon sheet's send control; clicking it makes the same
            // "rotary/send" request.
            dialog.getDialog().findViewById(R.id.icon_view3).performClick();
            await("the gift shown", () -> shown.event != null);
            assertEquals(303L, shown.event.gift.giftId);
            assertTrue(shown.event.gift.fromPrizeGift);
        }
    }
}
