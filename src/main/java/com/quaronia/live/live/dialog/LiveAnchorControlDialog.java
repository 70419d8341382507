/*
 * Builds and runs a grid menu of broadcaster controls that sits at the bottom of the screen during
 * a live stream. onCreate reads the fragment arguments and stored preferences once to build the
 * items list, deciding which optional entries appear. onViewCreated binds that list to a
 * four-column grid. onItemClick routes each tap by item type: most handlers forward to the
 * optional ControlListener, while camera switch, light and mirror drive the optional camera
 * controller. Those handlers edit the shared items list in place and refresh the whole adapter, so
 * they must run only after onViewCreated has created the adapter.
 */
package com.quaronia.live.live.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.RedEnvelopeConfig;
import com.quaronia.live.live.view.adapter.LiveMoreControlAdapter;
import com.quaronia.live.live.view.itemdecoration.MoreControlItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.BaseLiveManager;
import unnamed.ControlItem;
import unnamed.ViewHolder;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.DensityUtils;

/**
 * Live control menu dialog
 */
public class LiveAnchorControlDialog extends BaseDialogFragment {
    /**
     * Used as the log tag in onMirrorChange.
     */
    public static final String TAG = LiveAnchorControlDialog.class.getSimpleName();

    public RecyclerView recyclerView;

    public Live live;
    /**
     * Read from preferences with a default of true; it decides whether the beauty entry is added
     * and feeds the dismiss decision for beauty taps.
     */
    public boolean faceunityEnabled;
    /**
     * Holds the same flag as the "key_camera_mirror_enable" preference: onCreate loads it, and
     * toggleMirror flips it and writes it back.
     */
    public boolean mirrorOn = false;
    /**
     * Kept only in memory and never persisted; onSwitchCameraClick resets it to false.
     */
    public boolean lightOn = false;
    /**
     * Built once in onCreate. The helper methods below cast each entry's data to ControlItem and
     * act on the first entry of a given type.
     */
    public List<AdapterItem> items;
    public LiveMoreControlAdapter adapter;
    /**
     * May be null. In that case toggleMirror treats the camera as flipped, and camera switching
     * does nothing.
     */
    public BaseLiveManager cameraController;

    public ControlListener listener;

    /**
     * Create dialog instance
     *
     * @param live             live instance
     * @param isNeedWeekAndBag whether to show the profit estimate item
     * @return instance
     */
    public static LiveAnchorControlDialog newInstance(@Nullable Live live, boolean isNeedWeekAndBag) {
        // The values go into the arguments bundle, not into fields, so onCreate reads them back by
        // these same keys. A null live leaves out the manager entry.
        LiveAnchorControlDialog d = new LiveAnchorControlDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("live", live);
        bundle.putBoolean("showWeekPredict", isNeedWeekAndBag);
        d.setArguments(bundle);
        return d;
    }

    @Override
    public void initViews3(@NonNull ViewHolder dialogBuilder, @NonNull BaseDialogFragment dialogFragment) {
        // onViewCreated and every list-refresh path depend on this field being set from the dialog
        // layout.
        recyclerView = (RecyclerView) dialogBuilder.findView(R.id.rv_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_control;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configures the window: cancels on an outside touch, has no background dim, sits at the
        // bottom with a 69dp vertical offset, and has 12dp side margins.
        setOutCancel(true)
                .setDimAmount(0.0f)
                .setShowBottom(true)
                .setY(DensityUtils.dp2px(69f))
                .setMarginLeft(DensityUtils.dp2px(12f))
                .setMarginRight(DensityUtils.dp2px(12f));
        faceunityEnabled = PreferenceUtils.getBoolean("key_live_faceunity_enable", true);
        boolean appWeekListen = false;
        Bundle arg = getArguments();
        if (arg != null) {
            // If the key is absent, live stays null. That hides the manager entry and makes
            // onManagerClick return early.
            if (arg.containsKey("live")) {
                live = arg.getParcelable("live");
            }
            appWeekListen = arg.getBoolean("showWeekPredict", false);
        }
        // Defaults to 1. The value 1 marks the mirror entry checked with the mirror-on icon; any
        // other value gives the unchecked, mirror-off look.
        int isShowLightBtn = PreferenceUtils.getInt("key_live_3t_switch_camera_state_1", 1);
        boolean isAdmin = live != null && live.adminAnchor;
        RedEnvelopeConfig config = RedEnvelopeConfig.instance;
        // A null shared config hides the red envelope entry, the same as a config whose
        // anchorVisibility is false.
        boolean showRedEnvelope = config != null && config.anchorVisibility;
        boolean showManageTip = PreferenceUtils.getBoolean("key_live_show_manager_tip", true);
        boolean showProfitDot = PreferenceUtils.getBoolean("key_live_profit_estimate_red_dot", true);

        // The order of the additions is the grid order. With every optional entry present there
        // are 11 items (three rows of four, last row short). With none present there are six:
        // switch camera, notice, share, help, mirror and wish.
        items = new ArrayList<>();
        if (faceunityEnabled) {
            items.add(new AdapterItem(0, ControlItem.create(ControlItem.Type.BEAUTY, R.string.str_live_item_beauty, R.drawable.live_control_beauty)));
        }
        items.add(new AdapterItem(0, ControlItem.create(ControlItem.Type.SWITCH_CAMERA, R.string.str_live_switch_camera, R.drawable.live_control_camera)));
        items.add(new AdapterItem(0, ControlItem.create(ControlItem.Type.NOTICE, R.string.str_live_item_notice, R.drawable.live_control_notice)));
        if (isAdmin) {
            ControlItem item = ControlItem.create(ControlItem.Type.MANAGER, R.string.str_live_manager, R.drawable.live_control_manager_menu_bg);
            // The dot stays on until onManagerClick stores false under this key, so it shows on
            // every menu opened before the first manager tap.
            item.showDot = showManageTip;
            items.add(new AdapterItem(0, item));
        }
        items.add(new AdapterItem(0, ControlItem.create(ControlItem.Type.SHARE, R.string.str_live_item_share, R.drawable.live_control_share)));
        items.add(new AdapterItem(0, ControlItem.create(ControlItem.Type.HELP, R.string.str_live_item_help, R.drawable.live_control_help)));
        if (appWeekListen) {
            ControlItem item = ControlItem.create(ControlItem.Type.PROFIT_ESTIMATE, R.string.str_live_week_predict, R.drawable.ic_live_control_predict);
            item.showDot = showProfitDot;
            items.add(new AdapterItem(0, item));
        }
        // The mirror entry is built by hand because its parts come from two sources. The title
        // follows the stored mirror flag, while the icon and checked state follow the camera
        // value. For example, mirrorOn true with state 2 gives the "enable" title but the
        // mirror-off icon.
        boolean isFront = isShowLightBtn == 1;
        mirrorOn = PreferenceUtils.getBoolean("key_camera_mirror_enable", true);
        ControlItem mirror = new ControlItem();
        mirror.type = ControlItem.Type.MIRROR;
        mirror.checked = isFront;
        mirror.titleRes = mirrorOn ? R.string.str_toast_camera_mirror_enable : R.string.str_toast_camera_mirror_disable;
        mirror.iconRes = isFront ? R.drawable.live_control_mirror_on : R.drawable.live_control_mirror_off;
        items.add(new AdapterItem(0, mirror));

        if (showRedEnvelope) {
            items.add(new AdapterItem(0, ControlItem.create(ControlItem.Type.RED_ENVELOPE, R.string.str_red_envelope, R.drawable.red_envelope)));
        }
        items.add(new AdapterItem(0, ControlItem.create(ControlItem.Type.WISH, R.string.str_live_wish, R.drawable.live_control_wish)));
        // Defaults to false, so the gift effect entry appears only after the preference is set to
        // true.
        if (PreferenceUtils.getBoolean("KEY_ENABLE_ANCHOR_GIFT_EFFECT_HIDE", false)) {
            items.add(new AdapterItem(0, ControlItem.create(ControlItem.Type.GIFT_EFFECT, R.string.livemanager_gift_effect, R.drawable.live_gift_effect)));
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new LiveMoreControlAdapter();
        recyclerView.addItemDecoration(new MoreControlItemDecoration(view.getContext()));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        // Shows the list built in onCreate. Later changes edit that same list and call
        // notifyDataSetChanged.
        adapter.update(items);
    }

    /**
     * This field is set when the instance is created, so the listener is ready before
     * onViewCreated attaches it.
     */
    public LiveMoreControlAdapter.ControlClickListener itemClickListener = this::onItemClick;

    private void onItemClick(final ControlItem item) {
        // By default a tap closes the menu. Switch camera, light and mirror clear the flag so the
        // menu stays open and shows the updated icon, and beauty closes it only when
        // faceunityEnabled is true.
        boolean shouldDismiss = true;
        try {
            switch (item.type) {
                case BEAUTY:
                    onBeautyClick();
                    shouldDismiss = faceunityEnabled;
                    break;
                case SWITCH_CAMERA:
                    shouldDismiss = false;
                    onSwitchCameraClick();
                    break;
                case LIGHT:
                    shouldDismiss = false;
                    onLightClick();
                    break;
                case NOTICE:
                    onNoticeClick();
                    break;
                case MANAGER:
                    onManagerClick();
                    break;
                case HELP:
                    onHelpClick();
                    break;
                case SHARE:
                    onShareClick();
                    break;
                case RED_ENVELOPE:
                    onRedEnvelopeClick();
                    break;
                case PROFIT_ESTIMATE:
                    onProfitEstimateClick();
                    break;
                case MIRROR:
                    shouldDismiss = false;
                    toggleMirror();
                    break;
                case WISH:
                    onWishClick();
                    break;
                case GIFT_EFFECT:
                    onGiftEffectClick();
                    break;
            }
            if (shouldDismiss) {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On notice clicked
     */
    public final void onNoticeClick() {
        if (listener != null) {
            listener.onNoticeClick();
        }
    }

    /**
     * On beauty clicked
     */
    public final void onBeautyClick() {
        // Sets the beauty icon to the same drawable it was created with, then refreshes the whole
        // adapter before notifying the listener.
        updateItemIcon(ControlItem.Type.BEAUTY, R.drawable.live_control_beauty);
        if (listener != null) {
            listener.onBeautyClick();
        }
    }

    /**
     * On gift effect clicked.
     */
    public final void onGiftEffectClick() {
        if (listener != null) {
            listener.onGiftEffectClick();
        }
    }

    /**
     * On flash light clicked
     */
    public final void onLightClick() {
        // When the stored camera id is 1 (also the default if unset), the tap does nothing: no
        // toggle, no icon change and no callback.
        int cameraId = PreferenceUtils.getInt("video_camera_id", 1);
        if (cameraId == 1) return;
        lightOn = !lightOn;
        if (lightOn) {
            updateItemIcon(ControlItem.Type.LIGHT, R.drawable.live_control_light_on);
        } else {
            updateItemIcon(ControlItem.Type.LIGHT, R.drawable.live_control_light_off);
        }
        if (listener != null) {
            listener.onLightToggle(lightOn);
        }
    }

    /**
     * On live help clicked
     */
    public final void onHelpClick() {
        if (listener != null) {
            listener.onHelpClick();
        }
    }

    /**
     * On live manager clicked
     */
    public final void onManagerClick() {
        // With no live data the dot stays and the listener is not called. onItemClick still
        // dismisses the menu afterwards.
        if (live == null) {
            return;
        }
        // Storing false first means onCreate builds the manager entry without the dot next time.
        // hideManagerTip clears the dot on the menu already open.
        PreferenceUtils.putBoolean("key_live_show_manager_tip", false);
        hideManagerTip();
        if (listener != null) {
            listener.onManagerClick();
        }
    }

    /**
     * On live mirror change
     */
    public final void onMirrorChange(boolean isFlipped) {
        // Logs the mirrorOn field, not the preference value read a few lines below.
        Logger.log(TAG, "onMirrorChange isMirrorOn : " + mirrorOn);
        // Replaces the mirror entry with a new item. The icon and checked state come from
        // isFlipped and the title from the stored preference, and the same pair is sent to the
        // camera controller.
        ControlItem mirror = new ControlItem();
        mirror.iconRes = isFlipped ? R.drawable.live_control_mirror_on : R.drawable.live_control_mirror_off;
        mirror.type = ControlItem.Type.MIRROR;
        mirror.checked = isFlipped;
        boolean isMirrorOn = PreferenceUtils.getBoolean("key_camera_mirror_enable", true);
        mirror.titleRes = isMirrorOn ? R.string.str_toast_camera_mirror_enable : R.string.str_toast_camera_mirror_disable;
        if (cameraController != null) {
            cameraController.setMirrorMode(isMirrorOn, isFlipped);
        }
        replaceItem(mirror.type, mirror);
    }

    /**
     * Toggle mirror state
     */
    public final void toggleMirror() {
        // Flips the flag and persists it before anything else, so onMirrorChange and later
        // onCreate calls read the new value.
        mirrorOn = !mirrorOn;
        PreferenceUtils.putBoolean("key_camera_mirror_enable", mirrorOn);
        ControlItem item = new ControlItem();
        // A null controller counts as flipped, so the entry shows the mirror-on icon even when no
        // camera is attached.
        boolean isFlipped = cameraController == null || cameraController.isFrontCamera();
        item.iconRes = isFlipped ? R.drawable.live_control_mirror_on : R.drawable.live_control_mirror_off;
        item.type = ControlItem.Type.MIRROR;
        item.checked = isFlipped;
        item.titleRes = mirrorOn ? R.string.str_toast_camera_mirror_enable : R.string.str_toast_camera_mirror_disable;

        // The list updates first, then the camera mode, and then the toast for the new state.
        replaceItem(item.type, item);

        if (cameraController != null) {
            cameraController.setMirrorMode(mirrorOn, isFlipped);
        }
        showMirrorToast(mirrorOn);
    }

    /**
     * On profit estimate clicked
     */
    public final void onProfitEstimateClick() {
        if (listener != null) {
            listener.onProfitEstimateClick();
        }
    }

    /**
     * On red envelope clicked
     */
    public final void onRedEnvelopeClick() {
        if (listener != null) {
            listener.onRedEnvelopeClick();
        }
    }

    /**
     * On camera switch clicked
     */
    public final void onSwitchCameraClick() {
        // Only the flag is reset here; the light icon in the list is left unchanged.
        lightOn = false;
        if (cameraController != null) {
            cameraController.switchCamera();
            // After the switch, a front camera calls onMirrorChange(true) and a back camera calls
            // onMirrorChange(false), which updates both the mirror entry and the camera's mirror
            // mode.
            if (cameraController.isFrontCamera()) {
                onMirrorChange(true);
            } else {
                onMirrorChange(false);
            }
        }
    }

    /**
     * On live wish clicked
     */
    public final void onWishClick() {
        if (listener != null) {
            listener.onWishClick();
        }
    }

    /**
     * On live share clicked
     */
    public final void onShareClick() {
        if (listener != null) {
            listener.onShareClick();
        }
    }

    public final void showMirrorToast(boolean enable) {
        // The toast text is the two strings joined together, with only the second part colored
        // tint_pink.
        String tips = getResources().getString(R.string.str_last_time);
        String mirror = enable
                ? getResources().getString(R.string.str_toast_mirror_open)
                : getResources().getString(R.string.str_toast_mirror_close);
        String tempStr = tips + mirror;
        int mirrorColor = ContextCompat.getColor(getContext(), R.color.tint_pink);
        SpannableString ss = highlightText(tempStr, mirror, mirrorColor);
        Toaster.show(ss);
    }

    /**
     * Set highlight text
     *
     * @param src      source text
     * @param dst      target text
     * @param colorRes color
     * @return {@link SpannableString}
     */
    public SpannableString highlightText(@NonNull String src, @NonNull String dst, int colorRes) {
        SpannableString ss = new SpannableString(src);
        // indexOf finds the first occurrence, so dst must appear in src; otherwise the start is -1
        // and setSpan rejects it. For example, src "abcd" with dst "cd" gives a span from 2 to 4.
        // The parameter receives a resolved color value, not a resource id.
        int startIndex = src.indexOf(dst);
        int endIndex = dst.length() + startIndex;
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color and text
        // inserted at its end does not.
        ss.setSpan(new ForegroundColorSpan(colorRes), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字体颜色
        return ss;
    }

    public void updateItemIcon(ControlItem.Type type, @DrawableRes int iconResId) {
        // Changes only the first entry of the matching type. If there is no match, nothing
        // changes, but the whole adapter is still refreshed.
        int size = items.size();
        for (int i = 0; i < size; i++) {
            AdapterItem item = items.get(i);
            ControlItem cItem = (ControlItem) item.getData();
            if (cItem.type == type) {
                cItem.iconRes = iconResId;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the dot on the menu already open; the stored preference is written by onManagerClick.
     */
    public void hideManagerTip() {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            AdapterItem item = items.get(i);
            ControlItem cItem = (ControlItem) item.getData();
            if (cItem.type == ControlItem.Type.MANAGER) {
                cItem.showDot = false;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The replacement is wrapped in a new AdapterItem at the same index, so the grid position is
     * kept. If no entry has the type, nothing is added.
     */
    public void replaceItem(ControlItem.Type type, ControlItem replacement) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            AdapterItem item = items.get(i);
            ControlItem cItem = (ControlItem) item.getData();
            if (cItem.type == type) {
                items.set(i, new AdapterItem(0, replacement));
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Handlers read this field at tap time, so it can be set or changed while the menu is showing.
     */
    public void setCameraController(BaseLiveManager controller) {
        this.cameraController = controller;
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the actions the menu does not carry out itself. Each callback runs before the menu
     * dismisses, and onLightToggle gets the new light state.
     */
    public interface ControlListener {
        void onBeautyClick();

        void onManagerClick();

        void onLightToggle(boolean lightOn);

        void onNoticeClick();

        void onHelpClick();

        void onShareClick();

        void onProfitEstimateClick();

        void onRedEnvelopeClick();

        void onWishClick();

        void onGiftEffectClick();
    }
}
