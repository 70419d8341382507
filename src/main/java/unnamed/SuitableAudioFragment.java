/*
 * Extends FaceLivenessFragment with a layout that has a sound on/off toggle and an exit button.
 * When mDTCallBack is set, the toggle flips audioEnabled and reports it through
 * onElderAudioSwitch. The toggle also redraws the icon and calls f.b() when sound ends up off. The
 * flag is reported again on every onStart. initView wires both buttons and sets the loading view's
 * top margin; onLandUIInit moves the message view and hides the exit button; upload disables the
 * exit button. f.b() also runs on pause, and the SoundPool in f.a is released on destroy.
 */
package unnamed;

import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.ui.widget.iOSLoadingView;
import com.dtf.face.verify.R;

import faceverify.f;

public class SuitableAudioFragment extends FaceLivenessFragment {
    public static String audioDirPath = "dtf/audio/";
    public static String faceAudioDirPath = "dtf/face-audio/";
    public static String audioSuffix = ".mp3";
    public static String signKey = "sig";
    /**
     * Starts true; only the toggle button changes it, and only while mDTCallBack is set.
     */
    public boolean audioEnabled = true;
    public ImageView audioIconView;

    @Override
    public int getLayoutID() {
        return R.layout.dtf_activity_toyger_suitable;
    }

    @Override
    public void initView() {
        super.initView();
        f.a();
        cameraSurfaceViewRate = 0.74f;
        setupCloseButton();
        audioIconView = (ImageView) findViewById(R.id.iv_toyger_audio_icon);
        findViewById(R.id.btn_toyger_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDTCallBack != null) {
                    // Without a callback the flag stays unchanged, and the icon below is redrawn
                    // with the current state.
                    SuitableAudioFragment.setAudioEnabled(SuitableAudioFragment.this, !SuitableAudioFragment.getAudioEnabled(SuitableAudioFragment.this));
                    mDTCallBack.onElderAudioSwitch(SuitableAudioFragment.getAudioEnabled(SuitableAudioFragment.this));
                }

                if (SuitableAudioFragment.getAudioIconView(SuitableAudioFragment.this) != null) {
                    // The icon follows the flag: the on image when true, the off image when false.
                    SuitableAudioFragment.getAudioIconView(SuitableAudioFragment.this).setImageDrawable(getResources().getDrawable(SuitableAudioFragment.getAudioEnabled(SuitableAudioFragment.this) ? R.mipmap.dtf_audio_on : R.mipmap.dtf_audio_off));

                    if (SuitableAudioFragment.getAudioEnabled(SuitableAudioFragment.this) == false) {
                        // Runs only when sound is now off and the icon view exists.
                        f.b();
                    }
                }

            }
        });
        iOSLoadingView iOSLoadingView = (iOSLoadingView) findViewById(R.id.loading_view);
        if (iOSLoadingView != null) {
            // The cast requires the loading view's parent to use LinearLayout params. setMargins
            // keeps the start and end margins, sets the top to 41dp converted to pixels, and sets
            // the bottom to 0.
            ViewGroup.MarginLayoutParams marginLayoutParams = (LinearLayout.LayoutParams) iOSLoadingView.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.getMarginStart(), DisplayUtil.dp2px(iOSLoadingView.getContext(), 41.0f), marginLayoutParams.getMarginEnd(), 0);
        }
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "suitable");
    }

    @Override
    public void startFaceUploadProcess() {
        super.startFaceUploadProcess();
        View viewById = findExitButton();
        if (viewById != null) {
            // Once upload starts, the exit button can no longer trigger the close callback.
            viewById.setEnabled(false);
        }

    }

    @Override
    public void onLandUIInit(double d2, double d3) {
        super.onLandUIInit(d2, d3);
        View livenessMessageView = getLivenessMessageView();
        if (livenessMessageView != null) {
            // This view's params are FrameLayout ones. The top margin becomes 30dp in pixels, the
            // bottom 0, and setLayoutParams applies the change.
            ViewGroup.MarginLayoutParams marginLayoutParams = (FrameLayout.LayoutParams) livenessMessageView.getLayoutParams();
            marginLayoutParams.setMargins(marginLayoutParams.getMarginStart(), DisplayUtil.dp2px(livenessMessageView.getContext(), 30.0f), marginLayoutParams.getMarginEnd(), 0);
            livenessMessageView.setLayoutParams(marginLayoutParams);
        }

        View exitView = this.findExitButton();
        if (exitView != null) {
            // GONE also frees the space the button took in the layout.
            exitView.setVisibility(View.GONE);
        }
    }

    public View findExitButton() {
        return this.findViewById(R.id.btn_exit);
    }

    public void setupCloseButton() {
        View closeButton = this.findExitButton();
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing only forwards to mCloseCallBack and does nothing when it is unset.
                    if (mCloseCallBack != null) {
                        mCloseCallBack.onClose();
                    }
                }
            });
        }
    }

    /**
     * Static accessors that take the fragment, used by the anonymous listener; this one returns
     * the value it stored.
     */
    public static boolean setAudioEnabled(SuitableAudioFragment fragment, boolean enabled){
        fragment.audioEnabled = enabled;
        return enabled;
    }

    public static boolean getAudioEnabled(SuitableAudioFragment fragment){
        return fragment.audioEnabled;
    }

    public static ImageView getAudioIconView(SuitableAudioFragment fragment){
        return fragment.audioIconView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the current flag at every start, not only when the toggle is pressed.
        if (SuitableAudioFragment.this.mDTCallBack != null) {
            SuitableAudioFragment.this.mDTCallBack.onElderAudioSwitch(SuitableAudioFragment.this.audioEnabled);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same call the toggle makes when sound is switched off.
        f.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SoundPool soundPool = f.a;
        // Releases the SoundPool only when one exists; this method does not clear the field f.a.
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
