/*
 * Runs coin, order, check-in, VIP, teenager-password and general-settings jobs through Robolectric
 * activities, with replies scripted by path on a LocalApi server. Each test registers replies,
 * builds a screen, clicks real views and waits with LocalApi.await until views or recorded request
 * bodies show the outcome. answerWhen holds a reply back until its condition turns true, and two
 * tests use it to order requests that overlap: the order list reloaded while its first page loads,
 * and VIP records refreshed while their next page loads. Activities built here are not destroyed
 * afterwards; only signOut runs after each test. Helpers count requests per path, build VIP record
 * pages and fire the swipe layout's refresh listener directly.
 */
package com.quaronia.live.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.checkin.CheckInCenterActivity;
import com.quaronia.live.coin.activities.ProfileCoinActivity_;
import com.quaronia.live.coin.fragments.MyCoinFragment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ActivitySettingGeneralBinding;
import com.quaronia.live.pay.dialog.PayDialog;
import com.quaronia.live.settings.activities.GeneralSettingActivity;
import com.quaronia.live.shop.activity.OrderManageListActivity;
import com.quaronia.live.shop.fragment.OrderManageListFragment;
import com.quaronia.live.user.teenagers.activity.YoungPwdAgainActivity;
import com.quaronia.live.user.vip.ui.VipDetailFragment;
import com.quaronia.live.user.vip.ui.VipHomeActivity;
import com.quaronia.live.user.vip.ui.VipPayDialog;
import com.quaronia.live.user.vip.ui.VipRecordActivity;

import java.lang.reflect.Field;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountUtils;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/** The jobs of coins, VIP, check-in, teenager mode and settings, through the screens a user opens, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Clears the signed-in user so no test inherits one.
     */
    @After
    public void signOut() {
        LocalApi.signOut();
    }

    /**
     * Saves user 42 with a token and no name.
     */
    private static void signIn() {
        User user = new User();
        user.uid = 42;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    /**
     * The balance reply fills both counters, the single package with id 7 becomes the only row,
     * and buying it through the first pay option must send that id with pay_type=alipay.
     */
    @Test
    public void coinPageShowsTheBalanceAndARechargeOrderMeetsTheUnpaidBilling() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("coin/coinRemain", "{\"code\":0,\"data\":{\"coin\":1234,\"star_coin\":56}}");
            api.answer("gift/getGiftsRecharge", "{\"code\":0,\"data\":{\"recharge_goods_list\":[{\"id\":7,\"coin\":\"60\",\"money\":\"6\"}]}}");
            api.answer("coin/androidPayOrder", "{\"code\":0,\"data\":{\"order_id\":\"o-1\",\"alipaystr\":\"pay\"}}");
            PreferenceUtils.putBoolean("key_privacy_pay_agree", true);
            Intent intent = ProfileCoinActivity_.intent(RuntimeEnvironment.getApplication()).get();
            // The coin fragment is reached through the activity's field once setup has run.
            MyCoinFragment fragment = Robolectric.buildActivity(ProfileCoinActivity_.class, intent).setup().get().coinFragment;
            LocalApi.await("balance shown", () -> "1234".equals(String.valueOf(fragment.tvCoinCount.getText())));
            assertEquals("56", fragment.tvStarCoinValue.getText().toString());
            LocalApi.await("packages listed", () -> fragment.recyclerView.getAdapter().getItemCount() == 1);
            // A measure spec of 0 means UNSPECIFIED with size 0, so the list measures freely
            // before the fixed layout binds its row.
            fragment.recyclerView.measure(0, 0);
            fragment.recyclerView.layout(0, 0, 1080, 1920);
            fragment.recyclerView.getChildAt(0).performClick();
            // Idling lets the pay dialog that the click opens come up before it is read.
            ShadowLooper.idleMainLooper();
            PayDialog dialog = fragment.payDialog;
            // The first layout picks the option, and the fourth text view confirms it; the order
            // request carries the pick as pay_type.
            dialog.getBinding().firstLayout.performClick();
            dialog.getBinding().fourthTextView.performClick();
            // The wait ends on the toast the app shows after billing answers; the order request is
            // read only afterwards, since it is made before billing.
            LocalApi.await("billing answered", () -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            LocalApi.Request order = api.last("coin/androidPayOrder");
            assertTrue(order.body, order.body.contains("goods_id=7") && order.body.contains("pay_type=alipay"));
        }
    }

    /**
     * The reply carries two status tabs and two orders; order_index 0 opens the first tab, whose
     * fragment must list both orders in order.
     */
    @Test
    public void orderListShowsTheStatusTabsAndTheOrdersOfTheFirst() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("liveec/orderList", "{\"code\":0,\"data\":{\"tab\":[{\"title\":\"All\",\"order_status\":\"\",\"num\":2},"
                    + "{\"title\":\"To ship\",\"order_status\":\"wait_send\",\"num\":1}],"
                    + "\"list\":[{\"order_no\":\"A1\"},{\"order_no\":\"A2\"}],\"next_key\":\"\"}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManageListActivity.class).putExtra("order_index", 0);
            OrderManageListActivity activity = Robolectric.buildActivity(OrderManageListActivity.class, intent).setup().get();
            LocalApi.await("status tabs shown", () -> activity.getBinding().tabLayout.getTabCount() == 2);
            OrderManageListFragment first = activity.pagerAdapter.fragments.get(0);
            LocalApi.await("orders listed", () -> first.adapter.getData().size() == 2);
            assertEquals("A2", first.adapter.getItem(1).orderNo);
        }
    }

    /**
     * A reload started while the first page is still loading must run again and end its spinner,
     * and must not leave the refresh running.
     */
    @Test
    public void reselectingTheTabWhileTheFirstPageLoadsLoadsItAgainAndEndsTheRefresh() throws Exception {
        try (LocalApi api = new LocalApi()) {
            boolean[] slow = {true};
            // The screen's own request for the tabs answers at once; the list's first page is held back.
            api.answerWhen("liveec/orderList", "{\"code\":0,\"data\":{\"tab\":[{\"title\":\"All\",\"order_status\":\"\",\"num\":1}],"
                    + "\"list\":[{\"order_no\":\"A1\"}],\"next_key\":\"\"}}", () -> !slow[0] || orderListRequests(api) < 2);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderManageListActivity.class).putExtra("order_index", 0);
            OrderManageListActivity activity = Robolectric.buildActivity(OrderManageListActivity.class, intent).setup().get();
            // Two requests means the held first page has been asked for.
            LocalApi.await("first page asked", () -> orderListRequests(api) == 2);
            OrderManageListFragment first = activity.pagerAdapter.fragments.get(0);
            // Reselecting the current tab starts a refresh while the first load is still pending.
            activity.getBinding().tabLayout.getTabAt(0).select();
            LocalApi.await("refresh started", () -> first.requireBinding().refreshLayout.isRefreshing());
            // Clearing the flag releases the held page and any reload behind it.
            slow[0] = false;
            // Three requests in total: the tabs, the held first page, and the reload started by
            // the reselection.
            LocalApi.await("list loaded again and refresh ended", () -> orderListRequests(api) == 3 && !first.requireBinding().refreshLayout.isRefreshing());
            assertEquals("A1", first.adapter.getItem(0).orderNo);
        }
    }

    /**
     * Counts every recorded request to the order list path, both answered and held.
     */
    private static long orderListRequests(LocalApi api) {
        return api.requests.stream().filter(r -> r.path.equals("liveec/orderList")).count();
    }

    /**
     * The center must show the sign text on the day button and enable it; a successful check-in
     * relabels it with now_date_signed, disables it and shows the new total of 15.
     */
    @Test
    public void checkInIsSentAndTheButtonShowsCheckedIn() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("checkin/getCheckInCenter", "{\"code\":0,\"data\":{\"score_total\":\"10\",\"bonus\":{\"is_signed\":false,\"now_sign_day\":\"Day 1\","
                    + "\"list\":[{\"day_title\":\"Day 1\",\"is_signed\":false,\"bonus_list\":[{\"reward_content\":\"5\"}]}],"
                    + "\"sign\":{\"cn\":\"Check in\",\"kk\":\"Check in\",\"ug\":\"Check in\"}}}}");
            api.answer("checkin/getCheckInResp", "{\"code\":0,\"data\":{\"is_success\":true,\"score_total\":\"15\","
                    + "\"now_date_signed\":{\"cn\":\"Checked\",\"kk\":\"Checked\",\"ug\":\"Checked\"}}}");
            CheckInCenterActivity activity = Robolectric.buildActivity(CheckInCenterActivity.class).setup().get();
            LocalApi.await("center shown", () -> "Check in".equals(String.valueOf(activity.getBinding().dayFourText.getText())));
            assertTrue(activity.getBinding().dayFourText.isEnabled());
            activity.getBinding().dayFourText.performClick();
            LocalApi.await("checked in", () -> "Checked".equals(String.valueOf(activity.getBinding().dayFourText.getText())));
            assertFalse(activity.getBinding().dayFourText.isEnabled());
            assertEquals("15", activity.getBinding().timeText.getText().toString());
        }
    }

    /**
     * A null day in the list must be skipped rather than break the center: only Day 1 is kept in
     * the items map, keyed by its day_title, and the button still shows.
     */
    @Test
    public void checkInCenterSkipsAMissingDayAndStillShowsTheCheckInButton() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("checkin/getCheckInCenter", "{\"code\":0,\"data\":{\"score_total\":\"10\",\"bonus\":{\"is_signed\":false,\"now_sign_day\":\"Day 1\","
                    + "\"list\":[null,{\"day_title\":\"Day 1\",\"is_signed\":false,\"bonus_list\":[{\"reward_content\":\"5\"}]}],"
                    + "\"sign\":{\"cn\":\"Check in\",\"kk\":\"Check in\",\"ug\":\"Check in\"}}}}");
            CheckInCenterActivity activity = Robolectric.buildActivity(CheckInCenterActivity.class).setup().get();
            LocalApi.await("center shown", () -> "Check in".equals(String.valueOf(activity.getBinding().dayFourText.getText())));
            assertTrue(activity.getBinding().dayFourText.isEnabled());
            assertEquals(1, activity.getBinding().checkInView.items.size());
            assertNotNull(activity.getBinding().checkInView.items.get("Day 1"));
        }
    }

    /**
     * A reply of only code 0, with no data, must leave points at 10 and the button enabled with
     * its label; a refused second tap shows the first reply was handled without changes.
     */
    @Test
    public void aCheckInReplyWithNoDataKeepsThePointsAndTheButton() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("checkin/getCheckInCenter", "{\"code\":0,\"data\":{\"score_total\":\"10\",\"bonus\":{\"is_signed\":false,\"now_sign_day\":\"Day 1\","
                    + "\"list\":[{\"day_title\":\"Day 1\",\"is_signed\":false,\"bonus_list\":[{\"reward_content\":\"5\"}]}],"
                    + "\"sign\":{\"cn\":\"Check in\",\"kk\":\"Check in\",\"ug\":\"Check in\"}}}}");
            api.answer("checkin/getCheckInResp", "{\"code\":0}");
            CheckInCenterActivity activity = Robolectric.buildActivity(CheckInCenterActivity.class).setup().get();
            LocalApi.await("center shown", () -> "Check in".equals(String.valueOf(activity.getBinding().dayFourText.getText())));
            activity.getBinding().dayFourText.performClick();
            // This wait ends once the request is recorded, not once its reply is handled, which is
            // why the second tap follows.
            LocalApi.await("check-in sent", () -> api.last("checkin/getCheckInResp") != null);
            // A second tap, refused with a toast, shows that the empty reply has been handled.
            api.answer("checkin/getCheckInResp", "{\"code\":0,\"data\":{\"is_success\":false,\"toast\":{\"cn\":\"Try later\",\"kk\":\"Try later\",\"ug\":\"Try later\"}}}");
            activity.getBinding().dayFourText.performClick();
            LocalApi.await("refusal shown", () -> "Try later".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertTrue(activity.getBinding().dayFourText.isEnabled());
            assertEquals("Check in", activity.getBinding().dayFourText.getText().toString());
            assertEquals("10", activity.getBinding().timeText.getText().toString());
        }
    }

    /**
     * Three levels give three tabs; with Silver and Gold unlocked and Diamond locked, the pager
     * must open on index 1, the last unlocked level.
     */
    @Test
    public void vipHomeShowsOneTabPerLevelOpeningTheLastUnlocked() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("distinguished/getDistinguishedHome", "{\"code\":0,\"data\":{\"list\":["
                    + "{\"id\":\"1\",\"name\":\"Silver\",\"user_unlock\":true},{\"id\":\"2\",\"name\":\"Gold\",\"user_unlock\":true},"
                    + "{\"id\":\"3\",\"name\":\"Diamond\",\"user_unlock\":false}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipHomeActivity.class).putExtra("key_from", "user_profile");
            VipHomeActivity activity = Robolectric.buildActivity(VipHomeActivity.class, intent).setup().get();
            LocalApi.await("levels shown", () -> activity.getBinding().tabLayout.getTabCount() == 3);
            assertEquals("Gold", activity.levelTitles.get(1));
            assertEquals(1, activity.getBinding().viewPager.getCurrentItem());
        }
    }

    /**
     * A level's rights become rows in its detail fragment, each showing its name, whether or not
     * that right is unlocked.
     */
    @Test
    public void vipHomeShowsALevelsPrivilegesByName() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("distinguished/getDistinguishedHome", "{\"code\":0,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"Silver\",\"user_unlock\":true,\"rights\":["
                    + "{\"name\":\"Entry effect\",\"unlock\":true,\"icon\":\"http://img.example/e.png\"},{\"name\":\"Badge\",\"unlock\":false}]}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipHomeActivity.class).putExtra("key_from", "user_profile");
            VipHomeActivity home = Robolectric.buildActivity(VipHomeActivity.class, intent).setup().get();
            // The fragment's view must exist before its binding and list can be read.
            LocalApi.await("level shown", () -> home.fragments.size() == 1 && home.fragments.get(0).getView() != null);
            RecyclerView list = ((VipDetailFragment) home.fragments.get(0)).getBinding().benefitList;
            LocalApi.await("the privileges", () -> list.getAdapter().getItemCount() == 2);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals("Entry effect", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("Badge", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_name)).getText().toString());
        }
    }

    /**
     * The first password, 1234, comes in the extra; a mismatch clears the field without asking the
     * server, while a match sends verifyPassword with type=start, turns youth mode on and starts
     * the splash screen.
     */
    @Test
    public void teenagerPasswordThatMatchesIsVerifiedAndTurnsTheModeOn() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("user/verifyPassword", "{\"code\":0,\"data\":{}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoungPwdAgainActivity.class).putExtra("extra_pwd", "1234");
            YoungPwdAgainActivity activity = Robolectric.buildActivity(YoungPwdAgainActivity.class, intent).setup().get();
            activity.getBinding().splitEditText.setText("4321");
            // Idling runs the clearing the mismatch posts before the field is checked.
            ShadowLooper.idleMainLooper();
            assertEquals("", activity.getBinding().splitEditText.getText().toString());
            assertNull(api.last("user/verifyPassword"));
            activity.getBinding().splitEditText.setText("1234");
            LocalApi.await("youth mode on", AccountUtils::isYoungMode);
            assertTrue(api.last("user/verifyPassword").body.contains("type=start"));
            assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("SplashActivity"));
        }
    }

    /**
     * The stored true value must show as checked, and one click must store false; the default of
     * true in getBoolean means a false read can only come from the stored value.
     */
    @Test
    public void generalSettingsShowAndStoreTheSavePhotoToggle() {
        signIn();
        PreferenceUtils.putBoolean("save_picture_to_gallery", true);
        GeneralSettingActivity activity = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        ActivitySettingGeneralBinding binding = activity.getBinding();
        LocalApi.await("stored toggles shown", binding.checkBox3::isChecked);
        binding.checkBox3.performClick();
        assertFalse(PreferenceUtils.getBoolean("save_picture_to_gallery", true));
    }

    /**
     * The record screen opens from VIP home; a type 1 row shows its title, desc and vip_num, while
     * a type 2 row with an empty desc hides its name view and shows coin_num.
     */
    @Test
    public void vipRecordsOpenFromVipHomeAndShowEachRecordInItsRow() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("distinguished/userDistinguishedRecords", "{\"code\":0,\"data\":{\"nextkey\":\"\",\"list\":["
                    + "{\"title\":\"Gold VIP\",\"time\":\"2024-05-01\",\"desc\":\"30 days\",\"type\":1,\"vip_num\":\"30\"},"
                    + "{\"title\":\"Coins back\",\"time\":\"2024-05-02\",\"desc\":\"\",\"type\":2,\"coin_num\":\"100\"}]}}");
            VipHomeActivity home = Robolectric.buildActivity(VipHomeActivity.class).setup().get();
            home.getBinding().tvRecord.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(VipRecordActivity.class.getName(), next.getComponent().getClassName());
            VipRecordActivity records = Robolectric.buildActivity(VipRecordActivity.class, next).setup().get();
            LocalApi.await("the records", () -> records.adapter.getData().size() == 2);
            RecyclerView list = records.binding.recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View first = list.getLayoutManager().findViewByPosition(0);
            View second = list.getLayoutManager().findViewByPosition(1);
            assertEquals("Gold VIP", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
            assertEquals("30 days", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
            // Each amount is followed by a string read by its raw resource id, so the check holds
            // for whatever text those ids hold.
            assertEquals("30" + records.getString(2131822139), ((TextView) first.findViewById(R.id.message_edit_text)).getText().toString());
            assertEquals(View.GONE, second.findViewById(R.id.tv_name).getVisibility());
            assertEquals("100" + records.getString(2131822598), ((TextView) second.findViewById(R.id.message_edit_text)).getText().toString());
        }
    }

    /**
     * The room's lid L7 and anchor A9 come in through the intent extras, and buying a level with
     * coins must pass both on to buyWithCoin.
     */
    @Test
    public void vipBoughtWithCoinsFromALiveRoomSendsTheRoomsAnchorAndLid() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("distinguished/getDistinguishedHome", "{\"code\":0,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"Silver\",\"is_show\":true}]}}");
            api.answer("distinguished/prePay", "{\"code\":0,\"data\":{\"is_buy\":true}}");
            api.answer("distinguished/getSalesList", "{\"code\":0,\"data\":{\"account_coin\":100,\"product_sales\":[{\"id\":\"s1\",\"product_id\":\"p1\",\"coin\":30}]}}");
            api.answer("distinguished/buyWithCoin", "{\"code\":0,\"data\":{}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipHomeActivity.class)
                    .putExtra(VipHomeActivity.KEY_SOURCE_LID, "L7").putExtra(VipHomeActivity.KEY_ANCHOR_ID, "A9");
            VipHomeActivity home = Robolectric.buildActivity(VipHomeActivity.class, intent).setup().get();
            LocalApi.await("level shown", () -> home.fragments.size() == 1 && home.fragments.get(0).getView() != null);
            VipDetailFragment detail = (VipDetailFragment) home.fragments.get(0);
            detail.getBinding().tvBuy.performClick();
            VipPayDialog[] pay = {null};
            // The assignment inside the lambda keeps the dialog it finds; the wait also needs
            // payData set, since the dialog loads it after it is shown.
            LocalApi.await("pay dialog", () -> (pay[0] = (VipPayDialog) detail.getChildFragmentManager().findFragmentByTag("VipPayDialog")) != null
                    && pay[0].payData != null);
            // rlNice picks the payment option, then tvBuy sends the purchase.
            pay[0].requireBinding().rlNice.performClick();
            pay[0].requireBinding().tvBuy.performClick();
            LocalApi.await("bought with coins", () -> api.last("distinguished/buyWithCoin") != null);
            String body = api.last("distinguished/buyWithCoin").body;
            assertTrue(body, body.contains("anchor_id=A9") && body.contains("lid=L7"));
        }
    }

    /**
     * Builds a records page whose titles become type 1 records with vip_num 30, comma separated;
     * vipRecords("k2", "Gold VIP", "Silver VIP") gives nextkey k2 and two records. Titles and key
     * are inserted unescaped.
     */
    private static String vipRecords(String nextKey, String... titles) {
        StringBuilder list = new StringBuilder();
        for (String title : titles) {
            list.append(list.length() == 0 ? "" : ",").append("{\"title\":\"").append(title).append("\",\"type\":1,\"vip_num\":\"30\"}");
        }
        return "{\"code\":0,\"data\":{\"nextkey\":\"" + nextKey + "\",\"list\":[" + list + "]}}";
    }

    /**
     * Counts every recorded request to the VIP records path, answered or held.
     */
    private static long vipRecordRequests(LocalApi api) {
        return api.requests.stream().filter(r -> r.path.equals("distinguished/userDistinguishedRecords")).count();
    }

    /** What the swipe layout calls once a pull has brought its spinner down (its spinner's animation never ends here). */
    private static void pullDown(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Reads the private listener field by reflection; if the library renames it,
        // getDeclaredField throws NoSuchFieldException and the test fails there.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * A next page that returns after a pull-down refresh has started must not be appended; the
     * list must end up holding only the fresh first page.
     */
    @Test
    public void vipRecordsPulledDownWhileTheNextPageLoadsShowOnlyTheFreshFirstPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            String path = "distinguished/userDistinguishedRecords";
            api.answer(path, vipRecords("k2", "Gold VIP", "Silver VIP"));
            VipRecordActivity records = Robolectric.buildActivity(VipRecordActivity.class).setup().get();
            LocalApi.await("the first page", () -> records.adapter.getData().size() == 2);
            boolean[] nextPageBack = {false};
            boolean[] freshPageBack = {false};
            // Held until nextPageBack is set; the test expects the next-page request to receive
            // this page.
            api.answerWhen(path, vipRecords("k3", "Coins back"), () -> nextPageBack[0]);
            SwipeRefreshLayout swipe = records.binding.swipeRefreshLayout;
            swipe.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            swipe.layout(0, 0, 1080, 1920); // the list shown to its end asks for the next page
            // Two requests: the first page and the next page, which is now held.
            LocalApi.await("the next page asked", () -> vipRecordRequests(api) == 2);
            // Held until freshPageBack is set; the test expects the refresh request to receive
            // this page.
            api.answerWhen(path, vipRecords("", "Diamond VIP", "Gold VIP"), () -> freshPageBack[0]);
            pullDown(swipe);
            // Three requests with the spinner shown means the refresh is in flight alongside the
            // held next page.
            LocalApi.await("the first page asked again", () -> vipRecordRequests(api) == 3 && swipe.isRefreshing());
            nextPageBack[0] = true; // the next page comes back first, while the refresh still loads
            LocalApi.await("the next page's answer handled", () -> !swipe.isRefreshing());
            freshPageBack[0] = true;
            // The wait ends on the first sign of the fresh page; the looper is then idled so that
            // any work still posted runs before the final list is compared.
            LocalApi.await("the fresh first page", () -> records.adapter.getData().stream().anyMatch(r -> "Diamond VIP".equals(r.title)));
            ShadowLooper.idleMainLooper();
            assertEquals("Diamond VIP,Gold VIP", records.adapter.getData().stream().map(r -> r.title).collect(Collectors.joining(",")));
        }
    }
}
