// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage), which no registry here serves.
package com.qiniu.android.storage;

/** Asked during an upload whether the caller wants it stopped. */
public interface UpCancellationSignal {

    boolean isCancelled();
}
