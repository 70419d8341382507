/*
 * Builds bottom menus as a PopupWindow with one TextView per string of a string array resource.
 * All state is static: one current popupWindow, a flag that stops a second popup from being built
 * while one is up, and a weak reference to the context of the last build. Each show method loads
 * its array through createPopupFromArray, which calls createPopup. showAtBottom then places the
 * window at the bottom and shows an overlay. Dismissing runs the listener set in createPopup,
 * which clears the flag. Click listeners get the item's array index as the view tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.live.settings.activities.AvatarEditorActivity;
import com.quaronia.live.settings.activities.AvatarEditorActivity_;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class PopupHelper {
    /**
     * The one popup shared by every show method. Each createPopup that builds a window replaces
     * it.
     */
    public static PopupWindow popupWindow;
    /**
     * Set true by createPopup. Set false by the dismiss listener, resetPopup or
     * setPopupWindowShow. While it is true, createPopup builds nothing and returns null.
     */
    public static boolean isPopupWindowShow;
    /**
     * Weak, so it does not keep the context from being collected. styleItem and the avatar
     * listener read it and get null once the context is gone.
     */
    public static WeakReference<Context> contextRef;

    public static PopupWindow createPopup(Context context, String[] strArr, View.OnClickListener onClickListener) {
        contextRef = new WeakReference<>(context);
        Logger.debug("PopupListHelper", "isPopupWindowShow is: " + isPopupWindowShow);
        boolean bold = false;
        // While the flag is set, no window is built and popupWindow keeps its previous value.
        if (isPopupWindowShow) {
            return null;
        }
        isPopupWindowShow = true;
        LinearLayout linearLayout = new LinearLayout(contextRef.get());
        linearLayout.setBackgroundColor(context.getResources().getColor(2131099681));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Full width, with the height fitted to the items. Focusable, so the window takes key and
        // touch focus.
        popupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty bitmap drawable is still a non-null background. Older PopupWindow versions need
        // one before outside touches or the back key will dismiss the window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, by outside touch or by dismissPopup, clears the flag so the
                // next createPopup can build again, and fades the overlay out.
                PopupHelper.setPopupWindowShow(false);
                OverlayHelper.fadeOutOverlay(context);
            }
        });
        for (int i = 0; i < strArr.length; i++) {
            TextView textView = new TextView(context);
            // the last item is emphasized when it is the designated closing entry
            if (i == strArr.length - 1 && strArr[i].equals(context.getResources().getString(2131820859))) {
                bold = true;
            }
            // Width -1 is MATCH_PARENT. The closing entry is 49dp high and every other item 56dp.
            // addView must come before styleItem, because styleItem casts the
            // LinearLayout.LayoutParams that LinearLayout creates here.
            linearLayout.addView(textView, -1, bold ? DensityUtils.dpToPx(49.0f) : DensityUtils.dpToPx(56.0f));
            textView.setText(strArr[i]);
            // The tag is the item's index in the array. Click listeners and the findViewWithTag
            // lookups in showUserPopup rely on it.
            textView.setTag(Integer.valueOf(i));
            textView.setOnClickListener(onClickListener);
            styleItem(textView, bold);
        }
        popupWindow.setAnimationStyle(2131886883);
        return popupWindow;
    }

    /**
     * The 1px bottom margin lets the container's background colour show between items.
     */
    public static void styleItem(TextView textView, boolean bold) {
        ((LinearLayout.LayoutParams) textView.getLayoutParams()).bottomMargin = 1;
        textView.setGravity(Gravity.CENTER);
        // Reads contextRef, so it must run after createPopup has set it and while that context is
        // still reachable.
        textView.setTextColor(contextRef.get().getResources().getColor(2131099834));
        Paint paint = textView.getPaint();
        if (bold) {
            paint.setFakeBoldText(true);
            textView.setBackgroundColor(contextRef.get().getResources().getColor(2131099681));
        } else {
            paint.setFakeBoldText(false);
            textView.setBackgroundResource(2131231332);
        }
        textView.setTextSize(16.0f);
    }

    public static void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static void resetPopup() {
        // Cleared first, so a new popup can be built even when the old window is not showing or
        // dismissing it throws.
        isPopupWindowShow = false;
        try {
            // Only a showing window is dismissed. Any exception from this is printed and
            // swallowed.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PopupWindow showListPopup(Activity activity, View.OnClickListener onClickListener) {
        // Resets first, so this menu replaces any popup that is up instead of being blocked by the
        // flag.
        resetPopup();
        createPopupFromArray(activity, 2130903058, onClickListener);
        // The anchor view, found by id in the activity, supplies the window token for
        // showAtLocation.
        showAtBottom(activity, activity.findViewById(2131363418));
        return popupWindow;
    }

    public static void showAvatarPopup(Activity activity, Context context) {
        // There is no reset here, so this builds only when no popup is flagged as up.
        createPopupFromArray(context, 2130903059, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int intValue = ((Integer) view.getTag()).intValue();
                // Tag 1 only dismisses. Tag 0 opens the avatar editor and then dismisses. Other
                // tags are ignored.
                if (intValue != 0) {
                    if (intValue == 1 && PopupHelper.getPopupWindow() != null) {
                        PopupHelper.getPopupWindow().dismiss();
                    }
                } else {
                    Intent intent = AvatarEditorActivity_.intent(context).editType(AvatarEditorActivity.EditType.AVATARANDTAG).get();
                    // contextRef holds the context passed to createPopupFromArray above, so that
                    // context must be an Activity for this cast. The null check covers a reference
                    // that has been collected.
                    Activity activity = (Activity) PopupHelper.getContextRef().get();
                    if (activity != null) {
                        activity.startActivityForResult(intent, 300);
                    }
                    PopupHelper.getPopupWindow().dismiss();
                }
            }
        });
        showAtBottom(activity, activity.findViewById(2131363418));
    }

    public static PopupWindow showLiveOptionsPopup(final Activity activity, final Object data) {
        resetPopup();
        // Tags 0, 1 and 2 post refresh, hide and cancel events, carrying the activity and data, on
        // the default EventBus, then dismiss. Other tags do nothing.
        createPopupFromArray(activity, 2130903067, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int intValue = ((Integer) view.getTag()).intValue();
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue == 2) {
                            EventBus.getDefault().post(new LiveOptionsWindowEvent(activity, data, LiveOptionsWindowEvent.WindowOption.cancel));
                            PopupHelper.dismissPopup();
                        }
                    } else {
                        EventBus.getDefault().post(new LiveOptionsWindowEvent(activity, data, LiveOptionsWindowEvent.WindowOption.hide));
                        PopupHelper.dismissPopup();
                    }
                } else {
                    EventBus.getDefault().post(new LiveOptionsWindowEvent(activity, data, LiveOptionsWindowEvent.WindowOption.refresh));
                    PopupHelper.dismissPopup();
                }
            }
        });
        showAtBottom(activity, activity.findViewById(2131363418));
        return popupWindow;
    }

    public static void showOptionsPopup(Activity activity, Context context, View.OnClickListener onClickListener) {
        // Like showMorePopup, but returns nothing. With no prior reset, it builds only when no
        // popup is flagged as up.
        createPopupFromArray(context, 2130903064, onClickListener);
        showAtBottom(activity, activity.findViewById(2131363418));
    }

    public static PopupWindow showMorePopup(Activity activity, Context context, View.OnClickListener onClickListener) {
        createPopupFromArray(context, 2130903062, onClickListener);
        showAtBottom(activity, activity.findViewById(2131363418));
        return popupWindow;
    }

    /**
     * The signature menu of the profile editor: tag 0 edits the signature and 1 cancels.
     */
    public static PopupWindow showDescriptionPopup(Activity activity, Context context, View.OnClickListener onClickListener) {
        createPopupFromArray(context, R.array.popup_description, onClickListener);
        showAtBottom(activity, activity.findViewById(2131363418));
        return popupWindow;
    }

    /**
     * The QR card menu: tag 0 saves the card, 1 scans and 2 cancels.
     */
    public static PopupWindow showReportPopup(Activity activity, Context context, View.OnClickListener onClickListener) {
        createPopupFromArray(context, R.array.popup_qrcode_menu, onClickListener);
        showAtBottom(activity, activity.findViewById(2131363418));
        return popupWindow;
    }

    /**
     * The picked photo's menu: tag 0 previews, 1 deletes and 2 cancels.
     */
    public static PopupWindow showSharePopup(Activity activity, Context context, View.OnClickListener onClickListener) {
        createPopupFromArray(context, R.array.popup_photo_preview_delete, onClickListener);
        showAtBottom(activity, activity.findViewById(2131363418));
        return popupWindow;
    }

    public static PopupWindow showTrackedPopup(Activity activity, Context context, View.OnClickListener onClickListener) {
        createPopupFromArray(context, 2130903061, onClickListener);
        showAtBottom(activity, activity.findViewById(2131363418));
        // This replaces the listener from createPopup. On dismiss the show flag is cleared
        // and onPopupDismissed is not called.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses removeOverlay instead of the fade from createPopup's listener, and also
                // calls PopupDialogManager.dismiss.
                PopupHelper.setPopupWindowShow(false);
                OverlayHelper.removeOverlay();
                PopupDialogManager.dismiss();
            }
        });
        return popupWindow;
    }

    public static void showAtBottom(Activity activity, View view) {
        // Gravity 81 is BOTTOM | CENTER_HORIZONTAL (80 | 1). A y offset equal to the navigation
        // bar height lifts the window above that bar. popupWindow must already exist.
        popupWindow.showAtLocation(view, 81, 0, DensityUtils.getNavigationBarHeight(activity));
        OverlayHelper.showLightOverlay(activity);
    }

    public static PopupWindow createPopupFromArray(Context context, int i, View.OnClickListener onClickListener) {
        // Returns whatever createPopup returns, which is null while the flag is set.
        return createPopup(context, context.getResources().getStringArray(i), onClickListener);
    }

    public static WeakReference getContextRef() {
        return contextRef;
    }

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static boolean setPopupWindowShow(boolean show) {
        isPopupWindowShow = show;
        return show;
    }

    public static PopupWindow showUserPopup(Activity activity, Context context, User user, View.OnClickListener onClickListener) {
        createPopupFromArray(context, 2130903063, onClickListener);
        // Tags are boxed Integers and findViewWithTag matches by equals, so 0 finds the first item
        // that createPopup built.
        TextView textView = (TextView) popupWindow.getContentView().findViewWithTag(0);
        if ("female".equals(user.gender)) {
            // Only for female users does tag 0 get different text. Otherwise it keeps the array's
            // string.
            textView.setText(2131822279);
        }
        TextView textView2 = (TextView) popupWindow.getContentView().findViewWithTag(1);
        TextView textView3 = (TextView) popupWindow.getContentView().findViewWithTag(2);
        // Tag 2's text depends on storyBlock, and tag 5's on chatBlock. Tag 3 keeps the text
        // loaded from the array.
        textView3.setText(context.getString(user.storyBlock ? 2131820777 : 2131820984));
        TextView textView4 = (TextView) popupWindow.getContentView().findViewWithTag(4);
        TextView textView5 = (TextView) popupWindow.getContentView().findViewWithTag(5);
        if (!user.follow) {
            // The entry at tag 1 is removed from the layout when the user is not followed.
            textView2.setVisibility(View.GONE);
        }
        textView5.setText(context.getString(user.chatBlock ? 2131822439 : 2131820841));
        String string = context.getString(2131820842);
        if (user.followMe || user.follow) {
            string = context.getString(2131821983);
        }
        // Tag 4 order of choice: userBlock wins, then followMe or follow, then the default. For
        // example, userBlock false with followMe true shows the follower string loaded just above.
        textView4.setText(user.userBlock ? context.getString(2131822440) : string);
        showAtBottom(activity, activity.findViewById(2131363418));
        return popupWindow;
    }
}
