// Stand-in for the ZEGO Express live-streaming SDK (im.zego.zegoexpress.entity), which no registry here serves.
// Audio encoding settings (bitrate in kbps).
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;

public class ZegoAudioConfig {

    public int bitrate = 48;
    public ZegoAudioChannel channel = ZegoAudioChannel.MONO;
    public ZegoAudioCodecID codecID = ZegoAudioCodecID.DEFAULT;

    public ZegoAudioConfig() {
    }

    public ZegoAudioConfig(ZegoAudioConfigPreset preset) {
        if (preset == ZegoAudioConfigPreset.HIGH_QUALITY_STEREO) {
            bitrate = 128;
            channel = ZegoAudioChannel.STEREO;
        }
    }
}
