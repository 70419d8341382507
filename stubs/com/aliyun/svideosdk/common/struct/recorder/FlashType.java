// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.recorder), which no registry here serves.
package com.aliyun.svideosdk.common.struct.recorder;

/** Camera flash mode. */
public enum FlashType {
    OFF,
    AUTO,
    TORCH
}
