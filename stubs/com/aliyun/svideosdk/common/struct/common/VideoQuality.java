// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.common), which no registry here serves.
package com.aliyun.svideosdk.common.struct.common;

/** Encoding quality of an output video. */
public enum VideoQuality {
    HD
}
