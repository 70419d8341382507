// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.recorder), which no registry here serves.
// Encoder settings of a recording.
package com.aliyun.svideosdk.common.struct.recorder;

import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

public class MediaInfo {

    public int fps;
    public int gop;
    public VideoCodecs videoCodec;
    public VideoQuality videoQuality;
    public int videoWidth;
    public int videoHeight;
}
