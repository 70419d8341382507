// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.encoder), which no registry here serves.
package com.aliyun.svideosdk.common.struct.encoder;

/** Video encoder to use. */
public enum VideoCodecs {
    H264_HARDWARE
}
