/*
 * A form shown before going live, with a title, a cover, a privacy choice, share channels and a
 * menu of tools. AndroidAnnotations generates a subclass that inflates the layout, fills the
 * @ViewById fields, wires the @Click and @LongClick methods and calls afterViews. Most menu taps
 * are logged and then either posted as EventBus events or forwarded to OnLiveCreateListener.
 * Pressing create builds a CreateLiveRequest from the title, cover, privacy and location, syncs
 * the share requests with the selected channels, and passes both to the listener.
 */
package com.quaronia.live.live.view;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.live.event.SwitchCameraEvent;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.activities.SensitiveWordActivity;
import com.quaronia.live.live.data.CreateLiveRequest;
import com.quaronia.live.live.data.LiveLocationEntity;
import com.quaronia.live.live.data.LivePrivacy;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.event.ChangeCoverEvent;
import com.quaronia.live.live.event.CloseLiveCreateEvent;
import com.quaronia.live.live.event.SwitchFaceBeautyEvent;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.LiveLogger;
import unnamed.LanguageUtils;
import unnamed.OnLiveCreateListener;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.DensityUtils;
import unnamed.ShareChannel;
import unnamed.SimpleTextWatcher;

@EViewGroup(R.layout.view_live_create_contents)
public class LiveCreateView extends AbsLiveCreateView {
    @ViewById(R.id.view_live_create_label_layout)
    public RelativeLayout guideLayout;
    @ViewById(R.id.view_live_create_label)
    public TextView labelTextView;
    @ViewById(R.id.view_live_create_close)
    public ImageView closeButton;
    @ViewById(R.id.view_live_create_cover_img)
    public SquareDraweeView coverImage;
    @ViewById(R.id.view_live_create_title_et)
    public EditText titleEdit;
    @ViewById(R.id.view_live_create_help)
    public ImageView coverHint;
    @ViewById(R.id.view_live_create_button)
    public Button createButton;
    @ViewById(R.id.toggle_icon)
    public ImageView toggleIcon;
    @ViewById(R.id.view_live_create_who_see_tip)
    public TextView tipView;
    @ViewById(R.id.nice_live_create_privacy_icon)
    public ImageView privacyIcon;
    @ViewById(R.id.view_live_create_privacy)
    public TextView privacyTextView;
    @ViewById(R.id.view_live_create_menu_layout)
    public LinearLayout menuLayout;
    @ViewById(R.id.view_live_create_share_buttons_layout)
    public LinearLayout shareButtonsLayout;
    @ViewById(R.id.view_nice_live_create_cover_card)
    public CardView coverCard;

    public OnLiveCreateListener liveCreateListener = null;
    /** The cover the anchor picked (empty for none), its name and its upload id. */
    public String coverUri = "";
    public String coverName;
    public String pubsdkId = "";
    /**
     * True when the menu was visible at the moment the privacy dialog opened. onCancel uses it to
     * show the menu again.
     */
    public boolean menuHidden = false;

    public LiveCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click(R.id.nice_live_create_privacy_menu)
    public void onPrivacyClick() {
        // View.post runs showPrivacyMenu later on the main thread, after this click handler has
        // returned.
        privacyTextView.post(() -> showPrivacyMenu());
    }

    private void showPrivacyMenu() {
        int[] location = new int[2];
        privacyTextView.getLocationInWindow(location);
        // The dialog offset is the privacy text's window y minus the status bar height and 42dp.
        // Example: y 900px, status bar 75px, and 42dp at 3x density is 126px, giving an offset of
        // 699px.
        final int menuOffset = location[1] - DensityUtils.getStatusBarHeight() - DensityUtils.dp2px(42.0F);
        showPrivacyDialog(menuOffset);
        LiveLogger.logLiveCreateClick(getContext(), "menu_private");
        // This must be read before the menu is hidden; otherwise the saved flag would always be
        // false.
        menuHidden = (menuLayout.getVisibility() == VISIBLE);
        menuLayout.setVisibility(INVISIBLE);
    }

    @Click(R.id.flip_camera)
    public void onFlipCameraClick() {
        // This view only posts the event and logs the tap; the camera switch itself is done by
        // whatever subscribes to SwitchCameraEvent.
        EventBus.getDefault().post(new SwitchCameraEvent());
        LiveLogger.logLiveCreateClick(getContext(), "menu_flip_camera");
    }

    @Click(R.id.face_beauty)
    public void onFaceBeautyClick() {
        EventBus.getDefault().post(new SwitchFaceBeautyEvent(true));
        LiveLogger.logLiveCreateClick(getContext(), "menu_face_beauty");
    }

    @Click(R.id.wish_gift)
    public void onWishGiftClick() {
        Context context = getContext();
        // Without a context, nothing is logged or forwarded.
        if (context == null) {
            return;
        }
        LiveLogger.logLiveCreateClick(context, "menu_wish_gift");
        if (null != liveCreateListener) {
            liveCreateListener.onCreateWish();
        }
    }

    @Click(R.id.sensitive_word)
    public void onSensitiveWordClick() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        LiveLogger.logLiveCreateClick(context, "menu_sensitive");
        context.startActivity(new Intent(context, SensitiveWordActivity.class));
    }

    @Click(R.id.view_nice_live_create_cover_card)
    public void onCoverClick() {
        EventBus.getDefault()
                .post(new ChangeCoverEvent(true));
        LiveLogger.logLiveCreateClick(getContext(), "edit_cover");
    }

    @LongClick(R.id.view_nice_live_create_cover_card)
    public void onCoverLongClick() {
        // A long press acts only when a picked cover is showing. It posts ChangeCoverEvent(false),
        // whereas a tap posts true.
        if (!TextUtils.isEmpty(coverUri) && coverImage.getVisibility() == View.VISIBLE) {
            EventBus.getDefault()
                    .post(new ChangeCoverEvent(false));
        }
    }

    /**
     * An empty coverUri makes buildCreateRequest fall back to the user's avatar. coverName and the
     * cover card are not touched.
     */
    public void clearCover() {
        coverUri = "";
        pubsdkId = "";
        coverImage.setVisibility(GONE);
    }

    @Override
    public void onSelected(LivePrivacy selectedPrivacy) {
        // The old choice is kept before the new one is stored and passed to the base class.
        previousPrivacy = currentPrivacy;
        currentPrivacy = selectedPrivacy;
        // An enabled privacy shows the icon unselected and hides the privacy label. Otherwise the
        // icon shows selected and the label keeps its current visibility.
        if (currentPrivacy.isEnabled()) {
            privacyIcon.setSelected(false);
            privacyTextView.setVisibility(INVISIBLE);
        } else {
            privacyIcon.setSelected(true);
        }
        super.onSelected(currentPrivacy);
    }

    @Override
    public void onCancel() {
        if (menuHidden) {
            menuLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setContent(final String content) {
        titleEdit.setText(content);
    }

    @Override
    public void setAvatarCover(Uri uri) {
        // A null uri is ignored. coverUri is not changed, so the request still uses the avatar
        // fallback unless setCoverInfo has been called.
        if (uri == null) return;
        coverImage.setUri(uri);
        coverImage.setVisibility(VISIBLE);
        coverCard.setVisibility(VISIBLE);
    }

    /**
     * uri must not be null, because toString is called on it. id is stored as pubsdkId and sent
     * with the request.
     */
    public void setCoverInfo(Uri uri, String name, String id) {
        coverUri = uri.toString();
        coverName = name;
        coverImage.setUri(uri);
        coverImage.setVisibility(VISIBLE);
        coverCard.setVisibility(VISIBLE);
        pubsdkId = id;
    }

    /**
     * Fills createLiveRequest for requestCreateLive. The cover falls back in this order: the
     * picked coverUri, the current user's originAvatar, avatar, then empty. liveLocation must
     * already be set, because its fields are read without a null check.
     */
    public void buildCreateRequest() {
        final String title = titleEdit.getText()
                .toString();
        // A null id becomes empty, so the request never carries null for it.
        if (TextUtils.isEmpty(pubsdkId)) {
            pubsdkId = "";
        }
        if (coverUri == null || coverUri.isEmpty()) {
            if (Me.getCurrentUser().originAvatar != null) {
                coverUri = Uri.parse(Me.getCurrentUser().originAvatar)
                        .toString();
            } else if (Me.getCurrentUser().avatar != null) {
                coverUri = Uri.parse(Me.getCurrentUser().avatar)
                        .toString();
            } else {
                coverUri = "";
            }
        }
        LiveLocationEntity location = liveLocation;
        createLiveRequest = new CreateLiveRequest(coverUri,
                pubsdkId,
                title,
                currentPrivacy.value,
                location.location,
                location.locationId,
                "live");
    }

    @AfterViews
    public void afterViews() {
        // Only for the "cn" language does the hint come from the live_publish_text preference,
        // with the default tip used when that preference is unset.
        final String hint = "cn".equals(LanguageUtils.getLanguage()) ?
                PreferenceUtils.getString("live_publish_text",
                        getResources().getString(R.string.tips_create_live_default)) :
                getResources().getString(R.string.tips_create_live_default);
        titleEdit.setHint(hint);
        titleEdit.addTextChangedListener(textWatcher);
        // Gaining focus on the title is logged as edit_title; losing focus does nothing.
        titleEdit.setOnFocusChangeListener((v, hasFocus) -> onTitleFocusChanged(v, hasFocus));
        createButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                requestCreateLive();
                LiveLogger.logLiveCreateClick(getContext(), "create");
            }
        });
        closeButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                postCloseEvent();
            }
        });
        initShareState();
        toggleIcon.setSelected(false);
        // The guide shows at most once for each true value of KEY_LIVE_CREATE_GUIDE, because the
        // flag is reset to false as soon as the guide is shown.
        boolean guideShown = PreferenceUtils.getBoolean("KEY_LIVE_CREATE_GUIDE",
                false);
        if (guideShown) {
            guideLayout.setVisibility(VISIBLE);
            PreferenceUtils.putBoolean("KEY_LIVE_CREATE_GUIDE",
                    false);
        } else {
            guideLayout.setVisibility(GONE);
        }
        if (!"cn".equals(LanguageUtils.getLanguage())) {
            // The margin is changed on the label's existing layout params object. The cast
            // requires the label's parent to supply margin params.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) labelTextView.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(10.0F);
        }
    }

    /**
     * Undoes the listeners that afterViews set on the title field and clears the background
     * drawable's callback. Any exception here is only printed.
     */
    public void releaseListeners() {
        try {
            titleEdit.removeTextChangedListener(textWatcher);
            titleEdit.getBackground()
                    .setCallback(null);
            titleEdit.setOnFocusChangeListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is built first, so it reflects the current title and cover. One share request is
     * built and added for each selected channel, and deselected channels are removed, so the map
     * handed on matches the current toggles.
     */
    public final void requestCreateLive() {
        buildCreateRequest();
        ShareRequest shareRequest = buildShareRequest();
        for (Map.Entry<ShareChannel, Boolean> entry : shareSelected.entrySet()) {
            if (entry.getValue()) {
                addShareRequest(entry.getKey(), shareRequest);
            } else {
                removeShareRequest(entry.getKey());
            }
        }
        // Without a listener, the request is built but nothing is sent.
        if (liveCreateListener != null) {
            liveCreateListener.onCreateLive(createLiveRequest, shareHolder.getShareRequests());
        }
    }

    @Click({ R.id.live_help })
    public void onHelpClick() {
        NiceStreamingControlView.openFeedback(getContext());
        reportFunctionTapped("live_help");
    }

    /**
     * Tapping the guide or its description hides it. The preference was already reset when the
     * guide was shown.
     */
    @Click({ R.id.view_live_create_label_layout,
            R.id.view_live_create_label_desc
    })
    public void onGuideDismiss() {
        guideLayout.setVisibility(GONE);
    }

    private void onTitleFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            LiveLogger.logLiveCreateClick(getContext(), "edit_title");
        }
    }

    public final void postCloseEvent() {
        EventBus.getDefault()
                .post(new CloseLiveCreateEvent("top_left_close"));
    }

    @Override
    public TextView getPrivacyTextView() {
        return privacyTextView;
    }

    @Override
    public ViewGroup getShareButtonsLayout() {
        return shareButtonsLayout;
    }

    /**
     * This form has no face beauty or location views (face beauty is toggled through
     * SwitchFaceBeautyEvent, and no location is offered), so these three return null.
     */
    @Override
    protected ImageView getFaceBeautyImageView() {
        return null;
    }

    @Override
    protected ImageView getLocationImageView() {
        return null;
    }

    @Override
    protected TextView getLocationTextView() {
        return null;
    }

    /**
     * Without a stored Weibo token, the Weibo share is turned off and any pending Weibo request is
     * removed. The streaming state is refreshed in both cases.
     */
    public void checkWeiboToken() {
        if (TextUtils.isEmpty(PreferenceUtils.getString("weibo_token"))) {
            setShareButtonSelected(ShareChannel.WEIBO, false);
            if (shareHolder.getShareRequests() != null && shareHolder.getShareRequests()
                    .containsKey(ShareChannel.WEIBO)) {
                shareHolder.getShareRequests()
                        .remove(ShareChannel.WEIBO);
            }
        }
        refreshShareStreamingState();
    }

    public void setOnLiveCreateListener(OnLiveCreateListener liveCreateListener) {
        this.liveCreateListener = liveCreateListener;
    }

    /** The privacy icon shows selected while the live is not public. */
    @Override
    public void onPrivacyChanged() {
        privacyIcon.setSelected(!currentPrivacy.isEnabled());
    }

    /** Back to the avatar cover: the picked cover is dropped. */
    public void refresh() {
        clearCover();
    }

    /** The create panel is showing again, so the camera preview may start. */
    public void resumePreview() {
        if (liveCreateListener != null) {
            liveCreateListener.onCameraReady();
        }
    }

    public void setCreateBtnTxt(String txt) {
        createButton.setText(txt);
    }

    @Override
    public void setCreateLiveBtnEnabled(boolean enabled) {
        createButton.setEnabled(enabled);
    }

    @Override
    public void setLiveCreateViewListener(LiveCreateViewListener viewListener) {
        this.listener = viewListener;
    }

    /**
     * Hides the cover hint while the title has text, and shows it when the title is empty or null.
     */
    public final TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null && !TextUtils.isEmpty(s.toString()) && s.toString()
                    .length() != 0) {
                coverHint.setVisibility(GONE);
            } else {
                coverHint.setVisibility(VISIBLE);
            }
        }
    };
}
