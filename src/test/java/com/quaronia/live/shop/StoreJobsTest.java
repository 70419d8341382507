/*
 * Drives the seller's order screen and the prop shop screens in Robolectric. Each test registers
 * canned JSON answers on a LocalApi server, opens a screen, then polls with LocalApi.await until
 * the screen reflects those answers. Activities are opened through controllers kept in opened, so
 * the @After method can pause, stop and destroy each one and then sign out; tests that need an
 * account call signIn first. Shipping goes openOrder, then openShipping, then pickFirstCompany.
 * The pack and records screens are reached by clicking through from the shop and opening the
 * intent that click started.
 */
package com.quaronia.live.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.prop.ui.PropPackActivity;
import com.quaronia.live.prop.ui.PropRecordActivity;
import com.quaronia.live.prop.ui.PropShopActivity;
import com.quaronia.live.shop.activity.SellOrderDetailActivity;
import com.quaronia.live.shop.dialog.FillLogisticsNumDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.CommonDialog;
import unnamed.UserManager;

/** The seller's order detail and shipping it, and the prop shop, pack and records, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Every screen is closed, so nothing it started (timers, animations, listeners) runs on into the next class. */
    @After
    public void closeAndSignOut() {
        // Each screen is taken through pause and stop before destroy, the order an activity's
        // lifecycle expects.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // Runs what the teardown posted to the main looper before the sign-out, so that work still
        // sees the account it was started with.
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // The controller is recorded before setup creates, starts and resumes the activity.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Signs in as a user with uid 42 and a fixed token through UserManager.
     */
    private static void signIn() {
        User user = new User();
        user.uid = 42;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays the list out at a fixed 1080 by 1920 so it binds the rows that fit;
        // findViewByPosition returns null for a position that has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private SellOrderDetailActivity openOrder(LocalApi api) {
        // Order status 1 with a single send_goods button, which the first test expects to show the
        // send-goods button and hide the note button.
        api.answer("liveec/orderDetail", "{\"code\":0,\"data\":{\"order_no\":\"N-77\",\"order_status\":\"1\",\"consignee\":\"Li\","
                + "\"button_list\":[\"send_goods\"],\"foot\":[{\"name\":\"time\",\"value\":\"2024-01-01\"},{\"name\":\"no\",\"value\":\"N-77\"}]}}");
        // A single company is offered, so row 0 in pickFirstCompany is that company.
        api.answer("liveec/companyList", "{\"code\":0,\"data\":{\"list\":[{\"name\":\"SF Express\",\"value\":\"sf\"}]}}");
        // as OrderManageListFragment.onItemClick starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellOrderDetailActivity.class)
                .putExtra("order_no", "N-77").putExtra("order_status", "1");
        SellOrderDetailActivity activity = open(SellOrderDetailActivity.class, intent);
        // Five adapter rows are the sign that the detail answer was received and bound.
        LocalApi.await("detail rows", () -> activity.adapter.getItemCount() == 5);
        return activity;
    }

    private static FillLogisticsNumDialog openShipping(SellOrderDetailActivity activity) {
        // Idling the looper lets the click's fragment transaction commit, so the dialog can then
        // be found by its tag.
        activity.getBinding().tvSendGoods.performClick();
        ShadowLooper.idleMainLooper();
        FillLogisticsNumDialog dialog = (FillLogisticsNumDialog) activity.getSupportFragmentManager().findFragmentByTag("FillLogisticsNumDialog");
        assertNotNull(dialog);
        return dialog;
    }

    private static void pickFirstCompany(FillLogisticsNumDialog dialog) {
        dialog.getBinding().firstLayout.performClick();
        // The first-row click fetches the company list, and the chooser AlertDialog appearing
        // marks that the list arrived; row 0 of its list is then clicked.
        LocalApi.await("companies offered", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void orderDetailShowsItsRowsAndShipsTheOrder() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            SellOrderDetailActivity activity = openOrder(api);
            LocalApi.Request load = api.last("liveec/orderDetail");
            // The load request carries the order number from the intent, plus source=1.
            assertTrue(load.body, load.body.contains("order_no=N-77") && load.body.contains("source=1"));
            assertEquals(View.VISIBLE, activity.getBinding().tvSendGoods.getVisibility());
            assertEquals(View.GONE, activity.getBinding().tvAddNote.getVisibility());
            // The ship answer is registered before the dialog opens, so the submit finds it.
            api.answer("liveec/ship", "{\"code\":0,\"data\":{}}");
            FillLogisticsNumDialog dialog = openShipping(activity);
            pickFirstCompany(dialog);
            dialog.getBinding().editText.setText("SF123456");
            dialog.getBinding().fifthTextView.performClick();
            // The success toast is polled because the ship answer arrives asynchronously.
            LocalApi.await("shipped", () -> "发货成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            LocalApi.Request ship = api.last("liveec/ship");
            // The company goes out by its display name, not its value sf, with the space encoded
            // as %20.
            assertTrue(ship.body, ship.body.contains("order_no=N-77") && ship.body.contains("number=SF123456")
                    && ship.body.contains("company=SF%20Express"));
            // A second orderDetail request shows the detail reloads after a successful ship.
            LocalApi.await("detail reloaded", () -> api.requests.stream().filter(r -> r.path.equals("liveec/orderDetail")).count() == 2);
        }
    }

    @Test
    public void shippingAsksForTheCompanyThenTheTrackingNumber() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            FillLogisticsNumDialog dialog = openShipping(openOrder(api));
            // Submitting before any company is picked raises the first prompt toast.
            dialog.getBinding().fifthTextView.performClick();
            assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
            pickFirstCompany(dialog);
            Thread.sleep(1100); // past the button's one-second guard, which reads the wall clock
            dialog.getBinding().fifthTextView.performClick();
            assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
            // Neither submit reached the server, because both checks stop before the ship request.
            assertNull(api.last("liveec/ship"));
        }
    }

    private PropShopActivity openPropShop(LocalApi api) {
        api.answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":1000,\"star_coin\":3}}");
        api.answer("prop/shopList", "{\"code\":0,\"data\":{\"coin\":\"1000\",\"star_coin\":3,\"shop_prop\":[{\"id\":\"p1\",\"prop_id\":\"9\","
                + "\"name\":\"Crown\",\"prop_sales\":[{\"id\":5,\"coin\":100,\"day\":7}]}]}}");
        PropShopActivity activity = open(PropShopActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropShopActivity.class));
        // Both answers set the balance: the later one must not land after a purchase.
        LocalApi.await("balance and props asked", () -> api.last("coin/coinRemain") != null && api.last("prop/shopList") != null);
        // Both requests having been sent does not mean both answers were applied; the short pause
        // lets the later one land before a test buys. An interruption is restored rather than
        // swallowed.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return activity;
    }

    private static DialogFragment openProp(PropShopActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        TextView coins = activity.findViewById(R.id.tv_coin);
        // Waits for a row and for the balance of 1000, so a buy starts from the loaded balance.
        LocalApi.await("props listed", () -> list.getAdapter().getItemCount() >= 1 && "1000".equals(String.valueOf(coins.getText())));
        row(list, 0).performClick();
        ShadowLooper.idleMainLooper();
        // Idling lets the row click commit the PropDetailDialog, which is then found by its tag.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PropDetailDialog");
    }

    @Test
    public void buyingAPropWithCoinsShowsTheNewBalance() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            PropShopActivity activity = openPropShop(api);
            api.answer("prop/buy", "{\"code\":0,\"data\":{\"coin_value\":900,\"last_day\":7}}");
            DialogFragment detail = openProp(activity);
            assertEquals("Crown", ((TextView) detail.requireView().findViewById(R.id.tv_name)).getText().toString());
            // tv_left shows 100, the coin price of the prop's one sale option.
            assertEquals("100", ((TextView) detail.requireView().findViewById(R.id.tv_left)).getText().toString());
            detail.requireView().findViewById(R.id.tv_buy).performClick();
            TextView coins = activity.findViewById(R.id.tv_coin);
            // The shown balance should match coin_value 900 from the buy answer.
            LocalApi.await("balance after buying", () -> "900".equals(String.valueOf(coins.getText())));
            LocalApi.Request buy = api.last("prop/buy");
            // The buy names the shop entry's id p1 (not its prop_id 9) and the sale option's id 5.
            assertTrue(buy.body, buy.body.contains("id=p1") && buy.body.contains("sales_id=5"));
        }
    }

    @Test
    public void buyingAPropWithTooFewCoinsOffersARecharge() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            PropShopActivity activity = openPropShop(api);
            // Code 203600 is the answer this test expects to make the shop offer a recharge
            // through a CommonDialog.
            api.answer("prop/buy", "{\"code\":203600,\"msg\":\"not enough coins\",\"data\":{}}");
            openProp(activity).requireView().findViewById(R.id.tv_buy).performClick();
            LocalApi.await("recharge offered", () -> activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG) != null);
            // The refused buy leaves the balance at 1000.
            assertEquals("1000", ((TextView) activity.findViewById(R.id.tv_coin)).getText().toString());
        }
    }

    private PropPackActivity openPack(LocalApi api) {
        // Two pack entries: u1, in date with three days left, and u2, marked overdue.
        api.answer("prop/packList", "{\"code\":0,\"data\":{\"shop_prop\":[{\"id\":\"u1\",\"prop_id\":\"9\",\"name\":\"Crown\",\"using\":0,\"last_day\":3},"
                + "{\"id\":\"u2\",\"prop_id\":\"8\",\"name\":\"Old hat\",\"overdue\":true}]}}");
        PropShopActivity shop = openPropShop(api);
        // Robolectric records the intent a click starts but does not launch it, so the pack screen
        // is opened by hand from that same intent.
        shop.findViewById(R.id.count_text_2).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(PropPackActivity.class.getName(), next.getComponent().getClassName());
        PropPackActivity pack = open(PropPackActivity.class, next);
        LocalApi.await("pack listed", () -> pack.adapter.getData().size() == 2);
        return pack;
    }

    @Test
    public void propFromThePackIsExchangedAndThePackReloadedButAnExpiredOneIsNot() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("prop/exchange", "{\"code\":0,\"data\":{}}");
            PropPackActivity pack = openPack(api);
            RecyclerView list = pack.binding.recyclerView;
            // Row 1 is the overdue entry; tapping it only toasts the expired notice and opens no
            // confirm dialog.
            row(list, 1).findViewById(R.id.iv_status).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(pack.getString(R.string.prop_expired_info), ShadowToast.getTextOfLatestToast());
            assertNull(pack.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG));
            row(list, 0).findViewById(R.id.iv_status).performClick();
            ShadowLooper.idleMainLooper();
            // The in-date entry opens a confirm dialog under CommonDialog.TAG, and its positive
            // button sends the exchange.
            DialogAlertFragment confirm = (DialogAlertFragment) pack.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
            confirm.positiveButton.performClick();
            LocalApi.await("exchanged", () -> api.last("prop/exchange") != null);
            assertTrue(api.last("prop/exchange").body, api.last("prop/exchange").body.contains("id=u1"));
            // Two packList requests mean the pack was reloaded after the exchange.
            LocalApi.await("pack reloaded", () -> api.requests.stream().filter(r -> r.path.equals("prop/packList")).count() == 2);
            // The same tag now holds the success dialog shown after the exchange.
            DialogAlertFragment done = (DialogAlertFragment) pack.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
            assertEquals(pack.getString(R.string.prop_exchange_success), done.titleView.getText().toString());
        }
    }

    @Test
    public void recordsOpenFromThePackAndShowEachPropWithItsCoins() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            // The second record has an empty name and zero coins, to check how a row without a
            // name is shown.
            api.answer("prop/records", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"user_prop_details\":["
                    + "{\"date_title\":\"2024-01-01\",\"name\":\"Crown\",\"coin\":100,\"acquire_type\":\"2\"},"
                    + "{\"date_title\":\"2024-01-02\",\"name\":\"\",\"coin\":0,\"acquire_type\":\"1\"}]}}");
            PropPackActivity pack = openPack(api);
            // The last child of the pack's action container is the button that opens the records.
            pack.btnActionContainer.getChildAt(pack.btnActionContainer.getChildCount() - 1).performClick();
            Intent next = shadowOf(pack).getNextStartedActivity();
            assertEquals(PropRecordActivity.class.getName(), next.getComponent().getClassName());
            PropRecordActivity records = open(PropRecordActivity.class, next);
            LocalApi.await("records listed", () -> records.adapter.getData().size() == 2);
            View first = row(records.binding.recyclerView, 0);
            assertEquals("Crown", ((TextView) first.findViewById(R.id.prop_name)).getText().toString());
            assertEquals("100", ((TextView) first.findViewById(R.id.coin)).getText().toString());
            assertEquals("2024-01-01", ((TextView) first.findViewById(R.id.date)).getText().toString());
            // The record with an empty name hides its name view.
            assertEquals(View.GONE, row(records.binding.recyclerView, 1).findViewById(R.id.prop_name).getVisibility());
        }
    }
}
