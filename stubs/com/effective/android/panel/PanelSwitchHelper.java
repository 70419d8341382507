// Stand-in for the panel-switch library (com.effective.android.panel), which no registry here serves.
// It keeps whether the keyboard or nothing is up and tells its listeners, as the library does
// when the keyboard opens or closes; it does not measure the window.
package com.effective.android.panel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.interfaces.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public final class PanelSwitchHelper {
    private final List<OnKeyboardStateListener> keyboardListeners;
    private final List<OnPanelChangeListener> panelListeners;
    private final List<OnViewClickListener> clickListeners;
    private boolean keyboardShown;

    private PanelSwitchHelper(Builder builder) {
        this.keyboardListeners = builder.keyboardListeners;
        this.panelListeners = builder.panelListeners;
        this.clickListeners = builder.clickListeners;
    }

    public boolean isKeyboardState() {
        return keyboardShown;
    }

    public void toKeyboardState() {
        keyboardShown = true;
        for (OnKeyboardStateListener listener : keyboardListeners) {
            listener.onKeyboardChange(true, 0);
        }
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onKeyboard();
        }
    }

    /** On a back press: closes the keyboard when it is shown and reports the press as used. */
    public boolean hookSystemBackByPanelSwitcher() {
        if (!keyboardShown) {
            return false;
        }
        resetState();
        return true;
    }

    public void resetState() {
        boolean wasShown = keyboardShown;
        keyboardShown = false;
        if (wasShown) {
            for (OnKeyboardStateListener listener : keyboardListeners) {
                listener.onKeyboardChange(false, 0);
            }
        }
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
        boolean contentScrollOutside = true;

        public Builder(Fragment fragment) {
        }

        public Builder(FragmentActivity activity) {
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

        /** With showKeyboard the keyboard state is entered at once. */
        public PanelSwitchHelper build(boolean showKeyboard) {
            PanelSwitchHelper helper = new PanelSwitchHelper(this);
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
