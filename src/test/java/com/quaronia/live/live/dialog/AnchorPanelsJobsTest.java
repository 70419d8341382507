/*
 * Drives the anchor's own live room under Robolectric, with LocalApi answering named endpoints
 * with canned JSON and keeping each request's body for checks. startedRoom signs in user 500 and
 * opens the home screen on its LIVE tab. It waits for the anchor fragment's create page, taps
 * create and waits until the room's engine reports the live started. Each test then opens one
 * panel from the bottom bar, the info bar or the "more" menu, and checks that panel's views and
 * the requests it sent. OPENED keeps every screen the helpers build so the @After method can tear
 * it down. await runs the main looper between polls so posted UI work gets its turn.
 */
package com.quaronia.live.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.LocalApi;
import com.quaronia.live.live.activities.LiveEstimateProfitActivity_;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.helpers.popups.dialogfragments.DialogAlertFragment;
import com.quaronia.live.live.fragments.FaceBeautyLiveFragment;
import com.quaronia.live.live.fragments.LiveAnchorFragment;
import com.quaronia.live.live.event.ViewUserInfoEvent;
import com.quaronia.live.live.view.LiveManagerInfoDialog;
import com.quaronia.live.live.view.LiveUserInfoDialog;
import com.quaronia.live.live.view.seek.MidSeekBar;
import com.quaronia.live.medal.fragments.LiveUserMedalListDialog;
import com.quaronia.live.medal.fragments.MedalDetailDialog;
import com.quaronia.live.medal.views.MedalItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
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

import unnamed.ControlItem;
import unnamed.TabType;
import unnamed.UserManager;

/** The anchor's other panels in a started room: the "more" menu and what its items open. */
@RunWith(RobolectricTestRunner.class)
public class AnchorPanelsJobsTest {

    /**
     * One set of publish settings, reused for the wifi, 4g and 3g keys of CREATED so each network
     * entry carries the same values.
     */
    private static final String CONFIG = "{\"bitrate\":800,\"framerate\":15,\"resolution_hight\":640,\"resolution_width\":368}";

    /**
     * The created room is 88, owned by uid 500, the same uid startedRoom signs in. Every "lid"
     * check therefore expects "88". The Java escapes "\\\\n" leave a backslash-n pair in the JSON,
     * so pk_rule decodes to text holding literal backslash-n sequences, including one at the end.
     */
    private static final String CREATED = "{\"code\":0,\"data\":{\"able_pk\":\"yes\",\"pk_rule\":\"Gifts decide the winner\\\\nTen minutes a round\\\\n\",\"live_info\":{\"id\":88,\"uid\":500,\"content\":\"Evening songs\",\"admin_anchor\":\"yes\"},"
            + "\"publish_info\":{\"publish_url\":\"rtmp://push.example/live/88\"},"
            + "\"publish_config\":{\"wifi\":" + CONFIG + ",\"4g\":" + CONFIG + ",\"3g\":" + CONFIG + "}}}";

    private static final List<ActivityController<NicePhotoSelectActivity>> OPENED = new ArrayList<>();

    /**
     * Walks each screen down its lifecycle as pause, stop, destroy. The looper is then idled so
     * work posted during teardown runs before the user is signed out.
     */
    @After
    public void closeAndSignOut() {
        for (ActivityController<NicePhotoSelectActivity> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
        ShadowLooper.idleMainLooper();
        LocalApi.signOut();
    }

    /**
     * Each poll first runs main-looper tasks due within 20 ms and only then checks the condition.
     * Without this, work the app posts to the main thread would never run, and conditions waiting
     * on it would never become true.
     */
    private static void await(String what, BooleanSupplier condition) {
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The anchor's started room, reached as the home screen's "go live" tab reaches it. */
    private static LiveAnchorFragment startedRoom(LocalApi api) {
        return startedRoom(api, CREATED);
    }

    /**
     * The create answer is a parameter so a test can add flags to the room's data, as the
     * profit-estimate test does.
     */
    private static LiveAnchorFragment startedRoom(LocalApi api, String created) {
        // Signs in uid 500, matching the room owner in the create answer.
        User me = new User();
        me.uid = 500;
        me.name = "anchor";
        UserManager.getInstance().saveUserInfo(me, "token");
        // Answers the three calls the create flow makes, in the order the room is reached: access
        // check, create, start.
        api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}").answer("live/create", created)
                .answer("live/start", "{\"code\":0,\"data\":{}}");
        Intent intent = NicePhotoSelectActivity.buildIntent(RuntimeEnvironment.getApplication(), TabType.LIVE, "test");
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the wait below.
        ActivityController<NicePhotoSelectActivity> screen = Robolectric.buildActivity(NicePhotoSelectActivity.class, intent).setup();
        OPENED.add(screen);
        // A one-element array so the lambda can hand back the fragment it found.
        LiveAnchorFragment[] anchor = {null};
        await("the create page shown", () -> {
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                // Only a LiveAnchorFragment whose page is shown counts, so an attached fragment
                // whose page is not shown is skipped.
                if (f instanceof LiveAnchorFragment && ((LiveAnchorFragment) f).isPageShown) {
                    anchor[0] = (LiveAnchorFragment) f;
                }
            }
            return anchor[0] != null;
        });
        anchor[0].requireBinding().createLiveView.createButton.performClick();
        // Tapping create is only the start. The room counts as started once its engine manager
        // reports it.
        await("the live started", () -> anchor[0].zegoManager.isLiveStarted());
        // One more idle runs the work posted after the start, before a test touches the room's
        // views.
        ShadowLooper.idleMainLooper();
        return anchor[0];
    }

    /** The "more" panel as the bottom bar's more button opens it. */
    private static LiveAnchorControlDialog openMore(LiveAnchorFragment anchor) {
        // Waiting on the child count as well as isShowing matters because tap and mirrorLabel use
        // getChildAt, which needs the item views laid out.
        anchor.requireBinding().streamingControlView.findViewById(R.id.ll_more).performClick();
        await("the more panel", () -> anchor.controlDialog != null && anchor.controlDialog.isShowing()
                && anchor.controlDialog.recyclerView.getChildCount() > 0);
        return anchor.controlDialog;
    }

    /** Taps the panel's item of the given type. */
    private static void tap(LiveAnchorControlDialog panel, ControlItem.Type type) {
        // Child i is taken as item i. That holds only while the list shows its items from the
        // first one without scrolling. A type not in the list fails the test with an
        // AssertionError naming the type.
        RecyclerView list = panel.recyclerView;
        for (int i = 0; i < panel.items.size(); i++) {
            if (((ControlItem) panel.items.get(i).getData()).type == type) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + type + " item");
    }

    @Test
    public void theManagerItemLoadsTheRoomsAdminsIntoTheirList() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = startedRoom(api);
            LiveAnchorControlDialog panel = openMore(anchor);
            // The admin list answer is registered after the panel opens but before the tap that
            // asks for it.
            api.answer("live/adminList", "{\"code\":0,\"data\":{\"count\":\"2\",\"online_count\":\"1\",\"list\":["
                    + "{\"online\":\"yes\",\"user_info\":{\"id\":71,\"name\":\"Ann\"}},{\"online\":\"no\",\"user_info\":{\"id\":72,\"name\":\"Bo\"}}]}}");
            tap(panel, ControlItem.Type.MANAGER);
            await("the admin list", () -> ShadowDialog.getLatestDialog() instanceof LiveManagerInfoDialog);
            // The request carries the room id from the create answer as the string "88".
            assertEquals("88", new JSONObject(api.last("live/adminList").body).getString("lid"));
            LiveManagerInfoDialog admins = (LiveManagerInfoDialog) ShadowDialog.getLatestDialog();
            assertTrue(admins.isShowing());
            // The count reads online over total: online_count 1 and count 2 give "(1/2)".
            assertEquals("My managers (1/2)", admins.countText.getText().toString());
            await("two rows", () -> admins.managerList.getChildCount() == 2);
            assertEquals(View.GONE, admins.emptyView.getVisibility());
            // Opening the admin list also closes the "more" panel.
            await("the panel closed", () -> !panel.isShowing());
        }
    }
    @Test
    public void removingAnAdminAfterTheConfirmTakesTheRowOutAndCountsDown() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = startedRoom(api);
            api.answer("live/adminList", "{\"code\":0,\"data\":{\"count\":\"1\",\"online_count\":\"1\",\"list\":["
                    + "{\"online\":\"yes\",\"user_info\":{\"id\":71,\"name\":\"Ann\"}}]}}");
            tap(openMore(anchor), ControlItem.Type.MANAGER);
            await("the admin list", () -> ShadowDialog.getLatestDialog() instanceof LiveManagerInfoDialog);
            LiveManagerInfoDialog admins = (LiveManagerInfoDialog) ShadowDialog.getLatestDialog();
            await("the row", () -> admins.managerList.getChildCount() == 1);
            // Ann's only row is tapped on its remove button, which asks for confirmation before
            // sending anything.
            admins.managerList.getChildAt(0).findViewById(R.id.live_manager_item_remove).performClick();
            DialogAlertFragment[] confirm = {null};
            await("the confirm", () -> {
                // The confirm is looked for among the activity's fragments. Only one whose dialog
                // exists counts as shown.
                for (Fragment f : anchor.requireActivity().getSupportFragmentManager().getFragments()) {
                    if (f instanceof DialogAlertFragment && ((DialogAlertFragment) f).getDialog() != null) {
                        confirm[0] = (DialogAlertFragment) f;
                    }
                }
                return confirm[0] != null;
            });
            assertEquals("Remove Ann as a manager?", confirm[0].contentView.getText().toString());
            // No unset request goes out before the confirm is accepted; the answer is registered
            // only after this check.
            assertNull(api.last("live/unsetAdmin"));
            api.answer("live/unsetAdmin", "{\"code\":0,\"data\":{}}");
            confirm[0].positiveButton.performClick();
            await("the row gone", () -> admins.adapter.getItemCount() == 0);
            JSONObject body = new JSONObject(api.last("live/unsetAdmin").body);
            assertEquals("88", body.getString("lid"));
            // The body names the room, 88, and the removed admin, uid 71.
            assertEquals("71", body.getString("admin_uid"));
            // Ann was the one admin and was online, so both counts drop from 1 to 0: "(1/1)"
            // becomes "(0/0)".
            assertEquals("My managers (0/0)", admins.countText.getText().toString());
            assertEquals(View.VISIBLE, admins.emptyView.getVisibility());
            assertEquals("Ann is no longer a manager", String.valueOf(ShadowToast.getTextOfLatestToast()));
        }
    }
    @Test
    public void theBeautyItemOpensTheBeautyPanelOnTheRoomsEngine() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = startedRoom(api);
            LiveAnchorControlDialog panel = openMore(anchor);
            tap(panel, ControlItem.Type.BEAUTY);
            await("the beauty panel", () -> anchor.beautyDialog != null && anchor.beautyDialog.isShowing());
            await("the more panel closed", () -> !panel.isShowing());
            LiveBeautyDialog beauty = anchor.beautyDialog;
            // Identity, not equality: the beauty panel must drive the same engine manager object
            // as the room.
            assertTrue(beauty.engineManager == anchor.zegoManager);
            assertNotNull(beauty.beautyData);
            // Two tabs, beauty first and filters second, with the beauty page shown.
            assertEquals(2, beauty.getBinding().tabLayout.getTabCount());
            assertEquals(anchor.getString(R.string.beauty), beauty.tabTitles[0]);
            assertEquals(anchor.getString(R.string.face_filter), beauty.tabTitles[1]);
            assertEquals(0, beauty.getBinding().viewPager.getCurrentItem());
            // Selecting the second tab and idling is what moves the panel's tabIndex to 1.
            beauty.getBinding().tabLayout.getTabAt(1).select();
            ShadowLooper.idleMainLooper();
            assertEquals(1, beauty.tabIndex);
        }
    }

    @Test
    public void theStarIconShowsTheAnchorsWeekOfStarTasks() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = startedRoom(api);
            // Every day of the week gets the same finished status and a 3/5 star gift; only
            // "today" marks Wednesday.
            String day = "{\"finished\":\"yes\",\"star_gift\":{\"numerator\":\"3\",\"denominator\":\"5\"}}";
            api.answer("star/taskDetail", "{\"code\":0,\"data\":{\"numerator\":\"2\",\"denominator\":\"5\",\"desc\":\"Light two stars a day\","
                    + "\"today\":\"wednesday\",\"list\":{\"monday\":" + day + ",\"tuesday\":" + day + ",\"wednesday\":" + day
                    + ",\"thursday\":" + day + ",\"friday\":" + day + ",\"saturday\":" + day + ",\"sunday\":" + day + "}}}");
            anchor.requireBinding().streamingInfoView.findViewById(R.id.star_icon_normal).performClick();
            LiveStarInfoDialog[] stars = {null};
            await("the star panel", () -> (stars[0] = (LiveStarInfoDialog) anchor.getChildFragmentManager().findFragmentByTag("LiveStarInfoDialog")) != null
                    && stars[0].isShowing());
            // The task detail request is form-encoded with the signed-in anchor's uid, 500.
            assertEquals("uid=500", api.last("star/taskDetail").body);
            assertEquals("Light two stars a day", stars[0].getBinding().descriptionText.getText().toString());
            // Wednesday is today: its tab says so, its page is shown and the days after it are locked.
            assertEquals(anchor.getString(R.string.today), stars[0].getBinding().dayText3.getText().toString());
            // The pager counts from 0, so Wednesday's page is 2. dayView2 (Tuesday) stays enabled
            // and dayView5 (Friday) does not.
            assertEquals(2, stars[0].getBinding().viewPager.getCurrentItem());
            assertTrue(stars[0].getBinding().dayView2.isEnabled());
            assertFalse(stars[0].getBinding().dayView5.isEnabled());
            // Tapping Monday's label moves the pager to page 0 and shows Monday's marker icon.
            stars[0].getBinding().dayText1.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(0, stars[0].getBinding().viewPager.getCurrentItem());
            assertEquals(View.VISIBLE, stars[0].getBinding().dayIcon1.getVisibility());
        }
    }
    @Test
    public void theStarPanelShowsTodaysPageAndTakesDayTapsWhenTheWeekLeavesADayOut() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = startedRoom(api);
            String day = "{\"finished\":\"yes\",\"star_gift\":{\"numerator\":\"3\",\"denominator\":\"5\"}}";
            // Same week as above, but the list has no Monday entry.
            api.answer("star/taskDetail", "{\"code\":0,\"data\":{\"numerator\":\"2\",\"denominator\":\"5\",\"desc\":\"Light two stars a day\","
                    + "\"today\":\"wednesday\",\"list\":{\"tuesday\":" + day + ",\"wednesday\":" + day
                    + ",\"thursday\":" + day + ",\"friday\":" + day + ",\"saturday\":" + day + ",\"sunday\":" + day + "}}}");
            anchor.requireBinding().streamingInfoView.findViewById(R.id.star_icon_normal).performClick();
            LiveStarInfoDialog[] stars = {null};
            await("the star panel", () -> (stars[0] = (LiveStarInfoDialog) anchor.getChildFragmentManager().findFragmentByTag("LiveStarInfoDialog")) != null
                    && stars[0].isShowing());
            // Monday has no status: it is shown as not finished, and Wednesday's page is still the one opened.
            assertEquals(2, stars[0].getBinding().viewPager.getCurrentItem());
            assertFalse(stars[0].getBinding().dayView1.isSelected());
            assertTrue(stars[0].getBinding().dayView2.isSelected());
            // Tuesday's label still switches the pager, here to page 1.
            stars[0].getBinding().dayText2.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(1, stars[0].getBinding().viewPager.getCurrentItem());
            assertEquals(View.VISIBLE, stars[0].getBinding().dayIcon2.getVisibility());
        }
    }
    @Test
    public void thePkPanelsRulesLineShowsTheCreateAnswersRulesLineByLine() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // The PK count answer is registered before the room starts so it is in place by the
            // time the PK panel asks for it.
            api.answer("livelinkpk/getAnchorNum", "{\"code\":0,\"data\":{\"live_count\":2,\"pool_count\":5,\"multi_pk_count\":0,"
                    + "\"pk_switch\":\"yes\",\"random_pk_switch\":\"yes\"}}");
            LiveAnchorFragment anchor = startedRoom(api);
            anchor.requireBinding().streamingControlView.findViewById(R.id.ll_pk).performClick();
            await("the PK panel", () -> anchor.pkMainDialog != null && anchor.pkMainDialog.isShowing());
            // The fourth text in the PK panel opens the rules dialog.
            anchor.pkMainDialog.getBinding().fourthTextView.performClick();
            await("the rules", () -> anchor.pkRuleDialog != null && anchor.pkRuleDialog.isShowing());
            // The rule's escaped line breaks become real ones; the trailing one goes.
            assertEquals("Gifts decide the winner\nTen minutes a round", anchor.pkRuleDialog.getBinding().ruleText.getText().toString());
            anchor.pkRuleDialog.getBinding().ivClose.performClick();
            // Closing may either clear the field or leave a hidden dialog; both count as closed.
            await("the rules closed", () -> anchor.pkRuleDialog == null || !anchor.pkRuleDialog.isShowing());
        }
    }

    @Test
    public void theTaskButtonShowsTheServersTasksForTheAnchor() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = startedRoom(api);
            // Titles, rewards and row texts arrive under a "cn" key in each object. The dialog
            // takes title into its second text, reward_content into its first, and each task's
            // title into its row.
            api.answer("livepk/anchorPkTask", "{\"code\":0,\"data\":{\"title\":{\"cn\":\"Daily tasks\"},\"reward_content\":{\"cn\":\"Finish both for 50 coins\"},\"task_list\":["
                    + "{\"type\":\"a\",\"status\":\"todo\",\"icon\":\"http://img.example/a.png\",\"title\":{\"cn\":\"Live an hour\"},\"progress\":{\"cn\":\"0/1\"},\"button\":{\"cn\":\"Go\"}},"
                    + "{\"type\":\"b\",\"status\":\"done\",\"icon\":\"http://img.example/b.png\",\"title\":{\"cn\":\"Win a PK\"},\"progress\":{\"cn\":\"1/1\"},\"button\":{\"cn\":\"Done\"}}]}}");
            View button = anchor.requireBinding().streamingControlView.findViewById(R.id.ll_task);
            // The task button is already visible in a freshly started room, before any task data
            // is asked for.
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            TaskAnchorDialog[] tasks = {null};
            // The dialog is found by tag in the fragment's child manager. The test waits until its
            // binding exists and both task rows are laid out.
            await("the task rows", () -> (tasks[0] = (TaskAnchorDialog) anchor.getChildFragmentManager().findFragmentByTag("TaskAnchorDialog")) != null
                    && tasks[0].getBinding() != null && tasks[0].getBinding().recyclerView.getChildCount() == 2);
            assertEquals("Daily tasks", tasks[0].getBinding().secondTextView.getText().toString());
            assertEquals("Finish both for 50 coins", tasks[0].getBinding().firstTextView.getText().toString());
            // Rows keep the answer's order, so the second row shows the second task, "Win a PK".
            assertEquals("Win a PK", ((TextView) tasks[0].getBinding().recyclerView.getChildAt(1).findViewById(R.id.tv_experience)).getText().toString());
        }
    }

    @Test
    public void theWeeksEstimateItemOpensTheAnchorsProfitEstimate() throws Exception {
        try (LocalApi api = new LocalApi()) {
            // Inserts live_week_predict_show "yes" into the create answer's data, just before
            // able_pk. The room built from it is expected to offer the profit estimate item in its
            // "more" panel.
            LiveAnchorFragment anchor = startedRoom(api, CREATED.replace("\"able_pk\"", "\"live_week_predict_show\":\"yes\",\"able_pk\""));
            LiveAnchorControlDialog panel = openMore(anchor);
            tap(panel, ControlItem.Type.PROFIT_ESTIMATE);
            Intent[] opened = {null};
            // Robolectric records the intent instead of opening the screen, so the test reads it
            // back from the activity's shadow.
            await("the estimate opened", () -> (opened[0] = shadowOf(anchor.requireActivity()).getNextStartedActivity()) != null);
            assertEquals(LiveEstimateProfitActivity_.class.getName(), opened[0].getComponent().getClassName());
        }
    }

    @Test
    public void switchingTheCameraKeepsTheMirrorItemOnTheMirrorsSetting() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = startedRoom(api);
            LiveAnchorControlDialog panel = openMore(anchor);
            // In a new room the mirror item starts with the label that says mirroring is on.
            String on = anchor.getString(R.string.str_toast_camera_mirror_enable);
            assertEquals(on, mirrorLabel(panel));
            tap(panel, ControlItem.Type.SWITCH_CAMERA);
            ShadowLooper.idleMainLooper();
            // The mirror is still on: its item keeps saying so, whichever camera is in use now.
            assertEquals(on, mirrorLabel(panel));
        }
    }

    /** The label the "more" panel shows on its mirror item. */
    private static String mirrorLabel(LiveAnchorControlDialog panel) {
        // Uses the same child-equals-item mapping as tap. A panel without a mirror item fails the
        // test.
        for (int i = 0; i < panel.items.size(); i++) {
            if (((ControlItem) panel.items.get(i).getData()).type == ControlItem.Type.MIRROR) {
                return ((TextView) panel.recyclerView.getChildAt(i).findViewById(R.id.label_view)).getText().toString();
            }
        }
        throw new AssertionError("no mirror item");
    }

    @Test
    public void theChinSetAtTheMiddleOfItsSliderIsTheMiddleChin() throws Exception {
        try (LocalApi api = new LocalApi()) {
            LiveAnchorFragment anchor = startedRoom(api);
            tap(openMore(anchor), ControlItem.Type.BEAUTY);
            await("the beauty panel", () -> anchor.beautyDialog != null && anchor.beautyDialog.isShowing());
            LiveBeautyDialog beauty = anchor.beautyDialog;
            FaceBeautyLiveFragment faces = (FaceBeautyLiveFragment) beauty.fragments.get(0);
            await("the beauty items", () -> faces.getView() != null && faces.adapter.getItemCount() > 0);
            // Scans the beauty items for the chin's key. A list without it runs past its end and
            // fails there.
            int chin = 0;
            while (!"intensity_chin".equals(faces.adapter.getItem(chin).getKey())) {
                chin++;
            }
            RecyclerView list = faces.requireBinding().recyclerView;
            // The list is measured and laid out by hand, 4000 by 400 px, so the chin item has a
            // view for findViewByPosition to return.
            list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 4000, 400);
            // Clicking the chin item is what makes the panel show its two-sided slider.
            list.getLayoutManager().findViewByPosition(chin).performClick();
            ShadowLooper.idleMainLooper();
            // The two-sided chin slider, dragged to its middle mark.
            MidSeekBar slider = beauty.getBinding().midSeekBar;
            assertEquals(View.VISIBLE, slider.getVisibility());
            // The slider is laid out 400 px wide, with the height it asks for, so the thumb's
            // rectangle and the touch positions are in real pixels.
            slider.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            slider.layout(0, 0, 400, slider.getMeasuredHeight());
            float y = slider.thumbRect.centerY();
            // The touch goes down on the thumb's centre, then moves to x = 200, half of the 400 px
            // width.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.thumbRect.centerX(), y, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200f, y, 0));
            // The middle of the two-sided slider is progress 0, which the chin item stores as
            // level 0.5.
            assertEquals(0, slider.getProgress());
            assertEquals(0.5, faces.adapter.getItem(chin).getLevel(), 1e-9);
        }
    }
}
