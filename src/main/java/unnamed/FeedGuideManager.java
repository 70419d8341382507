package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.databinding.ViewDoubleClickGuideBinding;

/**
 * The feed's "double tap to like" tip. Cards record the actions the user has already done; once a
 * double tap was recorded the tip is no longer needed. The tip is shown at most once, laid over
 * the card that asked for it, and goes away by itself.
 */
public class FeedGuideManager {

    /** A double tap that liked a card. */
    public static final int ACTION_DOUBLE_TAP = 2;

    private static final String KEY_ACTION_PREFIX = "feed_guide_action_";
    private static final String KEY_GUIDE_SHOWN = "feed_guide_double_tap_shown";
    private static final long GUIDE_DURATION_MS = 3000L;

    private static FeedGuideManager instance;

    public static synchronized FeedGuideManager getInstance() {
        if (instance == null) {
            instance = new FeedGuideManager();
        }
        return instance;
    }

    public void recordAction(int action) {
        PreferenceUtils.putBoolean(KEY_ACTION_PREFIX + action, true);
    }

    public boolean hasAction(int action) {
        return PreferenceUtils.getBoolean(KEY_ACTION_PREFIX + action, false);
    }

    /**
     * Lays the tip over the card (a ViewGroup) unless the user already double tapped a card or
     * has seen the tip.
     */
    public void showGuide(Context context, View card) {
        if (context == null || !(card instanceof ViewGroup)) {
            return;
        }
        if (hasAction(ACTION_DOUBLE_TAP) || PreferenceUtils.getBoolean(KEY_GUIDE_SHOWN, false)) {
            return;
        }
        final ViewGroup parent = (ViewGroup) card;
        final TextView tip = ViewDoubleClickGuideBinding.inflate(LayoutInflater.from(context), parent, true).getRoot();
        PreferenceUtils.putBoolean(KEY_GUIDE_SHOWN, true);
        tip.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(tip);
            }
        }, GUIDE_DURATION_MS);
    }
}
