/*
 * Runs one parameterized Robolectric case per screen name: the name is turned into a class under
 * com.quaronia.live, checked to be declared in the manifest, given the extras that screen reads,
 * then built through setup() and idled for half a second. The case then compares whether the
 * screen is finishing with its membership in CLOSE_BY_THEMSELVES, so a screen that closes when it
 * should stay up fails, and so does a listed screen that stays up. Graphics run in native mode,
 * and frames are paused so that the clock moves only where the test moves it.
 */
package com.quaronia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.drafts.data.VideoPreviewData;
import com.quaronia.live.settings.activities.ReportActivity;
import com.quaronia.live.settings.activities.ReportActivity_;
import com.quaronia.live.show.activity.ShowListActivity;
import com.quaronia.live.tagdetail.bean.LocationInfo;
import com.quaronia.live.tagdetail.bean.PointInfo;
import com.quaronia.live.user.msg.MsgListActivity;
import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PlaybackSourceType;

/**
 * Starts each screen the manifest declares (nobody signed in) with the extras its starters pass, and checks
 * that it stays up; the proxies and the screens that close by their own rule without their data close.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensStartTest {

    /** Share, bind and push proxies finish once handed on; the others close when started without their data. */
    private static final List<String> CLOSE_BY_THEMSELVES = List.of("activities.ADLauncherActivity_",
            "activities.QQShareProxyActivity_", "drafts.activity.DraftImagePreviewActivity_",
            "push.forward.OpenClickActivity", "settings.activities.BindVkAccountActivity",
            "settings.activities.BindWeiboAccountActivity", "videoeditor.activities.VideoEditActivity");

    /**
     * The name pattern labels each case with its screen name; the runner passes each Object[] to
     * the constructor, one case per entry.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // Each entry must be a class name relative to com.quaronia.live, exactly as written, or
        // Class.forName fails the case; a screen added here that closes by itself must also be
        // added to CLOSE_BY_THEMSELVES.
        return Arrays.stream(new String[] {
                "activities.ADLauncherActivity_", "activities.BaseActivity",
                "activities.BrandAccountRecommendDetailsActivity_", "activities.ChooseCountryActivity_",
                "activities.ChooseFriendsActivity_", "activities.ChoosePhotoActivity_",
                "activities.CommentConnectUserActivity_", "activities.ErrorActivity_",
                "activities.FollowApplicationActivity_", "activities.FriendsDynamicActivity_", "activities.InviteFriendsActivity_",
                "activities.MainActivity_", "activities.NewFriendsActivity_", "activities.PraisedActivity_",
                "activities.PraisedUserListActivity_", "activities.QQShareProxyActivity_",
                "activities.RecommendNicerActivity_", "activities.RelatedUserActivity_",
                "activities.SearchFriendsDetailActivity", "activities.SearchMyFriendsActivity",
                "activities.ShowDetailListActivity_", "activities.ShowMultiPhotoDetailActivity_", "activities.SplashActivity", "activities.StickerDetailActivity",
                "activities.PhotoSelectActivity_", "activities.TitledActivity",
                "activities.VerifyCodeActivity", "activities.WebViewActivityV2",
                "base.activity.KtBaseActivity",
                "chat.activity.ChatDialogActivity_", "chat.activity.ChatItemReportActivity",
                "chat.activity.ChatPhotoCameraDialogActivity_", "chat.activity.NiceChatActivity",
                "chat.activity.NiceChatEmoticonGroupDetailActivity_", "chat.activity.NiceChatEmoticonStoreActivity_",
                "chat.activity.NiceChatPicPreviewActivity_",
                "checkin.CheckInCenterActivity", "checkin.CheckInRecordActivity", "checkin.CheckInRuleActivity",
                "coin.activities.GiftRankingListActivity_", "coin.activities.ProfileCoinActivity_", "coin.activities.ProfileLiveActivity_",
                "deprecated.activities.PhotoEditorJumperActivity_", "discovery.activities.VideoListActivity_", "deprecated.activities.PhotoGalleryActivity_",
                "deprecated.activities.SimplePhotoEditorActivity_",
                "drafts.activity.DraftImagePreviewActivity_", "drafts.activity.DraftVideoPreviewActivity_",
                "drafts.activity.DraftsActivity_",
                "editor.activity.PhotoEditActivity", "editor.activity.PhotoEditBaseActivity",
                "editor.activity.PhotoPublishActivity", "editor.activity.PreviewActivity_",
                "editor.activity.PublishImageAddActivity", "editor.activity.PublishPreviewActivity",
                "glcamera.CameraActivity_",
                "live.activities.LiveEstimateProfitActivity_", "live.activities.LiveReplayListActivity_",
                "live.activities.NiceLiveActivityV3_", "live.activities.NiceLiveReplayActivity_", "live.activities.PlaybackActivity_", "live.activities.SensitiveWordActivity",
                "login.activities.AntispamCommonActivity_", "login.activities.BaseLoginActivity",
                "login.activities.LoginActivity_", "login.activities.LoginBindActivity", "login.activities.LoginForgetPwdActivity",
                "login.activities.LoginPhoneActivity", "activities.CityListActivity", "editor.activity.NicePhotoSelectActivity",
                "settings.activities.FeedBackUploadImgActivity_", "user.friend.FindNewFriendsActivity",
                "videoeditor.activities.VideoClipsActivity",
                "login.activities.LoginWithVerifyCodeActivity_", "login.activities.LoginWithVisitorActivity_",
                "login.activities.MultiAccountVerifyLoginActivity_", "login.activities.ReLoginActivity_",
                "login.activities.RegisterLoginAntispamActivity_", "login.activities.RegisterSetInfoActivity",
                "login.activities.SplashGuideActivity", "login.activities.VerifyNiceCoinActivity_",
                "main.friends.PraisedPeopleActivity_", "medal.MedalPavilionActivity", "medal.UserMedalListActivity",
                "p_camera.CameraActivity2_", "photoeditor.activities.CommonPhotoEditorActivity_",
                "privacy.activity.PrivacyCollectionListActivity", "privacy.activity.PrivacyEmailActivity",
                "privacy.activity.PrivacyVerifyCodeActivity",
                "prop.ui.PropPackActivity", "prop.ui.PropRecordActivity", "prop.ui.PropShopActivity",
                "prop.ui.SearchRelevanceUserActivity",
                "push.forward.OpenClickActivity",
                "register.activities.BaseRegisterActivity_", "register.activities.InvitePhoneFriendsActivity_",
                "register.activities.MobileVerifyHelpActivity_", "register.activities.PhoneCallVerificationActivity",
                "register.activities.PhotoAdapterActivity_", "register.activities.RecommendUserActivity_",
                "register.activities.RegisterActivity_", "register.activities.RegisterFeedBackActivity_",
                "register.activities.RegisterRecommendBrandAccountActivity_", "search.activities.SearchActivity_",
                "settings.activities.AboutNiceActivityV2_", "settings.activities.AboutNiceActivity_",
                "settings.activities.AccountBindNewPhoneActivity", "settings.activities.AccountChangePhoneActivity",
                "settings.activities.AccountProtectActivity_", "settings.activities.AccountSetPasswordActivity",
                "settings.activities.AvatarEditorActivity_", "settings.activities.BindAccountActivityV2_",
                "settings.activities.BindPhoneActivity_", "settings.activities.BindPhoneRecFriendsActivity_",
                "settings.activities.BindVkAccountActivity", "settings.activities.BindWeiboAccountActivity",
                "settings.activities.BlackListActivity_", "settings.activities.CancellationApplyActivity",
                "settings.activities.CancellationFailureActivity_",
                "settings.activities.CancellationSuccessActivity_", "settings.activities.ChangeDescriptionActivity_",
                "settings.activities.ChangeMobilePhoneActivity", "settings.activities.ChangePasswordActivity",
                "settings.activities.ChangeUserNameActivity", "settings.activities.FeedbackActivity",
                "settings.activities.GeneralSettingActivity", "settings.activities.ModifyFacebookAccountActivity_",
                "settings.activities.MyQrcodeActivity_",
                "settings.activities.NetTestActivity", "settings.activities.NetworkUnableActivity_",
                "settings.activities.PermissionDetailActivity", "settings.activities.PermissionManageActivity",
                "settings.activities.ReportActivity_", "settings.activities.ScanResultActivity_",
                "settings.activities.SearchFacebookFriendsActivity_", "settings.activities.SetPasswordActivity",
                "settings.activities.SetPhoneNumberActivity", "settings.activities.SetPushConfigActivity_",
                "settings.activities.SetUserInformationActivity_", "settings.activities.SettingActivityV2",
                "settings.activities.PrivacyActivity", "settings.activities.UserFansFriendsActivity_",
                "settings.activities.UserFollowFriendsActivity_",
                "shop.activity.ApplyOpenStoreActivity", "shop.activity.OrderManageListActivity",
                "shop.activity.ProductAddActivity", "shop.activity.ProductEditActivity",
                "shop.activity.ProductManageActivity", "shop.activity.SellOrderDetailActivity",
                "shop.activity.StoreManageActivity",
                "show.activity.PraisedActivity", "show.activity.ShowListActivity",
                "tagdetail.activity.HotUserAlbumActivity_", "tagdetail.activity.HotUsersActivity_",
                "tagdetail.activity.PersonalTagDetailActivity_", "tagdetail.activity.TagDescActivityV3_",
                "tagdetail.activity.TagDetailActivity_", "tagdetail.activity.TagLocationDescActivityV3_",
                "tagdetail.activity.TagMapImagesActivity_",
                "tagdetail.activity.TagPhotosActivityV3_", "tagdetail.activity.TagRecommendListActivity_",
                "tagwall.activity.TagWallActivity_", "tagwall.activity.TagWallAlbumDetailActivity_",
                "user.teenagers.activity.TeenagerModeActivity", "user.teenagers.activity.YoungAppealActivity",
                "user.teenagers.activity.YoungCloseModeActivity", "user.teenagers.activity.YoungLimitActivity",
                "user.teenagers.activity.YoungOpenModeActivity", "user.teenagers.activity.YoungPwdAgainActivity",
                "user.teenagers.activity.YoungVerifyActivity",
                "user.msg.MsgListActivity", "user.userlevel.ui.UserLevelActivity",
                "user.verifiy.VerifyRealActivity",
                "user.vip.ui.VipHomeActivity", "user.vip.ui.VipRecordActivity", "user.vip.ui.VipRecordsActivity",
                "user.vip.ui.VipSettingActivity",
                "videoeditor.activities.NiceVideoEditorActivity_",
                "videoeditor.activities.VideoEditActivity", "videoeditor.activities.VideoPublishActivity"
        }).map(name -> new Object[] {name}).toList();
    }

    /**
     * Set by the runner through the constructor, once per case; read by starts() to load the class
     * and to choose the extras.
     */
    private final String name;

    public ScreensStartTest(String name) {
        this.name = name;
    }

    /**
     * Only the first matching branch adds extras, so each screen gets one set; screens matched by
     * no branch start with an intent that carries no extras.
     */
    @Test
    public void starts() throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName("com.quaronia.live." + name);
        // An explicit component built from the application's package means resolveActivity finds
        // the screen only when the manifest declares exactly this class.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), type.getName());
        // resolveActivity returns null for an undeclared component, so a screen missing from the
        // manifest fails with its name before it is built.
        assertNotNull(name + " is not declared", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        // ShowListActivity and ReportActivity_ are matched by class identity through their
        // constants; the other branches match by the end of the name, which in this list picks out
        // exactly one screen each.
        if (type == ShowListActivity.class) {
            // Single mode with show id 1 gives the list one show to open, instead of an empty list
            // screen.
            intent.putExtra(ShowListActivity.INTENT_KEY_SINGLE, true).putExtra(ShowListActivity.INTENT_KEY_SHOW_ID, 1L);
        } else if (type == ReportActivity_.class) {
            // The report screen gets the USER report type through its own extra key constant.
            intent.putExtra(ReportActivity_.REPORT_TYPE_EXTRA, ReportActivity.ReportType.USER);
        } else if (name.endsWith("AccountSetPasswordActivity")) {
            // Only the "phone" key is set; the number is a plain string, and nothing in the test
            // checks its format.
            intent.putExtra("phone", "13800000000");
        } else if (name.endsWith("NiceVideoEditorActivity_")) {
            // The cast to Parcelable selects the Parcelable overload of putExtra for the video
            // state, along with a file URI that the test never creates.
            intent.putExtra("videoOperationState", (Parcelable) new VideoOperationState(1080, 1920, 0, Uri.parse("file:///sdcard/record.mp4"), 1000L, false));
        } else if (name.endsWith("DraftVideoPreviewActivity_")) {
            // The draft preview gets a 300 by 300 rectangle, a video state with its own file URI,
            // and two more int values, all wrapped in one Parcelable under "previewData".
            intent.putExtra("previewData", (Parcelable) new VideoPreviewData(new Rect(0, 0, 300, 300), new VideoOperationState(1080, 1920, 0, Uri.parse("file:///sdcard/draft.mp4"), 1000L, false), 1080, 1920));
        } else if (name.endsWith("TagMapImagesActivity_")) {
            // A default PointInfo, with no fields set, is enough for the map screen to get past
            // its start.
            intent.putExtra("pointInfo", new PointInfo());
        } else if (name.endsWith("ModifyFacebookAccountActivity_")) {
            // The account is built from JSON that carries a platform and a "yes" bind status, and
            // is passed under "account" as a Parcelable.
            intent.putExtra("account", (Parcelable) Account.fromJson(new JSONObject("{\"platform\":\"facebook\",\"bind_status\":\"yes\"}")));
        } else if (name.endsWith("TagLocationDescActivityV3_")) {
            // As with the map screen, a default LocationInfo stands in under "locationInfo".
            intent.putExtra("locationInfo", new LocationInfo());
        } else if (name.endsWith("StickerDetailActivity")) {
            // The sticker screen and the replay screen below each get only an id of 1, under "id"
            // and "lid".
            intent.putExtra("id", 1L);
        } else if (name.endsWith("NiceLiveReplayActivity_")) {
            intent.putExtra("lid", 1L);
        } else if (name.endsWith("ShowDetailListActivity_")) {
            // A Show with only id 1 set, in a one-element list opened at index 0, is the smallest
            // list the detail screen can page through.
            Show show = new Show();
            show.id = 1L;
            // Besides the list and its index, the screen gets a comment type, a playback source of
            // NONE, an empty JSON object as "extraStr", an image id of "0" and the keyboard kept
            // hidden.
            intent.putParcelableArrayListExtra("shows", new ArrayList<>(List.of(show))).putExtra("index", 0).putExtra("commentType", ShowDetailFragmentType.NORMAL)
                    .putExtra("pageType", PlaybackSourceType.NONE).putExtra("extraStr", "{}").putExtra("imgId", "0").putExtra("showKeyBoard", false);
        } else if (name.endsWith("VideoClipsActivity")) {
            // The clip screen gets a path and a width and height through its intent keys; nothing
            // creates the file at that path.
            intent.putExtra("mPath", "/sdcard/clip.mp4").putExtra("intent_key_width", 720).putExtra("intent_key_height", 1280);
        } else if (name.endsWith("MsgListActivity")) {
            // The message list opens on the comment type through its own constants.
            intent.putExtra(MsgListActivity.EXTRA_KEY_TYPE, MsgListActivity.TYPE_COMMENT);
        }
        // Frames come only as the test moves the clock: else each frame moves it on, and a screen that animates for
        // ever (the login guide's tags pulse again each time they end) keeps setup()'s idle from ending.
        ShadowChoreographer.setPaused(true);
        // setup() takes the screen through create, start, post-create, resume and visible, and
        // runs the main looper's due tasks after each step.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Moving the clock 500 ms runs work posted with a delay, such as a later finish(), and
        // with frames paused it also lets frames due in that time run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The printed line records, for each screen, whether it closed or stayed shown, even when
        // the case passes.
        System.out.println("screen " + name + (activity.isFinishing() ? " closed" : " shown"));
        // The screen name is the failure message, and the expected value is whether the screen is
        // listed as closing by itself.
        assertEquals(name, CLOSE_BY_THEMSELVES.contains(name), activity.isFinishing());
    }
}
