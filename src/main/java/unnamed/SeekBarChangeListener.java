package unnamed;

import android.widget.SeekBar;

/**
 * SeekBar listener for the progress and the end of a drag; the start of a drag needs nothing.
 */
public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
}
