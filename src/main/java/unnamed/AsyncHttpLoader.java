/*
 * Contract for starting a load, with or without a spinner, under a typed listener.
 */
package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

public interface AsyncHttpLoader<T, R extends AsyncHttpTaskListener<T>> {
    R load();

    R load(boolean spinner);

    void setAsyncHttpTaskListener(R listener);
}
