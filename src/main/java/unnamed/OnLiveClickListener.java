package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.live.live.data.Live;

/**
 * Told which live card the user tapped, with the Live the card is bound to.
 */
public interface OnLiveClickListener {

    void onLiveClick(@NonNull Live live);
}
