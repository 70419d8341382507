/*
 * Bottom bar of the editor with sticker, tag, filter and crop buttons. Each button sits in a
 * larger container, and a tap on a container is passed to its inner button with performClick, so
 * the button's own click handling runs. Tapping filter also hides the new-filter tip and posts a
 * FlagUpdateTask for "new_filter_flag" to WorkerPool.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import unnamed.FlagUpdateTask;
import unnamed.WorkerPool;

public class EditMainPanel extends FrameLayout implements View.OnClickListener {

    /**
     * Declares no methods; a set listener only makes onClick return early instead of breaking out
     * of the switch.
     */
    public interface PanelListener {
    }

    private ImageView cropButton;
    private ImageView filterButton;
    private ImageView stickerButton;
    private ImageView tagButton;

    private PanelListener listener;
    private RelativeLayout stickerContainer;
    private RelativeLayout tagContainer;
    private RelativeLayout filterContainer;
    private RelativeLayout cropContainer;
    private ImageView filterTip;

    public EditMainPanel(Context context) {
        super(context);
        initViews();
    }

    public EditMainPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditMainPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this frame and binds views by id; all three constructors call it,
     * so the views exist as soon as construction ends.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_edit_main_panel, this);

        filterTip = (ImageView) findViewById(R.id.filter_tip);
        stickerButton = (ImageView) findViewById(R.id.btn_panel_sticker);
        tagButton = (ImageView) findViewById(R.id.btn_panel_tag);
        filterButton = (ImageView) findViewById(R.id.btn_panel_filter);
        cropButton = (ImageView) findViewById(R.id.btn_panel_crop);

        stickerContainer = (RelativeLayout) findViewById(R.id.btn_panel_sticker_container);

        tagContainer = (RelativeLayout) findViewById(R.id.btn_panel_tag_container);
        filterContainer = (RelativeLayout) findViewById(R.id.btn_panel_filter_container);
        cropContainer = (RelativeLayout) findViewById(R.id.btn_panel_crop_container);

        stickerContainer.setOnClickListener(this);
        tagContainer.setOnClickListener(this);
        filterContainer.setOnClickListener(this);
        cropContainer.setOnClickListener(this);

        // The tip starts hidden, and nothing in this class shows it.
        filterTip.setVisibility(GONE);
    }

    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

    /**
     * Only the four container ids are handled; any other id falls to default and does nothing.
     * Crop has no tip or flag step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_panel_sticker_container:
                stickerButton.performClick();
                if (listener != null) {
                    return;
                }
                break;
            case R.id.btn_panel_tag_container:
                tagButton.performClick();
                if (listener != null) {
                    return;
                }
                break;
            case R.id.btn_panel_filter_container:
                filterButton.performClick();
                // The tip is hidden on every filter tap, before the flag update is queued.
                filterTip.setVisibility(GONE);
                if (!TextUtils.isEmpty("new_filter_flag")) {
                    WorkerPool.post(new FlagUpdateTask("new_filter_flag"));
                }
                if (listener != null) {
                    return;
                }
                break;
            case R.id.btn_panel_crop_container:
                cropButton.performClick();
                break;
            default:
                break;
        }
    }

}
