/*
 * Static helpers for a live room. They turn linked anchors or stream items into positioned Zego
 * mixer inputs, and detect when an input list or anchor list has changed. They also decide whether
 * the gashapon popup may show and build price labels and animations. Each input builder asks
 * createInputRect for a slot, which reads the mix canvas size from ConfigManager and places up to
 * four streams in halves or quadrants.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;

import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveTypeInfo;
import com.quaronia.live.live.data.MixConfig;

import im.zego.zegoexpress.constants.ZegoMixerInputContentType;
import im.zego.zegoexpress.entity.ZegoMixerInput;
import im.zego.zegoexpress.entity.ZegoMixerTask;

import java.util.ArrayList;
import java.util.List;

public class LiveMixHelper {
    public static final String TAG = "gn2";

    /**
     * The current user is added first as an unmuted item, so it takes slot 0, the left column, and
     * is counted in the size passed to createInputRect: two linked anchors give size 3. The
     * caller's list is copied and left unchanged.
     */
    public static ArrayList<ZegoMixerInput> buildInputsWithAnchor(@NonNull String currUserLid, @NonNull List<LinkAnchorItem> linkAnchorDataList) {
        List<LinkAnchorItem> newData = new ArrayList<>(linkAnchorDataList);
        {
            LinkAnchorItem defaultData = new LinkAnchorItem();
            defaultData.lid = currUserLid;
            defaultData.mute = false;
            newData.add(0, defaultData);
        }

        ArrayList<ZegoMixerInput> inputList = new ArrayList<>();
        int size = newData.size();
        for (int i = 0; i < size; i++) {
            LinkAnchorItem it = newData.get(i);
            ZegoMixerInputContentType inputType = it.mute ? ZegoMixerInputContentType.VIDEO_ONLY : ZegoMixerInputContentType.VIDEO;
            Rect inputLayout = createInputRect(i, size);
            ZegoMixerInput mixerInput = new ZegoMixerInput(it.lid, inputType, inputLayout);
            Logger.info(TAG, "layout : " + inputLayout.toString() + '\n' + "input : " + mixerInput.toString());
            inputList.add(mixerInput);
        }

        return inputList;
    }

    // 根据当前数据构建输入列表
    public static ArrayList<ZegoMixerInput> buildInputs(@NonNull List<MixInputItem> items) {
        // Like buildInputsWithAnchor but with no user added, so item i gets slot i of
        // items.size(); a fifth or later item gets an empty rect.
        ArrayList<ZegoMixerInput> inputList = new ArrayList<>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            MixInputItem it = items.get(i);
            ZegoMixerInputContentType inputType = it.mute ? ZegoMixerInputContentType.VIDEO_ONLY : ZegoMixerInputContentType.VIDEO;
            Rect inputLayout = createInputRect(i, size);
            ZegoMixerInput mixerInput = new ZegoMixerInput(it.streamId, inputType, inputLayout);
            Logger.info(TAG, "layout : " + inputLayout.toString() + '\n' + "input : " + mixerInput.toString());
            inputList.add(mixerInput);
        }

        return inputList;
    }

    /**
     * Keeps each input's stream ID and content type but computes a rect for the new count. After
     * dropping one of four inputs, the remaining three move from the grid into the three-slot
     * layout. New objects are built, and the given inputs are only read.
     */
    public static ArrayList<ZegoMixerInput> relayoutInputs(@NonNull ArrayList<ZegoMixerInput> inputList) {
        ArrayList<ZegoMixerInput> newList = new ArrayList<>();

        int size = inputList.size();

        for (int i = 0; i < size; i++) {
            ZegoMixerInput it = inputList.get(i);
            ZegoMixerInputContentType inputType = it.contentType;
            Rect inputLayout = createInputRect(i, size);
            ZegoMixerInput mixerInput = new ZegoMixerInput(it.streamID, inputType, inputLayout);
            newList.add(mixerInput);
        }

        return newList;
    }

    /**
     * Only stream IDs are compared, position by position; content type and layout are ignored, so
     * muting an anchor is no change while swapping two anchors is.
     */
    public static boolean isMixTaskChanged(@NonNull ZegoMixerTask mixerTask, @NonNull List<ZegoMixerInput> inputList) {
        // A task with a null or empty input list counts as changed even when the new list is also
        // empty.
        if (mixerTask.inputList == null || mixerTask.inputList.isEmpty()) {
            return true;
        }

        if (mixerTask.inputList.size() != inputList.size()) {
            return true;
        }

        int size = inputList.size();
        for (int i = 0; i < size; i++) {
            ZegoMixerInput input1 = mixerTask.inputList.get(i);
            ZegoMixerInput input2 = inputList.get(i);
            if (!TextUtils.equals(input1.streamID, input2.streamID)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares lid values in order; the mute flag is not compared, so toggling mute alone reports
     * no change.
     */
    public static boolean isAnchorListChanged(@NonNull List<LinkAnchorItem> oldData, @NonNull List<LinkAnchorItem> newData) {
        if (oldData.size() != newData.size()) {
            return true;
        }

        int size = oldData.size();
        for (int i = 0; i < size; i++) {
            LinkAnchorItem linkAnchorData1 = oldData.get(i);
            LinkAnchorItem linkAnchorData2 = newData.get(i);
            if (!TextUtils.equals(linkAnchorData1.lid, linkAnchorData2.lid)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Subtracts the navigation bar height only when DensityUtils reports the bar as shown;
     * otherwise the full screen height is returned.
     */
    public static int getUsableScreenHeight(Context context) {
        int displayCompatHeight = DensityUtils.getScreenHeight();
        return DensityUtils.isNavigationBarShown(context) ? displayCompatHeight - DensityUtils.getNavigationBarHeight(context) : displayCompatHeight;
    }

    // 创建输入listRect
    public static Rect createInputRect(int index, int size) {
        // The canvas size is read again on each call, so every slot of one layout assumes the
        // config stays the same between calls.
        MixConfig mixConfig = ConfigManager.getInstance().getMixConfig();
        // Integer halving drops an odd pixel: a width of 721 gives 360.
        int vWidth = mixConfig.getWidth() / 2;
        int vHeight = mixConfig.getHeight() / 2;
        int t1 = 0, b1 = 0, l1 = 0, r1 = 0;

        // For a 720 by 1280 canvas: size 1 or 2 puts slot 0 at (0,0,360,1280) and slot 1 at
        // (360,0,720,1280). Size 3 keeps slot 0 as the full-height left column and stacks slot 1
        // (360,0,720,640) over slot 2 (360,640,720,1280). Size 4 or more gives a 2x2 grid.
        switch (index) {
            case 0:
                l1 = 0;
                t1 = 0;

                if (size < 4) {
                    r1 = vWidth;
                    b1 = mixConfig.getHeight();
                } else {
                    r1 = vWidth;
                    b1 = vHeight;
                }

                break;

            case 1:
                l1 = vWidth;
                t1 = 0;

                if (size < 3) {
                    r1 = mixConfig.getWidth();
                    b1 = mixConfig.getHeight();
                } else {
                    r1 = mixConfig.getWidth();
                    b1 = vHeight;
                }

                break;

            case 2:
                l1 = 0;
                t1 = vHeight;

                // With fewer than four inputs, slot 2 is the bottom-right quadrant under slot 1,
                // overriding the left edge set above; with four or more it is the bottom-left
                // quadrant.
                if (size < 4) {
                    l1 = vWidth;
                    r1 = mixConfig.getWidth();
                    b1 = mixConfig.getHeight();
                } else {
                    r1 = vWidth;
                    b1 = mixConfig.getHeight();
                }

                break;

            case 3:
                l1 = vWidth;
                t1 = vHeight;
                r1 = mixConfig.getWidth();
                b1 = mixConfig.getHeight();
                break;
            // Indexes past 3 get an empty rect, so a fifth or later stream covers no area of the
            // canvas.
            default:
                l1 = 0;
                t1 = 0;
                r1 = 0;
                b1 = 0;
        }

        return new Rect(l1, t1, r1, b1);
    }

    /**
     * Any one check vetoes: logged out, no live, already clicked, not a plain LIVE type, ended, or
     * the popup was opened by a click before. It only reads preferences and records nothing.
     */
    public static boolean shouldShowGashapon(Live live, boolean isDouQiClicked) {
        if (UserManager.isLoggedOut()) {
            return false;
        }

        if (live == null) {
            return false;
        }

        if (isDouQiClicked) {
            return false;
        }

        if (live.type != Live.LiveType.LIVE) {
            return false;
        }

        if (Live.LiveStatus2.END == live.status) {
            return false;
        }

        boolean isClickToOpened = PreferenceUtils.getBoolean("gashapon_is_click_to_opened", false);
        if (isClickToOpened) {
            return false;
        }

        boolean result = true;
        // The cooldown is stored in hours, default 48. The last show time is subtracted from
        // System.currentTimeMillis(), so it must be epoch milliseconds; 0 means never shown, which
        // allows showing. With the default, 50 hours ago gives 180,000,000 > 172,800,000 ms, so
        // true, and 47 hours gives false.
        long configPopTime = PreferenceUtils.getLong("gashapon_pop_time", 48L);
        long currentPopTime = PreferenceUtils.getLong("gashapon_pop_show_time", 0);
        if (currentPopTime != 0) {
            // 上一次显示时间，超出配置的时间
            long diffTime = System.currentTimeMillis() - currentPopTime;
            if (diffTime > configPopTime * 60 * 60 * 1000) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Whether the live is a PK with mute type 1, or any linked anchor is muted.
     */
    public static boolean isPkOrVideoOnlyLinked(Live live) {
        // live must be non-null, since it is dereferenced before any check.
        boolean isPkOrVideoOnlyLinked = "pk".equals(live.liveType) && live.muteType == 1;
        if (isPkOrVideoOnlyLinked) {
            return true;
        }

        LiveTypeInfo liveTypeInfo = live.liveTypeInfo;
        // A missing type info or anchor list counts as no linked anchors, so no anchor can be
        // muted.
        if (liveTypeInfo == null || liveTypeInfo.list == null || liveTypeInfo.list.isEmpty()) {
            return false;
        }

        for (LinkAnchorItem data : live.liveTypeInfo.list) {
            if (data.mute) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes from opaque to transparent over 300 ms; fillAfter is not set, so the view shows again
     * when it ends unless the caller hides it.
     */
    public static Animation createFadeOutAnimation() {
        AlphaAnimation endAnimation = new AlphaAnimation(1, 0);
        endAnimation.setDuration(300);
        return endAnimation;
    }

    /**
     * The first amount shown is fPreFPrice; fPrice appears as a struck-through grey price only
     * when 0 < preFPrice < price. Empty inputs become "0", while non-numeric text makes
     * Float.parseFloat throw NumberFormatException.
     */
    public static SpannableString createPriceSpannable(String fPrice, String fPreFPrice) {
        if (TextUtils.isEmpty(fPrice)) {
            fPrice = "0";
        }
        if (TextUtils.isEmpty(fPreFPrice)) {
            fPreFPrice = "0";
        }
        float price = Float.parseFloat(fPrice);
        float preFPrice = Float.parseFloat(fPreFPrice);
        String myPrice = "￥" + fPreFPrice;
        SpannableString priceSsb;
        // Otherwise only the currency sign and fPreFPrice are shown: "120" against a price of "99"
        // gives "￥120", and an empty fPreFPrice gives "￥0".
        if (preFPrice > 0 && preFPrice < price) {

            String prePrice = "￥" + fPrice;
            String allPrice = myPrice + " " + prePrice;
            priceSsb = new SpannableString(allPrice);

            // With fPreFPrice "59" and fPrice "99" the text is "￥59 ￥99"; myPrice has length 3, so
            // the spans cover indexes 4 to 7, the "￥99" part, at 11 dp.
            int preStart = myPrice.length() + 1;
            priceSsb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), preStart, allPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceSsb.setSpan(new AbsoluteSizeSpan(11, true), preStart, allPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceSsb.setSpan(new StrikethroughSpan(), preStart, allPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceSsb.setSpan(new StyleSpan(Typeface.NORMAL), preStart, allPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {
            priceSsb = new SpannableString(myPrice);
        }
        // Only the leading currency sign is set to 14 dp, in both branches.
        priceSsb.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return priceSsb;
    }

    /**
     * One full turn around the view's centre every 500 ms at constant speed, repeating until
     * cancelled, after a 10 ms start offset; fillAfter keeps the last frame.
     */
    public static Animation createRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        return animation;
    }
}
