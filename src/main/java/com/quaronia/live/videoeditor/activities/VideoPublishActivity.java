/*
 * Screen where a finished video gets its text, topics, mentions, optional city and share choices
 * before it is uploaded. onCreate reads the intent extras into fields and the publishParams JSON.
 * publishVideo later adds the text, topics, city and coordinates and hands the files to
 * VideoPublishHelper. The city comes from saved preferences and LocationCache, from a
 * LocationHelper fix resolved by the server, or from the manual city list, and the
 * "publish_unused_select_city" preference records that the user removed it. A keyboard listener
 * sizes topicRv and switches topic mode, while searchTopic and TopicSearchCallback fill
 * topicAdapter. The editor draft is kept in TagExporter on pause, unless the video was published,
 * and is restored in initViews.
 */
package com.quaronia.live.videoeditor.activities;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.CityListActivity;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.LocationCity;
import com.quaronia.live.data.enumerable.LocationCityList;
import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.data.enumerable.TopicSearchList;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.jsonmodels.ShowPublishPojo;
import com.quaronia.live.databinding.ActivityVideoPublishBinding;
import com.quaronia.live.editor.adapter.TopicPublishAdapter;
import com.quaronia.live.editor.event.PublishSuccessEvent;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.main.home.data.event.ChangeMainTabIndexEvent;
import com.quaronia.live.settings.activities.BindWeiboAccountActivity;
import com.quaronia.live.videoeditor.utils.VideoPublishHelper;
import com.quaronia.live.views.dialog.NiceAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;
import unnamed.TopicItem;
import unnamed.MediaJsonHelper;
import unnamed.DensityUtils;
import unnamed.PublishListenerDefaults;
import unnamed.ViewExtensionsKt;
import unnamed.UserItem;
import kotlin.Unit;
import com.effective.android.panel.PanelSwitchHelper;
import unnamed.LocationHelper;
import unnamed.LocationCache;
import unnamed.PermissionHelper;
import unnamed.TagExporter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.UserRepository;
import unnamed.WorkerPool;
import unnamed.OnViewClickListener;
import unnamed.RemoteConfigManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import unnamed.RxTransformers;
import unnamed.FileUtils;
import unnamed.ShowHttpClient;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.PlaybackCallback;
import unnamed.ApiCallback;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;

public final class VideoPublishActivity extends KtBaseVBActivity<ActivityVideoPublishBinding> {
    /**
     * Mirrors the last keyboard state reported to the listener built in initKeyboardListener.
     * TopicClickListener reads it to decide whether topic mode can open now or must wait for the
     * keyboard.
     */
    public boolean keyboardVisible;
    public double latitude;
    public double longitude;
    /**
     * Set just before the system location settings open from showLocationServiceDialog. The next
     * onResume consumes it once, so locating starts at most once per trip to the settings.
     */
    public boolean pendingLocationSettings;
    /**
     * Set by TopicClickListener while the keyboard is hidden. onKeyboardShown clears it and enters
     * topic mode once the keyboard is up.
     */
    public boolean pendingTopicInsert;
    /**
     * Only the first tap on rlLocation runs the permission and locating logic of
     * onLocationClicked. Every later tap goes straight to the city list.
     */
    public boolean firstLocationClick = true;
    /**
     * Set in onPublished before finish. onPause then skips saving the draft, and onDestroy wipes
     * the TagExporter draft instead.
     */
    public boolean published;
    /**
     * 1 when the intent marks the video as recorded, otherwise 3. It is sent as "type", and when
     * it is 1, publishVideo tells VideoPublishHelper to use the parent directory.
     */
    public int inputFromType;
    public int videoWidth = 720;
    public int videoHeight = 1280;
    /**
     * Root height minus 44dp, measured after layout. The value 0 means not measured yet, and
     * onKeyboardShown then posts the height update instead of running it at once.
     */
    public int topicListMaxHeight;
    @Nullable
    public String cityId = "";
    @Nullable
    public String cityName = "";
    @NotNull
    public final Location lastLocation = new Location("oldLocation");
    @NotNull
    public final JSONObject publishParams = new JSONObject();
    @NotNull
    public String videoFilePath = "";
    @NotNull
    public String thumbnailPath = "";
    @Nullable
    public LocationCity locationCity;
    @Nullable
    public LocationCityList.CityData cachedCityData;
    @Nullable
    public LocationCityList.CityData selectedCityData;
    @Nullable
    public LocationHelper locationHelper;
    @Nullable
    public Disposable cityRequestDisposable;
    @NotNull
    public final ActivityResultLauncher<Intent> pickCityLauncher;
    /**
     * Millisecond timestamps used for throttling: the topic length toast (2 s), repeated identical
     * topic searches (1 s) and opening the mention picker (2 s).
     */
    public long lastTopicLimitToastTime;
    public long lastTopicSearchTime;
    public long lastAtFriendClickTime;
    @NotNull
    public final TopicPublishAdapter topicAdapter;
    @Nullable
    public PanelSwitchHelper keyboardPopup;
    @Nullable
    public ArrayList<Tag> tags;
    @Nullable
    public ArrayList<StickerEntity> stickers;
    @NotNull
    public final ActivityResultLauncher<Intent> atFriendLauncher;
    /**
     * Cursor position saved when the mention picker opens, so the returned user is inserted where
     * the cursor was. It is -1 until the picker is first opened.
     */
    public int topicInputCursor = -1;
    /**
     * Results of the first non-empty search made with an empty keyword. searchTopic shows them for
     * later empty keywords without asking the server again.
     */
    @NotNull
    public final ArrayList<TopicSearchList.TopicItem> cachedTopicItems;
    /**
     * Keyword of the last request actually sent. Together with lastTopicSearchTime it suppresses
     * the same search within one second.
     */
    @NotNull
    public String lastSearchKeyword = "";
    /**
     * Keys of the extras read in readIntentExtras, which uses the same literal strings.
     * INPUT_FROM_RECORD is the input-from value that sets inputFromType to 1.
     */
    @NotNull
    public static final String INTENT_KEY_VIDEO_FILE_PATH = "intent_key_video_file_path";
    @NotNull
    public static final String INTENT_KEY_THUMBNAIL_PATH = "intent_key_thumbnail_path";
    @NotNull
    public static final String INTENT_KEY_MUTE = "intent_key_mute";
    @NotNull
    public static final String INTENT_KEY_INPUT_FROM = "intent_key_input_from";
    @NotNull
    public static final String INTENT_KEY_VIDEO_WIDTH = "intent_key_video_width";
    @NotNull
    public static final String INTENT_KEY_VIDEO_HEIGHT = "intent_key_video_height";
    @NotNull
    public static final String INTENT_KEY_VIDEO_DURATION = "intent_key_video_duration";
    @NotNull
    public static final String INTENT_KEY_FILTER_NAME = "intent_key_filter_name";
    @NotNull
    public static final String INTENT_KEY_TAG_PARAM = "intent_key_tag_param";
    @NotNull
    public static final String INTENT_KEY_STICKER_PARAM = "intent_key_sticker_param";
    @NotNull
    public static final String INPUT_FROM_RECORD = "input_from_record";
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Both launchers are registered while the activity is being constructed, because AndroidX only
     * allows registration before the activity reaches STARTED. Registering later, for example in a
     * click handler, would throw.
     */
    public VideoPublishActivity() {
        ActivityResultLauncher<Intent> registerForActivityResult = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (activityResult) -> onCityResult(this, activityResult));

        this.pickCityLauncher = registerForActivityResult;
        this.topicAdapter = new TopicPublishAdapter();
        ActivityResultLauncher<Intent> registerForActivityResult1 = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (activityResult) -> onUserResult(this, activityResult));

        this.atFriendLauncher = registerForActivityResult1;
        this.cachedTopicItems = new ArrayList();
    }

    /**
     * Runs when the city list returns. Only a RESULT_OK (-1) answer that carries a "city" extra
     * reaches selectCity, so backing out of the list leaves the current city unchanged.
     */
    public static final void onCityResult(VideoPublishActivity activity, ActivityResult result) {
        if (result.getResultCode() == -1 && result.getData() != null) {
            Intent intent = result.getData();
            if (intent.hasExtra("city")) {
                intent = result.getData();
                LocationCityList.CityData cityData = intent.getParcelableExtra("city");
                activity.selectCity(cityData);
            }
        }
    }

    /**
     * Adapter item click. It inserts the tapped topic into the text and leaves topic mode through
     * insertTopicItem.
     */
    public static final void onTopicItemClick(VideoPublishActivity activity, BaseQuickAdapter adapter, View v, int position) {
        TopicSearchList.TopicItem topicItem = activity.topicAdapter.getItem(position);
        activity.insertTopicItem(topicItem);
    }

    /**
     * Runs on a WorkerPool thread from onBackPressed and deletes both temporary files, the
     * thumbnail and the video.
     */
    public static final void deleteTempFiles(VideoPublishActivity activity) {
        FileUtils.deleteFile(activity.thumbnailPath);
        FileUtils.deleteFile(activity.videoFilePath);
    }

    /**
     * Posted from onKeyboardShown when the list limit was not measured yet. It measures the root
     * first, then sizes the list with the keyboard height captured when the task was posted.
     */
    public static final void onRootMeasuredForKeyboard(VideoPublishActivity activity, int keyboardHeight) {
        activity.topicListMaxHeight = activity.getBinding().getRoot().getHeight() - DensityUtils.dp2px(44);
        activity.updateTopicListHeight(keyboardHeight);
    }

    /**
     * Posted from initViews so that the root has already been laid out, since getHeight() returns
     * 0 before layout.
     */
    public static final void measureTopicListMaxHeight(VideoPublishActivity activity) {
        activity.topicListMaxHeight = activity.getBinding().getRoot().getHeight() - DensityUtils.dp2px(44);
    }

    /**
     * Called for each keyboard-visible report. When the root is not yet measured, the height
     * update is posted, because the formula in updateTopicListHeight needs topicListMaxHeight.
     */
    public final void onKeyboardShown(int height) {
        if (this.topicListMaxHeight > 0) {
            this.updateTopicListHeight(height);
        } else {
            this.getBinding().contentLayout.post(() -> onRootMeasuredForKeyboard(this, height));
        }

        // Completes a topic button tap made while the keyboard was hidden. It runs only once,
        // because the flag is cleared before topic mode opens.
        if (this.pendingTopicInsert) {
            this.pendingTopicInsert = false;
            this.setTopicInputMode(true);
        }

    }

    /**
     * Fits topicRv between the fixed top area and the keyboard: maxHeight − 132dp − keyboard −
     * 54dp. At density 3 with a 2340px root, max = 2340 − 132 = 2208, and a 900px keyboard gives
     * 2208 − 396 − 900 − 162 = 750px.
     */
    public final void updateTopicListHeight(int keyboardHeight) {
        ViewGroup.LayoutParams layoutParams = this.getBinding().topicRv.getLayoutParams();
        int topicRvHeight = this.topicListMaxHeight - DensityUtils.dp2px(132) - keyboardHeight - DensityUtils.dp2px(54);
        Logger.debug("VideoPublishActivityV1", "topicRvHeight : " + topicRvHeight);
        layoutParams.height = topicRvHeight;
        this.getBinding().topicRv.setLayoutParams(layoutParams);
    }

    /**
     * Entry point of the publish button. When saving to the gallery is off, or write permission is
     * already held, it publishes at once. Otherwise a dialog lets the user publish without saving
     * (cancel) or request the permission (ok), and the permission callback publishes whatever the
     * outcome.
     */
    public final void requestStoragePermissionForSave() {
        boolean isSaveToGallery = PreferenceUtils.getBoolean("save_picture_to_gallery", true);
        if (!isSaveToGallery) {
            publishVideo();
        } else {
            if (XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                publishVideo();
            } else {
                NiceAlertDialog.Builder builder = (new NiceAlertDialog.Builder().setTitle("获取相册权限用于保存发布的图片视频内容").setCancelText("暂不保存").setOkText(this.getString(R.string.go_to_system_to_open_setting)).setCancelClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(@NotNull View v) {
                        publishVideo();
                    }
                })).setOkClickListener(new OnViewClickListener() {
                    @Override
                    public void onClick(@NotNull View v) {
                        requestWritePermission();
                    }
                });
                FragmentManager supportFragmentManager = this.getSupportFragmentManager();
                builder.show(supportFragmentManager, "checkStoragePermission");
            }
        }
    }

    /**
     * Reads the three share toggles and returns the chosen targets in the order ivSina, ivWechat,
     * ivQzone. As a side effect it stores each toggle's yes/no status for restoreShareStatus. With
     * only ivWechat selected, the list has one entry and the other two statuses are stored as
     * "no".
     */
    public final ArrayList<String> collectShareTargets() {
        ArrayList<String> shareTargetList = new ArrayList();
        boolean isWechatCheck = this.getBinding().ivWechat.isSelected();
        boolean isWeiboCheck = this.getBinding().ivSina.isSelected();
        boolean isQzoneCheck = this.getBinding().ivQzone.isSelected();
        if (isWeiboCheck) {
            shareTargetList.add("sharetarget_weibo");
            PreferenceUtils.putString("pub_video_share_weibo_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_weibo_status", "no");
        }

        if (isWechatCheck) {
            shareTargetList.add("sharetarget_wechat_timeline");
            PreferenceUtils.putString("pub_video_share_wechat_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_wechat_status", "no");
        }

        if (isQzoneCheck) {
            shareTargetList.add("sharetarget_qzone");
            PreferenceUtils.putString("pub_video_share_qzone_status", "yes");
        } else {
            PreferenceUtils.putString("pub_video_share_qzone_status", "no");
        }

        return shareTargetList;
    }

    @Override
    public void onResume() {
        // Lets a return from the location settings opened by showLocationServiceDialog continue
        // the locating flow.
        super.onResume();
        this.checkLocationSettingsResult();
    }

    /**
     * Starts locating once the user comes back from the system location settings.
     */
    public final void checkLocationSettingsResult() {
        // The flag is cleared before the checks. A user who comes back without turning on the
        // service, or without permission, is therefore not handled again on later resumes.
        if (this.pendingLocationSettings) {
            this.pendingLocationSettings = false;
            if (this.isLocationServiceEnabled() && this.hasLocationPermission()) {
                this.startLocating();
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The intent extras supply thumbnailPath to initViews, and
        // setDefaultCity needs the bound views to update the location label.
        super.onCreate(savedInstanceState);
        this.readIntentExtras();
        this.initViews();
        this.setDefaultCity();
    }

    /**
     * Opens the manual city picker, whose answer arrives in onCityResult. Every refusal path in
     * the location flow ends here.
     */
    public final void openCityList() {
        Intent intent = new Intent(this, CityListActivity.class);
        this.pickCityLauncher.launch(intent);
    }

    /**
     * testService receives the caller's permission state. Without permission the system request
     * runs. With permission the location service is checked next, and locating starts if the
     * service is on.
     */
    public final void handleLocationPermission(boolean testService) {
        if (!testService) {
            this.requestLocationPermission();
        } else if (!this.isLocationServiceEnabled()) {
            this.showLocationServiceDialog();
        } else {
            this.startLocating();
        }

    }

    public final boolean isLocationServiceEnabled() {
        return LocationHelper.isLocationEnabled(this.getApplicationContext());
    }

    /**
     * Applies a city picked from the list, ignoring entries whose id or name is empty. A valid
     * pick is persisted and clears the opt-out flag. It also stops locating and cancels any
     * pending lookup, so an automatic result cannot replace the manual choice.
     */
    public final void selectCity(LocationCityList.CityData cityData) {
        if (cityData != null) {
            CharSequence value = cityData.value;
            if (!(value == null || value.length() == 0)) {
                CharSequence id = cityData.id;
                if (!(id == null || id.length() == 0)) {
                    PreferenceUtils.putString("publish_city_list_item_select", cityData.toJsonString());
                    PreferenceUtils.putBoolean("publish_unused_select_city", false);
                    LocationHelper helper = this.locationHelper;
                    if (helper != null) {
                        helper.stop();
                    }

                    Disposable disposable = this.cityRequestDisposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }

                    this.selectedCityData = cityData;
                    this.cachedCityData = null;
                    this.setCity(cityData.id, cityData.value);
                    this.updateLocationLabel();
                }
            }
        }

    }

    /**
     * Chooses the city shown when the screen opens. If the user opted out, the label stays empty
     * and no locating starts. Otherwise the saved coordinates seed lastLocation and the fields.
     * The id and the name each come from the located city, falling back separately to the cached
     * city: a located city with an empty id but name "A" yields the cached id with name "A".
     */
    public final void setDefaultCity() {
        boolean useUnusedSelectCity = PreferenceUtils.getBoolean("publish_unused_select_city", false);
        if (useUnusedSelectCity) {
            this.setCity(null, null);
            this.updateLocationLabel();
            return;
        }

        double savedLongitude = PreferenceUtils.getDouble("nearby_city_longitude", 0.0);
        double savedLatitude = PreferenceUtils.getDouble("nearby_city_latitude", 0.0);
        this.lastLocation.setLongitude(savedLongitude);
        this.lastLocation.setLatitude(savedLatitude);
        this.longitude = savedLongitude;
        this.latitude = savedLatitude;
        this.locationCity = LocationCache.INSTANCE.getLocationCity();
        this.cachedCityData = LocationCache.INSTANCE.getSelectedCity();

        LocationCity currentCity = this.locationCity;
        String cityId = currentCity != null ? currentCity.cityId : null;
        if (cityId == null || cityId.length() == 0) {
            LocationCityList.CityData cityData = this.cachedCityData;
            cityId = cityData != null ? cityData.id : null;
        }

        String cityName = currentCity != null ? currentCity.city : null;
        if (cityName == null || cityName.length() == 0) {
            LocationCityList.CityData cityData = this.cachedCityData;
            cityName = cityData != null ? cityData.value : null;
        }

        this.setCity(cityId, cityName);
        this.updateLocationLabel();
        this.autoLocateIfNeeded();
    }

    /**
     * Background refresh on open. Once the window has passed, it locates only when the rationale
     * was already shown, permission is held and the service is on, so no prompt ever appears from
     * here.
     */
    public final void autoLocateIfNeeded() {
        long lastGetTime = PreferenceUtils.getLong("city_location_get_time");
        // The city is located again at most every six hours.
        if (System.currentTimeMillis() - lastGetTime < 21600000L) {
            return;
        }

        boolean rationaleShown = RemoteConfigManager.hasShownLocationRationale();
        boolean hasPermission = this.hasLocationPermission();
        boolean serviceEnabled = this.isLocationServiceEnabled();
        if (rationaleShown && hasPermission && serviceEnabled) {
            this.startLocating();
        }
    }

    public final void setCity(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    /**
     * Asks for fine and coarse location. Granting leads to locating, or to the service dialog when
     * the service is off. Denying falls back to the city list.
     */
    public final void requestLocationPermission() {
        XXPermissions.with(this).permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION").request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NotNull List<String> permissions, boolean allGranted) {
                if (VideoPublishActivity.this.isLocationServiceEnabled()) {
                    VideoPublishActivity.this.startLocating();
                } else {
                    VideoPublishActivity.this.showLocationServiceDialog();
                }
            }

            @Override
            public void onDenied(@NotNull List<String> permissions, boolean doNotAskAgain) {
                VideoPublishActivity.this.openCityList();
            }
        });
    }

    public final boolean hasLocationPermission() {
        return XXPermissions.isGranted(NiceApplication.getContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    public final void requestWritePermission() {
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request((permissions, allGranted) -> publishAfterPermission(this, permissions, allGranted));
    }

    /**
     * Ok records pendingLocationSettings before opening the settings, so onResume can continue
     * locating on return. Cancel falls back to the city list.
     */
    public final void showLocationServiceDialog() {
        NiceAlertDialog.Builder builder = (new NiceAlertDialog.Builder()).setTitle("定位服务未开启").setMessage("手机定位服务未开启，定位功能无法使用。请开启”访问位置信息”").setCancelText("暂不").setOkText("去设置").setOkClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                VideoPublishActivity.this.pendingLocationSettings = true;
                LocationHelper.openLocationSettings();
            }
        }).setCancelClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                VideoPublishActivity.this.openCityList();
            }
        });
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        builder.show(supportFragmentManager, "OpenSysLocation");
    }

    /**
     * The helper is created lazily and only once, with onLocationUpdated as its listener. Later
     * calls restart the same instance until onDestroy releases it and sets the field to null.
     */
    public final void startLocating() {
        if (this.locationHelper == null) {
            this.locationHelper = new LocationHelper(NiceApplication.getApplication());
            this.locationHelper.setOnLocationListener((location) -> onLocationUpdated(this, location));
        }

        LocationHelper helper = this.locationHelper;
        if (helper != null) {
            helper.start();
        }
    }

    /**
     * Shows the city only when both id and name are non-empty. Otherwise both fields are reset to
     * null and the hint is shown instead. A half-set pair, such as an id without a name, therefore
     * never reaches publishVideo.
     */
    public final void updateLocationLabel() {
        CharSequence id = this.cityId;
        CharSequence name = this.cityName;
        if (id != null && id.length() != 0 && name != null && name.length() != 0) {
            this.getBinding().tvLocationCity.setText(this.cityName);
            this.getBinding().ivArrowLocation.setImageResource(R.drawable.icon_publish_video_location_select);
            TextView tvLocationCity = this.getBinding().tvLocationCity;
            tvLocationCity.setVisibility(View.VISIBLE);
            TextView tvHintLocation = this.getBinding().tvHintLocation;
            tvHintLocation.setVisibility(View.GONE);
            return;
        }

        this.cityName = null;
        this.cityId = null;
        this.getBinding().tvLocationCity.setText(null);
        this.getBinding().ivArrowLocation.setImageResource(R.drawable.icon_publish_video_location_normal);
        TextView tvLocationCity = this.getBinding().tvLocationCity;
        tvLocationCity.setVisibility(View.GONE);
        TextView tvHintLocation = this.getBinding().tvHintLocation;
        tvHintLocation.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no city is shown. Otherwise it records an opt-out that publishVideo and
     * setDefaultCity both honour until a chosen or resolved city clears it.
     */
    public final void clearLocationCity() {
        CharSequence name = this.cityName;
        if (name == null || name.length() == 0) {
            return;
        }

        // Stopping the locator and cancelling the lookup keeps a late fix or server answer from
        // filling the city back in.
        LocationHelper helper = this.locationHelper;
        if (helper != null) {
            helper.stop();
        }
        Disposable disposable = this.cityRequestDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.cachedCityData = null;
        this.selectedCityData = null;
        this.setCity(null, null);
        this.updateLocationLabel();
        PreferenceUtils.putBoolean("publish_unused_select_city", true);
    }

    /**
     * Restores the three toggles from preferences. ivSina is restored only when a saved token
     * exists; without one, its status is rewritten to "no".
     */
    public final void restoreShareStatus() {
        String savedToken = PreferenceUtils.getString("weibo_token");
        boolean weiboSelected;
        String weiboStatus = PreferenceUtils.getString("pub_video_share_weibo_status");
        if ("yes".equals(weiboStatus) && !TextUtils.isEmpty(savedToken)) {
            weiboSelected = true;
        } else {
            PreferenceUtils.putString("pub_video_share_weibo_status", "no");
            weiboSelected = false;
        }

        this.getBinding().ivSina.setSelected(weiboSelected);
        String wechatStatus = PreferenceUtils.getString("pub_video_share_wechat_status");
        this.getBinding().ivWechat.setSelected("yes".equals(wechatStatus));
        String qzoneStatus = PreferenceUtils.getString("pub_video_share_qzone_status");
        this.getBinding().ivQzone.setSelected("yes".equals(qzoneStatus));
    }

    /**
     * Wires the click handlers, restores the share state and sets up the topic list. It also
     * restores any draft that onPause kept in TagExporter: the stored topic and user entries are
     * copied into etContent before the text is set.
     */
    public final void initViews() {
        ImageView ivReturn = this.getBinding().ivReturn;
        ViewExtensionsKt.setOnSingleClick$default(ivReturn, 0, new BackClickListener(), 1, null);
        LinearLayout llAtFriend = this.getBinding().llAtFriend;
        ViewExtensionsKt.setOnSingleClick$default(llAtFriend, 0, new AtFriendClickListener(), 1, null);
        TextView tvPublish = this.getBinding().tvPublish;
        ViewExtensionsKt.setOnSingleClick$default(tvPublish, 0, new PublishClickListener(), 1, null);
        this.getBinding().ivCover.setUri(Uri.fromFile(new File(this.thumbnailPath)));
        ImageView ivWechat = this.getBinding().ivWechat;
        ViewExtensionsKt.setOnSingleClick$default(ivWechat, 0, new WechatToggleListener(), 1, null);
        ImageView ivSina = this.getBinding().ivSina;
        ViewExtensionsKt.setOnSingleClick$default(ivSina, 0, new WeiboToggleListener(), 1, null);
        ImageView ivQzone = this.getBinding().ivQzone;
        ViewExtensionsKt.setOnSingleClick$default(ivQzone, 0, new QzoneToggleListener(), 1, null);
        this.restoreShareStatus();
        ImageView ivArrowLocation = this.getBinding().ivArrowLocation;
        ViewExtensionsKt.setOnSingleClick$default(ivArrowLocation, 0, new LocationArrowClickListener(), 1, null);
        RelativeLayout rlLocation = this.getBinding().rlLocation;
        ViewExtensionsKt.setOnSingleClick$default(rlLocation, 0, new LocationClickListener(), 1, null);
        // Item animations are turned off, and the adapter is the shared topicAdapter that
        // searchTopic and TopicSearchCallback fill.
        this.getBinding().topicRv.setItemAnimator(null);
        this.getBinding().topicRv.setLayoutManager(new LinearLayoutManager(this));
        this.getBinding().topicRv.setAdapter(this.topicAdapter);
        this.topicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicItemClick(this, adapter, view, position));
        LinearLayout llTopic = this.getBinding().llTopic;
        ViewExtensionsKt.setOnSingleClick$default(llTopic, 0, new TopicClickListener(), 1, null);
        LinearLayout llTopicInput = this.getBinding().llTopicInput;
        ViewExtensionsKt.setOnSingleClick$default(llTopicInput, 0, new TopicInputClickListener(), 1, null);
        LinearLayout llAtFriendRow = this.getBinding().llAtFriend;
        ViewExtensionsKt.setOnSingleClick$default(llAtFriendRow, 0, new AtFriendRowClickListener(), 1, null);
        LinearLayout llAtFriendInput = this.getBinding().llAtFriendInput;
        ViewExtensionsKt.setOnSingleClick$default(llAtFriendInput, 0, new AtFriendInputClickListener(), 1, null);
        this.getBinding().contentLayout.post(() -> measureTopicListMaxHeight(this));
        this.getBinding().etContent.setTopicTextColor(this.getColor(R.color.color_main_front));
        this.getBinding().etContent.setUserTextColor(this.getColor(R.color.color_main_front));
        // Topics are limited to 20 characters. Going past the limit reaches the onPause callback
        // below, which throttles its toast.
        this.getBinding().etContent.setTopicMaxLimit(20);
        TagExporter tagExporter = TagExporter.INSTANCE;
        ArrayList cachedDataList = tagExporter.getItems();
        if (cachedDataList != null && !cachedDataList.isEmpty()) {
            this.getBinding().etContent.getDataList().clear();
            this.getBinding().etContent.getDataList().addAll(tagExporter.getItems());
        }

        if (!TextUtils.isEmpty(tagExporter.getPath())) {
            this.getBinding().etContent.setText(tagExporter.getPath());
        }

        // etContent reports editing events through this listener. onPrepared starts an empty
        // search and enters topic mode, and onComplete opens the mention picker. onPlay leaves
        // topic mode. onFinished searches the keyword when find is true and leaves topic mode
        // otherwise.
        this.getBinding().etContent.setOnEditListener(new PlaybackCallback() {
            @Override
            public void onPrepared() {
                VideoPublishActivity.this.searchTopic("");
                VideoPublishActivity.this.setTopicInputMode(true);
            }

            @Override
            public void onComplete() {
                VideoPublishActivity.this.openAtFriendPicker();
            }

            @Override
            public void onPlay() {
                VideoPublishActivity.this.setTopicInputMode(false);
            }

            @Override
            public void onFinished(boolean find, @NotNull String keyword) {
                if (find) {
                    VideoPublishActivity.this.searchTopic(keyword);
                } else {
                    VideoPublishActivity.this.setTopicInputMode(false);
                }

            }

            @Override
            public void onPause() {
                long currentTime = System.currentTimeMillis();
                // Example: triggers at 0 ms and 1500 ms show one toast, and a trigger at 2100 ms
                // shows another.
                if (currentTime - VideoPublishActivity.this.lastTopicLimitToastTime >= 2000L) {
                    VideoPublishActivity.this.lastTopicLimitToastTime = currentTime;
                    Toaster.show("话题最多只可以输入20个字符");
                }

            }
        });
    }

    /**
     * true shows the floating topic layout and topicRv and hides llTopicAtContainer and
     * llBottomContainer; false does the reverse. The expression isInputTopic ^ true is the
     * negation of the flag.
     */
    public final void setTopicInputMode(boolean isInputTopic) {
        View llTopicAtContainer = this.getBinding().llTopicAtContainer;
        llTopicAtContainer.setVisibility(isInputTopic ^ true ? View.VISIBLE : View.GONE);
        View llBottomContainer = this.getBinding().llBottomContainer;
        llBottomContainer.setVisibility(isInputTopic ^ true ? View.VISIBLE : View.GONE);
        View llTopicAtFloatLayout = this.getBinding().llTopicAtFloatLayout;
        llTopicAtFloatLayout.setVisibility(isInputTopic ? View.VISIBLE : View.GONE);
        View topicRv = this.getBinding().topicRv;
        topicRv.setVisibility(isInputTopic ? View.VISIBLE : View.GONE);
    }

    /**
     * Inserts '#' at the cursor. With no selection, where start is -1, it goes at the end of the
     * text: for a 12-character text it lands at index 12.
     */
    public final void insertTopicSymbol() {
        Editable text = this.getBinding().etContent.getText();
        String content = "";
        if (text != null) {
            String textString = text.toString();
            if (textString != null) {
                content = textString;
            }
        }

        int cursor = this.getBinding().etContent.getSelectionStart();
        if (cursor == -1) {
            cursor = content.length();
        }

        text = this.getBinding().etContent.getText();
        if (text != null) {
            text.insert(cursor, "#");
        }

    }

    /**
     * Throttled to once every two seconds. The cursor is saved before the keyboard is hidden, and
     * onUserResult later inserts the chosen user at that position.
     */
    public final void openAtFriendPicker() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastAtFriendClickTime >= 2000L) {
            this.lastAtFriendClickTime = currentTime;
            this.topicInputCursor = this.getBinding().etContent.getSelectionStart();
            KeyboardUtils.hideSoftInput(this);
            Intent intent = CommentConnectUserActivity_.intent(this).get();
            this.atFriendLauncher.launch(intent);
        }

    }

    /**
     * Within six hours of the last location time, the city list opens directly. After that, it
     * locates when the rationale, permission and service are all in place. Otherwise it opens the
     * city list, or starts the prompt path once per configured interval.
     */
    public final void onLocationClicked() {
        long lastGetTime = PreferenceUtils.getLong("city_location_get_time");
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastGetTime < 21600000L) {
            this.openCityList();
        } else {
            boolean rationaleShown = RemoteConfigManager.hasShownLocationRationale();
            boolean hasPermission = this.hasLocationPermission();
            boolean serviceEnabled = this.isLocationServiceEnabled();
            if (!rationaleShown || !hasPermission || !serviceEnabled) {
                // With the default interval of 72 hours, the window is 72 × 3600 × 1000 =
                // 259,200,000 ms. The pop time is saved before prompting, so a cancelled prompt
                // also counts as shown.
                long lastPopTime = PreferenceUtils.getLong("city_location_pop_time");
                // The location prompt is shown at most once per configured number of hours.
                if (currentTime - lastPopTime < PreferenceUtils.getLong("city_location_time_space", 72L) * 3600 * 1000L) {
                    this.openCityList();
                } else {
                    PreferenceUtils.putLong("city_location_pop_time", currentTime);
                    // Without a shown rationale, the rationale dialog comes first. Both paths pass
                    // hasPermission on to handleLocationPermission.
                    if (rationaleShown) {
                        this.handleLocationPermission(hasPermission);
                    } else {
                        this.requestLocationWithRationale(hasPermission);
                    }

                }
            } else {
                this.startLocating();
            }
        }

    }

    /**
     * Shows the rationale text for the position scene from RemoteConfigManager before asking for
     * coarse location. Confirming marks the rationale as shown, so later prompts skip it.
     * Cancelling opens the city list.
     */
    public final void requestLocationWithRationale(final boolean testService) {
        String[] scenes = new String[]{RemoteConfigManager.getInstance().getDescription("position", "position_nearby")};
        PermissionHelper.requestWithRationale(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, scenes, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
            @Override
            public void onConfirm() {
                RemoteConfigManager.getInstance().markRationaleShown("position", "position_nearby");
                VideoPublishActivity.this.handleLocationPermission(testService);
            }

            @Override
            public void onCancel() {
                VideoPublishActivity.this.openCityList();
            }
        });
    }

    /**
     * Location listener. Each fix updates the coordinate fields. The saved coordinates and the
     * server lookup change only when no position was saved, or when LocationHelper.distanceBetween
     * from lastLocation exceeds 50000. The helper is stopped after one fix.
     */
    public static final void onLocationUpdated(VideoPublishActivity activity, Location location) {
        activity.longitude = location.getLongitude();
        activity.latitude = location.getLatitude();
        if (activity.lastLocation.getLongitude() != 0.0 && activity.lastLocation.getLatitude() != 0.0) {
            double distance = LocationHelper.distanceBetween(activity.lastLocation, location);
            Logger.debug("VideoPublishActivityV1", "distance : " + distance);
            // The city is only resolved again when the position moved beyond this distance.
            if (distance > 50000.0) {
                PreferenceUtils.putDouble("nearby_city_longitude", location.getLongitude());
                PreferenceUtils.putDouble("nearby_city_latitude", location.getLatitude());
                activity.requestCityByCoordinates(location.getLongitude(), location.getLatitude());
            }
        } else {
            PreferenceUtils.putDouble("nearby_city_longitude", location.getLongitude());
            PreferenceUtils.putDouble("nearby_city_latitude", location.getLatitude());
            activity.requestCityByCoordinates(location.getLongitude(), location.getLatitude());
        }

        LocationHelper helper = activity.locationHelper;
        if (helper != null) {
            helper.stop();
        }

    }

    /**
     * Reverse lookup of the city for a fix. onStart keeps the Disposable so the request can be
     * cancelled, and the lifecycle binding ties the request to this activity. A result replaces
     * any picked or cached city and clears the opt-out flag.
     */
    public final void requestCityByCoordinates(double longitude, double latitude) {
        UserRepository.getInstance().getNearbyCity(String.valueOf(longitude), String.valueOf(latitude)).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<LocationCity>() {
            @Override
            public void onSuccess(@NotNull LocationCity data) {
                LocationHelper helper = VideoPublishActivity.this.locationHelper;
                if (helper != null) {
                    helper.stop();
                }

                Logger.debug("VideoPublishActivityV1", "requestLocationCity data : " + data);
                VideoPublishActivity.this.locationCity = data;
                VideoPublishActivity.this.selectedCityData = null;
                VideoPublishActivity.this.cachedCityData = null;
                VideoPublishActivity.this.setCity(data.cityId, data.city);
                VideoPublishActivity.this.updateLocationLabel();
                PreferenceUtils.putBoolean("publish_unused_select_city", false);
            }

            @Override
            public void onStart(@NotNull Disposable d) {
                VideoPublishActivity.this.cityRequestDisposable = d;
            }
        });
    }

    /**
     * Only RESULT_OK (-1) is handled. A missing intent or user extra gives null, which
     * insertAtUser ignores.
     */
    public static final void onUserResult(VideoPublishActivity activity, ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            User user;
            if (data != null) {
                user = (User) data.getParcelableExtra("user");
            } else {
                user = null;
            }

            activity.insertAtUser(user);
        }

    }

    /**
     * Users without a name are skipped. The editor is focused and clicked before the user is
     * inserted at topicInputCursor.
     */
    public final void insertAtUser(User user) {
        if (user != null) {
            CharSequence name = user.name;
            if (name != null && name.length() != 0) {
                this.getBinding().etContent.requestFocus();
                this.getBinding().etContent.performClick();
                this.getBinding().etContent.insertUser(new UserItem(user), this.topicInputCursor);
            }
        }

    }

    /**
     * User-built items, such as the keyword that TopicSearchCallback offers when nothing matched,
     * are inserted by title with the flag set to true. Items from the server are wrapped whole.
     */
    public final void insertTopicItem(TopicSearchList.TopicItem item) {
        this.getBinding().etContent.requestFocus();
        this.getBinding().etContent.performClick();
        TopicItem topicItem = item.isUserBuild ? new TopicItem(item.title, true) : new TopicItem(item);
        this.getBinding().etContent.insertTopic(topicItem);
        this.setTopicInputMode(false);
    }

    /**
     * Null and empty keywords are handled the same way. An empty keyword with a filled cache shows
     * cachedTopicItems and sends no request. Otherwise a request is sent unless it repeats
     * lastSearchKeyword within a second: "ab" at 0 ms and again at 400 ms sends once, while "abc"
     * at 400 ms is sent.
     */
    public final void searchTopic(String keyword) {
        boolean keywordEmpty = keyword == null || keyword.length() == 0;

        if (keywordEmpty && !this.cachedTopicItems.isEmpty()) {
            this.topicAdapter.setList(this.cachedTopicItems);
        } else {
            if (keyword == null) {
                keyword = "";
            }

            // The same keyword is not searched again within one second.
            if (!TextUtils.equals(keyword, this.lastSearchKeyword) || System.currentTimeMillis() - this.lastTopicSearchTime >= 1000L) {
                // The time and the keyword are recorded only for requests actually sent, so the
                // one-second window counts from the last real request.
                this.lastTopicSearchTime = System.currentTimeMillis();
                this.lastSearchKeyword = keyword;
                ShowHttpClient.getInstance().getTopicSearch(keyword).compose(RxTransformers.bindLifecycle(this)).subscribe(new TopicSearchCallback(keyword, this));
            }
        }

    }

    /**
     * Built once, on the first onStart. A visible keyboard leads to onKeyboardShown with its
     * height, and a hidden keyboard always leaves topic mode. The two measurers name the views
     * whose scroll distance stays zero.
     */
    public final void initKeyboardListener() {
        if (this.keyboardPopup == null) {
            this.keyboardPopup = (new PanelSwitchHelper.Builder(this)).addKeyboardStateListener(new OnKeyboardStateListener() {
                @Override
                public void onKeyboardChange(boolean isVisible, int height) {
                    VideoPublishActivity.this.keyboardVisible = isVisible;
                    Logger.debug("VideoPublishActivityV1", "系统键盘是否可见 : " + isVisible + " 高度为：" + height);
                    if (isVisible) {
                        VideoPublishActivity.this.onKeyboardShown(height);
                    } else {
                        VideoPublishActivity.this.setTopicInputMode(false);
                    }

                }
            }).addContentScrollMeasurer(new TopicPublishItemIdProvider()).addContentScrollMeasurer(new TopicSearchItemIdProvider()).build(true);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        this.initKeyboardListener();
    }

    @Override
    public void onPause() {
        // Locating stops whenever the screen pauses. Unless the video was published, the editor's
        // topic and user entries and its text are kept in TagExporter, so initViews can restore
        // them next time.
        super.onPause();
        LocationHelper helper = this.locationHelper;
        if (helper != null) {
            helper.stop();
        }

        if (!this.published) {
            TagExporter.INSTANCE.setItems(this.getBinding().etContent.getDataList());
            Editable text = this.getBinding().etContent.getText();
            String content;
            if (text != null) {
                content = text.toString();
            } else {
                content = null;
            }

            TagExporter.INSTANCE.setPath(content);
        }

    }

    @Override
    public void onDestroy() {
        // After a publish, the draft in the editor and in TagExporter is cleared. The location
        // helper is released and dropped in every case.
        super.onDestroy();
        if (this.published) {
            this.getBinding().etContent.getDataList().clear();
            TagExporter tagExporter = TagExporter.INSTANCE;
            ArrayList cachedDataList = tagExporter.getItems();
            if (cachedDataList != null) {
                cachedDataList.clear();
            }

            tagExporter.setItems(null);
            tagExporter.setPath(null);
        }

        LocationHelper helper = this.locationHelper;
        if (helper != null) {
            helper.release();
        }

        this.locationHelper = null;
    }

    /**
     * Copies the intent extras into fields and publishParams. Missing paths become empty strings,
     * and width and height default to 720 and 1280. length holds whole seconds by integer
     * division, so 15500 ms gives 15. File.length() returns 0 for a missing file, and putOpt
     * leaves out null values such as a missing filter name.
     */
    public final void readIntentExtras() {
        try {
            String path = this.getIntent().getStringExtra("intent_key_video_file_path");
            if (path == null) {
                path = "";
            }

            this.videoFilePath = path;
            String thumb = this.getIntent().getStringExtra("intent_key_thumbnail_path");
            if (thumb == null) {
                thumb = "";
            }

            this.thumbnailPath = thumb;
            String inputFrom = this.getIntent().getStringExtra("intent_key_input_from");
            int inputType;
            if (TextUtils.equals(inputFrom, "input_from_record")) {
                inputType = 1;
            } else {
                inputType = 3;
            }

            this.inputFromType = inputType;
            boolean mute = this.getIntent().getBooleanExtra("intent_key_mute", false);
            this.videoWidth = this.getIntent().getIntExtra("intent_key_video_width", 720);
            this.videoHeight = this.getIntent().getIntExtra("intent_key_video_height", 1280);
            long duration = this.getIntent().getLongExtra("intent_key_video_duration", 0L);
            String filterName = this.getIntent().getStringExtra("intent_key_filter_name");
            this.tags = this.getIntent().getParcelableArrayListExtra("intent_key_tag_param");
            this.stickers = this.getIntent().getParcelableArrayListExtra("intent_key_sticker_param");
            this.publishParams.putOpt("type", this.inputFromType);
            this.publishParams.putOpt("enterMode", "shortPress");
            JSONObject videoInfo = new JSONObject();
            videoInfo.putOpt("service", "qiniu");
            videoInfo.putOpt("resolution", 720);
            videoInfo.putOpt("resolution_width", this.videoWidth);
            videoInfo.putOpt("resolution_height", this.videoHeight);
            videoInfo.putOpt("disable_audio", mute ? "yes" : "no");
            videoInfo.putOpt("size", (new File(this.videoFilePath)).length());
            videoInfo.putOpt("length", duration / 1000);
            videoInfo.putOpt("format", "mp4");
            videoInfo.putOpt("filter_name", filterName);
            videoInfo.putOpt("filter_strength", 1);
            TagExporter tagExporter = TagExporter.INSTANCE;
            videoInfo.putOpt("brands", tagExporter.tagsToJson(this.tags));
            videoInfo.putOpt("pid", tagExporter.stickersToJson(this.stickers));
            this.publishParams.put("video_info", videoInfo);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Needs a network; without one, only a toast is shown. Otherwise it fills publishParams with
     * the text, topics and mentions. Unless the user opted out of a city, it adds the city id
     * (left out when null) and the coordinates when both are above zero, so zero coordinates from
     * a device never located are not sent. The upload then runs through VideoPublishHelper with
     * the chosen share targets.
     */
    public final void publishVideo() {
        try {
            KeyboardUtils.hideSoftInput(this);
            if (!NetworkUtils.isNetworkAvailable(this)) {
                Toaster.show(R.string.network_error_no_network_connection);
            } else {
                this.showProgressDialog(this.getString(R.string.publish_video_publishing), false);
                Editable text = this.getBinding().etContent.getText();
                String content;
                if (text != null) {
                    content = text.toString();
                } else {
                    content = null;
                }

                if (content == null) {
                    content = "";
                }

                this.publishParams.putOpt("content", content);
                MediaJsonHelper.INSTANCE.putTopicAndMentions(this.publishParams, this.getBinding().etContent.getDataList());
                if (!PreferenceUtils.getBoolean("publish_unused_select_city", false)) {
                    this.publishParams.putOpt("city_id", this.cityId);
                    if (this.latitude > 0.0 && this.longitude > 0.0) {
                        this.publishParams.putOpt("longitude", this.longitude);
                        this.publishParams.putOpt("latitude", this.latitude);
                    }
                }

                final ArrayList shareTargetList = this.collectShareTargets();
                VideoPublishHelper helper = new VideoPublishHelper(new File(this.videoFilePath), new File(this.thumbnailPath), this.publishParams);
                helper.setExtraPaths(shareTargetList);
                helper.setUseParentDir(this.inputFromType == 1);
                helper.bindLifecycle(this);
                helper.setListener(new VideoPublishHelper.PublishListener() {
                    @Override
                    public void onPublished(@NotNull VideoPublishHelper publishHelper, @Nullable ShowPublishPojo pojo) {
                        VideoPublishActivity.this.published = true;
                        VideoPublishActivity.this.hideProgressDialog();
                        Intent intent = new Intent(VideoPublishActivity.this, MainActivity_.class);
                        VideoPublishActivity.this.startActivity(intent);
                        EventBus.getDefault().post(new ChangeMainTabIndexEvent(0, 0, -1));
                        EventBus.getDefault().postSticky(new PublishSuccessEvent(pojo, shareTargetList, true, null));
                        VideoPublishActivity.this.finish();
                    }

                    @Override
                    public void onProgress(int percent) {
                        PublishListenerDefaults.onProgress(this, percent);
                    }

                    @Override
                    public void onError(@Nullable String error) {
                        VideoPublishActivity.this.hideProgressDialog();
                    }
                });
                helper.startUploadWithNotification();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onBackPressed() {
        PanelSwitchHelper popup = this.keyboardPopup;
        if (popup != null) {
            if (popup.hookSystemBackByPanelSwitcher()) {
                return;
            }
        }

        WorkerPool.execute(() -> deleteTempFiles(this));
        super.onBackPressed();
    }

    @Override
    @NotNull
    public ActivityVideoPublishBinding getViewBinding() {
        return ActivityVideoPublishBinding.inflate(this.getLayoutInflater());
    }

    /**
     * Called after the write permission request; it publishes whether or not the permission was
     * granted.
     */
    public static final void publishAfterPermission(VideoPublishActivity activity, List permissions, boolean allGranted) {
        activity.publishVideo();
    }

    /**
     * Rethrows a checked exception without wrapping it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each click handler is a Kotlin Function1 passed to setOnSingleClick. invoke casts its
     * argument to View, runs onClick and returns Unit.
     */
    private final class BackClickListener extends Lambda implements Function1 {
        public BackClickListener() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            VideoPublishActivity.this.onBackPressed();
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class AtFriendClickListener extends Lambda implements Function1 {
        public AtFriendClickListener() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            KeyboardUtils.hideSoftInput(VideoPublishActivity.this);
            Intent intent = CommentConnectUserActivity_.intent(VideoPublishActivity.this).get();
            VideoPublishActivity.this.startActivity(intent);
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class PublishClickListener extends Lambda implements Function1 {
        public PublishClickListener() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            VideoPublishActivity.this.requestStoragePermissionForSave();
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class WechatToggleListener extends Lambda implements Function1 {
        public WechatToggleListener() {
            super(1);
        }

        /**
         * Flips the selection and stores yes or no at once, so the choice survives even without
         * publishing.
         */
        public final void onClick(@NotNull View it) {
            boolean checked = true ^ VideoPublishActivity.this.getBinding().ivWechat.isSelected();
            VideoPublishActivity.this.getBinding().ivWechat.setSelected(checked);
            PreferenceUtils.putString("pub_video_share_wechat_status", checked ? "yes" : "no");
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class WeiboToggleListener extends Lambda implements Function1 {
        public WeiboToggleListener() {
            super(1);
        }

        /**
         * Turning on without a saved token opens the account binding screen and leaves
         * share_enabled_weibo untouched. The status is still stored as yes, and restoreShareStatus
         * resets it to no on the next visit if no token was saved by then.
         */
        public final void onClick(@NotNull View it) {
            boolean checked = true ^ VideoPublishActivity.this.getBinding().ivSina.isSelected();
            VideoPublishActivity.this.getBinding().ivSina.setSelected(checked);
            String token = PreferenceUtils.getString("weibo_token");
            if (checked && TextUtils.isEmpty(token)) {
                Intent intent = new Intent(VideoPublishActivity.this, BindWeiboAccountActivity.class);
                VideoPublishActivity.this.startActivity(intent);
            } else {
                PreferenceUtils.putString("share_enabled_weibo", checked ? "true" : "false");
            }

            PreferenceUtils.putString("pub_video_share_weibo_status", checked ? "yes" : "no");
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class QzoneToggleListener extends Lambda implements Function1 {
        public QzoneToggleListener() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            boolean checked = true ^ VideoPublishActivity.this.getBinding().ivQzone.isSelected();
            VideoPublishActivity.this.getBinding().ivQzone.setSelected(checked);
            PreferenceUtils.putString("pub_video_share_qzone_status", checked ? "yes" : "no");
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class LocationArrowClickListener extends Lambda implements Function1 {
        public LocationArrowClickListener() {
            super(1);
        }

        /**
         * Tapping the arrow removes the city; clearLocationCity does nothing when no city is
         * shown.
         */
        public final void onClick(@NotNull View it) {
            VideoPublishActivity.this.clearLocationCity();
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class LocationClickListener extends Lambda implements Function1 {
        public LocationClickListener() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            if (firstLocationClick) {
                firstLocationClick = false;
                VideoPublishActivity.this.onLocationClicked();
            } else {
                VideoPublishActivity.this.openCityList();
            }
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class TopicClickListener extends Lambda implements Function1 {
        public TopicClickListener() {
            super(1);
        }

        /**
         * Adds '#' first. With the keyboard up, topic mode opens now. Otherwise pendingTopicInsert
         * defers it to onKeyboardShown, and etContent is clicked.
         */
        public final void onClick(@NotNull View it) {
            VideoPublishActivity.this.insertTopicSymbol();
            if (VideoPublishActivity.this.keyboardVisible) {
                VideoPublishActivity.this.setTopicInputMode(true);
            } else {
                VideoPublishActivity.this.pendingTopicInsert = true;
                VideoPublishActivity.this.getBinding().etContent.performClick();
            }

        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class TopicInputClickListener extends Lambda implements Function1 {
        public TopicInputClickListener() {
            super(1);
        }

        /**
         * Only adds '#' at the cursor, without changing the mode.
         */
        public final void onClick(@NotNull View it) {
            VideoPublishActivity.this.insertTopicSymbol();
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class AtFriendRowClickListener extends Lambda implements Function1 {
        public AtFriendRowClickListener() {
            super(1);
        }

        /**
         * Opens the mention picker, subject to its two-second throttle.
         */
        public final void onClick(@NotNull View it) {
            VideoPublishActivity.this.openAtFriendPicker();
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    private final class AtFriendInputClickListener extends Lambda implements Function1 {
        public AtFriendInputClickListener() {
            super(1);
        }

        public final void onClick(@NotNull View it) {
            VideoPublishActivity.this.openAtFriendPicker();
        }

        @Override
        public Object invoke(Object o1) {
            onClick((View) o1);
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
