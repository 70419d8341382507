/*
 * Implements the screen an anchor fills in before going live: a title field with a 20-character
 * limit, a cover picture, privacy and location toggles, and buttons for camera, face beauty, help,
 * FM mode and close. Most taps become EventBus posts rather than direct calls. The base class
 * supplies the state this class reads and writes, such as currentPrivacy, locationSelected,
 * liveLocation, shareSelected and createLiveRequest. Starting a live goes through
 * onCreateLiveClick, which checks context, network, button state and title length, may ask to
 * confirm mobile data, and then calls startLive. startLive builds the request from the cover
 * fields and posts it as a sticky CreateLiveEvent.
 */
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
import unnamed.LiveFmType;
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

    /**
     * Only its bottom margin changes, and only resize changes it.
     */
    @ViewById
    protected View lineView;

    @ViewById
    EditText contentEditText;

    @ViewById
    ImageView addCoverIcon;

    @ViewById
    SquareDraweeView coverPicView;

    /**
     * Visible only while the title is longer than 20 characters, and then it holds the overflow as
     * a negative number.
     */
    @ViewById
    TextView contentCountView;

    @ViewById
    LinearLayout shareButtonsLayout;

    @ViewById
    ImageView publicPrivateIcon;

    @ViewById
    ImageView locationIcon;

    /**
     * Its selected state is the face-beauty on/off flag that onFaceBeautyClick flips and saves.
     */
    @ViewById
    ImageView faceBeautyIcon;

    /**
     * Held weakly, so the referent can be collected. Handlers that need the context check it for
     * null first and return or skip when it is gone.
     */
    private WeakReference<Context> contextRef;

    /**
     * The picked cover: coverUri is the image shown, coverTitle and coverSubtitle come with it.
     * Empty values make buildCreateRequest fall back to the user's avatar.
     */
    public String coverUri = "";
    public String coverTitle;
    public String coverSubtitle = "";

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
    public TextView getPrivacyTextView() {
        return privateDescView;
    }

    @Override
    public boolean isPrivacyAllowed() {
        // startLive reads this for each selected share channel. A privacy value of 4 passes false
        // to setShareButtonSelected, and any other value passes true.
        return currentPrivacy.value != 4;
    }

    @Override
    public void setCover(Uri uri, String title, String subtitle) {
        // Storing the URI string makes buildCreateRequest use it instead of the avatar. The title
        // is kept on the view, but buildCreateRequest does not put it in the request.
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
        // Only displays the image and leaves coverUri as it was. While coverUri is still empty, a
        // long press on the cover does nothing, and buildCreateRequest looks up the avatar URL
        // itself.
        if (uri == null) {
            return;
        }
        addCoverIcon.setVisibility(View.GONE);
        coverPicView.setUri(uri);
        coverPicView.setVisibility(View.VISIBLE);
        coverPicContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetCover() {
        // Clearing both strings makes the next buildCreateRequest fall back to the avatar again.
        // coverPicContainer stays visible, with only the add icon showing inside it.
        coverUri = "";
        coverSubtitle = "";
        addCoverIcon.setVisibility(View.VISIBLE);
        coverPicView.setVisibility(View.GONE);
    }

    @Override
    public void resetPrivacy() {
        // Opens the same privacy picker as onPrivateClick, with the same argument, but logs no
        // tap.
        showPrivacyDialog(0);
    }

    @Override
    public void setContent(String content) {
        contentEditText.setText(content);
    }

    @Override
    public void onSelected(LivePrivacy privacy) {
        // The old value must be saved before the field is replaced. super.onSelected runs last, so
        // it sees the new value.
        previousPrivacy = this.currentPrivacy;
        this.currentPrivacy = privacy;
        // An enabled privacy clears the icon and hides the description. Otherwise the icon turns
        // selected and the description's visibility is left as it was.
        if (privacy.isEnabled()) {
            publicPrivateIcon.setSelected(false);
            privateDescView.setVisibility(View.GONE);
        } else {
            publicPrivateIcon.setSelected(true);
        }
        super.onSelected(this.currentPrivacy);
    }

    /** The privacy icon shows selected while the live is not public. */
    @Override
    public void onPrivacyChanged() {
        publicPrivateIcon.setSelected(!currentPrivacy.isEnabled());
    }

    /** A dismissed picker keeps the privacy in force, so the icon is synced with it again. */
    @Override
    public void onCancel() {
        onPrivacyChanged();
    }

    @Override
    public void checkWeiboBinding() {
        // With no stored Weibo token, the Weibo share button is deselected; a stored token leaves
        // its state alone. The streaming share state is refreshed in both cases.
        String token = PreferenceUtils.getString("weibo_token", "");
        if (TextUtils.isEmpty(token)) {
            setShareButtonSelected(ShareChannel.WEIBO, false);
        }
        refreshShareStreamingState();
    }

    @Override
    public void resize(boolean fixbug, int bugHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        // Example at density 3: 186dp is 558px, so a bugHeight of 900 gives a 342px margin.
        // Without fixbug the margin is 20dp, which is 60px at that density.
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
    public boolean hasLeaveTemporary() {
        return leaveTemporary;
    }

    @Override
    public void release() {
        try {
            // Unhooks the background drawable from the view so it no longer calls back into it. If
            // the background is null, the resulting exception is only printed.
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
        // Flips the current state, posts it, persists it, shows a toast, then logs the tap.
        boolean isSwicth = !faceBeautyIcon.isSelected();
        faceBeautyIcon.setSelected(isSwicth);
        EventBus.getDefault().post(new SwitchFaceBeautyEvent(isSwicth));
        PreferenceUtils.putBoolean("key_camera_beauty_swicht", isSwicth);
        ToastUtils2 toast = ToastUtils2.makeText(getContext(), isSwicth ? R.string.beauty_on : R.string.beauty_off, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        reportFunctionTapped("live_face_beauty");
    }

    /**
     * 切换摄像头
     */
    @Click
    protected final void onSwitchCameraClick() {
        // Posted sticky, so a subscriber that registers later with sticky delivery still receives
        // the latest switch request.
        EventBus.getDefault().postSticky(new SwitchCameraEvent());
        reportFunctionTapped("live_camera_toggle");
    }



    @Click
    protected final void onHelpClick() {
        // The feedback page opens only while the context is alive, but the tap is reported either
        // way.
        if (contextRef != null && contextRef.get() != null) {
            NiceStreamingControlView.openFeedback(contextRef.get());
        }
        reportFunctionTapped("live_help");
    }

    /**
     * 切换直播或者FM
     */
    @Click
    protected static void onFmSelectClick() {
        // Switches to the FM radio mode and saves "fm" as the last live-or-FM choice. Unlike the
        // instance handlers, it reports no tap.
        EventBus.getDefault().postSticky(new SwitchLiveFmEvent(LiveFmType.FM_INDEX_RADIO));
        PreferenceUtils.putString("key_select_live_or_fm", "fm");
    }

    /**
     * 封面事件
     */
    @Click
    protected static void onChangeCoverClick() {
        // The cover tap and the cover long press post the same event and differ only in this
        // boolean: true here, false on long press.
        EventBus.getDefault().post(new ChangeCoverEvent(LiveCoverEvents.LIVE, true));
    }

    @LongClick
    protected final void onCoverLongClick() {
        // Needs both a stored cover URI and a visible cover picture. If either is missing, the
        // press does nothing.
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

        // The checks run in order and each failure ends the tap: live context, then network (with
        // a toast), then an enabled button, then the title length.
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
        // Example: a 25-character title shows the dialog with limit 20 and an excess of 5, and
        // nothing starts.
        if (contentEditText.getText().length() > 20) {
            LimitDialog dialog = new LimitDialog(contextRef.get(), R.style.MyDialogTransparent);
            dialog.show();
            dialog.setLimit(20, contentEditText.getText().length() - 20);
            isOver = true;
        }

        if (isOver) {
            return;
        }

        // Wrapped so the same start can run at once or later from the dialog's positive button.
        final Runnable startAction = () -> startLive(context);

        // allowMobileNetworkLive is an application-wide static. Once the anchor agrees to use
        // mobile data, later creates in the same process skip the dialog.
        if (NetworkUtils.isWifi(context) || NiceApplication.allowMobileNetworkLive) {
            startAction.run();
        } else {

            final CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(context);
            builder.message = context.getString(R.string.live_network_create_tip);
            // Back and outside taps do not dismiss it, so the anchor picks continue or cancel.
            builder.cancelable = false;
            builder.canceledOnTouchOutside = false;
            builder.positiveText = context.getString(R.string.continue_stream);
            builder.positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // The flag is set before starting, so it stays set even if startLive
                        // throws; any such exception is caught and printed here.
                        NiceApplication.allowMobileNetworkLive = true;
                        startAction.run();
                    } catch (Exception e) {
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

        // The camera and audio permission check only sets the button's enabled state. startLive
        // goes on to build and post the request whether or not the permissions are granted.
        if (!LocationGuideHelper.hasPermissions(getContext(), arr)) {
            setCreateLiveBtnEnabled(false);
        } else {
            setCreateLiveBtnEnabled(true);
        }

        // buildCreateRequest replaces createLiveRequest with a new object, so screenInfo must be
        // set after it or it would be lost.
        buildCreateRequest();
        prepareCreateLive();

        createLiveRequest.screenInfo = ScreenHelper.getScreenConfig(context);

        // Each channel the anchor selected is set again with isPrivacyAllowed, so privacy value 4
        // deselects it. Channels that are not selected have their share request removed before the
        // requests are posted.
        for (Map.Entry<ShareChannel, Boolean> entry : shareSelected.entrySet()) {
            if (entry.getValue()) {
                setShareButtonSelected(entry.getKey(), isPrivacyAllowed());
            } else {
                removeShareRequest(entry.getKey());
            }
        }

        // Sticky post with false as its first argument, carrying the new request and the share
        // requests collected by shareHolder.
        EventBus.getDefault().postSticky(new CreateLiveEvent(false, createLiveRequest, shareHolder.getShareRequests()));
    }

    @Override
    protected final void buildCreateRequest() {
        String text = contentEditText.getText().toString();

        // Each cover field falls back to the original avatar URL, then to the avatar URL, then to
        // an empty string. The result is written back into the field, so later calls keep it until
        // resetCover or setCover replaces it.
        if (coverSubtitle == null || coverSubtitle.isEmpty()) {
            if (Me.getCurrentUser().originAvatar != null) {
                coverSubtitle = Uri.parse(Me.getCurrentUser().originAvatar).toString();
            } else {
                if (Me.getCurrentUser().avatar != null) {
                    coverSubtitle = Uri.parse(Me.getCurrentUser().avatar).toString();
                } else {
                    coverSubtitle = "";
                }
            }
        }

        if (coverUri == null || coverUri.isEmpty()) {
            if (Me.getCurrentUser().originAvatar != null) {
                coverUri = Uri.parse(Me.getCurrentUser().originAvatar).toString();
            } else {
                if (Me.getCurrentUser().avatar != null) {
                    coverUri = Uri.parse(Me.getCurrentUser().avatar).toString();
                } else {
                    coverUri = "";
                }
            }
        }

        // Without a chosen location, an empty location with id 0 is sent, and any result getLatLng
        // left in liveLocation is discarded.
        if (!locationSelected) {
            liveLocation = new LiveLocationEntity("", 0);
        }

        // The request carries the privacy's numeric value and the fixed type string "live";
        // coverTitle is not part of it.
        createLiveRequest = new CreateLiveRequest(coverUri, coverSubtitle, text, currentPrivacy.value,
                liveLocation.location, liveLocation.locationId, "live");
    }


    @Override
    @AfterViews
    protected final void initViews() {
        // The hint comes from the stored live_publish_text preference, or from the default title
        // tip when none is stored.
        String hint = PreferenceUtils.getString("live_publish_text",
                contextRef.get().getString(R.string.tip_live_title));
        contentEditText.setHint(hint);
        contentEditText.setHintTextColor(getResources().getColor(R.color.Whole_white));
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // At 20 characters or fewer the counter is hidden. Above that it shows 20 minus
                // the length, so 23 characters shows -3.
                if (editable.length() <= 20) {
                    contentCountView.setVisibility(View.GONE);
                } else {
                    int limitDiff = 20 - editable.length();
                    contentCountView.setText(String.valueOf(limitDiff));
                    contentCountView.setVisibility(View.VISIBLE);
                }
            }
        });

        super.initViews();

    }

    @Click
    protected final void onLocationClick() {
        // A tap while a location is selected cancels it. Otherwise the flag is set first,
        // locationReady is cleared, the locating text is shown and getLatLng is started.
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
        showPrivacyDialog(0);
        reportFunctionTapped("live_private");

    }
}
