package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quaronia.live.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * The register popup of the visitor screen: one row per sign-up channel, in the order given,
 * shown at the bottom of the screen. Each row is tagged with its channel ("sina", "weixin",
 * "facebook", "mobile"); the listener sets the clicks.
 */
public final class PopupUtils {

    private static WeakReference<PopViewListener> listenerRef;
    private static WeakReference<PopupWindow> popupRef;

    private PopupUtils() {
    }

    public static void setPopViewListener(PopViewListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Closes a popup still showing from the last time.
     */
    public static void prepare() {
        PopupWindow popup = popupRef == null ? null : popupRef.get();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popupRef = null;
    }

    public static void showRegisterPopup(Activity activity, String[] channels) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.popup_register_channels, null);
        List<String> offered = Arrays.asList(channels);
        View sina = channelView(content, R.id.register_sina, "sina", offered);
        View wechat = channelView(content, R.id.register_wechat, "weixin", offered);
        View facebook = channelView(content, R.id.register_facebook, "facebook", offered);
        View mobile = channelView(content, R.id.register_mobile, "mobile", offered);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popupRef = new WeakReference<>(popup);
        PopViewListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            // the mobile row is a plain sign-up row, handed over with the other tagged views
            listener.setPopViewClickListener(sina, wechat, facebook, null, null, mobile, popup);
        }
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static View channelView(View content, int id, String channel, List<String> offered) {
        View view = content.findViewById(id);
        if (!offered.contains(channel)) {
            view.setVisibility(View.GONE);
            return null;
        }
        view.setTag(channel);
        return view;
    }
}
