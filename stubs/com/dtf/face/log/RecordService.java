// Stand-in for the face-verification SDK (com.dtf.face.log), which no registry here serves.
// The SDK's event log: exceptions are written to Android's log under its tag.
package com.dtf.face.log;

import android.util.Log;

public final class RecordService {

    private static final RecordService INSTANCE = new RecordService();
    private static final String TAG = "RecordService";

    private RecordService() {
    }

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded exception", throwable);
    }
}
