/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, location, signature and
 * real-name verification status. When the views are ready it loads the current user from the
 * server and asks for the address list, and each later load or save goes through bindUser, which
 * fills the views and sets the shared fields currentMe, description and locationId. Gender and
 * location edits made here, and signatures returned from the child screen, are saved by
 * updateUserInfo, which builds a partial Me from those shared fields and the gender label. Avatar
 * changes arrive as sticky EventBus events or worker-service broadcasts, and these lead to a fresh
 * reload; the broadcast receiver is registered in onResume and dropped in onStop.
 */
package com.quaronia.live.settings.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.ChangeAvatarEvent;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.ChangeAvatarTagEvent;
import com.quaronia.live.data.enumerable.CommonAddress;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.helpers.events.AvatarInfoUpdatedEvent;
import com.quaronia.live.helpers.events.UserInfoUpdateEvent;
import com.quaronia.live.user.verifiy.VerifyRealActivity;
import com.quaronia.live.views.avatars.Avatar28View;
import com.quaronia.live.views.profile.EditHeaderAvatarView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.CroutonStyles;
import unnamed.CrashReporter;
import unnamed.FollowCallback;
import io.reactivex.observers.DisposableSingleObserver;
import unnamed.PopupHelper;
import unnamed.PreferenceUtils;
import unnamed.RxTransformers;
import unnamed.UploadRepository;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.WorkerPool;
import unnamed.EditHeaderListener;

/**
 * 设置用户信息.
 */
@EActivity(R.layout.activity_set_user_information)
@ActivityCenterTitleRes(R.string.text_personal_information)
public class SetUserInformationActivity extends TitledActivity {

    /**
     * Tag for every Logger call in this class, including the inner receiver.
     */
    public static final String logTag = SetUserInformationActivity.class.getSimpleName();

    // 头像预览区.
    @ViewById(R.id.my_avatar_layout)
    public RelativeLayout avatarLayout;

    /**
     * bindUser shows exactly one of avatarView and defaultAvatarHint, chosen by isDefaultAvatar.
     */
    @ViewById(R.id.my_story_view)
    public Avatar28View avatarView;

    @ViewById(R.id.default_avatar_hint)
    public TextView defaultAvatarHint;

    /**
     * Shown instead of nameText when the loaded user has needCompleteName set; hidden again when a
     * new name comes back with request code 9.
     */
    @ViewById(R.id.incomplete_user_name_hint)
    public TextView completeNameHint;

    @ViewById(R.id.gender_hint)
    public TextView genderHint;

    @ViewById(R.id.location_hint)
    public TextView locationHint;

    /**
     * Gets the header listener in initViews and is refilled with each Me loaded or saved.
     */
    @ViewById(R.id.header_avatar_layout)
    public EditHeaderAvatarView headerAvatarView;

    // 性别设置区.
    @ViewById(R.id.gender_layout)
    public RelativeLayout genderLayout;

    /**
     * Holds the localized gender label; updateUserInfo reads this text back and maps it to "male"
     * or "female", so the shown label is what gets saved.
     */
    @ViewById(R.id.gender_text)
    public TextView genderText;

    // 地址设置区.
    @ViewById(R.id.location_layout)
    public RelativeLayout locationLayout;

    @ViewById(R.id.location_text)
    public TextView locationText;

    // 签名设置区
    @ViewById(R.id.description_layout)
    public RelativeLayout descriptionLayout;

    @ViewById(R.id.my_description)
    public TextView descriptionText;

    @ViewById(R.id.nick_name_text)
    public TextView nameText;

    @ViewById(R.id.verify_real_name_text)
    public TextView verifyStatusText;

    @ViewById(R.id.verify_real_name_layout)
    public RelativeLayout verifyRealNameLayout;

    @ViewById(R.id.anchor_layout)
    public RelativeLayout anchorLayout;

    /**
     * Both pickers belong to the location dialog and are replaced each time showLocationDialog
     * inflates a new layout; they stay null until that dialog is first opened.
     */
    public NumberPicker provincePicker;
    public NumberPicker cityPicker;

    /**
     * 普通广播监听.
     */
    public AvatarUploadReceiver avatarUploadReceiver;

    public PopupWindow popupWindow;

    /**
     * provinceNames runs parallel to provinces by index; cityNames runs parallel to the sub list
     * of the province last passed to updateCityList.
     */
    public String[] provinceNames;
    public String[] cityNames;

    /**
     * Null until an address request returns a non-empty list; while null or empty,
     * showLocationDialog returns without showing anything.
     */
    public ArrayList<CommonAddress.Province> provinces;

    /**
     * 0 means no known location, and updateUserInfo then leaves locationId unset on the outgoing
     * Me.
     */
    public int locationId = 0;
    public int provinceIndex = 0;
    public int cityIndex = 0;

    // 当前签名.
    public String description = "";

    // 为 true 时在 onResume 中重新加载数据.
    public boolean pendingReload = false;

    /**
     * Opened from onRealNameClick; registered as a field initializer because
     * registerForActivityResult must be called before the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> verifyLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onAvatarEditResult);

    /**
     * Me.
     */
    public Me currentMe;

    /**
     * Only RESULT_OK reloads the profile, which also refreshes verifyStatusText through bindUser;
     * any other result leaves the screen as it is.
     */
    private void onAvatarEditResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            refreshUserInfo();
        }
    }

    /**
     * A non-empty list from the version-keyed request is used directly; an empty one falls back to
     * requesting the full list.
     */
    private void onAddressVersionResult(ArrayList result) throws Exception {
        if (result.isEmpty()) {
            requestCommonAddressList();
        } else {
            setProvinceList(result);
        }
    }

    /**
     * An empty full list changes nothing, so provinces keeps whatever it held before.
     */
    private void onAddressListResult(ArrayList result) throws Exception {
        if (!result.isEmpty()) {
            setProvinceList(result);
        }
    }

    /**
     * i is the old value and i2 the new one; the city index resets to 0 because the old position
     * may not exist in the new province's city list.
     */
    private void onProvinceChanged(NumberPicker picker, int i, int i2) {
        Logger.debug(logTag, "i is:" + i + " i2 is:" + i2);
        provinceIndex = i2;
        cityIndex = 0;
        updateCityList(provinceIndex);

    }

    /**
     * Only records the choice; nothing is saved until the dialog's OK button.
     */
    private void onCityChanged(NumberPicker picker, int i, int i2) {
        cityIndex = i2;
    }

    /**
     * Joins the names with one space, e.g. indexes 2 and 0 give provinceNames[2] + " " +
     * cityNames[0]; the city id is a string parsed to int, and any exception is logged and skips
     * updateUserInfo.
     */
    private void onLocationConfirmed(DialogInterface dialog, int which) {
        try {
            String location = provinceNames[provinceIndex] + " " + cityNames[cityIndex];
            locationText.setText(location);
            locationText.setVisibility(View.VISIBLE);
            locationHint.setVisibility(View.GONE);
            locationId = Integer.parseInt(provinces.get(provinceIndex).sub.get(cityIndex).id);
            updateUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * which indexes gender_array, the same array showGenderDialog passes to setItems; choosing the
     * label already shown does nothing, so no save is sent.
     */
    private void onGenderSelected(DialogInterface dialog, int which) {
        String[] genders = this.getResources().getStringArray(R.array.gender_array);
        if (!genderText.getText().toString().equals(genders[which])) {
            genderText.setText(genders[which]);
            genderHint.setVisibility(View.GONE);
            updateUserInfo();
        }
    }

    /**
     * No-op handler for the location dialog's cancel button.
     */
    public static void onNegativeClick(DialogInterface dialog, int which) {
    }

    /**
     * 确定事件.
     */
    public static void onPositiveClick(DialogInterface dialog, int which) {
        // Do Nothing
    }

    /**
     * Shown from onNameSensitive after a save; its OK button only closes it.
     */
    public final void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_incompleted_nickname);
        builder.setPositiveButton(
                this.getString(R.string.entrance_ok),
                SetUserInformationActivity::onPositiveClick);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 修改签名.
     */
    public View.OnClickListener popupClickListener = new View.OnClickListener() {

        // The tag must be a non-null Integer set on the popup's buttons, since unboxing a null tag
        // throws; 0 opens the signature editor, 1 only closes the popup.
        public void onClick(View view) {
            int id = (Integer) view.getTag();
            switch (id) {
                // 修改签名按钮.
                case 0:
                    // Request code 8 is handled in onActivityResult, which stores the returned
                    // signature and saves it.
                    Intent intent = ChangeDescriptionActivity_.intent(SetUserInformationActivity.this).description(descriptionText.getText().toString()).get();
                    SetUserInformationActivity.this.startActivityForResult(intent, 8);
                    popupWindow.dismiss();
                    break;
                // 取消按钮.
                case 1:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 修改头像.
     */
    public final void startAvatarEdit() {
        // With no loaded user or an empty avatar URL the editor cannot be opened, so the profile
        // is reloaded instead and the user has to tap again.
        if (currentMe == null) {
            refreshUserInfo();
        } else if (TextUtils.isEmpty(currentMe.avatar)) {
            refreshUserInfo();
        } else {
            // bindUser appended a timestamp query to currentMe.avatar, so the URI handed to the
            // editor carries that suffix.
            startActivityForResult(
                    AvatarEditorActivity_.intent(this)
                            .editType(AvatarEditorActivity.EditType.ONLYTAG)
                            .avatarUri(Uri.parse(currentMe.avatar)).get(), 300);
        }
    }

    /**
     * 修改个人昵称.
     */
    public final void startChangeUserName() {
        // The current label goes out as "previousName"; the screen's OK result with code 9 is read
        // back from the "name" extra.
        Intent nickNameIntent = new Intent(SetUserInformationActivity.this, ChangeUserNameActivity.class);
        nickNameIntent.putExtra("previousName", nameText.getText().toString());
        startActivityForResult(nickNameIntent, 9);
    }

    /**
     * Builds a partial Me: uid of the cached current user, gender only when the label equals the
     * male or female string, locationId only when nonzero, and description every time, even when
     * it is "".
     */
    public final void updateUserInfo() {
        Me me = new Me();
        me.setUid(Me.getCurrentUser().uid);

        if (genderText != null && genderText.getText() != null) {
            String gender = genderText.getText().toString();
            if (gender.equals(getString(R.string.text_male))) {
                me.gender = "male";
            } else if (gender.equals(getString(R.string.text_female))) {
                me.gender = "female";
            }
        }

        if (locationId != 0) {
            me.locationId = locationId;
        }
        me.description = description;

        UserInfoProvider helper = new UserInfoProvider();
        // Callbacks for the save started by editProfile below.
        helper.setListener(new FollowCallback() {
            @Override
            public void onInfoError(Throwable throwable) {
                // 服务器错误
                if (weakActivity != null) {
                    // Skipped when weakActivity is null; errors use infoStyle while success uses
                    // alertStyle.
                    Crouton.showText(weakActivity.get(), R.string.text_server_error,
                            CroutonStyles.infoStyle, anchorLayout);
                }
            }

            @Override
            public void onMeLoaded(@NonNull Me me) {
                if (weakActivity != null) {
                    Crouton.showText(weakActivity.get(), R.string.update_user_info_success,
                            CroutonStyles.alertStyle, anchorLayout);
                }

                // Rebinds from the server's reply, then posts two sticky UserInfoUpdateEvents: one
                // with the cached current user through postUserInfoUpdate and one with the reply
                // itself.
                bindUser(me);
                headerAvatarView.setData(me);
                postUserInfoUpdate();

                EventBus.getDefault().postSticky(new UserInfoUpdateEvent(me));
            }

            @Override
            public void onNameSensitive() {
                showConfirmDialog();
            }

            @Override
            public void onNameChangedWithin24h() {
                // The retry message is shown on WorkerPool after a 500 ms delay.
                WorkerPool.postDelayed(this::notifyRetry, 500);
            }

            private void notifyRetry() {
                if (weakActivity != null) {
                    Crouton.showText(weakActivity.get(), R.string.try_again_please,
                            CroutonStyles.infoStyle, anchorLayout);
                }
            }
        });
        helper.editProfile(me, false);
    }

    public final void requestCommonAddressVersion() {
        Logger.debug(logTag, "get common address");
        // The stored version string is sent with the request under the key
        // "user_common_address_version".
        String savedVersion = PreferenceUtils.getString("user_common_address_version");
        // autoDispose ties the subscription to this activity's lifecycle; only the success path is
        // handled here.
        UploadRepository.getInstance()
                .getAddressList(savedVersion)
                .as(RxTransformers.autoDispose(this))
                .subscribe(this::onAddressVersionResult);
    }

    public final void requestCommonAddressList() {
        UploadRepository.getInstance()
                .loadCommonAddressList()
                .as(RxTransformers.autoDispose(this))
                .subscribe(this::onAddressListResult);
    }

    /**
     * Shows a progress dialog that both onSuccess and onError hide, then loads the full profile
     * for the cached uid.
     */
    public final void refreshUserInfo() {
        showProgressDialog();
        try {
            Me me = new Me();
            me.setUid(com.quaronia.live.data.enumerable.Me.getCurrentUser().uid);

            UserInfoProvider.loadMe(me, false)
                    .compose(RxTransformers.applySchedulers())
                    .as(RxTransformers.autoDispose(this))
                    .subscribe(new DisposableSingleObserver<Me>() {
                        @Override
                        public void onSuccess(@NonNull Me me) {
                            // bindUser runs first, so me.avatar already has the timestamp query
                            // when it is copied into the cached user below.
                            bindUser(me);
                            try {
                                Me updateMe = Me.getCurrentUser();
                                // Copies only avatar, avatar120 and avatarTags into the cached
                                // current user, then saves it asynchronously with its existing
                                // token.
                                updateMe.avatar = me.avatar;
                                updateMe.avatar120 = me.avatar120;
                                // Called before avatarTags is read, so the copy sees whatever this
                                // call sets.
                                me.getUserAvatarTagInfo();
                                updateMe.avatarTags = me.avatarTags;
                                UserManager.getInstance().saveUserAsync(updateMe, updateMe.token, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            hideProgressDialog();

                            // The header is refilled without its button and without the user name.
                            headerAvatarView.setShowButton(false);
                            headerAvatarView.setData(me);
                            headerAvatarView.setUserNameVisibility(false);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            hideProgressDialog();
                        }
                    });

        } catch (Exception e) {
            // Exceptions thrown while building or subscribing are logged and reported, and the
            // progress dialog is not hidden in that case.
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * EventBus registration comes last because sticky events are delivered as soon as the
     * subscriber registers, and the handlers need bound views and a header listener.
     */
    @AfterViews
    public void initViews() {
        Logger.debug(logTag, "init views");

        refreshUserInfo();
        requestCommonAddressVersion();
        headerAvatarView.setHeaderListener(listener);

        EventBus.getDefault().register(this);
    }

    /**
     * Every edit click handler logs the tap first and then stops when UserManager.checkBindPhone()
     * returns true.
     */
    @Click(R.id.my_avatar_layout)
    public void onAvatarClick() {
        logUserProfileEditTapped("Edit_Avatar");
        if (UserManager.checkBindPhone()) {
            return;
        }
        startAvatarEdit();
    }

    /**
     * Sends a one-entry map keyed "Function_Tapped" under the event name
     * "User_Profile_Edit_Tapped".
     */
    public void logUserProfileEditTapped(String functionTapped) {
        Map<String, String> logMap = new HashMap<>();
        try {
            logMap.put("Function_Tapped", functionTapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "User_Profile_Edit_Tapped", logMap);
    }

    @Click(R.id.description_layout)
    public void onDescriptionClick() {
        logUserProfileEditTapped("Edit_Slogan");
        if (UserManager.checkBindPhone()) {
            return;
        }
        startActivityForResult(
                ChangeDescriptionActivity_.intent(this)
                        .description(descriptionText.getText().toString())
                        .get(),
                8
        );
    }

    @Click(R.id.location_layout)
    public void onLocationClick() {
        logUserProfileEditTapped("Edit_Location");
        if (UserManager.checkBindPhone()) {
            return;
        }
        showLocationDialog();
    }

    @Click(R.id.nick_name_layout)
    public void onUsernameClick() {
        logUserProfileEditTapped("Edit_Username");
        if (UserManager.checkBindPhone()) {
            return;
        }
        startChangeUserName();
    }

    /**
     * Non-OK results return early, so super is not called for them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4:
                // if result ok, restart app.
                startActivity(BaseActivity.getIntentForMainActivity(SetUserInformationActivity.this));
                finish();
                break;
            case 8: {
                // The "description" extra becomes the shared signature and is sent at once by
                // updateUserInfo.
                description = data.getStringExtra("description");
                updateUserInfo();
            }
                break;
            case 9: {
                // Request code 9 only updates the label and posts an update event; updateUserInfo
                // is not called for a name change.
                String name = data.getStringExtra("name");
                nameText.setText(name);
                nameText.setVisibility(View.VISIBLE);
                completeNameHint.setVisibility(View.GONE);

                postUserInfoUpdate();
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Errors while unregistering from EventBus are logged and ignored.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChangeAvatarEvent event) {
        // The sticky event is removed first so it is not delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        Uri uri = event.avatarUri;
        Bitmap bitmap = event.avatarBitmap;

        // uri must be non-null here, since calling toString on null throws.
        Logger.debug(logTag, "changeAvatarEvent uri is: " + uri.toString());

        // 上传头像到服务器
        UserInfoProvider userInfoProvider = new UserInfoProvider();

        userInfoProvider.setListener(new FollowCallback() {
            @Override
            public void onMeLoaded(@NonNull Me me) {
                // This class also subscribes to AvatarInfoUpdatedEvent, so a successful upload
                // ends in a second refreshUserInfo after bindUser.
                EventBus.getDefault().postSticky(new AvatarInfoUpdatedEvent(me));
                bindUser(me);
            }

            @Override
            public void onInfoError(Throwable throwable) {

            }
        });

        userInfoProvider.uploadAvatar(uri, bitmap, weakActivity.get());
    }

    @Override
    public void onResume() {
        Logger.debug(logTag, "===========onResume===========");

        try {
            // Drops any receiver left from before; unregisterReceiver throws when the receiver is
            // not registered, and that exception is ignored.
            unregisterReceiver(avatarUploadReceiver);
        } catch (Exception ex) {
        }

        try {
            // 注册监听头像上传的广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("live_workerservice_upload_avatar_success");
            filter.addAction("live_workerservice_upload_avatar_failed");
            filter.addAction("live_workerservice_upload_avatar_ing");
            filter.addAction("live_workerservice_change_avatar");

            // A new receiver is created on each resume and listens for four worker-service
            // actions.
            avatarUploadReceiver = new AvatarUploadReceiver();
            registerReceiver(avatarUploadReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is cleared before reloading, so a pending reload runs once.
        if (true == pendingReload) {
            pendingReload = false;

            refreshUserInfo();
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        Logger.debug(logTag, "===========onStop===========");
        try {
            // Pairs with the registration in onResume, so broadcasts are handled only while the
            // screen is between resume and stop.
            unregisterReceiver(avatarUploadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of running the default back handling.
        finish();
    }

    @Click(R.id.gender_layout)
    public void onGenderClick() {
        logUserProfileEditTapped("Edit_Gender");
        if (UserManager.checkBindPhone()) {
            return;
        }
        showGenderDialog();
    }

    @Click(R.id.verify_real_name_layout)
    public void onRealNameClick() {
        if (UserManager.checkBindPhone()) {
            return;
        }

        // A realNameVerifyInfo status of 1 stops here without opening the verification screen.
        if (currentMe != null && currentMe.realNameVerifyInfo != null && currentMe.realNameVerifyInfo.status == 1) {
            return;
        }

        Intent intent = new Intent(this, VerifyRealActivity.class);
        verifyLauncher.launch(intent);
    }

    public void showAvatarPicker() {
        // The popup state is reset before the avatar popup is shown; errors while showing it are
        // logged.
        PopupHelper.resetPopup();
        try {
            PopupHelper.showAvatarPopup(this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every province's cities for one whose id string equals locationId; the loop does not
     * break, so the last match wins, and with no match both indexes keep their old values.
     */
    public final void selectCurrentAddressIndexes() {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }

        int size = provinces.size();
        for (int i = 0; i < size; i++) {
            List<CommonAddress.City> citys = provinces.get(i).sub;
            if (citys == null || citys.isEmpty()) {
                continue;
            }

            int citysSize = citys.size();
            for (int j = 0; j < citysSize; j++) {
                // E.g. locationId 0 compares against "0". This runs from both setProvinceList and
                // bindUser, so whichever of the address list and the profile arrives second sets
                // the indexes.
                if (citys.get(j).id.equals(String.valueOf(locationId))) {
                    provinceIndex = i;
                    cityIndex = j;
                }
            }
        }

    }

    /**
     * Writes the shared signature into its view and posts the cached current user rather than any
     * server reply.
     */
    public final void postUserInfoUpdate() {
        descriptionText.setText(description);
        Logger.info(logTag, "post UserUpdatedEvent");
        EventBus.getDefault().postSticky(new UserInfoUpdateEvent(Me.getCurrentUser()));
    }

    /**
     * 设置省份列表
     */
    public final void setProvinceList(@NonNull ArrayList<CommonAddress.Province> provinceList) {
        // Keeps the list itself and builds provinceNames in the same order from each province's cn
        // field.
        provinces = provinceList;
        int size = provinceList.size();
        provinceNames = new String[size];
        for (int i = 0; i < size; i++) {
            CommonAddress.Province province = provinces.get(i);
            provinceNames[i] = province.cn;
        }
        selectCurrentAddressIndexes();
    }

    /**
     * Returns quietly when no provinces are loaded or the chosen province has no cities; index
     * must be a valid position in provinces.
     */
    public final void updateCityList(int index) {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        List<CommonAddress.City> citys = provinces.get(index).sub;
        if (citys == null || citys.isEmpty()) {
            return;
        }

        try {
            int size = citys.size();
            cityNames = new String[size];
            Logger.debug(logTag, "index is: " + index + " citys is: " + cityNames[0]);

            for (int j = 0; j < size; j++) {
                CommonAddress.City city = citys.get(j);
                cityNames[j] = city.cn;
            }

            cityPicker.setMinValue(0);

            // The picker's top value is count minus one, e.g. 5 cities give 4.
            int cityLength = cityNames.length - 1;

            // When the range grows the longer names array goes in before the max, and when it
            // shrinks the max drops first, so the shown array is never shorter than the picker's
            // range, e.g. max 9 with 5 cities lowers the max to 4 first.
            if (cityLength > cityPicker.getMaxValue()) {
                cityPicker.setDisplayedValues(cityNames);
                cityPicker.setMaxValue(cityLength);
            } else {
                cityPicker.setMaxValue(cityLength);
                cityPicker.setDisplayedValues(cityNames);
            }

            // cityIndex is 0 after a province change, or the saved city when the dialog opens;
            // exceptions in this block are logged.
            cityPicker.setValue(cityIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载.
     */
    public final void updateProvincePicker() {
        // Needs provinceNames filled; showLocationDialog only gets here with a non-empty provinces
        // list, which setProvinceList fills together with the names.
        provincePicker.setMaxValue(provinceNames.length - 1);
        provincePicker.setMinValue(0);
        provincePicker.setDisplayedValues(provinceNames);
        // 设置初始化位置
        provincePicker.setValue(provinceIndex);
    }

    /**
     * 更新各种数据.
     *
     * @param me user.
     */
    public final void bindUser(Me me) {

        if (me == null) {
            return;
        }
        try {
            Logger.debug(logTag, "avatar uri is:" + me.avatar);
            currentMe = me;
            // Appends "?" plus the current millisecond count, so each bind gives the avatar a new
            // URL.
            me.avatar = me.avatar + "?" + System.currentTimeMillis();
            if (me.isDefaultAvatar) {
                avatarView.setVisibility(View.GONE);
                defaultAvatarHint.setVisibility(View.VISIBLE);
            } else {
                defaultAvatarHint.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setData(me);
            }

            if (me.needCompleteName) {
                completeNameHint.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
            } else {
                completeNameHint.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(me.name);
            }

            if (TextUtils.isEmpty(me.gender)) {
                genderHint.setVisibility(View.VISIBLE);
                genderText.setVisibility(View.GONE);
            } else {
                genderHint.setVisibility(View.GONE);
                genderText.setVisibility(View.VISIBLE);
                switch (me.gender) {
                    case "male":
                        genderText.setText(R.string.text_male);
                        break;
                    case "female":
                        genderText.setText(R.string.text_female);
                        break;
                    default:
                        // Any gender other than "male" or "female" shows the unknown label, which
                        // updateUserInfo then sends without a gender.
                        genderText.setText(R.string.text_unknown_gender);
                        break;
                }
            }

            if (TextUtils.isEmpty(me.location)) {
                locationHint.setVisibility(View.VISIBLE);
                locationText.setVisibility(View.GONE);
            } else {
                locationHint.setVisibility(View.GONE);
                locationText.setVisibility(View.VISIBLE);
                locationText.setText(me.location);
            }

            if (TextUtils.isEmpty(me.description)) {
                descriptionText.setText("");
                description = "";
            } else {
                descriptionText.setText(me.description);
                description = me.description;
            }

            // Only a nonzero id replaces the stored locationId, so a user with no location keeps
            // the last known value.
            if (me.locationId != 0) {
                locationId = me.locationId;
            }

            if (me.realNameVerifyInfo != null) {
                verifyStatusText.setText(me.realNameVerifyInfo.statusText);
            }

            //第一次打开需要选中
            selectCurrentAddressIndexes();

        } catch (Exception e) {
            // An exception stops the remaining view updates and is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Inflates a fresh dialog each time and preselects provinceIndex and cityIndex, so the current
     * location shows as the starting pick.
     */
    public final void showLocationDialog() {
        if (provinces == null || provinces.isEmpty()) {
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.dialog_select_address, null, false);

        provincePicker = view.findViewById(R.id.provinceNP);
        provincePicker.setOnValueChangedListener((picker, i, i2) -> onProvinceChanged(picker, i, i2));
        cityPicker = view.findViewById(R.id.cityNP);
        updateProvincePicker();
        updateCityList(provinceIndex);
        cityPicker.setOnValueChangedListener((picker, i, i2) -> onCityChanged(picker, i, i2));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.entrance_ok, (dialog, which) -> onLocationConfirmed(dialog, which));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> onNegativeClick(dialog, which));
        builder.setView(view);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The choice goes to onGenderSelected, which saves only on a change.
     */
    public final void showGenderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.text_dialog_select_gender);
        builder.setItems(R.array.gender_array, (dialogInterface, i) -> onGenderSelected(dialogInterface, i));

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Avatar tag changes trigger a full reload after the sticky event is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ChangeAvatarTagEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        refreshUserInfo();
    }

    /**
     * Posted here after an avatar upload, as well as by other senders; each triggers a full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AvatarInfoUpdatedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        refreshUserInfo();
    }

    /**
     * Header callbacks: the avatar opens the avatar popup, a name tap does nothing, and the
     * signature opens a popup handled by popupClickListener.
     */
    private EditHeaderListener listener = new EditHeaderListener() {
        @Override
        public void onAvatarClick() {
            showAvatarPicker();
        }

        @Override
        public void onNameClick() {

        }

        @Override
        public void onDescriptionClick() {
            logUserProfileEditTapped("Edit_Slogan");
            // The returned popup is kept so popupClickListener can dismiss it.
            popupWindow = PopupHelper.showDescriptionPopup(weakActivity.get(), (Context) weakActivity.get(), popupClickListener);
        }
    };

    /**
     * 上传头像等广播监听处理.
     */
    public class AvatarUploadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(logTag, "onReceive " + intent.getAction());
            String action = intent.getAction();
            // Each received intent is removed as a sticky broadcast before it is handled.
            removeStickyBroadcast(intent);

            // "live_workerservice_change_avatar" is registered but falls to the default branch, so
            // it does nothing here.
            switch (action) {
                case "live_workerservice_upload_avatar_failed":
                    hideProgressDialog();
                    if (weakActivity != null) {
                        Crouton.showText(weakActivity.get(), R.string.text_server_error_hint,
                                CroutonStyles.infoStyle, anchorLayout);
                    }
                    break;
                case "live_workerservice_upload_avatar_success":
                    hideProgressDialog();
                    // 上传头像成功,重新加载并通知UI更新数据.
                    String avatarUrl = intent.getStringExtra("url");
                    Logger.info(logTag, "UPLOAD_AVATAR_SUCCESS " + avatarUrl);

                    refreshUserInfo();

                    postUserInfoUpdate();
                    break;
                case "live_workerservice_upload_avatar_ing":
                    //头像上传中
                    showProgressDialog(getString(R.string.text_uploading_avatar));
                    break;

                default:
                    break;
            }
        }

    }
}
