/*
 * Runs the audience side of a live room (NiceLiveActivityV3_) under Robolectric, with LocalApi
 * giving canned answers and keeping request bodies. writeLetter signs in viewer 500, opens room 7
 * of anchor 70 and marks its stream started through the player's callback. It then opens the gift
 * sheet, waits for the letter gift and the 800-coin balance, taps the gift, waits for the letter
 * panel to load its papers, types a message and sends. The two letter tests differ only in the
 * send answer, success or a refusal. The shop test opens a room carrying a cart flag and taps its
 * shop button. The tree-walking helpers find views by text or type, depth first.
 */
package com.quaronia.live.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.gift.adapter.GiftsPageAdapter;
import com.quaronia.live.live.gift.adapter.LiveGiftPageAdapter;
import com.quaronia.live.live.activities.NiceLiveActivityV3_;
import com.quaronia.live.live.view.NiceLiveInfoView;
import com.quaronia.live.live.view.NiceLiveView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/**
 * Two jobs of the audience room: the letter gift (picked in the gift sheet, written on a paper,
 * sent) and the viewers' shop list behind the room's shop button.
 */
@RunWith(RobolectricTestRunner.class)
public class LetterGiftJobsTest {

    /**
     * Room 7 of anchor 70: these ids are what the letter's request body must carry as live_id and
     * uid.
     */
    private static final String ROOM = "{\"id\":7,\"uid\":70,\"type\":\"live\",\"content\":\"Evening songs\"}";
    /**
     * One gift, id 303, priced 10. The success answer's remaining 790 is the 800 balance less that
     * price.
     */
    private static final String GIFTS = "{\"code\":0,\"data\":{\"gift_list\":["
            + "{\"id\":303,\"name\":\"Letter\",\"price\":10,\"type\":\"0\",\"client_key\":\"DP46\"}],"
            + "\"recharge_goods_list\":[{\"id\":41,\"coin\":\"60\",\"money\":\"6\"}]}}";
    /**
     * Two papers. The send body is expected to name the first, id 21, without the test picking
     * one.
     */
    private static final String PAPERS = "{\"code\":0,\"data\":{\"list\":[{\"id\":21,\"content\":\"Miss you\"},{\"id\":22,\"content\":\"Thank you\"}]}}";

    @After
    public void signOut() {
        LocalApi.signOut();
    }

    /**
     * Each poll runs main-looper tasks due within 20 ms first, so posted UI work and answers
     * delivered to the main thread get handled.
     */
    private static void await(String what, BooleanSupplier condition) {
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given string character by
     * character. contentEquals compares any CharSequence, styled text included.
     */
    private static boolean shown(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasGifts(LiveGiftRechargeDialog dialog) {
        // Reads the gift tab's page adapter. It stays null, or its first page empty, until the
        // gift list has been loaded.
        ViewPager tabs = LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.findViewById(R.id.pager);
        LiveGiftPageAdapter gifts = ((GiftsPageAdapter) tabs.getAdapter()).giftPageAdapter;
        return gifts != null && !gifts.getPageGifts(0).isEmpty();
    }

    /**
     * Returns the first letter panel found depth first, or null when none is in the tree yet.
     */
    private static LiveEditLetterDialog letterPanel(View view) {
        if (view instanceof LiveEditLetterDialog) {
            return (LiveEditLetterDialog) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LiveEditLetterDialog found = letterPanel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Signed in, in room 7 of anchor 70, the viewer sends the letter gift from the gift sheet: the
     * room opens the letter panel with its papers loaded; the viewer writes the message.
     */
    private static LiveEditLetterDialog writeLetter(LocalApi api, String message) {
        // Signs in viewer 500, which is not the room's anchor.
        User me = new User();
        me.uid = 500;
        me.name = "viewer";
        UserManager.getInstance().saveUserInfo(me, "token");
        // Gift list, coin balance and paper list are answered before the room opens, since the
        // sheet and the letter panel ask for them.
        api.answer("gift/getGiftsRecharge", GIFTS).answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":800}}")
                .answer("Gift/paperContents", PAPERS);
        Intent intent = NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).liveJson(ROOM).single(true).get();
        NiceLiveActivityV3_ room = Robolectric.buildActivity(NiceLiveActivityV3_.class, intent).setup().get();
        // The streaming engine's stand-in never reaches a server: the room's stream starts as its
        // player reports it, which shows the room's overlay.
        await("the room's page", () -> room.viewPager.getChildCount() > 0);
        // The room's single page is the pager's first child.
        NiceLiveView page = (NiceLiveView) room.viewPager.getChildAt(0);
        page.playerView.previewListener.onComplete();
        LiveGiftRechargeDialog gifts = LiveGiftRechargeDialog.newInstance();
        gifts.showGiftPanel(room.getCurrentLive(), room.getSupportFragmentManager());
        // The gift sheet counts as ready only once its page 0 has gifts and the balance 800 from
        // coinRemain is shown in its window.
        await("the letter gift and the balance", () -> gifts.getDialog() != null && hasGifts(gifts)
                && shown(gifts.getDialog().getWindow().getDecorView(), "800"));
        // text_three is the gift panel's entry that leads to the letter panel.
        LiveGiftRechargeDialog.bindingOf(gifts).giftPanel.findViewById(R.id.text_three).performClick();
        LiveEditLetterDialog[] panel = {null};
        // The letter panel is searched for in the room's own window. A selected paper is the sign
        // that its paper list has arrived.
        await("the letter panel with its papers", () -> (panel[0] = letterPanel(room.getWindow().getDecorView())) != null
                && panel[0].getVisibility() == View.VISIBLE && panel[0].selectedItem != null);
        ((EditText) panel[0].findViewById(R.id.dialog_letter_input)).setText(message);
        panel[0].findViewById(R.id.dialog_letter_send).performClick();
        return panel[0];
    }

    @Test
    public void theLetterGoesOutWithTheRoomTheAnchorTheGiftThePaperAndTheMessage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("gift/sendLiveGift", "{\"code\":0,\"data\":{\"remaining_coin\":\"790\"}}");
            LiveEditLetterDialog panel = writeLetter(api, "DearAnna");
            await("the letter sent", () -> api.last("gift/sendLiveGift") != null);
            String body = api.last("gift/sendLiveGift").body;
            // The send body is form-encoded. Each pair must appear in it: room, anchor, gift,
            // paper and the typed message.
            for (String field : new String[]{"live_id=7", "uid=70", "gift_id=303", "paper_id=21", "content=DearAnna"}) {
                assertTrue(body, body.contains(field));
            }
            // A successful send hides the letter panel.
            await("the panel closed", () -> panel.getVisibility() == View.GONE);
        }
    }

    @Test
    public void aLetterTheBalanceCannotPayStaysUnsentWithItsToast() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The send is refused with code 203600.
            api.answer("gift/sendLiveGift", "{\"code\":203600,\"msg\":\"no coins\"}");
            LiveEditLetterDialog panel = writeLetter(api, "DearAnna");
            // The toast shows the app's own text, not the answer's msg "no coins".
            await("the refusal toast", () -> "nice币不足".equals(ShadowToast.getTextOfLatestToast()));
            // A refused letter leaves the panel open.
            assertEquals(View.VISIBLE, panel.getVisibility());
        }
    }

    @Test
    public void theShopButtonOfARoomWithACartOpensTheViewersShopListOfThatRoom() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("liveec/shoppingList", "{\"code\":0,\"data\":{\"list\":[]}}");
            // The haozan_shopping_cart flag is what the room's info view is expected to answer
            // with a visible shop button.
            String json = "{\"id\":9,\"uid\":90,\"type\":\"live\",\"content\":\"Shop hour\",\"haozan_shopping_cart\":1}";
            Intent intent = NiceLiveActivityV3_.intent(RuntimeEnvironment.getApplication()).liveJson(json).single(true).get();
            NiceLiveActivityV3_ room = Robolectric.buildActivity(NiceLiveActivityV3_.class, intent).setup().get();
            NiceLiveInfoView[] info = {null};
            await("the shop button", () -> (info[0] = infoView(room.getWindow().getDecorView())) != null
                    && info[0].shoppingButtonView.isShown());
            info[0].shoppingButtonView.performClick();
            await("the shop list asked for", () -> api.last("liveec/shoppingList") != null);
            // The shop list opens as a fragment tagged "shopListAudienceDialog" in the room's own
            // fragment manager.
            assertNotNull(room.getSupportFragmentManager().findFragmentByTag("shopListAudienceDialog"));
            // This request goes out as JSON, with the room id 9 as a string under lid.
            assertTrue(api.last("liveec/shoppingList").body, api.last("liveec/shoppingList").body.contains("\"lid\":\"9\""));
        }
    }

    /**
     * Returns the first NiceLiveInfoView found depth first, or null when none is in the tree yet.
     */
    private static NiceLiveInfoView infoView(View view) {
        if (view instanceof NiceLiveInfoView) {
            return (NiceLiveInfoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NiceLiveInfoView found = infoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
