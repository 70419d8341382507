/*
 * Panel for picking one of three audio presets (original, studio, KTV) and toggling headset
 * monitoring, reporting each change to an OnAdjustAudioItemListener. Each preset has a plain
 * button and a selected overlay, and each selection shows its own overlay and hides the other two.
 * The chosen preset is saved under key_audio_type and restored in setOnAdjustAudioItemListener,
 * which also pushes both current values to the listener; clicks do nothing until that listener is
 * set.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.Analytics;
import unnamed.AudioOption.AudioOptionType;
import unnamed.ToastUtils2;
import unnamed.PreferenceUtils;

@EViewGroup
public class FMAdjustAudioView extends RelativeLayout {
    /**
     * isOpen in onHeadsetChanged is the new monitoring state; onAudioTypeChanged receives the
     * preset just chosen or restored.
     */
    public interface OnAdjustAudioItemListener {

        void onHeadsetChanged(boolean isOpen);


        void onAudioTypeChanged(AudioOptionType audioType);
    }

    /**
     * Weak, so the panel holds no strong reference to its context; every analytics call and toast
     * reads it through get().
     */
    private WeakReference<Context> contextRef;

    @ViewById
    protected RemoteDraweeView originalBtn;

    @ViewById
    protected RemoteDraweeView studioBtn;

    @ViewById
    protected RemoteDraweeView ktvBtn;

    /**
     * Overlays shown over the matching plain button to mark the current preset;
     * setOnAdjustAudioItemListener gives them their background and selected image.
     */
    @ViewById
    protected RemoteDraweeView originalSelectedBtn;

    @ViewById
    protected RemoteDraweeView studioSelectedBtn;

    @ViewById
    protected RemoteDraweeView ktvSelectedBtn;

    Animation showAnimation;
    Animation hideAnimation;

    /**
     * Headset monitoring starts on and is not saved, so each new panel starts with it on.
     */
    private boolean isOpen = true;
    /**
     * Default until setOnAdjustAudioItemListener reads the saved preset; public, so callers can
     * read the current choice directly.
     */
    public AudioOptionType audioType = AudioOptionType.STUDIO;

    @AfterViews
    protected final void setupClickListener() {

        // Setting any click listener makes the panel clickable, so taps on its empty areas stop
        // here rather than reaching views behind it.
        setOnClickListener(FMAdjustAudioView::onViewClicked);
    }

    // Consumes clicks on the panel itself without doing anything
    private static void onViewClicked(View v) {
    }

    public FMAdjustAudioView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public FMAdjustAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public FMAdjustAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    public FMAdjustAudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Null until setOnAdjustAudioItemListener; while null, onAudioTypeClick returns at once.
     */
    private OnAdjustAudioItemListener listener;


    /**
     * Handles both the plain and the selected id of each preset. Each preset branch updates
     * audioType, tells the listener, shows only its own overlay, saves the lowercase name under
     * key_audio_type, shows a success toast and logs an analytics event.
     */
    @Click
    protected final void onAudioTypeClick(View v) {
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.headset_switch:
                // From the initial true, the first tap sends false and shows the closed message,
                // the second sends true again.
                isOpen = !isOpen;
                Analytics.onEvent(contextRef.get(), "earphone_listener");
                listener.onHeadsetChanged(isOpen);
                if (isOpen) {
                    ToastUtils2.makeText(contextRef.get(), getResources().getString(R.string.headset_listen_opend), Toast.LENGTH_SHORT).show();

                } else {
                    ToastUtils2.makeText(contextRef.get(), getResources().getString(R.string.headset_listen_closed), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ktv_btn:
            case R.id.ktv_btn_selected:
                audioType = AudioOptionType.KTV;
                listener.onAudioTypeChanged(AudioOptionType.KTV);
                originalSelectedBtn.setVisibility(View.GONE);
                studioSelectedBtn.setVisibility(View.GONE);
                ktvSelectedBtn.setVisibility(View.VISIBLE);
                // These saved strings are the ones setOnAdjustAudioItemListener compares against
                // when restoring.
                PreferenceUtils.putString("key_audio_type", "ktv");
                ToastUtils2.makeText(contextRef.get(), getResources().getString(R.string.change_audio_type_success), Toast.LENGTH_SHORT).show();
                Analytics.onEvent(contextRef.get(), "ktv");
                break;
            case R.id.original_btn:
            case R.id.original_btn_selected:
                audioType = AudioOptionType.ORIGINAL;
                listener.onAudioTypeChanged(AudioOptionType.ORIGINAL);
                originalSelectedBtn.setVisibility(View.VISIBLE);
                studioSelectedBtn.setVisibility(View.GONE);
                ktvSelectedBtn.setVisibility(View.GONE);
                PreferenceUtils.putString("key_audio_type", "original");
                ToastUtils2.makeText(contextRef.get(), getResources().getString(R.string.change_audio_type_success), Toast.LENGTH_SHORT).show();
                Analytics.onEvent(contextRef.get(), "original");
                break;
            case R.id.studio_btn:
            case R.id.studio_btn_selected:
                audioType = AudioOptionType.STUDIO;
                listener.onAudioTypeChanged(AudioOptionType.STUDIO);
                originalSelectedBtn.setVisibility(View.GONE);
                studioSelectedBtn.setVisibility(View.VISIBLE);
                ktvSelectedBtn.setVisibility(View.GONE);
                PreferenceUtils.putString("key_audio_type", "studio");
                ToastUtils2.makeText(contextRef.get(), getResources().getString(R.string.change_audio_type_success), Toast.LENGTH_SHORT).show();
                Analytics.onEvent(contextRef.get(), "studio");
                break;

        }
    }

    public boolean getIsOpenHeadset() {
        return isOpen;
    }

    /**
     * Needs the views bound first, since it dereferences all six buttons. Besides storing the
     * listener, it sets the button images, restores the saved preset and replays the current state
     * to the listener.
     */
    public void setOnAdjustAudioItemListener(OnAdjustAudioItemListener listener) {
        this.listener = listener;

        // Plain buttons load their images through res-scheme URIs; the three selected overlays all
        // get the same background and the same image.
        originalBtn.setUri(new Uri.Builder().scheme("res").path("2131231489").build());
        studioBtn.setUri(new Uri.Builder().scheme("res").path("2131231488").build());
        ktvBtn.setUri(new Uri.Builder().scheme("res").path("2131231487").build());
        originalSelectedBtn.setBackground(getResources().getDrawable(R.drawable.background_black_60_round_4));
        originalSelectedBtn.setImageDrawable(getResources().getDrawable(R.drawable.live_tuner_selected));
        studioSelectedBtn.setBackground(getResources().getDrawable(R.drawable.background_black_60_round_4));
        studioSelectedBtn.setImageDrawable(getResources().getDrawable(R.drawable.live_tuner_selected));
        ktvSelectedBtn.setBackground(getResources().getDrawable(R.drawable.background_black_60_round_4));
        ktvSelectedBtn.setImageDrawable(getResources().getDrawable(R.drawable.live_tuner_selected));
        // Case-insensitive: a saved KTV or ktv selects KTV, original selects ORIGINAL, and
        // anything else, including the studio default when nothing is saved, selects STUDIO.
        if (PreferenceUtils.getString("key_audio_type", "studio").equalsIgnoreCase("original")) {
            audioType = AudioOptionType.ORIGINAL;
            originalSelectedBtn.setVisibility(View.VISIBLE);
            studioSelectedBtn.setVisibility(View.GONE);
            ktvSelectedBtn.setVisibility(View.GONE);
        } else if (PreferenceUtils.getString("key_audio_type", "studio").equalsIgnoreCase("ktv")) {
            audioType = AudioOptionType.KTV;
            originalSelectedBtn.setVisibility(View.GONE);
            studioSelectedBtn.setVisibility(View.GONE);
            ktvSelectedBtn.setVisibility(View.VISIBLE);
        } else {
            audioType = AudioOptionType.STUDIO;
            originalSelectedBtn.setVisibility(View.GONE);
            studioSelectedBtn.setVisibility(View.VISIBLE);
            ktvSelectedBtn.setVisibility(View.GONE);
        }
        // Passing null skips this replay; otherwise the listener hears the restored preset and
        // then the headset state, in that order.
        if (this.listener != null) {
            this.listener.onAudioTypeChanged(audioType);
            this.listener.onHeadsetChanged(isOpen);
        }
    }
}
