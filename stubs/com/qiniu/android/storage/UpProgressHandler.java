// Stand-in for the Qiniu cloud upload SDK (com.qiniu.android.storage), which no registry here serves.
package com.qiniu.android.storage;

/** Upload progress from 0.0 to 1.0. */
public interface UpProgressHandler {

    void progress(String key, double percent);
}
