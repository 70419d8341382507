/*
 * Playback control bar that pushes progress, buffered progress and time labels into its seek bar
 * and text views, and keeps a playing flag tied to the play button. The view fields stay null
 * until a subclass binds them from the layout, so the setters only work after inflation. A tap on
 * the play button flips the flag, swaps the button image and then tells the registered listener
 * the new state.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class NicePlayerControlView extends RelativeLayout {
    @ViewById
    public SeekBar seekBar;
    @ViewById
    public TextView currTimeView;
    @ViewById
    public TextView durationView;
    @ViewById
    public ImageButton playButton;
    public PlayStateListener listener;
    /**
     * Starts as true, so the first tap switches the state to false.
     */
    public boolean playing = true;

    public void setMax(int time) {
        seekBar.setMax(time);
    }

    public void setOnNicePlayerControlViewListener(PlayStateListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setSecondaryProgress(int progress) {
        seekBar.setSecondaryProgress(progress);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        seekBar.setOnSeekBarChangeListener(l);
    }

    public void setCurrTime(String text) {
        // String.valueOf turns a null argument into the text "null" instead of leaving the label
        // empty.
        currTimeView.setText(String.valueOf(text));
    }

    public void setDuration(String text) {
        durationView.setText(text);
    }

    @Click
    public void onPlayClick() {
        // The flag is updated before the listener runs, so the callback gets the already flipped
        // value, which matches the playing field.
        updatePlayState(!playing);
        if (listener != null) {
            listener.onPlayStateChanged(playing);
        }
    }

    /**
     * Can be called from outside to sync the icon with the player without firing the listener;
     * true selects nicelive_play and false selects nicelive_pause.
     */
    public void updatePlayState(boolean playing) {
        this.playing = playing;
        if (this.playing) {
            playButton.setImageResource(R.drawable.nicelive_play);
        } else {
            playButton.setImageResource(R.drawable.nicelive_pause);
        }
    }

    public NicePlayerControlView(Context context) {
        super(context);
    }

    public NicePlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static interface PlayStateListener {
        void onPlayStateChanged(boolean playing);
    }
}
