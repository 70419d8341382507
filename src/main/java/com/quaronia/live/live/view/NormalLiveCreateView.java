package com.quaronia.live.live.view;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.LiveLocationEntity;
import com.quaronia.live.live.data.LivePrivacy;
import com.quaronia.live.live.event.ChangeCoverEvent;
import com.quaronia.live.live.event.CloseLiveCreateEvent;
import com.quaronia.live.live.event.CreateLiveEvent;
import com.quaronia.live.live.event.SwitchCameraEvent;
import com.quaronia.live.live.event.SwitchFaceBeautyEvent;
import com.quaronia.live.live.event.SwitchLiveFmEvent;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.ShareChannel;
import unnamed.CommonDialog;
import unnamed.LocationGuideHelper;
import unnamed.LimitDialog;
import unnamed.ScreenHelper;
import unnamed.LiveCreateContract;
import unnamed.LiveCoverEvents;
import unnamed.NetworkUtils;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 直播创建
 */
@EViewGroup
public class NormalLiveCreateView extends AbsLiveCreateView implements LiveCreateContract.View {

    @ViewById
    RelativeLayout coverPicContainer;

    @ViewById
    TextView privateDescView;

    @ViewById
    TextView locationDescView;

    @ViewById
    Button createLiveButton;

    @ViewById
    protected View lineView;

    @ViewById
    EditText contentEditText;

    @ViewById
    ImageView addCoverIcon;

    @ViewById
    SquareDraweeView coverPicView;

    @ViewById
    TextView contentCountView;

    @ViewById
    LinearLayout shareButtonsLayout;

    @ViewById
    ImageView publicPrivateIcon;

    @ViewById
    ImageView locationIcon;

    @ViewById
    ImageView faceBeautyIcon;

    /**
     * Holds the constructor context weakly. The help and create handlers check it and do nothing
     * once it has been cleared.
     */
    private WeakReference<Context> contextRef;

    /**
     * 构造函数
     */
    public NormalLiveCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    protected ImageView getFaceBeautyImageView() {
        return faceBeautyIcon;
    }

    @Override
    protected ImageView getLocationImageView() {
        return locationIcon;
    }

    @Override
    protected TextView getLocationTextView() {
        return locationDescView;
    }

    @Override
    protected TextView getPrivacyTextView() {
        return privateDescView;
    }

    @Override
    public boolean isNotAudioOnly() {
        // Reports true for every privacy type except 4.
        return privacy.type != 4;
    }

    @Override
    public void setCover(Uri uri, String title, String subtitle) {
        // uri must be non-null here, because there is no null check as in setAvatarCover.
        coverUri = uri.toString();
        coverTitle = title;
        addCoverIcon.setVisibility(View.GONE);
        coverPicView.setUri(uri);
        coverPicView.setVisibility(View.VISIBLE);
        coverPicContainer.setVisibility(View.VISIBLE);
        coverSubtitle = subtitle;
    }

    @Override
    public void setAvatarCover(Uri uri) {
        if (uri == null) {
            return;
        }
        // Only shows the image. coverUri is left as it was, so buildCreateRequest may still fall
        // back to the avatar.
        addCoverIcon.setVisibility(View.GONE);
        coverPicView.setUri(uri);
        coverPicView.setVisibility(View.VISIBLE);
        coverPicContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetCover() {
        // Empty values make buildCreateRequest substitute the user's avatar on the next create.
        // The cover container stays visible.
        coverUri = "";
        coverSubtitle = "";
        addCoverIcon.setVisibility(View.VISIBLE);
        coverPicView.setVisibility(View.GONE);
    }

    @Override
    public void resetLocation() {
        showPrivacyPanel(false);
    }

    @Override
    public void setContent(String content) {
        contentEditText.setText(content);
    }

    @Override
    public void setPrivacy(LivePrivacy privacy) {
        // The old value must be saved before the field is replaced. onPrivacyChanged runs last, so
        // it sees the new value.
        previousPrivacy = this.privacy;
        this.privacy = privacy;
        if (privacy.isEnabled()) {
            publicPrivateIcon.setSelected(false);
            privateDescView.setVisibility(View.GONE);
        } else {
            // For non-public privacy, privateDescView visibility is left unchanged here.
            publicPrivateIcon.setSelected(true);
        }
        onPrivacyChanged(this.privacy);
    }

    @Override
    public void checkWeiboBinding() {
        // A missing token deselects Weibo. The share buttons are refreshed in either case.
        String token = PreferenceUtils.getString("weibo_token", "");
        if (TextUtils.isEmpty(token)) {
            setShareSelected(ShareChannel.WEIBO, false);
        }
        refreshShareButtons();
    }

    @Override
    public void adjustBottomMargin(boolean fixbug, int bugHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        // With fixbug, bugHeight 600px and density 2, the margin is 600 - 372 = 228px. Otherwise
        // it is a fixed 20dp, which is 40px at density 2.
        layoutParams.bottomMargin = fixbug ? bugHeight - DensityUtils.dp2px(186.0F) : DensityUtils.dp2px(20.0F);
        lineView.setLayoutParams(layoutParams);
    }

    @Override
    public void setLiveCreateViewListener(AbsLiveCreateView.LiveCreateViewListener createViewListener) {
        listener = createViewListener;
    }

    @Override
    public void setCreateLiveBtnEnabled(boolean enable) {
        createLiveButton.setEnabled(enable);
    }

    @Override
    public ViewGroup getShareButtonsLayout() {
        return shareButtonsLayout;
    }

    @Override
    public boolean isPrivacyLocked() {
        return privacyLocked;
    }

    @Override
    public void detachCoverBackground() {
        // A null background throws here and is only printed. Clearing the callback drops the
        // drawable's reference back to the view.
        try {
            contentEditText.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换美颜
     */
    @Click
    protected final void onFaceBeautyClick() {
        // Flips the current state, posts it, persists it, shows a toast, then notifies
        // onFaceBeautyChanged with the same value.
        boolean isSwicth = !faceBeautyIcon.isSelected();
        faceBeautyIcon.setSelected(isSwicth);
        EventBus.getDefault().post(new SwitchFaceBeautyEvent(isSwicth));
        PreferenceUtils.putBoolean("key_camera_beauty_swicht", isSwicth);
        ToastUtils2 toast = ToastUtils2.makeText(getContext(), isSwicth ? R.string.beauty_on : R.string.beauty_off, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        onFaceBeautyChanged(isSwicth);
    }

    /**
     * 切换摄像头
     */
    @Click
    protected final void onSwitchCameraClick() {
        EventBus.getDefault().postSticky(new SwitchCameraEvent());
        logEvent("live_camera_toggle");
    }



    @Click
    protected final void onHelpClick() {
        if (contextRef != null && contextRef.get() != null) {
            NiceStreamingControlView.showHelpDialog(contextRef.get());
        }
        logEvent("live_help");
    }

    /**
     * 切换直播或者FM
     */
    @Click
    protected static void onFmSelectClick() {
        EventBus.getDefault().postSticky(new SwitchLiveFmEvent(LiveCoverEvents.FM));
        PreferenceUtils.putString("key_select_live_or_fm", "fm");
    }

    /**
     * 封面事件
     */
    @Click
    protected static void onChangeCoverClick() {
        EventBus.getDefault().post(new ChangeCoverEvent(LiveCoverEvents.LIVE, true));
    }

    @LongClick
    protected final void onCoverLongClick() {
        if (TextUtils.isEmpty(coverUri)) {
            return;
        }
        if (coverPicView.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new ChangeCoverEvent(LiveCoverEvents.LIVE, false));
        }
    }


    @Click
    protected static void onCloseClick() {
        EventBus.getDefault().post(new CloseLiveCreateEvent());
    }


    @Click
    protected final void onCreateLiveClick() {

        // Checks run in this order: context, network, button state, title length. Each failure
        // returns without starting.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        final Context context = contextRef.get();

        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils2.makeText(context, R.string.no_network_tip_msg, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!createLiveButton.isEnabled()) {
            return;
        }

        boolean isOver = false;
        // Titles longer than 20 characters are rejected, and the dialog shows the excess. A
        // 25-character title gives showLimit(20, 5).
        if (contentEditText.getText().length() > 20) {
            LimitDialog dialog = new LimitDialog(contextRef.get(), R.style.MyDialogTransparent);
            dialog.show();
            dialog.showLimit(20, contentEditText.getText().length() - 20);
            isOver = true;
        }

        if (isOver) {
            return;
        }

        final Runnable startAction = () -> startLive(context);

        // On Wi-Fi, or after earlier consent, the stream starts at once. On a mobile network a
        // confirm dialog asks first.
        if (NetworkUtils.isWifi(context) || NiceApplication.allowMobileNetwork) {
            startAction.run();
        } else {

            final CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(context);
            builder.message = context.getString(R.string.live_network_create_tip);
            builder.autoDismiss = false;
            builder.positiveRed = false;
            builder.positiveText = context.getString(R.string.continue_stream);
            builder.positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Consent is stored on the application before starting, so later creates
                        // in the same process skip the dialog.
                        NiceApplication.allowMobileNetwork = true;
                        startAction.run();
                    } catch (Exception e) {
                        // Exceptions thrown by startLive from the dialog are printed rather than
                        // propagated.
                        e.printStackTrace();
                    }
                }
            };
            // 取消
            builder.negativeText = context.getString(R.string.cancel_stream);
            builder.negativeListener = new CommonDialog.DialogCallback();
            builder.show();

        }
    }

    private void startLive(Context context) {

        String[] arr = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };

        // The button is disabled while camera or audio permission still needs requesting. The
        // create event below is posted either way.
        if (!LocationGuideHelper.hasPermissions(getContext(), arr)) {
            setCreateLiveBtnEnabled(false);
        } else {
            setCreateLiveBtnEnabled(true);
        }

        // The request must be built before screenInfo is set, because buildCreateRequest replaces
        // createRequest.
        buildCreateRequest();
        saveCreateSettings();

        createRequest.screenInfo = ScreenHelper.getScreenInfo(context);

        // Selected platforms are set to shouldShare(), and unselected ones are reported as
        // skipped. Map values must be non-null, since unboxing a null throws.
        for (Map.Entry<ShareChannel, Boolean> entry : sharePlatforms.entrySet()) {
            if (entry.getValue()) {
                setShareSelected(entry.getKey(), shouldShare());
            } else {
                onShareSkipped(entry.getKey());
            }
        }

        EventBus.getDefault().postSticky(new CreateLiveEvent(false, createRequest, presenter.getStreamConfig()));
    }

    @Override
    protected final void buildCreateRequest() {
        String text = contentEditText.getText().toString();

        // Cover subtitle and cover URI each fall back on their own: first largeAvatar, then
        // avatar, then an empty string.
        if (coverSubtitle == null || coverSubtitle.isEmpty()) {
            if (Me.getCurrentUser().largeAvatar != null) {
                coverSubtitle = Uri.parse(Me.getCurrentUser().largeAvatar).toString();
            } else {
                if (Me.getCurrentUser().avatar != null) {
                    coverSubtitle = Uri.parse(Me.getCurrentUser().avatar).toString();
                } else {
                    coverSubtitle = "";
                }
            }
        }

        if (coverUri == null || coverUri.isEmpty()) {
            if (Me.getCurrentUser().largeAvatar != null) {
                coverUri = Uri.parse(Me.getCurrentUser().largeAvatar).toString();
            } else {
                if (Me.getCurrentUser().avatar != null) {
                    coverUri = Uri.parse(Me.getCurrentUser().avatar).toString();
                } else {
                    coverUri = "";
                }
            }
        }

        // With no location chosen, the request carries name "" and id 0.
        if (!locationSelected) {
            locationEntity = new LiveLocationEntity("", 0);
        }

        createRequest = new CreateLiveRequest(coverUri, coverSubtitle, text, privacy.type,
                locationEntity.name, locationEntity.id, "live");
    }


    @Override
    @AfterViews
    protected final void initViews() {
        // contextRef must still hold the context here. The saved hint wins over the default title
        // tip.
        String hint = PreferenceUtils.getString("live_publish_text",
                contextRef.get().getString(R.string.tip_live_title));
        contentEditText.setHint(hint);
        contentEditText.setHintTextColor(getResources().getColor(R.color.Whole_white));
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int
                    i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The counter stays hidden up to 20 characters. Beyond that it shows the negative
                // remainder, so 23 characters shows "-3".
                if (editable.length() <= 20) {
                    contentCountView.setVisibility(View.GONE);
                } else {
                    int limitDiff = 20 - editable.length();
                    contentCountView.setText(String.valueOf(limitDiff));
                    contentCountView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The parent initialisation runs after the watcher is attached.
        super.initViews();

    }

    @Click
    protected final void onLocationClick() {
        // A second click cancels the location. The first click marks it selected but not ready
        // before coordinates are requested.
        if (locationSelected) {
            cancelLocation();
        } else {
            locationSelected = true;
            locationReady = false;
            locationDescView.setText(getResources().getString(R.string.location_ing));
            locationDescView.setVisibility(View.VISIBLE);
            getLatLng();
        }
    }

    @Click
    protected final void onPrivateClick() {
        showPrivacyPanel(false);
        logEvent("live_private");

    }
}
