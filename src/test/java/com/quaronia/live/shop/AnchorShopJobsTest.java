/*
 * Drives the anchor's live shop, the withdraw flow, order notes and the store's session figures
 * under Robolectric, each test against a LocalApi that answers API paths with canned JSON and
 * records the requests it gets. A test registers its answers, opens a screen through open, clicks
 * through it, waits on asynchronous results with LocalApi.await, then checks both what the screen
 * shows and the recorded request bodies. The live-shop tests share openLiveShop and the withdraw
 * tests share openWithdrawForm, which set up the sign-in and the answers their screens need before
 * opening them. Controllers kept by open are torn down after each test, and the user is then
 * signed out.
 */
package com.quaronia.live.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.coin.activities.ProfileLiveActivity_;
import com.quaronia.live.coin.fragments.OverWithdrawDialog;
import com.quaronia.live.coin.fragments.ProfitDetailFragment;
import com.quaronia.live.coin.fragments.WithdrawFragment;
import com.quaronia.live.coin.fragments.WithdrawResultFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.dialog.ShopListAnchorDialog;
import com.quaronia.live.live.fragments.LiveAnchorFragment;
import com.quaronia.live.live.fragments.ShopBazaarFragment;
import com.quaronia.live.live.fragments.ShopGoodsFragment;
import com.quaronia.live.live.fragments.ShopManagerFragment;
import com.quaronia.live.shop.activity.SellOrderDetailActivity;
import com.quaronia.live.shop.activity.StoreManageActivity;
import com.quaronia.live.shop.dialog.LiveSessionListDialog;
import com.quaronia.live.shop.dialog.OrderAddNoteDialog;
import com.quaronia.live.views.SegmentController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceUtils;
import unnamed.TabType;
import unnamed.UserManager;

/** The anchor's shop in a live (the bazaar and the management list), order notes, the store's sessions and the withdraw result, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class AnchorShopJobsTest {

    /**
     * Publish settings reused as the wifi, 4g and 3g entries of the live/create answer, so the
     * anchor screen gets the same config whichever of those entries it reads.
     */
    private static final String CONFIG = "{\"bitrate\":800,\"framerate\":15,\"resolution_hight\":640,\"resolution_width\":368}";

    /**
     * Controllers of the activities started through open, kept in opening order so the teardown
     * can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test, for tests that opened no screen too. A controller whose screen has
     * already gone throws, and that one is skipped so the rest are still closed.
     */
    @After
    public void closeAndSignOut() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        // Runs the main-looper tasks posted while the screens closed, so they finish before the
        // sign-out below rather than during the next test.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    /**
     * Builds the activity for the given intent and records its controller for the teardown.
     * Robolectric's setup then takes it through create, start and resume before it is returned.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Saves a user with uid 500 and a token through UserManager, so the screens act for a
     * signed-in user. The uid matches the uid of the live in the live/create answer.
     */
    private static void signIn() {
        User me = new User();
        me.uid = 500;
        me.name = "anchor";
        UserManager.getInstance().saveUserInfo(me, "token");
    }

    /**
     * A RecyclerView under Robolectric binds no rows until it has been measured and laid out, so
     * it is first given an exact 1080×1920 size. findViewByPosition then returns the bound row, or
     * null if that position is not laid out at that size. Calling it again after the data changes
     * lays the list out anew, so the rebound row is what the test reads.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Counts the recorded requests whose path equals the given one exactly. The order test uses it
     * to see the detail requested a second time.
     */
    private static long count(LocalApi api, String path) {
        return api.requests.stream().filter(r -> r.path.equals(path)).count();
    }

    /** The anchor's live 88, as the live tab's create button starts it, with its shop dialog opened by the cart button. */
    private ShopListAnchorDialog openLiveShop(LocalApi api) {
        // The sign-in must come before the screen opens, because the create flow acts for the
        // signed-in user.
        signIn();
        // These answers serve the access check and the create request that the create button
        // sends. The live id 88 is what the later request bodies are checked for, as lid=88.
        api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}")
                .answer("live/create", "{\"code\":0,\"data\":{\"live_info\":{\"id\":88,\"uid\":500,\"content\":\"Songs\"},"
                        + "\"publish_info\":{\"publish_url\":\"rtmp://push.example/live/88\"},"
                        + "\"publish_config\":{\"wifi\":" + CONFIG + ",\"4g\":" + CONFIG + ",\"3g\":" + CONFIG + "}}}");
        // Opens the host screen on its live tab, as the live tab's create button starts it.
        NicePhotoSelectActivity activity = open(NicePhotoSelectActivity.class,
                NicePhotoSelectActivity.buildIntent(RuntimeEnvironment.getApplication(), TabType.LIVE, "test"));
        // A one-element array lets the polling lambda store the fragment it finds, since a lambda
        // can only capture effectively final locals.
        LiveAnchorFragment[] anchor = {null};
        // Each poll first runs 20 ms of main-looper time, then looks for a LiveAnchorFragment
        // whose isPageShown is true. If more than one matches, the last one in the manager's list
        // wins.
        LocalApi.await("the create page", () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveAnchorFragment && ((LiveAnchorFragment) f).isPageShown) {
                    anchor[0] = (LiveAnchorFragment) f;
                }
            }
            return anchor[0] != null;
        });
        // The click sends live/create. The fragment's live field stays null until the answer has
        // been handled, which is what the next wait checks.
        anchor[0].requireBinding().createLiveView.createButton.performClick();
        LocalApi.await("the live created", () -> anchor[0].live != null);
        // ll_shop is the cart button. The dialog is added to the anchor fragment's child manager,
        // and idling lets that transaction commit so findFragmentByTag can see it.
        anchor[0].requireView().findViewById(R.id.ll_shop).performClick();
        ShadowLooper.idleMainLooper();
        ShopListAnchorDialog dialog = (ShopListAnchorDialog) anchor[0].getChildFragmentManager().findFragmentByTag("shopListAnchorDialog");
        assertNotNull(dialog);
        return dialog;
    }

    /** A guide step's tap, past the double-tap guard of the one before. */
    private static void tapStep(View step, int id) {
        // Moves the system clock on by one second so the previous step's tap no longer counts as a
        // double tap. Without this, the click would be dropped and the next step would never show.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        step.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anAnchorsFirstShopWalksThroughItsFourGuideStepsAndDoesNotShowThemAgain() throws Exception {
        // Both the shop list and the wait list answer empty. Whether the guide shows is tied to
        // the key_live_shop_guide preference that the test checks at the end.
        try (LocalApi api = new LocalApi()) {
            api.answer("liveec/shoplist", "{\"code\":0,\"data\":{\"list\":[]}}").answer("liveec/waitlist", "{\"code\":0,\"data\":{\"list\":[]}}");
            ShopListAnchorDialog dialog = openLiveShop(api);
            TextView next = dialog.guideStepOne.findViewById(R.id.ib_text_button);
            // Checks that the first step's button has text and a laid-out height, which shows it
            // was actually drawn and not just present in the layout.
            assertTrue(next.getText().length() > 0 && next.getHeight() > 0);
            // Step one moves on through its text button. Steps two to four move on through the
            // tap_mask that covers each step.
            tapStep(dialog.guideStepOne, R.id.ib_text_button);
            assertEquals(View.VISIBLE, dialog.guideStepTwo.getVisibility());
            tapStep(dialog.guideStepTwo, R.id.tap_mask);
            tapStep(dialog.guideStepThree, R.id.tap_mask);
            assertEquals(View.VISIBLE, dialog.guideStepFour.getVisibility());
            tapStep(dialog.guideStepFour, R.id.tap_mask);
            // After the fourth tap, the guide's whole container is gone. Reading the preference
            // with a default of true shows that false was actually written, and that the key was
            // not simply absent, so the guide will not show again.
            assertEquals(View.GONE, dialog.guideContainer.getVisibility());
            assertFalse(PreferenceUtils.getBoolean("key_live_shop_guide", true));
        }
    }

    @Test
    public void aGoodAddedFromTheBazaarJoinsTheLive() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The bazaar answer holds good 11, which is not selected, and good 12, which the
            // server marks as already selected. The addToWaitList answer lets the add on good 11
            // succeed.
            api.answer("liveec/shoplist", "{\"code\":0,\"data\":{\"list\":[]}}")
                    .answer("liveec/waitlist", "{\"code\":0,\"data\":{\"list\":[]}}")
                    .answer("liveec/storeGoodsList", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"list\":["
                            + "{\"id\":11,\"name\":\"Mug\",\"price\":\"9.9\",\"pcs\":5,\"sales\":\"3\"},{\"id\":12,\"name\":\"Cap\",\"is_selected\":true}]}}")
                    .answer("liveec/addToWaitList", "{\"code\":0,\"data\":{}}");
            ShopListAnchorDialog dialog = openLiveShop(api);
            // chose_product on the goods page turns the dialog's pager to page 1, the bazaar,
            // whose fragment the test then reads from the pager adapter.
            dialog.goodsFragment.requireView().findViewById(R.id.chose_product).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, dialog.viewPager.getCurrentItem());
            ShopBazaarFragment bazaar = (ShopBazaarFragment) dialog.pagerAdapter.getItem(1);
            LocalApi.await("the bazaar listed", () -> bazaar.adapter.getData().size() == 2);
            assertTrue(api.last("liveec/storeGoodsList").body, api.last("liveec/storeGoodsList").body.contains("lid=88"));
            // Row 1 is good 12, which the server marked is_selected, so it already shows the added
            // label that row 0 should also show once good 11 has been added.
            assertEquals("已添加", ((TextView) row(bazaar.recyclerView, 1).findViewById(R.id.tv_item_select)).getText().toString());
            // Tapping select on good 11 posts addToWaitList with the live id and the good id. The
            // item turns selected only once the answer has been handled, and a toast follows.
            row(bazaar.recyclerView, 0).findViewById(R.id.tv_item_select).performClick();
            LocalApi.await("the good added", () -> bazaar.adapter.getItem(0).isSelected());
            assertTrue(api.last("liveec/addToWaitList").body, api.last("liveec/addToWaitList").body.contains("lid=88&goods_id=11"));
            assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
            // row lays the list out again, so the label read here is the one rebound after the
            // item turned selected.
            assertEquals("已添加", ((TextView) row(bazaar.recyclerView, 0).findViewById(R.id.tv_item_select)).getText().toString());
        }
    }

    @Test
    public void aGoodPutOnSaleInTheManagementListRaisesTheSalesCount() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The shop list holds one good, Tea. The wait list holds good 11 with sell_id s1,
            // which the on-sale request must send back.
            api.answer("liveec/shoplist", "{\"code\":0,\"data\":{\"list\":[{\"id\":10,\"name\":\"Tea\",\"img\":\"http://img.example/t.jpg\"}]}}")
                    .answer("liveec/waitlist", "{\"code\":0,\"data\":{\"list\":[{\"id\":11,\"name\":\"Mug\",\"price\":\"9.9\",\"pcs\":5,\"sell_id\":\"s1\"}]}}")
                    .answer("liveec/onSale", "{\"code\":0,\"data\":{}}");
            ShopListAnchorDialog dialog = openLiveShop(api);
            ShopGoodsFragment goods = dialog.goodsFragment;
            // The management list is the RecyclerView of the ShopManagerFragment child of the
            // goods fragment. findFirst().get() throws if that child has not been added yet.
            RecyclerView management = goods.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ShopManagerFragment).findFirst().get()
                    .requireView().findViewById(R.id.recyclerview);
            LocalApi.await("the goods listed", () -> ((BaseQuickAdapter<?, ?>) management.getAdapter()).getData().size() == 1);
            SegmentController tabs = goods.requireView().findViewById(R.id.segment_controller);
            // The first segment tab shows the on-sale count taken from the shop list, 1 here for
            // Tea.
            LocalApi.await("the goods on sale counted", () -> "销售中(1)".equals(((TextView) tabs.tabLayout.getChildAt(0)).getText().toString()));
            // The price is shown with a ￥ prefix, so "9.9" from the wait list is shown as "￥9.9".
            assertEquals("￥9.9", ((TextView) row(management, 0).findViewById(R.id.shop_product_price)).getText().toString());
            TextView action = row(management, 0).findViewById(R.id.manager_action);
            // A row from the wait list offers the put-on-shelf action.
            assertEquals(goods.getString(R.string.live_buy_on_shelf), action.getText().toString());
            action.performClick();
            LocalApi.await("the good on sale", () -> api.last("liveec/onSale") != null);
            // The on-sale request carries the live id together with the row's goods_id and
            // sell_id.
            assertTrue(api.last("liveec/onSale").body, api.last("liveec/onSale").body.contains("lid=88&goods_id=11&sell_id=s1"));
            // Once the answer has been handled, the row's action turns into take-off-shelf and the
            // on-sale tab count goes from 1 to 2, without the shop list being answered again.
            LocalApi.await("the row turned", () -> goods.getString(R.string.live_take_off_shelf).equals(
                    ((TextView) row(management, 0).findViewById(R.id.manager_action)).getText().toString()));
            assertEquals("销售中(2)", ((TextView) tabs.tabLayout.getChildAt(0)).getText().toString());
        }
    }

    /**
     * Signs in, answers income/index and opens the profile's income screen. It waits until the
     * detail page's rankText shows "300", the coin value of the answer, which shows the answer has
     * been bound. The withdraw button then moves the screen to fragment 1, the form, which is
     * returned. Fragment 2 is the result page the tests check for through currentIndex.
     */
    private WithdrawFragment openWithdrawForm(LocalApi api) {
        signIn();
        api.answer("income/index", "{\"code\":0,\"data\":{\"realname_auth\":\"authenticated\",\"available_income\":\"50.00\",\"current_available_income\":\"50.00\","
                + "\"name\":\"Wang\",\"total_income\":\"88.00\",\"coin\":\"300\",\"weichat_binded\":\"yes\",\"star_level\":{\"stars\":3}}}");
        ProfileLiveActivity_ activity = open(ProfileLiveActivity_.class, ProfileLiveActivity_.intent(RuntimeEnvironment.getApplication()).get());
        ProfitDetailFragment detail = (ProfitDetailFragment) activity.fragments.get(0);
        LocalApi.await("the income shown", () -> "300".equals(detail.rankText.getText().toString()));
        detail.withdrawButton.performClick();
        ShadowLooper.idleMainLooper();
        return (WithdrawFragment) activity.fragments.get(1);
    }

    @Test
    public void aWithdrawOverTheFreeLimitShowsTheFeeAndConfirmingSendsItAgainAndShowsTheResult() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The first withdraw answer carries this code together with the fee figures. The test
            // expects the fee dialog tagged OverWithdraw to open for it, instead of the result
            // page.
            api.answer("income/withdraw", "{\"code\":206204,\"data\":{\"withdraw_num\":\"40\",\"withdraw_sum\":\"120\",\"withdraw_excess_num\":\"20\","
                    + "\"poundage_num\":\"1.2\",\"payed_num\":\"38.8\",\"desc\":\"Over the free limit\"}}");
            WithdrawFragment form = openWithdrawForm(api);
            form.amountInput.setText("40");
            form.requireView().findViewById(R.id.view_submit_input).performClick();
            OverWithdrawDialog[] fee = {null};
            // The assignment inside the condition keeps the dialog it finds. The wait also
            // requires remarkView to be set, because the dialog's views are bound only after the
            // fragment itself exists.
            LocalApi.await("the fee shown", () -> (fee[0] = (OverWithdrawDialog) form.getChildFragmentManager().findFragmentByTag("OverWithdraw")) != null
                    && fee[0].remarkView != null);
            // The first request goes out with confirm_poundage set to "no".
            assertTrue(api.last("income/withdraw").body, api.last("income/withdraw").body.contains("\"confirm_poundage\":\"no\""));
            // The dialog's views show desc in nameView, poundage_num in timeView and payed_num in
            // remarkView.
            assertEquals("Over the free limit", fee[0].nameView.getText().toString());
            assertEquals("1.2", fee[0].timeView.getText().toString());
            assertEquals("38.8", fee[0].remarkView.getText().toString());
            // This answer is registered again before the confirm, so the repeated request gets
            // code 0 and the result message.
            api.answer("income/withdraw", "{\"code\":0,\"data\":{\"auto\":\"no\",\"msg\":\"Paid in two days\"}}");
            fee[0].confirmButton.performClick();
            ProfileLiveActivity_ activity = (ProfileLiveActivity_) form.requireActivity();
            // currentIndex 2 is the result page. The second request repeats the amount of 40 with
            // confirm_poundage set to "yes".
            LocalApi.await("the result page", () -> activity.currentIndex == 2);
            String body = api.last("income/withdraw").body;
            assertTrue(body, body.contains("\"withdraw_num\":\"40\"") && body.contains("\"confirm_poundage\":\"yes\""));
            WithdrawResultFragment result = (WithdrawResultFragment) activity.fragments.get(2);
            // The result page shows the answer's msg, and contentText may still be null until its
            // view is bound.
            LocalApi.await("the result shown", () -> result.contentText != null && "Paid in two days".equals(result.contentText.getText().toString()));
        }
    }

    @Test
    public void aWithdrawRefusedForTooManyTimesShowsWhyAndStaysOnTheForm() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The refusal carries the server msg "limit". The toast checked below is the app's own
            // text, not that msg.
            api.answer("income/withdraw", "{\"code\":206203,\"msg\":\"limit\"}");
            WithdrawFragment form = openWithdrawForm(api);
            form.amountInput.setText("10");
            form.requireView().findViewById(R.id.view_submit_input).performClick();
            LocalApi.await("the refusal shown", () -> "提现次数超出限制!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // The screen stays on index 1, the form, and no fee dialog is added.
            assertEquals(1, ((ProfileLiveActivity_) form.requireActivity()).currentIndex);
            assertNull(form.getChildFragmentManager().findFragmentByTag("OverWithdraw"));
        }
    }

    @Test
    public void aNoteTypedOnTheOrderIsSavedTrimmedAndTheOrderReloaded() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The order's inside_note "old" is what the note dialog shows when it opens.
            api.answer("liveec/orderDetail", "{\"code\":0,\"data\":{\"order_no\":\"N-77\",\"order_status\":\"1\",\"inside_note\":\"old\"}}")
                    .answer("liveec/orderNote", "{\"code\":0,\"data\":{}}");
            // as OrderManageListFragment.onItemClick starts it
            SellOrderDetailActivity activity = open(SellOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SellOrderDetailActivity.class)
                    .putExtra("order_no", "N-77").putExtra("order_status", "1"));
            // orderDetail is set once the first detail answer has been handled.
            LocalApi.await("the order shown", () -> activity.orderDetail != null);
            activity.getBinding().tvAddNote.performClick();
            ShadowLooper.idleMainLooper();
            // The note dialog is found under the tag "RemarksDialog".
            OrderAddNoteDialog note = (OrderAddNoteDialog) activity.getSupportFragmentManager().findFragmentByTag("RemarksDialog");
            assertEquals("old", note.getBinding().inputText.getText().toString());
            // Input that is only spaces leaves the save button (secondText) disabled.
            note.getBinding().inputText.setText("   ");
            assertFalse(note.getBinding().secondText.isEnabled());
            // The note "  call first " is sent trimmed, form-encoded as call%20first, and the save
            // is followed by a second detail request, which brings the count to 2.
            note.getBinding().inputText.setText("  call first ");
            note.getBinding().secondText.performClick();
            LocalApi.await("the detail reloaded", () -> count(api, "liveec/orderDetail") == 2);
            assertTrue(api.last("liveec/orderNote").body, api.last("liveec/orderNote").body.contains("inside_note=call%20first"));
            assertTrue(api.last("liveec/orderNote").body.contains("order_no=N-77"));
            assertEquals(activity.getString(R.string.orderNote_success), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anotherSessionPickedInTheStoreShowsItsFiguresAndTheIndicatorIsExplained() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The store info holds the current session 1 (amount 10.0, num 2) and a list of
            // sessions 1 and 2. liveSession answers with session 2's figures.
            api.answer("liveec/shopManageInfo", "{\"code\":0,\"data\":{\"shop_info\":{\"name\":\"My shop\",\"transaction\":{\"indicator_desc\":\"Sales of paid orders\"},"
                    + "\"live_transaction\":{\"id\":1,\"add_time\":1700000000,\"amount\":\"10.0\",\"num\":\"2\"},"
                    + "\"live_list\":[{\"id\":1,\"add_time\":1700000000},{\"id\":2,\"add_time\":1700100000}]}}}")
                    .answer("liveec/liveSession", "{\"code\":0,\"data\":{\"live_transaction\":{\"id\":2,\"add_time\":1700100000,\"amount\":\"99.5\",\"num\":\"7\"}}}");
            StoreManageActivity activity = open(StoreManageActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreManageActivity.class));
            // 10.0 is session 1's amount from live_transaction, shown when the screen opens.
            LocalApi.await("the shop shown", () -> "10.0".equals(activity.getBinding().tvDealAmount.getText().toString()));
            activity.getBinding().tvChangeSession.performClick();
            ShadowLooper.idleMainLooper();
            LiveSessionListDialog sessions = (LiveSessionListDialog) activity.getSupportFragmentManager().findFragmentByTag("liveSessionListDialog");
            assertEquals(2, sessions.adapter.getItemCount());
            // Picking row 1, session 2, posts liveSession with id=2. The amount and the sale count
            // are then replaced by 99.5 and 7, and the list dialog closes.
            row(sessions.getBinding().sessionList, 1).performClick();
            LocalApi.await("the session's figures", () -> "99.5".equals(activity.getBinding().tvDealAmount.getText().toString()));
            assertTrue(api.last("liveec/liveSession").body.contains("id=2"));
            assertEquals("7", activity.getBinding().tvSaleNum.getText().toString());
            LocalApi.await("the list closed", () -> activity.getSupportFragmentManager().findFragmentByTag("liveSessionListDialog") == null);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the double-tap guard
            // The indicator tap opens indicatorDialog, which shows transaction.indicator_desc from
            // the store info answer.
            activity.getBinding().tvIndicatorDescription.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Sales of paid orders", activity.indicatorDialog.getBinding().descriptionText.getText().toString());
        }
    }
}
