/*
 * Builds the whole panel in code. A ViewPager that takes all spare height holds one grid fragment
 * per entry of CATEGORIES, above a fixed-height row of equal-width tabs and a backspace key. Emoji
 * taps skip this fragment: each grid is a child fragment and looks up its ancestors, so this
 * fragment's parent or the activity gets them. Backspace presses go through a RepeatListener to
 * the backspaceListener found in onAttach. The static input and backspace helpers let a host apply
 * either event to an EditText.
 */
package com.quaronia.emoji.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.Emojicon;

import unnamed.DensityUtils;
import unnamed.EmoticonEmojis;
import unnamed.NatureEmojis;
import unnamed.ObjectEmojis;
import unnamed.SymbolEmojis;
import unnamed.TransportEmojis;

/**
 * Emoji panel: one page of emoji per category, a tab row to switch category and a backspace key
 * that repeats while held. Picked emoji go to the host's {@link NiceEmojiconGridFragment.OnEmojiconClickedListener},
 * backspace to its {@link OnEmojiconBackspaceClickedListener}.
 */
public class NiceEmojiconsFragment extends Fragment {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View view);
    }

    /**
     * First repeat after 500 ms, then one every 50 ms, which is 20 deletes per second while held.
     */
    public static final int BACKSPACE_INITIAL_INTERVAL_MS = 500;
    public static final int BACKSPACE_REPEAT_INTERVAL_MS = 50;

    /**
     * Page order and tab order both follow this array. Every category must have at least one
     * emoji, because its tab shows the first one.
     */
    public static final Emojicon[][] CATEGORIES = {
            EmoticonEmojis.emoticonEmojis, NatureEmojis.natureEmojis, ObjectEmojis.objectEmojis,
            TransportEmojis.transportEmojis, SymbolEmojis.symbolEmojis};

    public OnEmojiconBackspaceClickedListener backspaceListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the direct parent is checked, unlike the grid, which walks up through every
        // ancestor.
        if (getParentFragment() instanceof OnEmojiconBackspaceClickedListener) {
            backspaceListener = (OnEmojiconBackspaceClickedListener) getParentFragment();
        } else if (context instanceof OnEmojiconBackspaceClickedListener) {
            backspaceListener = (OnEmojiconBackspaceClickedListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that repeats still arriving after detach fall through the null check in the
        // backspace callback.
        backspaceListener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        final ViewPager pager = new ViewPager(context);
        // A fragment pager adapter adds its pages to the pager by view id and throws if the pager
        // has none, so a unique id is generated.
        pager.setId(View.generateViewId());
        // With this behaviour only the visible page is resumed; the other pages the adapter keeps
        // stay started but not resumed.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The grid finds this panel's host as its listener when attached.
                return NiceEmojiconGridFragment.newInstance(CATEGORIES[position], null);
            }

            @Override
            public int getCount() {
                return CATEGORIES.length;
            }
        });
        // Height 0 with weight 1 gives the pager all the height the fixed-height tab row leaves
        // free.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        int tabHeight = DensityUtils.dp2px(40);
        for (int i = 0; i < CATEGORIES.length; i++) {
            final int page = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Throws ArrayIndexOutOfBoundsException if a category is empty.
            tab.setText(CATEGORIES[i][0].getEmoji());
            // page is a per-iteration copy, so each tab opens its own category rather than the
            // loop's last value.
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            // Width 0 with weight 1 splits the row evenly: five categories plus backspace give six
            // cells of one sixth each.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, tabHeight, 1f));
        }
        ImageView backspace = new ImageView(context);
        backspace.setScaleType(ImageView.ScaleType.CENTER);
        backspace.setImageResource(android.R.drawable.ic_input_delete);
        // RepeatListener consumes the touch, so the ImageView's own click handling never runs;
        // every delete comes from the repeat callback.
        backspace.setOnTouchListener(new RepeatListener(BACKSPACE_INITIAL_INTERVAL_MS, BACKSPACE_REPEAT_INTERVAL_MS, v -> {
            if (backspaceListener != null) {
                backspaceListener.onEmojiconBackspaceClicked(v);
            }
        }));
        tabs.addView(backspace, new LinearLayout.LayoutParams(0, tabHeight, 1f));
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        return root;
    }

    /** Puts the emoji in place of the selection, or at the cursor. */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        Editable text = editText.getText();
        // A negative selection start means the field has no cursor, so the emoji is added at the
        // end.
        if (start < 0) {
            text.append(emojicon.getEmoji());
        } else {
            // Selection start can be after end when text is selected backwards; for example, start
            // 7 and end 3 replace characters 3 to 7.
            text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
        }
    }

    /** Deletes as the keyboard's delete key does: the selection, or the character (emoji) before the cursor. */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        // A full down-then-up pair, the same as a hardware key press, so the EditText's key
        // handling does the deleting.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Touch listener that clicks once on press, then again after initialInterval and every
     * normalInterval while the finger stays down.
     */
    public static class RepeatListener implements View.OnTouchListener {

        /**
         * Tied to the main looper, so repeats and clicks run on the UI thread whatever thread
         * built the listener.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final int initialInterval;
        private final int normalInterval;
        private final View.OnClickListener clickListener;
        /**
         * Non-null only while a press is held; the repeat runnable stops itself once this is
         * cleared.
         */
        private View downView;

        private final Runnable repeat = new Runnable() {
            @Override
            public void run() {
                if (downView == null) {
                    return;
                }
                // Reschedules before clicking. Example: held for 1 s, clicks come at 0 ms, then
                // 500, 550 … 1000 ms, 12 in all.
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(downView);
            }
        };

        public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
            if (clickListener == null) {
                throw new IllegalArgumentException("null runnable");
            }
            // Zero is allowed; it posts repeats with no delay.
            if (initialInterval < 0 || normalInterval < 0) {
                throw new IllegalArgumentException("negative interval");
            }
            this.initialInterval = initialInterval;
            this.normalInterval = normalInterval;
            this.clickListener = clickListener;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downView = view;
                    // Drops any repeat still pending from an earlier press, so a new press never
                    // runs two schedules at once.
                    handler.removeCallbacks(repeat);
                    handler.postDelayed(repeat, initialInterval);
                    clickListener.onClick(view);
                    // Returning true claims the gesture, so the up or cancel that stops the repeat
                    // comes back to this listener.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    handler.removeCallbacks(repeat);
                    downView = null;
                    return true;
                // Moves neither stop nor restart the repeat; only up, cancel or outside end it.
                default:
                    return false;
            }
        }
    }
}
