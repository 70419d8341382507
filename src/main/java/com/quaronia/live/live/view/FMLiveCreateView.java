/*
 * Form for starting an FM live. The user types a title of at most 20 characters, picks a cover,
 * privacy, location and share channels, and presses create. onCreateClick checks the network, the
 * title length and, in one context, audio recording, and may ask to confirm mobile data.
 * doCreateLive then builds a CreateLiveRequest of type fm and posts it as a sticky CreateLiveEvent
 * with the share requests. Cover state lives in coverUrl and uploadedCoverUrl: setCover and
 * setAvatarCover set it, resetCover clears it, and buildCreateRequest fills empty values from the
 * current user's avatar.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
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
import com.quaronia.live.live.event.SwitchLiveFmEvent;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.CommonDialog.ConfirmDialogBuilder;
import unnamed.CommonDialog.DialogCallback;
import unnamed.LimitDialog;
import unnamed.LiveCoverEvents;
import unnamed.LiveCreateContract;
import unnamed.LiveFmType;
import unnamed.LocationGuideHelper;
import unnamed.ShareChannel;
import org.greenrobot.eventbus.EventBus;
import unnamed.NetworkUtils;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.PreferenceUtils;
import unnamed.BlurUtils;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;

@EViewGroup(R.layout.fm_create_live_view)
public class FMLiveCreateView extends AbsLiveCreateView implements LiveCreateContract.View {
    /**
     * The context passed at construction, held weakly. The click handlers skip their work when it
     * is null or cleared.
     */
    private WeakReference<Context> contextRef;

    /**
     * The picked cover: coverUrl is the image shown, coverDescription and uploadedCoverUrl come
     * with it. Empty values make buildCreateRequest fall back to the user's avatar.
     */
    public String coverUrl = "";
    public String coverDescription;
    public String uploadedCoverUrl = "";

    public FMLiveCreateView(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference(context);
    }

    public void setLiveCreateViewListener(LiveCreateViewListener listener) {
        this.listener = listener;
    }

    @AfterViews
    protected final void setupViews() {
        final String hint = PreferenceUtils.getString("live_fm_publish_text", contextRef.get().getString(R.string.tip_live_title));
        contentEditText.setHint(hint);
        contentEditText.setHintTextColor(getResources().getColor(R.color.Whole_white));
        contentEditText.addTextChangedListener(new TextWatcher() {
            public final void afterTextChanged(Editable s) {
                // Shows how far the title is over the 20 character limit
                int remaining = 20;
                if (s.length() <= remaining) {
                    contentCountView.setVisibility(View.GONE);
                } else {
                    // Example: a 25 character title gives 20 - 25 = -5, shown as -5 in the
                    // counter. A title of 20 or fewer characters hides the counter.
                    remaining -= s.length();
                    contentCountView.setText(String.valueOf(remaining));
                    contentCountView.setVisibility(View.VISIBLE);
                }

            }

            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        super.initViews();
    }

    @Click
    protected final void onHelpClick() {
        if (contextRef != null && contextRef.get() != null) {
            NiceStreamingControlView.openFeedback(this.contextRef.get());
        }

        // The tap is reported even when the context is gone and no feedback screen opens.
        reportFunctionTapped("live_help");
    }

    /**
     * Checks run in order: connection, an enabled create button, a title over 20 characters, audio
     * recording, then the mobile network prompt. The first check that fails shows a toast or
     * dialog, and nothing is created.
     */
    @Click
    protected final void onCreateClick() {
        if (contextRef != null && contextRef.get() != null) {
            final Context context = contextRef.get();
            if (!NetworkUtils.isConnected(context)) {
                ToastUtils2.makeText(context, R.string.no_network_tip_msg, Toast.LENGTH_SHORT).show();
            } else if (this.createButton.isEnabled()) {
                boolean isTooLong = false;
                if (this.contentEditText.getText().length() > 20) {
                    isTooLong = true;
                    // Example: a 26 character title opens the dialog with limit 20 and excess 6,
                    // and creation stops here.
                    LimitDialog dlg = new LimitDialog(contextRef.get(), R.style.MyDialogTransparent);
                    dlg.show();
                    dlg.setLimit(20, this.contentEditText.getText().length() - 20);
                }

                if (!isTooLong) {
                    // The audio recording check applies only when the context is
                    // NicePhotoSelectActivity; in any other context creation goes ahead without
                    // it.
                    if (context instanceof NicePhotoSelectActivity && !LocationGuideHelper.isAudioRecordAllowed()) {
                        final Context context1 = getContext();
                        ConfirmDialogBuilder builder = CommonDialog.builder(context1);
                        builder.message = context1.getString(R.string.allow_audio_record);
                        builder.negativeText = context1.getString(R.string.cancel);
                        builder.positiveText = context1.getString(R.string.go_to_set);
                        builder.positiveListener = new DialogCallback();
                        builder.negativeListener = new DialogCallback();
                        builder.show();
                    } else {
                        // Wrapped in a Runnable so the same creation step can run either directly
                        // or from the dialog's confirm button.
                        Runnable runnable = () -> FMLiveCreateView.this.doCreateLive();
                        // Off wifi the user has to confirm streaming over the mobile network once
                        if (!NetworkUtils.isWifiConnected(context) && !NiceApplication.allowMobileNetworkLive) {
                            CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(context);
                            builder.message = context.getString(R.string.live_network_create_tip);
                            builder.cancelable = false;
                            builder.canceledOnTouchOutside = false;
                            builder.positiveText = context.getString(R.string.continue_stream);
                            // Confirming sets the static application flag before running, so later
                            // creations in the same process skip this dialog.
                            builder.positiveListener = (view) -> allowAndRun(runnable, view);
                            builder.negativeText = context.getString(R.string.cancel_stream);
                            builder.negativeListener = new DialogCallback();
                            builder.show();
                        } else {
                            runnable.run();
                        }

                    }
                }
            }
        }
    }

    private void doCreateLive() {
        // Disables the create button first. Repeated taps then fail the isEnabled check in
        // onCreateClick until the button is enabled again.
        this.setCreateLiveBtnEnabled(false);
        // Must run before the post below, because the event carries createLiveRequest.
        this.buildCreateRequest();
        prepareCreateLive();
        // Selected platforms are reselected, subject to isPrivacyAllowed(). Unselected ones are
        // cleared.
        Iterator iterator = shareSelected.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((Boolean) entry.getValue()).booleanValue()) {
                setShareButtonSelected((ShareChannel) entry.getKey(), isPrivacyAllowed());
            } else {
                removeShareRequest((ShareChannel) entry.getKey());
            }
        }

        // Posted sticky, so a subscriber that registers after this call still receives the request
        // and the share list.
        EventBus.getDefault().postSticky(new CreateLiveEvent(true, this.createLiveRequest, shareHolder.getShareRequests()));
    }

    /**
     * Any exception from the creation step is caught and printed, so the dialog callback does not
     * throw. The flag stays set even when creation fails.
     */
    private static void allowAndRun(Runnable runnable, View v) {
        try {
            NiceApplication.allowMobileNetworkLive = true;
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void checkWeiboBinding() {
        // An empty or missing weibo_token preference turns the Weibo share choice off before the
        // streaming share state is refreshed.
        if (TextUtils.isEmpty(PreferenceUtils.getString("weibo_token", ""))) {
            setShareButtonSelected(ShareChannel.WEIBO, false);
        }

        refreshShareStreamingState();
    }

    @Override
    public final void release() {
        try {
            // Detaches the background drawable's callback from the text field. An exception here,
            // such as a missing background, is caught and printed.
            contentEditText.getBackground().setCallback(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setCover(Uri uri, String desc, String uploadedCoverUrl) {
        // uri must not be null, since toString is called on it at once; setAvatarCover is the
        // variant that returns early on null.
        coverUrl = uri.toString();
        coverDescription = desc;
        addCoverIcon.setVisibility(View.GONE);
        coverView.setUri(uri);
        // The background gets the blurred copy from buildThumbnailRequest, while coverView shows
        // the image unchanged.
        backgroundView.setUri(this.buildThumbnailRequest(uri));
        coverView.setVisibility(View.VISIBLE);
        addCoverContainer.setVisibility(View.VISIBLE);
        this.uploadedCoverUrl = uploadedCoverUrl;
    }

    /**
     * Builds a request that decodes uri and then blurs the bitmap in place, cached under uri plus
     * -fm-zoomed; the entrance tile uses the same step.
     */
    private ImageRequest buildThumbnailRequest(final Uri uri) {
        WeakReference<Context> reference = new WeakReference(getContext().getApplicationContext());
        // Post-processed copy of the cover for the background, cached under its own key
        BasePostprocessor postprocessor = new BasePostprocessor() {
            @Override
            public CacheKey getPostprocessorCacheKey() {
                return new SimpleCacheKey(uri.toString() + "-fm-zoomed");
            }

            @Override
            public void process(Bitmap bitmap) {
                try {
                    BlurUtils.blur(reference.get(), bitmap, 15);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

            }

            @Override
            public String getName() {
                return "fm-live-thumbnail";
            }
        };
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setPostprocessor(postprocessor);
        return builder.build();
    }

    /**
     * Unlike setCover, this leaves coverDescription and uploadedCoverUrl as they are, so
     * buildCreateRequest may still fill uploadedCoverUrl from the avatar.
     */
    public void setAvatarCover(Uri uri) {
        if (uri == null) {
            return;
        }
        addCoverIcon.setVisibility(View.GONE);
        coverView.setUri(uri);
        coverUrl = uri.toString();
        backgroundView.setUri(this.buildThumbnailRequest(uri));
        coverView.setVisibility(View.VISIBLE);
        addCoverContainer.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        contentEditText.setText(content);
    }

    @Override
    public final boolean hasLeaveTemporary() {
        return this.leaveTemporary;
    }

    /**
     * uploadedCoverUrl falls back to originAvatar, then avatar, then the empty string; coverUrl
     * falls back to avatar, then empty. The fallbacks are written back to the fields, so they
     * remain after this call. Example: with no cover picked and only avatar set, both fields
     * become the avatar URL.
     */
    @Override
    protected final void buildCreateRequest() {
        String title = contentEditText.getText().toString();
        if (uploadedCoverUrl == null || uploadedCoverUrl.isEmpty()) {
            if (Me.getCurrentUser().originAvatar != null) {
                uploadedCoverUrl = Uri.parse(Me.getCurrentUser().originAvatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                uploadedCoverUrl = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                uploadedCoverUrl = "";
            }
        }

        if (coverUrl == null || coverUrl.isEmpty()) {
            if (Me.getCurrentUser().avatar != null) {
                coverUrl = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else if (Me.getCurrentUser().avatar != null) {
                coverUrl = Uri.parse(Me.getCurrentUser().avatar).toString();
            } else {
                coverUrl = "";
            }
        }

        if (!locationSelected) {
            // Without a chosen location, the request gets an empty location string and id 0.
            liveLocation = new LiveLocationEntity("", 0);
        }

        // The last argument marks the request type as fm, and privacy is sent as
        // currentPrivacy.value.
        createLiveRequest = new CreateLiveRequest(coverUrl, uploadedCoverUrl, title, currentPrivacy.value, liveLocation.location, liveLocation.locationId, "fm");
    }

    @Override
    protected ImageView getLocationImageView() {
        return locationIcon;
    }

    @Override
    protected TextView getLocationTextView() {
        return locationTextView;
    }

    @Override
    public TextView getPrivacyTextView() {
        return privacyTextView;
    }

    public void setCreateLiveBtnEnabled(boolean enabled) {
        createButton.setEnabled(enabled);
    }

    @Override
    public final void onSelected(LivePrivacy newPrivacy) {
        // The old privacy is kept in previousPrivacy before it is replaced.
        previousPrivacy = currentPrivacy;
        currentPrivacy = newPrivacy;
        // When isEnabled() is true, the icon is deselected and privacyTextView is hidden.
        // Otherwise the icon is selected and the text view's visibility is left unchanged.
        if (newPrivacy.isEnabled()) {
            publicPrivateIcon.setSelected(false);
            privacyTextView.setVisibility(View.GONE);
        } else {
            publicPrivateIcon.setSelected(true);
        }

        super.onSelected(currentPrivacy);
    }

    /** The privacy icon shows selected while the live is not public. */
    @Override
    public final void onPrivacyChanged() {
        publicPrivateIcon.setSelected(!currentPrivacy.isEnabled());
    }

    /** A dismissed picker keeps the privacy in force, so the icon is synced with it again. */
    @Override
    public final void onCancel() {
        onPrivacyChanged();
    }

    /**
     * Works as a toggle: tapping while a location is selected cancels it. Otherwise the location
     * is marked selected but not ready, a locating text is shown, and getLatLng is asked for
     * coordinates.
     */
    @Click
    protected final void onLocationClick() {
        if (locationSelected) {
            cancelLocation();
        } else {
            locationSelected = true;
            locationReady = false;
            locationTextView.setText(getResources().getString(R.string.location_ing));
            locationTextView.setVisibility(View.VISIBLE);
            getLatLng();
        }

    }

    /**
     * Posts a cover change event with true. The long-press handler posts the same event with
     * false.
     */
    @Click
    protected static void onAddCoverClick() {
        EventBus.getDefault().post(new ChangeCoverEvent(LiveCoverEvents.COVER, true));
    }

    @Click
    protected static void onCloseClick() {
        EventBus.getDefault().post(new CloseLiveCreateEvent());
    }

    @Click
    protected final void onPrivateClick() {
        this.showPrivacyDialog(0);
        this.reportFunctionTapped("live_private");
    }

    @LongClick
    protected final void onCoverLongClick() {
        // The long-press does something only when a cover URL is set and the cover view is
        // visible.
        if (!TextUtils.isEmpty(coverUrl) && coverView.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new ChangeCoverEvent(LiveCoverEvents.COVER, false));
        }

    }

    @Click
    protected static void onSwitchToLiveClick() {
        // Posted sticky, then live is stored under key_select_live_or_fm so the choice persists.
        EventBus.getDefault().postSticky(new SwitchLiveFmEvent(LiveFmType.FM_INDEX_LIVE));
        PreferenceUtils.putString("key_select_live_or_fm", "live");
    }

    @Override
    public final void resetPrivacy() {
        this.showPrivacyDialog(0);
    }

    /**
     * Clears both cover URLs, so the next buildCreateRequest falls back to the avatar.
     * backgroundView and coverDescription are left as they were.
     */
    @Override
    public final void resetCover() {
        coverUrl = "";
        uploadedCoverUrl = "";
        addCoverIcon.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.GONE);
    }

    /**
     * With offered, both margins depend on heightPixels; otherwise fixed dp values are used.
     * Example, where 1 dp is 3 px and heightPixels is 800: lineView gets a bottom margin of 800 -
     * 558 = 242 px, and addCoverContainer gets a top margin of 972 - 800 = 172 px.
     */
    @Override
    public final void resize(boolean offered, int heightPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        params.bottomMargin = offered ? heightPixels - DensityUtils.dp2px(186.0F) : DensityUtils.dp2px(20.0F);
        lineView.setLayoutParams(params);
        ((RelativeLayout.LayoutParams) addCoverContainer.getLayoutParams()).topMargin = offered ? DensityUtils.dp2px(324.0F) - heightPixels : DensityUtils.dp2px(118.0F);
        lineView.setLayoutParams(params);
    }

    /**
     * Any privacy value other than 4 allows sharing. doCreateLive passes this result when it
     * reselects the share channels.
     */
    @Override
    public final boolean isPrivacyAllowed() {
        return currentPrivacy.value != 4;
    }

    @ViewById
    TextView privacyTextView;
    @ViewById
    TextView locationTextView;
    @ViewById
    Button createButton;
    @ViewById
    protected View lineView;
    @ViewById
    LinearLayout shareButtonsLayout;
    @ViewById
    EditText contentEditText;
    @ViewById
    RemoteDraweeView addCoverIcon;
    @ViewById
    protected SquareDraweeView backgroundView;
    @ViewById
    protected RemoteDraweeView coverView;
    @ViewById
    TextView contentCountView;
    @ViewById
    ImageView publicPrivateIcon;
    @ViewById
    ImageView locationIcon;
    @ViewById
    RelativeLayout addCoverContainer;

    /**
     * Returns null, because this form binds no face beauty view.
     */
    @Override
    protected ImageView getFaceBeautyImageView() {
        return null;
    }

    @Override
    public ViewGroup getShareButtonsLayout() {
        return shareButtonsLayout;
    }
}
