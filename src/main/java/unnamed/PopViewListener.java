package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Gets the views of the register popup once it shows, to set their clicks. A view is null when
 * its channel is not offered.
 */
public interface PopViewListener {
    void setPopViewClickListener(View sinaLayout, View wechatLayout, View facebookLayout, View mobileVerificationLayout,
                                 View wechatTextView, View loginTextView, PopupWindow popupWindow);
}
