// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.common), which no registry here serves.
package com.aliyun.svideosdk.common.struct.common;

/** How a video fits its output frame: scaled whole into it, or filling it (cropped). */
public enum VideoDisplayMode {
    SCALE,
    FILL
}
