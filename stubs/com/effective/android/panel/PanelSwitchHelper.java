// Stand-in for the panel-switch library (com.effective.android.panel), which no registry here serves.
// It keeps whether the keyboard, a panel or nothing is up and tells its listeners, as the library does
// when the keyboard or a panel opens or closes; it does not measure the window. The panels are the
// IPanelView children of each PanelContainer in the view tree of the Builder's activity or fragment:
// they start hidden, and tapping a panel's trigger view (found by id in that tree) shows it alone.
// Tapping an input field of a content container enters the keyboard state.
package com.effective.android.panel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelContainer;

import java.util.ArrayList;
import java.util.List;

public final class PanelSwitchHelper {
    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final List<OnViewClickListener> clickListeners;
    private final List<OnEditFocusChangeListener> focusListeners;
    private final List<IPanelView> panels = new ArrayList<>();
    private boolean keyboardShown;
    private IPanelView shownPanel;

    private PanelSwitchHelper(Builder builder, View root) {
        this.keyboardListeners = builder.keyboardListeners;
        this.panelListeners = builder.panelListeners;
        this.clickListeners = builder.clickListeners;
        this.focusListeners = builder.focusListeners;
        if (root != null) {
            bindViews(root, root, false);
        }
    }

    /** Hides the panels found under view and binds their trigger views and the content's input fields. */
    private void bindViews(View root, View view, boolean inContent) {
        if (view instanceof EditText && inContent) {
            view.setOnClickListener(v -> {
                if (!keyboardShown) {
                    toKeyboardState();
                }
            });
            view.setOnFocusChangeListener((v, hasFocus) -> {
                for (OnEditFocusChangeListener listener : focusListeners) {
                    listener.onFocusChange(v, hasFocus);
                }
            });
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (view instanceof PanelContainer && child instanceof IPanelView) {
                IPanelView panel = (IPanelView) child;
                panels.add(panel);
                child.setVisibility(View.GONE);
                View trigger = root.findViewById(panel.getBindingTriggerViewId());
                if (trigger != null) {
                    trigger.setOnClickListener(v -> onTriggerClick(v, panel));
                }
            }
            bindViews(root, child, inContent || view instanceof LinearContentContainer || view instanceof RelativeContentContainer);
        }
    }

    /** A tap on a trigger shows its panel alone; on the shown panel's own trigger it goes back to the keyboard where the panel allows. */
    private void onTriggerClick(View trigger, IPanelView panel) {
        for (OnViewClickListener listener : clickListeners) {
            listener.onClickBefore(trigger);
        }
        if (panel == shownPanel) {
            if (panel.isTriggerViewCanToggle()) {
                toKeyboardState();
            }
            return;
        }
        for (IPanelView each : panels) {
            ((View) each).setVisibility(each == panel ? View.VISIBLE : View.GONE);
        }
        shownPanel = panel;
        setKeyboardShown(false);
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onPanel(panel);
        }
    }

    private void hidePanels() {
        for (IPanelView each : panels) {
            ((View) each).setVisibility(View.GONE);
        }
        shownPanel = null;
    }

    private void setKeyboardShown(boolean shown) {
        boolean changed = keyboardShown != shown;
        keyboardShown = shown;
        if (changed && !shown) {
            for (OnKeyboardStateListener listener : keyboardListeners) {
                listener.onKeyboardChange(false, 0);
            }
        }
    }

    public boolean isKeyboardState() {
        return keyboardShown;
    }

    public void toKeyboardState() {
        hidePanels();
        keyboardShown = true;
        for (OnKeyboardStateListener listener : keyboardListeners) {
            listener.onKeyboardChange(true, 0);
        }
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onKeyboard();
        }
    }

    /** On a back press: closes the keyboard or the panel when one is shown and reports the press as used. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (!keyboardShown && shownPanel == null) {
            return false;
        }
        resetState();
        return true;
    }

    public void resetState() {
        hidePanels();
        setKeyboardShown(false);
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onNone();
        }
    }

    public static final class Builder {
        final List<OnKeyboardStateListener> keyboardListeners = new ArrayList<>();
        final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        final List<OnViewClickListener> clickListeners = new ArrayList<>();
        final List<ContentScrollMeasurer> scrollMeasurers = new ArrayList<>();
        final List<OnEditFocusChangeListener> focusListeners = new ArrayList<>();
        final Fragment fragment;
        final FragmentActivity activity;
        boolean contentScrollOutside = true;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
            this.activity = null;
        }

        public Builder(FragmentActivity activity) {
            this.fragment = null;
            this.activity = activity;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            keyboardListeners.add(listener);
            return this;
        }

        public Builder addEditTextFocusChangeListener(OnEditFocusChangeListener listener) {
            focusListeners.add(listener);
            return this;
        }

        /** Whether content outside the scroll view moves with the keyboard or a panel. */
        public Builder contentScrollOutsideEnable(boolean enable) {
            contentScrollOutside = enable;
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            scrollMeasurers.add(measurer);
            return this;
        }

        public Builder addViewClickListener(OnViewClickListener listener) {
            clickListeners.add(listener);
            return this;
        }

        /** Binds the panels of the activity's or fragment's views; with showKeyboard the keyboard state is entered at once. */
        public PanelSwitchHelper build(boolean showKeyboard) {
            View root = fragment != null ? fragment.getView() : activity.getWindow().getDecorView();
            PanelSwitchHelper helper = new PanelSwitchHelper(this, root);
            if (showKeyboard) {
                helper.toKeyboardState();
            }
            return helper;
        }

        public PanelSwitchHelper build() {
            return build(false);
        }
    }
}
