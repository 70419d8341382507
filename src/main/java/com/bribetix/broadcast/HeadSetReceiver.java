/*
 * Tracks whether a wired or Bluetooth headset is attached and routes call audio to match. Each
 * received broadcast updates the wired flag from headset-plug intents, rechecks the Bluetooth
 * headset profile, picks SCO or A2DP, switches the speakerphone and reports the result to the
 * external audio module. The static helpers share the speakerphone preference, a focus flag and an
 * application context. requestAudioFocus must run before abandonAudioFocus and before any focus
 * callback, since both read the context it stores.
 */
package com.bribetix.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.bribetix.api.ExternalAudioModule;
import com.bribetix.api.ExternalAudioModuleImpl;
import com.bribetix.utils.PviewLog;

public class HeadSetReceiver extends BroadcastReceiver {
    private static final String TAG = HeadSetReceiver.class.getSimpleName();

    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Kept between broadcasts, so an unrelated broadcast keeps the last plug state instead of
     * clearing it.
     */
    private boolean mHeadSet = false;
    private boolean mBlueHeadSet = false;
    /**
     * Static, so a preference set through any instance is shared by every instance and by the
     * static helpers; it defaults to speaker on.
     */
    private static boolean mSpeakerphoneOn = true;
    /**
     * Stops focus from being requested twice or abandoned without a request.
     */
    private static boolean isFocus;
    private static Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Only plug intents that carry the state extra change the wired flag; a state other than 0
        // or 1 leaves it as it was.
        if (TextUtils.equals(Intent.ACTION_HEADSET_PLUG, action) && intent.hasExtra("state")) {
            int state = intent.getIntExtra("state", 0);
            if (state == 1) {
                PviewLog.i(TAG, "插入耳机");
                mHeadSet = true;
            } else if (state == 0) {
                PviewLog.i(TAG, "拔出耳机");
                mHeadSet = false;
            }
        }

        // Reset on every broadcast so the Bluetooth flag reflects the adapter's current profile
        // state rather than an earlier one.
        mBlueHeadSet = false;
        try {
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                    PviewLog.i(TAG, "蓝牙耳机已连接");
                    mBlueHeadSet = true;
                    // In communication mode the two-way SCO link carries the call; otherwise SCO
                    // is torn down and the one-way A2DP link is used.
                    if (audioMgr.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                        audioMgr.startBluetoothSco();
                        audioMgr.setBluetoothScoOn(true);
                        audioMgr.setBluetoothA2dpOn(false);
                    } else {
                        audioMgr.stopBluetoothSco();
                        audioMgr.setBluetoothScoOn(false);
                        audioMgr.setBluetoothA2dpOn(true);
                    }
                }
            }
            // Any headset turns the speaker off; with none, the stored preference decides.
            if (mHeadSet || mBlueHeadSet) {
                audioMgr.setSpeakerphoneOn(false);
                ((ExternalAudioModuleImpl) ExternalAudioModule.getInstance()).setHeadsetStatus(true);
            } else {
                audioMgr.setSpeakerphoneOn(mSpeakerphoneOn);
                ((ExternalAudioModuleImpl) ExternalAudioModule.getInstance()).setHeadsetStatus(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the static field, so it affects later broadcasts, autoSetHeadsetOn and the focus
     * listener alike.
     */
    public void setSpeakerphoneOn(boolean speakerphoneOn) {
        mSpeakerphoneOn = speakerphoneOn;
    }

    /**
     * Reflects the flags from the most recent broadcast, not a fresh device query.
     */
    public boolean getHeadSetState() {
        return mHeadSet || mBlueHeadSet;
    }

    /**
     * Detects outputs itself rather than using the receiver's flags: legacy audio manager queries
     * before Android M, a scan of output devices from M on. For a Bluetooth output, isAuto true
     * selects SCO and false selects A2DP.
     */
    public static void autoSetHeadsetOn(AudioManager audioManager, boolean isAuto) {
        if (audioManager == null) {
            return;
        }
        try {
            boolean newBlueTooth = false;
            boolean newHeadSet = false;

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                newBlueTooth = audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
                newHeadSet = audioManager.isWiredHeadsetOn();
            } else {
                AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo deviceInfo : audioDevices) {
                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                            || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                            || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY
                            || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_DEVICE
                            || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                        newHeadSet = true;
                    }

                    if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                            || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        newBlueTooth = true;
                    }
                }
            }
            newHeadSet = newHeadSet | newBlueTooth;

            // Without isAuto the speaker is touched only when Bluetooth is present; for example,
            // isAuto false with only a wired headset leaves the speaker as it is.
            if (isAuto || newBlueTooth) {
                // Bluetooth already counts as a headset here, so the speaker goes on only with no
                // headset and the preference on; for example, no outputs found and preference true
                // gives true.
                boolean shouldOpenSpeaker = !newHeadSet & mSpeakerphoneOn;
                if (shouldOpenSpeaker != audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(shouldOpenSpeaker);
                }
            }

            if (newBlueTooth) {
                if (isAuto) {
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setBluetoothA2dpOn(false);
                } else {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                    audioManager.setBluetoothA2dpOn(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any matching output type is found; a null context or missing audio
     * service gives false.
     */
    public static boolean isHeadsetOn(Context context) {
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

    /**
     * Stores the application context for abandonAudioFocus and the listener, then requests
     * transient, duckable focus on the voice-call stream; a repeat call while focus is held does
     * nothing.
     */
    public static void requestAudioFocus(Context context) {
        if (context == null || isFocus) {
            return;
        }
        mContext = context.getApplicationContext();
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        audioManager.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        isFocus = true;
    }

    /**
     * Does nothing unless a prior request stored a context and set the flag.
     */
    public static void abandonAudioFocus() {
        if (mContext == null || !isFocus) {
            return;
        }

        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }

        audioManager.abandonAudioFocus(mAudioFocusListener);
        isFocus = false;
    }

    /**
     * Only a focus gain acts, reapplying the receiver's speaker rule; losses are ignored. It reads
     * mContext, which requestAudioFocus sets before registering this listener.
     */
    private static AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    try {
                        if (isHeadsetOn(mContext)) {
                            audioManager.setSpeakerphoneOn(false);
                        } else {
                            audioManager.setSpeakerphoneOn(mSpeakerphoneOn);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
                default:
                    break;
            }
        }
    };

}
