// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.recorder), which no registry here serves.
package com.aliyun.svideosdk.common.struct.recorder;

/** Camera facing; type is 1 for the front camera and 0 for the back one. */
public enum CameraType {
    BACK(0),
    FRONT(1);

    private final int type;

    CameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
