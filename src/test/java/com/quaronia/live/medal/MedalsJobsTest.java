/*
 * Drives the medal screens and the shop's product management screen under Robolectric against a
 * LocalApi instance. Each test sets canned answers for API paths, opens an activity, and waits
 * through LocalApi.await until a list or the tabs fill. It then checks what the screen shows and
 * the request bodies the api recorded. The medal-list tests sign in first through UserManager. The
 * After method signs out whether or not a test signed in, so no test starts with an earlier test's
 * user. Each LocalApi is opened in try-with-resources, so it is closed when its test ends.
 */
package com.quaronia.live.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.medal.fragments.MedalListFragment;
import com.quaronia.live.medal.views.MedalItemView;
import com.quaronia.live.shop.activity.ProductManageActivity;
import com.quaronia.live.shop.fragment.ProductManageListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

/** The jobs of medals and the shop's product management, through the screens a user opens, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class MedalsJobsTest {

    /**
     * Two medals in the answer shape the medal endpoints use. Medal m1 is owned but not worn; m2
     * is owned and worn. The wear test taps the row holding m1.
     */
    private static final String MEDALS = "[{\"have\":true,\"using\":false,\"medal_num\":2,\"medal_info\":{\"id\":\"m1\",\"name\":\"Star\"}},"
            + "{\"have\":true,\"using\":true,\"medal_info\":{\"id\":\"m2\",\"name\":\"Moon\"}}]";

    @After
    public void signOut() {
        LocalApi.signOut();
    }

    /**
     * Saves a user with uid 42 and a token through UserManager, so the own-list tests open uid
     * "42" as the signed-in user.
     */
    private static void signIn() {
        User user = new User();
        user.uid = 42;
        UserManager.getInstance().saveUserInfo(user, "token");
    }

    private static UserMedalListActivity openMedalList(String uid) {
        Intent intent = UserMedalListActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), uid);
        // The intent comes from the activity's own Companion factory. setup() runs create, start
        // and resume before the test reads the binding.
        return Robolectric.buildActivity(UserMedalListActivity.class, intent).setup().get();
    }

    @Test
    public void ownMedalListShowsTheCardTheTipAndEachMedal() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("medal/userMedalList", "{\"code\":0,\"data\":{\"user_info\":{\"id\":42,\"name\":\"Ann\"},\"medal_list\":" + MEDALS + "}}");
            UserMedalListActivity activity = openMedalList("42");
            RecyclerView list = activity.getBinding().recyclerView;
            // Four rows for two medals, which the test name counts as the card, the tip and one
            // row per medal.
            LocalApi.await("medals listed", () -> list.getAdapter().getItemCount() == 4);
            // The uid given in the intent must reach the server as a form field.
            assertTrue(api.last("medal/userMedalList").body.contains("uid=42"));
            assertEquals("Ann", activity.getMData().getUserInfo().getName());
        }
    }

    @Test
    public void anotherUsersEmptyMedalListShowsTheCardAndTheEmptyRow() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("medal/userMedalList", "{\"code\":0,\"data\":{\"user_info\":{\"id\":7,\"name\":\"Bo\"},\"medal_list\":[]}}");
            UserMedalListActivity activity = openMedalList("7");
            RecyclerView list = activity.getBinding().recyclerView;
            // Waits for the data rather than for a count. For a user with no medals the list then
            // holds two rows: the card and the empty row.
            LocalApi.await("empty row shown", () -> activity.getMData() != null);
            assertEquals(2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void tappingAMedalNotWornWearsItAndShowsTheReply() throws Exception {
        signIn();
        try (LocalApi api = new LocalApi()) {
            api.answer("medal/userMedalList", "{\"code\":0,\"data\":{\"user_info\":{\"id\":42,\"name\":\"Ann\"},\"medal_list\":" + MEDALS + "}}");
            api.answer("medal/useMedal", "{\"code\":0,\"data\":{\"msg\":\"Worn\"}}");
            UserMedalListActivity activity = openMedalList("42");
            RecyclerView list = activity.getBinding().recyclerView;
            LocalApi.await("medals listed", () -> list.getAdapter().getItemCount() == 4);
            list.measure(0, 0);
            // Measuring and laying out the list at 1080x1920 binds its view holders.
            // findViewHolderForAdapterPosition returns null for positions that were never laid
            // out.
            list.layout(0, 0, 1080, 1920);
            // Position 2 follows the two leading rows and holds m1, the unworn medal; the check on
            // medal_id=m1 below confirms it.
            MedalItemView medal = (MedalItemView) list.findViewHolderForAdapterPosition(2).itemView;
            medal.getBinding().iconFrame.performClick();
            // The toast must show the msg of the useMedal answer, "Worn".
            LocalApi.await("reply shown", () -> "Worn".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertTrue(api.last("medal/useMedal").body.contains("medal_id=m1"));
        }
    }

    @Test
    public void medalPavilionListsTheTaskMedalsAndShowsTheUserInTheHeader() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("medal/medalList", "{\"code\":0,\"data\":{\"user_info\":{\"id\":42,\"name\":\"Ann\"},\"medal_list\":" + MEDALS + "}}");
            // The pavilion opens with index 0. Its first fragment must request the task
            // classification, as the last check shows.
            MedalPavilionActivity activity = Robolectric.buildActivity(MedalPavilionActivity.class,
                    MedalPavilionActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
            // The header's footer shows the user_info name from the medalList answer.
            LocalApi.await("header shown", () -> "Ann".equals(String.valueOf(activity.getBinding().medalHeaderCardView.binding.footerText.getText())));
            RecyclerView list = ((MedalListFragment) activity.fragments.get(0)).requireBinding().recyclerView;
            // Two rows here, one per medal, unlike the four rows of the own medal list.
            LocalApi.await("task medals listed", () -> list.getAdapter().getItemCount() == 2);
            // Searches every recorded request rather than only the last one.
            assertTrue(api.requests.stream().anyMatch(r -> r.path.equals("medal/medalList") && r.body.contains("classify=task")));
        }
    }

    @Test
    public void productManagementShowsOneTabPerStatusAndTheProductsOfEach() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Two statuses, "on" with count 2 and "off" with count 0, plus two products and an
            // empty next_key.
            api.answer("liveec/goodsList", "{\"code\":0,\"data\":{\"table\":[{\"title\":\"On sale\",\"status\":\"on\",\"count\":2},"
                    + "{\"title\":\"Off shelf\",\"status\":\"off\",\"count\":0}],\"show_add_product\":true,"
                    + "\"product\":[{\"id\":\"p1\",\"name\":\"Mug\",\"price\":\"9\"},{\"id\":\"p2\",\"name\":\"Cap\",\"price\":\"5\"}],\"next_key\":\"\"}}");
            ProductManageActivity activity = Robolectric.buildActivity(ProductManageActivity.class).setup().get();
            // One tab per entry of "table".
            LocalApi.await("status tabs shown", () -> activity.getBinding().tabLayout.getTabCount() == 2);
            TextView firstTab = activity.getBinding().tabLayout.getTabAt(0).getCustomView().findViewById(com.quaronia.live.R.id.tv_tab);
            // The tab text joins the title and the count with a space: "On sale" and 2 give "On
            // sale 2".
            assertEquals("On sale 2", firstTab.getText().toString());
            ProductManageListFragment first = activity.pagerAdapter.getItem(0);
            // isAdded is checked first because the pager attaches the fragment only after the tabs
            // exist.
            LocalApi.await("products listed", () -> first.isAdded() && ProductManageListFragment.getAdapter(first).getData().size() == 2);
            assertEquals("Cap", ProductManageListFragment.getAdapter(first).getItem(1).name);
            // The first tab's request carries that tab's status, "on".
            assertTrue(api.requests.stream().anyMatch(r -> r.path.equals("liveec/goodsList") && r.body.contains("status=on")));
        }
    }
}
