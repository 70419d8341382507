/*
 * Asks for the microphone and camera permissions that NiceLiveActivityV3 needs and routes the
 * outcome back to it. Each request method runs the activity's follow-up at once when the
 * permissions are already held, and otherwise asks the system with its own request code from 0 to
 * 3. The activity must forward its permission result to onRequestPermissionsResult, which maps the
 * same code back to the matching follow-up or denial handler.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quaronia.live.live.activities.NiceLiveActivityV3;

import permissions.dispatcher.PermissionUtils;

public final class PermissionRequester {

    public static final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    /**
     * Same single permission as audioPermissions, kept separate so that a grant under request code
     * 2 leads to prePublish instead of checkAudioPermission.
     */
    public static final String[] publishPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Both must be granted before requestAudienceLinkSysPermission runs.
     */
    public static final String[] audienceLinkPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    public static void requestAudioPermission(@NonNull NiceLiveActivityV3 activity) {
        if (PermissionUtils.hasSelfPermissions(activity, audioPermissions)) {
            activity.checkAudioPermission();
            return;
        }
        ActivityCompat.requestPermissions(activity, audioPermissions, 0);
    }

    public static void requestCameraPermission(@NonNull NiceLiveActivityV3 activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.doOpenCamera();
            return;
        }
        ActivityCompat.requestPermissions(activity, cameraPermissions, 1);
    }

    /**
     * Request codes are 0 audio, 1 camera, 2 publish and 3 audience link; any other code does
     * nothing. A denial where the system would still show a rationale goes to the Denied handler,
     * while one without a rationale, as after the user chose never to ask again, goes to the
     * NeverAsk handler.
     */
    public static void onRequestPermissionsResult(@NonNull NiceLiveActivityV3 activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (!PermissionUtils.verifyPermissions(grantResults)) {
                    if (PermissionUtils.shouldShowRequestPermissionRationale(activity, audioPermissions)) {
                        activity.onAudioPermissionDenied();
                        return;
                    } else {
                        activity.onAudioNeverAsk();
                        return;
                    }
                } else {
                    activity.checkAudioPermission();
                    return;
                }
            case 1:
                if (!PermissionUtils.verifyPermissions(grantResults)) {
                    if (PermissionUtils.shouldShowRequestPermissionRationale(activity, cameraPermissions)) {
                        activity.onCameraPermissionDenied();
                        return;
                    } else {
                        activity.onCameraNeverAsk();
                        return;
                    }
                } else {
                    activity.doOpenCamera();
                    return;
                }
            // Publish denials reuse the audio denial handlers because publishPermissions asks only
            // for audio.
            case 2:
                if (!PermissionUtils.verifyPermissions(grantResults)) {
                    if (PermissionUtils.shouldShowRequestPermissionRationale(activity, publishPermissions)) {
                        activity.onAudioPermissionDenied();
                        return;
                    } else {
                        activity.onAudioNeverAsk();
                        return;
                    }
                } else {
                    activity.prePublish();
                    return;
                }
            // A denied audience-link request has no handler and falls out of the switch without
            // any call.
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestAudienceLinkSysPermission();
                    return;
                }
        }
    }

    public static void requestPublishPermission(@NonNull NiceLiveActivityV3 activity) {
        if (PermissionUtils.hasSelfPermissions(activity, publishPermissions)) {
            activity.prePublish();
            return;
        }
        ActivityCompat.requestPermissions(activity, publishPermissions, 2);
    }

    public static void requestAudienceLinkPermission(@NonNull NiceLiveActivityV3 activity) {
        if (PermissionUtils.hasSelfPermissions(activity, audienceLinkPermissions)) {
            activity.requestAudienceLinkSysPermission();
            return;
        }
        // Request code 3 has to match case 3 in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, audienceLinkPermissions, 3);
    }
}
