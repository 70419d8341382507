package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.view.adapter.LiveMoreControlAdapter;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ControlItem;
import unnamed.PreferenceUtils;

/**
 * The "more" panel of the FM host: a 2×4 grid of cells, each an icon, a label and a tip dot.
 * Cells are filled in grid order from controlItems; cells without an item are hidden. Index i
 * of controlItems, itemViews, textViews and tipViews always addresses the same cell.
 */
@EViewGroup
public class FmMoreControlView extends LinearLayout {

    @ViewById(R.id.tv_1_1)
    protected TextView tvRow1Col1;
    @ViewById(R.id.tv_1_2)
    protected TextView tvRow1Col2;
    @ViewById(R.id.tv_1_3)
    protected TextView tvRow1Col3;
    @ViewById(R.id.tv_1_4)
    protected TextView tvRow1Col4;
    @ViewById(R.id.tv_2_1)
    protected TextView tvRow2Col1;
    @ViewById(R.id.tv_2_2)
    protected TextView tvRow2Col2;
    @ViewById(R.id.tv_2_3)
    protected TextView tvRow2Col3;
    @ViewById(R.id.tv_2_4)
    protected TextView tvRow2Col4;

    @ViewById(R.id.iv_1_1)
    protected ImageView ivRow1Col1;
    @ViewById(R.id.iv_1_2)
    protected ImageView ivRow1Col2;
    @ViewById(R.id.iv_1_3)
    protected ImageView ivRow1Col3;
    @ViewById(R.id.iv_1_4)
    protected ImageView ivRow1Col4;
    @ViewById(R.id.iv_2_1)
    protected ImageView ivRow2Col1;
    @ViewById(R.id.iv_2_2)
    protected ImageView ivRow2Col2;
    @ViewById(R.id.iv_2_3)
    protected ImageView ivRow2Col3;
    @ViewById(R.id.iv_2_4)
    protected ImageView ivRow2Col4;

    @ViewById(R.id.iv_tip_1_1)
    protected ImageView ivTipRow1Col1;
    @ViewById(R.id.iv_tip_1_2)
    protected ImageView ivTipRow1Col2;
    @ViewById(R.id.iv_tip_1_3)
    protected ImageView ivTipRow1Col3;
    @ViewById(R.id.iv_tip_1_4)
    protected ImageView ivTipRow1Col4;
    @ViewById(R.id.iv_tip_2_1)
    protected ImageView ivTipRow2Col1;
    @ViewById(R.id.iv_tip_2_2)
    protected ImageView ivTipRow2Col2;
    @ViewById(R.id.iv_tip_2_3)
    protected ImageView ivTipRow2Col3;
    @ViewById(R.id.iv_tip_2_4)
    protected ImageView ivTipRow2Col4;

    public final List<ControlItem> controlItems = new ArrayList<>();
    /**
     * The icon of each cell, in grid order: row 1 left to right, then row 2.
     */
    public final List<ImageView> itemViews = new ArrayList<>();
    public final List<TextView> textViews = new ArrayList<>();
    public final List<ImageView> tipViews = new ArrayList<>();

    private LiveMoreControlAdapter.ControlClickListener itemClickListener;
    private Live live;
    /**
     * The microphone starts open. It flips after the listener has been told of a MICROPHONE tap,
     * so the listener reads the state from before the tap.
     */
    private boolean micphoneOpend = true;

    public FmMoreControlView(Context context) {
        super(context);
    }

    public FmMoreControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FmMoreControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FmMoreControlView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs once the cells are bound: collects them in grid order and fills them.
     */
    protected void initViews() {
        setOrientation(VERTICAL);
        itemViews.clear();
        textViews.clear();
        tipViews.clear();
        addCell(ivRow1Col1, tvRow1Col1, ivTipRow1Col1);
        addCell(ivRow1Col2, tvRow1Col2, ivTipRow1Col2);
        addCell(ivRow1Col3, tvRow1Col3, ivTipRow1Col3);
        addCell(ivRow1Col4, tvRow1Col4, ivTipRow1Col4);
        addCell(ivRow2Col1, tvRow2Col1, ivTipRow2Col1);
        addCell(ivRow2Col2, tvRow2Col2, ivTipRow2Col2);
        addCell(ivRow2Col3, tvRow2Col3, ivTipRow2Col3);
        addCell(ivRow2Col4, tvRow2Col4, ivTipRow2Col4);
        buildItems();
        updateCells();
    }

    private void addCell(ImageView icon, TextView text, ImageView tip) {
        itemViews.add(icon);
        textViews.add(text);
        tipViews.add(tip);
    }

    /**
     * Tuner, microphone and notice are always offered. Manager is offered only when the live has
     * admins enabled, with a tip until it is first opened, and feedback comes last.
     */
    private void buildItems() {
        controlItems.clear();
        controlItems.add(ControlItem.create(ControlItem.Type.TUNER, R.string.str_live_tuner, R.drawable.live_tuner_selected));
        ControlItem microphone = ControlItem.create(ControlItem.Type.MICROPHONE, R.string.str_live_microphone, R.drawable.mic_icon_01de);
        microphone.checked = micphoneOpend;
        controlItems.add(microphone);
        controlItems.add(ControlItem.create(ControlItem.Type.NOTICE, R.string.str_live_item_notice, R.drawable.live_control_notice));
        if (live != null && live.adminAnchor) {
            ControlItem manager = ControlItem.create(ControlItem.Type.MANAGER, R.string.str_live_manager, R.drawable.live_control_manager_menu_bg);
            manager.showDot = PreferenceUtils.getBoolean("key_live_show_manager_tip", true);
            controlItems.add(manager);
        }
        controlItems.add(ControlItem.create(ControlItem.Type.FEEDBACK, R.string.feedback, R.drawable.live_control_help));
    }

    /**
     * Cells past the last item are hidden. A closed microphone is drawn half transparent, and so
     * is every disabled item.
     */
    private void updateCells() {
        int cells = Math.min(itemViews.size(), Math.min(textViews.size(), tipViews.size()));
        for (int i = 0; i < cells; i++) {
            ImageView icon = itemViews.get(i);
            TextView text = textViews.get(i);
            ImageView tip = tipViews.get(i);
            if (icon == null || text == null || tip == null) {
                continue;
            }
            if (i >= controlItems.size()) {
                icon.setVisibility(GONE);
                text.setVisibility(GONE);
                tip.setVisibility(GONE);
                continue;
            }
            ControlItem item = controlItems.get(i);
            icon.setVisibility(VISIBLE);
            text.setVisibility(VISIBLE);
            icon.setImageResource(item.iconRes);
            text.setText(item.titleRes);
            tip.setVisibility(item.showDot ? VISIBLE : GONE);
            boolean dimmed = !item.enabled || (item.type == ControlItem.Type.MICROPHONE && !item.checked);
            icon.setAlpha(dimmed ? 0.5f : 1.0f);
            text.setAlpha(item.enabled ? 1.0f : 0.5f);
            icon.setEnabled(item.enabled);
            text.setEnabled(item.enabled);
        }
    }

    protected void onTextClick(View view) {
        onCellClick(textViews.indexOf(view));
    }

    protected void onIconClick(View view) {
        onCellClick(itemViews.indexOf(view));
    }

    /**
     * Taps on an empty or disabled cell are dropped. A shown tip is cleared on the tap.
     */
    private void onCellClick(int index) {
        if (index < 0 || index >= controlItems.size()) {
            return;
        }
        ControlItem item = controlItems.get(index);
        if (!item.enabled) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onControlClick(item);
        }
        if (item.type == ControlItem.Type.MICROPHONE) {
            micphoneOpend = !micphoneOpend;
            item.checked = micphoneOpend;
        }
        item.showDot = false;
        updateCells();
    }

    public boolean getMicphoneOpend() {
        return micphoneOpend;
    }

    public void setOnItemClickListener(LiveMoreControlAdapter.ControlClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Shows the panel with every item enabled or disabled, fading it in over 200 ms.
     */
    public void show(boolean enabled) {
        for (ControlItem item : controlItems) {
            item.enabled = enabled;
        }
        updateCells();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1.0f).setDuration(200L).start();
    }

    /**
     * Rebuilds the items for this live, so the manager entry follows its admin setting.
     */
    public void setData(Live live) {
        this.live = live;
        boolean enabled = controlItems.isEmpty() || controlItems.get(0).enabled;
        buildItems();
        for (ControlItem item : controlItems) {
            item.enabled = enabled;
        }
        updateCells();
    }
}
