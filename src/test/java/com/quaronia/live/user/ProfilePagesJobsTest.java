/*
 * Drives the profile's VIP purchase, drafts box and profile sub-pages end to end under
 * Robolectric: each test scripts server answers on a LocalApi, opens the real screen, clicks its
 * bound views and then checks both the UI and the request bodies the API recorded. Every screen a
 * test builds goes into `opened`, and tearDown destroys them, resets the VIP guide preference,
 * deletes the draft rows keyed by uid 42 and DRAFT_ID, and signs out, so no state carries into the
 * next test. signIn, openVipLevel and openProfile are the entry points, and payDialogOf and
 * alertOf find dialogs by tag once a wait has seen them appear.
 */
package com.quaronia.live.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.R;
import com.quaronia.live.activities.ProfileActivityV2;
import com.quaronia.live.activities.ProfileActivityV2_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.drafts.activity.DraftsActivity_;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.user.userprofile.ProfilePropDialogFragment;
import com.quaronia.live.user.userprofile.UserPhotoFragment;
import com.quaronia.live.user.userprofile.UserProfileDetailDataFragment;
import com.quaronia.live.user.vip.ui.VipDetailFragment;
import com.quaronia.live.user.vip.ui.VipHomeActivity;
import com.quaronia.live.user.vip.ui.VipPayDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.CommonDialog;
import unnamed.DatabaseHelper;
import unnamed.LiveMessageHelper;
import unnamed.PreferenceUtils;
import unnamed.UserManager;

/** A profile's sub-pages, buying VIP and the drafts box, through the screens that open them, against a local API server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesJobsTest {

    /**
     * VIP home answer with exactly one level, id "1". openVipLevel waits for exactly one fragment,
     * so this list must keep a single entry, and the purchase tests expect this id to reach
     * getSalesList as level_id=1.
     */
    private static final String VIP_HOME = "{\"code\":0,\"data\":{\"list\":[{\"id\":\"1\",\"name\":\"Silver\",\"title\":\"Silver VIP\","
            + "\"user_unlock\":true,\"is_show\":true,\"price\":\"30\",\"give_coin\":\"100\",\"rights_day\":30}]}}";

    /**
     * Fixed draft key that links the nice_drafts row (column key) to its draft_image_info row
     * (column uuid). tearDown deletes both by it, and the drafts test counts rows by it.
     */
    private static final String DRAFT_ID = "6f1c2a34-5b6d-4e7f-8a9b-0c1d2e3f4a5b";

    /**
     * Controllers of every activity a test built, in build order, so tearDown can close them all
     * even when an assertion failed midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * JUnit 4 makes a new instance for each test method, so this starts false in every test and is
     * true only when signIn ran. tearDown reads it to decide whether the message helper's self uid
     * needs resetting.
     */
    private boolean signedIn;

    @After
    public void tearDown() {
        // Each controller gets pause, stop and destroy in turn.
        for (ActivityController<?> controller : opened) {
            try {
                // A screen may already have finished on its own, and the lifecycle calls can then
                // throw. The exception is swallowed so the remaining controllers are still closed.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the screen itself
            }
        }
        // Runs main-thread work posted during destruction before the shared state below is reset.
        ShadowLooper.idleMainLooper();
        PreferenceUtils.putBoolean("KEY_VIP_HOME_GUIDED", false);
        // Deletes only rows for uid 42, the uid signIn saves, so rows of other users stay.
        drafts().delete("nice_drafts", "uid = ?", new String[]{"42"});
        drafts().delete("draft_image_info", "uuid = ?", new String[]{DRAFT_ID});
        LocalApi.signOut();
        // Skipped in tests that never signed in, leaving the helper's uid untouched there.
        if (signedIn) {
            LiveMessageHelper.getInstance().setSelfUid(0);
        }
    }

    /**
     * Saves user 42 with a token through UserManager, the same uid the drafts rows and their
     * cleanup use.
     */
    private void signIn() {
        User me = new User();
        me.uid = 42;
        UserManager.getInstance().saveUserInfo(me, "token");
        signedIn = true;
    }

    /** VIP home with its one level's page shown, as the profile's VIP entry opens it. */
    private VipDetailFragment openVipLevel(LocalApi api) {
        // Opening VIP home needs a signed-in user; the guide preference is set true here and put
        // back to false by tearDown.
        signIn();
        PreferenceUtils.putBoolean("KEY_VIP_HOME_GUIDED", true);
        api.answer("distinguished/getDistinguishedHome", VIP_HOME);
        // key_from "user_profile" is the extra the profile's VIP entry puts on this intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipHomeActivity.class).putExtra("key_from", "user_profile");
        ActivityController<VipHomeActivity> controller = Robolectric.buildActivity(VipHomeActivity.class, intent).setup();
        opened.add(controller);
        VipHomeActivity home = controller.get();
        // Waits for the single level fragment to have a view, because getBinding and its buy
        // button are only usable after the view exists.
        LocalApi.await("the level page", () -> home.fragments.size() == 1 && home.fragments.get(0).getView() != null);
        return (VipDetailFragment) home.fragments.get(0);
    }

    /**
     * The pay dialog lives in the level page's child fragment manager under the tag
     * "VipPayDialog". The lookup returns null before it shows and after it is dismissed.
     */
    private static VipPayDialog payDialogOf(VipDetailFragment page) {
        return (VipPayDialog) page.getChildFragmentManager().findFragmentByTag("VipPayDialog");
    }

    /**
     * Confirmation and recharge alerts are added to the activity's own fragment manager under
     * CommonDialog.TAG, not to the page's child manager.
     */
    private static DialogAlertFragment alertOf(FragmentActivity activity) {
        return (DialogAlertFragment) activity.getSupportFragmentManager().findFragmentByTag(CommonDialog.TAG);
    }

    @Test
    public void buyingVipWithCoinsSendsTheSaleAndShowsItActivated() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // is_show false means no confirmation alert comes first; clicking buy goes straight to
            // the pay dialog. The Alipay test sets is_show true to get the alert.
            api.answer("distinguished/prePay", "{\"code\":0,\"data\":{\"is_buy\":true,\"is_show\":false}}");
            // Balance 500 covers the sale's 300 coins, so the coin option can pay.
            api.answer("distinguished/getSalesList", "{\"code\":0,\"data\":{\"account_coin\":500,\"is_renewal\":false,"
                    + "\"product_sales\":[{\"id\":\"s1\",\"product_id\":\"p1\",\"coin\":300,\"price\":\"30\"}]}}");
            api.answer("distinguished/buyWithCoin", "{\"code\":0,\"data\":{}}");
            VipDetailFragment page = openVipLevel(api);
            page.getBinding().tvBuy.performClick();
            // payData is null until the getSalesList answer arrives, so the test waits for both
            // the dialog and its prices.
            LocalApi.await("the pay dialog with prices", () -> payDialogOf(page) != null && payDialogOf(page).payData != null);
            VipPayDialog dialog = payDialogOf(page);
            assertTrue(api.last("distinguished/getSalesList").body.contains("level_id=1"));
            dialog.getBinding().rlNice.performClick();
            // With 500 coins against a price of 300, the coin option's text is the "begin pay"
            // string filled with 300.
            assertEquals(page.getString(R.string.text_first_begin_pay_nice_coin, 300), dialog.getBinding().textView4.getText().toString());
            dialog.getBinding().tvBuy.performClick();
            FragmentActivity home = page.requireActivity();
            // A PaySuccessDialog on the home activity marks the purchase as done.
            LocalApi.await("VIP activated", () -> home.getSupportFragmentManager().findFragmentByTag("PaySuccessDialog") != null);
            String body = api.last("distinguished/buyWithCoin").body;
            // The sale's product_id p1 is sent as goods_id and its id s1 as sales_id.
            assertTrue(body, body.contains("goods_id=p1") && body.contains("sales_id=s1"));
            assertNull(payDialogOf(page));
            // The home is asked for twice: once when the screen opened and once more after the
            // purchase.
            assertEquals(2, api.requests.stream().filter(r -> r.path.equals("distinguished/getDistinguishedHome")).count());
        }
    }

    @Test
    public void buyingVipByAlipayCreatesTheOrderAndTheUnpaidBillingSaysItFailed() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // is_show true with a message makes the buy click show a confirmation alert before any
            // pay dialog.
            api.answer("distinguished/prePay", "{\"code\":0,\"data\":{\"is_buy\":true,\"is_show\":true,\"msg\":\"Buy Silver now?\"}}");
            api.answer("distinguished/getSalesList", "{\"code\":0,\"data\":{\"account_coin\":0,\"is_renewal\":false,"
                    + "\"product_sales\":[{\"id\":\"s1\",\"product_id\":\"p1\",\"coin\":300,\"price\":\"30\"}]}}");
            // The order answer carries an order id and an Alipay order string. Billing never
            // reports success in this environment, so the test expects the failure toast.
            api.answer("distinguished/createOrder", "{\"code\":0,\"data\":{\"order_id\":\"o-9\",\"alipaystr\":\"pay\"}}");
            VipDetailFragment page = openVipLevel(api);
            page.getBinding().tvBuy.performClick();
            LocalApi.await("the confirmation", () -> alertOf(page.requireActivity()) != null);
            // While the confirmation is up, no pay dialog exists yet.
            assertNull(payDialogOf(page));
            alertOf(page.requireActivity()).positiveButton.performClick();
            LocalApi.await("the pay dialog with prices", () -> payDialogOf(page) != null && payDialogOf(page).payData != null);
            VipPayDialog dialog = payDialogOf(page);
            dialog.getBinding().rlAlipay.performClick();
            dialog.getBinding().tvBuy.performClick();
            // String.valueOf turns "no toast yet" into the text "null", so this check never throws
            // while it waits.
            LocalApi.await("billing answered", () -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            String body = api.last("distinguished/createOrder").body;
            // The order request carries the product id, the sale id and the chosen channel.
            assertTrue(body, body.contains("p1") && body.contains("s1") && body.contains("alipay"));
            // After the failed billing the pay dialog is still shown.
            assertNotNull(payDialogOf(page));
        }
    }

    @Test
    public void tooFewCoinsAskToRechargeAndOpenTheCoinPage() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // prePay has no is_show, so the buy click opens the pay dialog directly.
            api.answer("distinguished/prePay", "{\"code\":0,\"data\":{\"is_buy\":true}}");
            // Balance 100 against a 300-coin sale leaves the user 200 short.
            api.answer("distinguished/getSalesList", "{\"code\":0,\"data\":{\"account_coin\":100,\"is_renewal\":false,"
                    + "\"product_sales\":[{\"id\":\"s1\",\"product_id\":\"p1\",\"coin\":300,\"price\":\"30\"}]}}");
            VipDetailFragment page = openVipLevel(api);
            page.getBinding().tvBuy.performClick();
            LocalApi.await("the pay dialog with prices", () -> payDialogOf(page) != null && payDialogOf(page).payData != null);
            VipPayDialog dialog = payDialogOf(page);
            dialog.getBinding().rlNice.performClick();
            // The insufficient text gets the balance and the shortfall, 100 and 300 - 100 = 200.
            assertEquals(page.getString(R.string.text_insufficient_nice_coin, 100, 200), dialog.getBinding().textView4.getText().toString());
            dialog.getBinding().tvBuy.performClick();
            LocalApi.await("the recharge question", () -> alertOf(page.requireActivity()) != null);
            alertOf(page.requireActivity()).positiveButton.performClick();
            // The alert's positive button starts the coin recharge activity; Robolectric records
            // the start instead of launching it.
            Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("ProfileCoinActivity_"));
            // last returns null for a path that was never requested, so this proves no coin
            // purchase was sent.
            assertNull(api.last("distinguished/buyWithCoin"));
        }
    }

    /**
     * The app's own DatabaseHelper singleton, so rows written here are the ones the drafts screen
     * reads.
     */
    private static SQLiteDatabase drafts() {
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** An image draft of the signed-in user, as the photo publisher keeps it: its row and its one picture. */
    private static void saveImageDraft(File picture) {
        ContentValues draft = new ContentValues();
        // uid 42 matches signIn, so the draft belongs to the signed-in user.
        draft.put("uid", "42");
        draft.put("key", DRAFT_ID);
        draft.put("type", "image");
        // Creation time in milliseconds, fixed so every run stores the same row.
        draft.put("draft_create_time", 1_700_000_000_000L);
        draft.put("content", "Sunset");
        drafts().insert("nice_drafts", null, draft);
        ContentValues image = new ContentValues();
        image.put("uuid", DRAFT_ID);
        // A file URI of the picture created in the test, stored as text.
        image.put("localImageUri", Uri.fromFile(picture).toString());
        drafts().insert("draft_image_info", null, image);
    }

    @Test
    public void draftsBoxListsTheUsersDraftAndDeletesItAfterConfirming() throws Exception {
        signIn();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "draft.jpg");
        // createNewFile returns false if the file is already there, so existence is checked first
        // to keep the assertion true on a rerun.
        assertTrue(picture.exists() || picture.createNewFile());
        saveImageDraft(picture);
        ActivityController<DraftsActivity_> controller = Robolectric.buildActivity(DraftsActivity_.class,
                DraftsActivity_.intent(RuntimeEnvironment.getApplication()).get()).setup();
        opened.add(controller);
        DraftsActivity_ activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_drafts_list);
        // With one draft saved the adapter reports two items, and the draft row sits at position
        // 1, where the delete is clicked; after deletion one item remains.
        LocalApi.await("the draft listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create its row views,
        // without which findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_drafts_delete).performClick();
        // Runs the posted work of the delete click so the confirmation dialog is in the fragment
        // manager before alertOf looks.
        ShadowLooper.idleMainLooper();
        alertOf(activity).positiveButton.performClick();
        LocalApi.await("the draft removed", () -> list.getAdapter().getItemCount() == 1);
        // Confirms the draft is gone from the database as well as from the list.
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(drafts(), "nice_drafts", "key = ?", new String[]{DRAFT_ID}));
    }

    private ProfileActivityV2 openProfile(long uid) {
        // The generated ProfileActivityV2_ intent builder puts the viewed user's uid on the
        // intent.
        Intent intent = ProfileActivityV2_.intent(RuntimeEnvironment.getApplication()).uid(uid).get();
        ActivityController<ProfileActivityV2_> controller = Robolectric.buildActivity(ProfileActivityV2_.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void profilePhotosShowTheUsersShowsAndATapOpensThemAsAList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":77,\"name\":\"Alice\"}}");
            // The shows answer once the profile has come: its answer reloads the photos, and a reload made
            // after the first page's key came but before its items did clears the key and is dropped.
            ProfileActivityV2[] shown = {null};
            // answerWhen holds this answer back until the condition holds, which is the ordering
            // the comment above needs.
            api.answerWhen("feed/publistV2", "{\"code\":0,\"data\":{\"nextkey\":\"k2\",\"timeline\":["
                    + "{\"show\":{\"id\":101,\"content\":\"sunny\",\"user_info\":{\"id\":77,\"name\":\"Alice\"},\"images\":[{\"imgid\":1,\"pic_url\":\"http://127.0.0.1/1.jpg\"}]}},"
                    + "{\"show\":{\"id\":102,\"content\":\"rainy\",\"user_info\":{\"id\":77,\"name\":\"Alice\"},\"images\":[{\"imgid\":2,\"pic_url\":\"http://127.0.0.1/2.jpg\"}]}}]}}",
                    () -> shown[0] != null && shown[0].profileFragment != null && shown[0].profileFragment.getUser() != null
                            && "Alice".equals(shown[0].profileFragment.getUser().name));
            // The one-element array lets the condition lambda see the activity once it exists; the
            // assignment happens in the same statement that opens it.
            ProfileActivityV2 activity = shown[0] = openProfile(77);
            LocalApi.await("the profile pages", () -> activity.profileFragment != null && !activity.profileFragment.pages.isEmpty());
            // Page 0 of the profile is the photos page.
            UserPhotoFragment photos = (UserPhotoFragment) activity.profileFragment.pages.get(0);
            // nextKey "k2" comes from the shows answer, so seeing it confirms the answer that was
            // held back has been applied.
            LocalApi.await("the user's shows", () -> photos.adapter != null && photos.adapter.getItemCount() >= 2 && "k2".equals(photos.nextKey));
            assertEquals(101, photos.adapter.getItems().get(0).show.id);
            LocalApi.Request shows = api.last("feed/publistV2");
            // The shows request body is JSON with the uid as the string "77".
            assertTrue(shows.body, shows.body.contains("\"uid\":\"77\""));
            photos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            photos.recyclerView.layout(0, 0, 1080, 1920);
            // Position 1 is the second show, id 102.
            photos.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
            Intent[] next = new Intent[1];
            // The started intent is captured inside the wait, because getNextStartedActivity
            // consumes it.
            LocalApi.await("the show list", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertTrue(next[0].getComponent().getClassName().endsWith("ShowListActivity"));
            assertEquals(102, next[0].getLongExtra("intent_key_show_id", 0));
            // The extra carries the page's JSON including its nextkey "k2".
            assertTrue(next[0].getStringExtra("intent_key_extra").contains("\"nextkey\":\"k2\""));
        }
    }

    @Test
    public void profilePhotosSkipATimelineEntryWithNoShowAndStillListTheShows() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":77,\"name\":\"Alice\"}}");
            // Held back until the profile has come, as in the test above.
            ProfileActivityV2[] shown = {null};
            // The middle timeline entry is an empty object with no show.
            api.answerWhen("feed/publistV2", "{\"code\":0,\"data\":{\"nextkey\":\"k2\",\"timeline\":["
                    + "{\"show\":{\"id\":101,\"content\":\"sunny\",\"user_info\":{\"id\":77,\"name\":\"Alice\"},\"images\":[{\"imgid\":1,\"pic_url\":\"http://127.0.0.1/1.jpg\"}]}},"
                    + "{},"
                    + "{\"show\":{\"id\":102,\"content\":\"rainy\",\"user_info\":{\"id\":77,\"name\":\"Alice\"},\"images\":[{\"imgid\":2,\"pic_url\":\"http://127.0.0.1/2.jpg\"}]}}]}}",
                    () -> shown[0] != null && shown[0].profileFragment != null && shown[0].profileFragment.getUser() != null
                            && "Alice".equals(shown[0].profileFragment.getUser().name));
            ProfileActivityV2 activity = shown[0] = openProfile(77);
            LocalApi.await("the profile pages", () -> activity.profileFragment != null && !activity.profileFragment.pages.isEmpty());
            UserPhotoFragment photos = (UserPhotoFragment) activity.profileFragment.pages.get(0);
            LocalApi.await("the user's shows", () -> photos.adapter != null && photos.adapter.getItemCount() >= 2 && "k2".equals(photos.nextKey));
            assertEquals(101, photos.adapter.getItems().get(0).show.id);
            // The empty entry is skipped, so 102 follows 101 directly at index 1.
            assertEquals(102, photos.adapter.getItems().get(1).show.id);
        }
    }

    @Test
    public void profileDetailsShowWhoTheUserIsAndTheirPropOpensItsPreview() throws Exception {
        try (LocalApi api = new LocalApi()) {
            signIn();
            // The profile carries gender, location and a prop, each of which the details page
            // shows.
            api.answer("user/profile", "{\"code\":0,\"data\":{\"id\":77,\"name\":\"Alice\",\"gender\":\"female\",\"location\":\"Paris\","
                    + "\"prop\":{\"prop_id\":\"p9\",\"name\":\"Wings\",\"icon\":\"http://127.0.0.1/p9.png\"}}}");
            api.answer("prop/detail", "{\"code\":0,\"data\":{\"name\":\"Wings\",\"icon\":\"http://127.0.0.1/p9.png\",\"resource\":\"http://127.0.0.1:9/p9.mp4\"}}");
            ProfileActivityV2 activity = openProfile(77);
            // Two pages are expected here: photos at 0 and details at 1.
            LocalApi.await("the profile pages", () -> activity.profileFragment != null && activity.profileFragment.pages.size() == 2);
            UserProfileDetailDataFragment details = (UserProfileDetailDataFragment) activity.profileFragment.pages.get(1);
            LocalApi.await("the details", () -> details.getView() != null && "Paris".contentEquals(details.getBinding().tvLocation.getText()));
            // The server's "female" is shown as the app's own female string.
            assertEquals(details.getString(R.string.female), details.getBinding().tvGender.getText().toString());
            assertEquals(View.VISIBLE, details.getBinding().propLayout.getVisibility());
            details.getBinding().propLayout.performClick();
            ShadowLooper.idleMainLooper();
            // The prop preview is added to the details page's child manager under the tag
            // "userProfileDetailDataFragment".
            ProfilePropDialogFragment preview = (ProfilePropDialogFragment) details.getChildFragmentManager().findFragmentByTag("userProfileDetailDataFragment");
            assertNotNull(preview);
            // getBindingOrNull keeps the wait from throwing before the preview's view exists.
            LocalApi.await("the prop's picture while it loads", () -> preview.getBindingOrNull() != null && preview.getBinding().pictureView.getVisibility() == View.VISIBLE);
            LocalApi.await("the prop's detail asked for", () -> api.last("prop/detail") != null); // on the API's thread, after the picture shows
            // The prop's id from the profile answer is sent as prop_id.
            assertTrue(api.last("prop/detail").body.contains("prop_id=p9"));
            assertEquals("p9", preview.propItem.propId);
        }
    }
}
