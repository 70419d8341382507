package com.quaronia.live.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quaronia.live.LocalApi;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;
import com.quaronia.live.live.fragments.LiveAnchorFragment;
import com.quaronia.live.live.view.LiveCreateView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TabType;
import unnamed.UserManager;

/** The anchor's going-live job: the create-live screen as the app opens it, against the local API server. */
@RunWith(RobolectricTestRunner.class)
public class AnchorJobsTest {

    private static final String CONFIG = "{\"bitrate\":800,\"framerate\":15,\"resolution_hight\":640,\"resolution_width\":368}";

    private static final String CREATED = "{\"code\":0,\"data\":{\"live_info\":{\"id\":88,\"uid\":500,\"content\":\"Evening songs\"},"
            + "\"publish_info\":{\"publish_url\":\"rtmp://push.example/live/88\"},"
            + "\"publish_config\":{\"wifi\":" + CONFIG + ",\"4g\":" + CONFIG + ",\"3g\":" + CONFIG + "}}}";

    @After
    public void signOut() {
        LocalApi.signOut();
    }

    private static void await(String what, BooleanSupplier condition) {
        LocalApi.await(what, () -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** The live tab as the home screen's "go live" starts it, once the server has allowed the anchor in. */
    private static LiveAnchorFragment openCreateLive() {
        return createPage(open(TabType.LIVE));
    }

    private static NicePhotoSelectActivity open(TabType tab) {
        User me = new User();
        me.uid = 500;
        me.name = "anchor";
        me.avatar = "http://img.example/a.jpg";
        UserManager.getInstance().saveUserInfo(me, "token");
        Intent intent = NicePhotoSelectActivity.buildIntent(RuntimeEnvironment.getApplication(), tab, "test");
        return Robolectric.buildActivity(NicePhotoSelectActivity.class, intent).setup().get();
    }

    private static LiveAnchorFragment createPage(NicePhotoSelectActivity activity) {
        LiveAnchorFragment[] anchor = {null};
        await("the create page shown", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveAnchorFragment && ((LiveAnchorFragment) f).isPageShown) {
                    anchor[0] = (LiveAnchorFragment) f;
                }
            }
            return anchor[0] != null;
        });
        return anchor[0];
    }

    @Test
    public void startSendsTheCreateRequestAndTheAnswerStartsTheAnchorsRoom() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}");
            LiveAnchorFragment anchor = openCreateLive();
            assertNull(api.last("live/create"));
            LiveCreateView create = anchor.requireBinding().createLiveView;
            create.titleEdit.setText("Evening songs");
            api.answer("live/create", CREATED);
            create.createButton.performClick();
            await("the create request", () -> api.last("live/create") != null);
            // The tap asks again whether the anchor may go live; the create follows that answer.
            assertEquals(2, api.requests.stream().filter(r -> r.path.equals("live/checkLiveAccessV2")).count());
            JSONObject body = new JSONObject(api.last("live/create").body);
            assertEquals("Evening songs", body.getString("content"));
            assertEquals("live", body.getString("type"));
            assertEquals("test", body.getString("source"));
            assertEquals("zego", body.getJSONArray("accept_pubsdk").getString(0));

            await("the live created", () -> anchor.live != null);
            assertEquals(88, anchor.live.liveId);
            assertEquals("anchor", anchor.live.user.name);
            assertTrue(anchor.liveStarted);
            assertEquals("88", anchor.zegoManager.streamId);
            assertEquals("rtmp://push.example/live/88", anchor.zegoManager.publishUrl);
            ShadowLooper.idleMainLooper();
            // The engine stand-in cannot reach a room server, so publishing never starts and the
            // start button stays disabled, waiting, as the code leaves it.
            assertFalse(create.createButton.isEnabled());
            assertFalse(anchor.zegoManager.isPublishing());
        }
    }

    @Test
    public void aLiveStartedFromTheGalleryTabLeavesTheRoomAloneOnScreen() throws Exception {
        try (LocalApi api = new LocalApi()) {
            api.answer("live/checkLiveAccessV2", "{\"code\":0,\"data\":{\"stage\":2}}").answer("live/create", CREATED);
            NicePhotoSelectActivity activity = open(TabType.GALLERY);
            activity.binding.liveTabView.performClick();
            LiveAnchorFragment anchor = createPage(activity);
            assertEquals(View.VISIBLE, activity.binding.llTabContainer.getVisibility());
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_gallery"));
            anchor.requireBinding().createLiveView.createButton.performClick();
            await("the live created", () -> anchor.live != null);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, activity.binding.llTabContainer.getVisibility());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_gallery"));
            assertTrue(anchor.isAdded());
        }
    }
}
