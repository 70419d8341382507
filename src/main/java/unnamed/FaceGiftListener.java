package unnamed;

import androidx.annotation.NonNull;

import com.quaronia.live.live.data.PkPunishment;

/**
 * Told when a face-effect gift plays on the anchor's picture: a gift effect with its play time,
 * and the PK punishment effect from its start to its end.
 */
public interface FaceGiftListener {

    void onFaceGift(@NonNull String effectKey, long duration);

    void onFaceGiftStart(PkPunishment punishment);

    void onFaceGiftFinish();
}
