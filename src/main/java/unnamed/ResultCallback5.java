/*
 * Callback that reports a decoded change event, a failure code or a reset.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback5 {

    void onSuccess(@NonNull ChangeEvent decodeData);

    void onFailure(@NonNull DecodeErrorCode errorCode);

    void onReset();

}
