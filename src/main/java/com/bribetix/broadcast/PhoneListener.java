/*
 * Restores speakerphone routing after a phone call: when the call state returns to idle, the
 * speaker is turned on if no headset output is detected and off otherwise. Unlike HeadSetReceiver,
 * it consults no stored speaker preference.
 */
package com.bribetix.broadcast;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneListener extends PhoneStateListener {

    /**
     * Must be non-null before a callback arrives, since onCallStateChanged uses it without a
     * check.
     */
    private Context mContext;

    public PhoneListener(Context context) {
        mContext = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        AudioManager audioMgr = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        // Ringing and other states change nothing; only idle reroutes audio.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                try {
                    audioMgr.setSpeakerphoneOn(!isHeadsetOn(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                break;
        }
    }

    /**
     * Same device test as HeadSetReceiver.isHeadsetOn: legacy queries before Android M, otherwise
     * the first matching wired, USB or Bluetooth output returns true; a null context or missing
     * audio service gives false.
     */
    private boolean isHeadsetOn(Context context) {
        if (context == null) {
            return false;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        } else {
            AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_DEVICE
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_HEADSET
                        || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
            return false;
        }
    }

}
