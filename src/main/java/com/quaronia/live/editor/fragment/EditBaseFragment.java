/*
 * Subclasses fill in the setup hooks and override the empty show, hide, save and back defaults.
 * styleConfig and animConfig are ready before any hook runs, and findViewById2 looks up views
 * inside the inflated root. EditPanelType maps the photo editor's panels to the ints 1 to 5.
 */
package com.quaronia.live.editor.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.editor.event.DummyEvent;
import com.quaronia.live.fragments.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Style;
import org.greenrobot.eventbus.EventBus;

/**
 * Base edit panel. It registers with EventBus for its lifetime, inflates getLayoutId() (one fixed
 * layout unless a subclass names its own), and runs the setup hooks in a fixed order.
 */
public abstract class EditBaseFragment extends BaseFragment {

    public static final class EditPanelType {
        public static final int STATE_1 = 1;
        public static final int STATE_2 = 2;
        public static final int STATE_3 = 3;
        public static final int STATE_4 = 4;
        public static final int STATE_5 = 5;
        /**
         * The panels of the photo editor (EditPhotoFragment) by name.
         */
        public static final int MAIN = STATE_1;
        public static final int FILTER = STATE_2;
        public static final int STICKER = STATE_3;
        public static final int TAG = STATE_4;
        public static final int CROP = STATE_5;

        /**
         * getStates returns a clone, so callers cannot change this shared array.
         */
        private static final int[] STATES = new int[]{STATE_1, STATE_2,
                STATE_3, STATE_4, STATE_5};

        public static int[] getStates() {
            return STATES.clone();
        }

        protected EditPanelType() {
        }
    }

    /**
     * Set by onCreateView. findViewById2 returns null until then.
     */
    private View rootView;

    protected Configuration animConfig;
    protected Style styleConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering twice; onDestroy unregisters under the same check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Final, so every subclass inflates getLayoutId() (fragment_edit_photo unless it names its
     * own). rootView is kept for findViewById2.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container,
                false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built before the setup hooks so that subclasses can use styleConfig and animConfig
        // inside them.
        Style.Builder styleBuilder = new Style.Builder();
        styleBuilder.setBackgroundColorValue(getResources()
                .getColor(R.color.theme_alpha_color));
        styleBuilder.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        styleConfig = styleBuilder.build();

        Configuration.Builder animBuilder = new Configuration.Builder();
        // Uses a 200 ms duration, sliding in from the top and out through the top.
        animBuilder.setDuration(200);
        animBuilder.setInAnimation(R.anim.abc_slide_in_top);
        animBuilder.setOutAnimation(R.anim.abc_slide_out_top);
        animConfig = animBuilder.build();

        // The hooks run in this order each time the view is created, with views first and panels
        // last.
        setupViews();
        setupData();
        setupListeners();
        setupPanels();
    }

    /**
     * The layout onCreateView inflates.
     */
    protected int getLayoutId() {
        return R.layout.fragment_edit_photo;
    }

    /**
     * Searches only inside rootView. It works from the setup hooks onward but returns null before
     * onCreateView.
     */
    protected final View findViewById2(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        view = view.findViewById(id);
        return view;
    }

    protected void setupViews() {

    }

    protected void setupData() {

    }

    protected void setupListeners() {

    }

    protected void setupPanels() {

    }

    public void saveAndFinish() {

    }

    public void showCropPanel() {

    }

    public void hideCropPanel() {

    }

    public void showFilterPanel() {

    }

    public void hideFilterPanel() {

    }

    public void hideStickerPanel() {

    }

    public void showTagPanel() {

    }

    public void hideTagPanel() {

    }

    public void showMainPanel() {

    }

    public boolean onBackPressed() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DummyEvent event) {
        // NOP
    }

    /**
     * Callbacks for when a panel is shown, hidden or saved.
     */
    public interface EditPanelListener {
        void onPanelShown();

        void onPanelHidden();

        void onPanelSaved();
    }

}
