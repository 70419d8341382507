/*
 * Shows one category of emoji as a seven-column grid of centred text views. The array is read from
 * the argument bundle in onCreateView, while pickListener is a plain field set only by newInstance
 * and is not stored in the arguments. onAttach finds the click listener among the ancestor
 * fragments or the activity. Each tap sends the emoji to that listener first and then to
 * pickListener.
 */
package com.quaronia.emoji.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quaronia.emoji.Emojicon;

import unnamed.EmoticonInputListener;

import unnamed.DensityUtils;

/**
 * A grid of emoji; a tap hands the emoji to the listener, or else to the host that implements
 * {@link OnEmojiconClickedListener}.
 */
public class NiceEmojiconGridFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the emoji array and onCreateView reads it back.
     */
    public static final String ARG_EMOJICONS = "emojicons";
    public static final int COLUMNS = 7;
    public static final float EMOJI_TEXT_SIZE_SP = 26f;

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    /**
     * The empty default leaves the grid with no items when the arguments hold no emoji array.
     */
    public Emojicon[] emojicons = new Emojicon[0];
    public OnEmojiconClickedListener listener;
    public EmoticonInputListener pickListener;

    /**
     * The emoji goes to the parent fragment or the host activity that implements
     * OnEmojiconClickedListener; pickListener, when given, is told of every pick as well.
     */
    public static NiceEmojiconGridFragment newInstance(Emojicon[] emojicons, EmoticonInputListener pickListener) {
        NiceEmojiconGridFragment fragment = new NiceEmojiconGridFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EMOJICONS, emojicons);
        fragment.setArguments(args);
        fragment.pickListener = pickListener;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The nearest listening fragment above (the emoji panel's host), else the activity.
        for (Fragment parent = getParentFragment(); listener == null && parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof OnEmojiconClickedListener) {
                listener = (OnEmojiconClickedListener) parent;
            }
        }
        if (listener == null && context instanceof OnEmojiconClickedListener) {
            listener = (OnEmojiconClickedListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A null or wrong-typed argument fails instanceof, so the empty default stays.
        if (args != null && args.getSerializable(ARG_EMOJICONS) instanceof Emojicon[]) {
            emojicons = (Emojicon[]) args.getSerializable(ARG_EMOJICONS);
        }
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(COLUMNS);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setVerticalSpacing(DensityUtils.dp2px(4));
        // Resource id 0 is never inflated, because getView builds or reuses its own TextView.
        gridView.setAdapter(new ArrayAdapter<Emojicon>(inflater.getContext(), 0, emojicons) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled TextView is reused; only its text changes, so scrolling creates no
                // new views.
                TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, EMOJI_TEXT_SIZE_SP);
                textView.setText(getItem(position).getEmoji());
                return textView;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // Grid positions index the same array the adapter was built from, so the clicked
                // position picks the emoji shown in that cell.
                listener.onEmojiconClicked(emojicons[position]);
            }
            if (pickListener != null) {
                pickListener.onEmojiconClicked(view.getContext(), emojicons[position]);
            }
        });
        return gridView;
    }
}
