package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;

/**
 * Binds the live sensitive-words layout: a FrameLayout root with a word input, an add button, a
 * clear button, a word list title and a container for the words. inflate inflates the layout and
 * hands the root to bind. bind resolves the five views in order and builds the binding only once
 * all of them are present; otherwise it throws with the resource name of the first missing one.
 */
public final class ActivityLiveSensitiveWordsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView addButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final FrameLayout wordContainer;

    @NonNull
    public final EditText wordInput;

    @NonNull
    public final TextView wordListTitle;

    private ActivityLiveSensitiveWordsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView addButton,
            @NonNull ImageView clearButton,
            @NonNull FrameLayout wordContainer,
            @NonNull EditText wordInput,
            @NonNull TextView wordListTitle) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.clearButton = clearButton;
        this.wordContainer = wordContainer;
        this.wordInput = wordInput;
        this.wordListTitle = wordListTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveSensitiveWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveSensitiveWordsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root takes layout params from parent without being added;
        // a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_live_sensitive_words, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveSensitiveWordsBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Each lookup that comes back null breaks here and skips the constructor call; for
        // example, if clear_button is absent, id still holds R.id.clear_button and word_container
        // is never searched.
        missingId: {
            id = R.id.add_button;
            TextView _addButton = ViewBindings.findChildViewById(rootView, id);
            if (_addButton == null) {
                break missingId;
            }

            id = R.id.clear_button;
            ImageView _clearButton = ViewBindings.findChildViewById(rootView, id);
            if (_clearButton == null) {
                break missingId;
            }

            id = R.id.word_container;
            FrameLayout _wordContainer = ViewBindings.findChildViewById(rootView, id);
            if (_wordContainer == null) {
                break missingId;
            }

            id = R.id.word_input;
            // The lookup is generic and returns whatever view has this id; a view of another class
            // there throws ClassCastException on this assignment instead of the missing-view
            // error.
            EditText _wordInput = ViewBindings.findChildViewById(rootView, id);
            if (_wordInput == null) {
                break missingId;
            }

            id = R.id.word_list_title;
            TextView _wordListTitle = ViewBindings.findChildViewById(rootView, id);
            if (_wordListTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the root cast requires the layout's top
            // view to be a FrameLayout.
            return new ActivityLiveSensitiveWordsBinding((FrameLayout) rootView, _addButton, _clearButton, _wordContainer, _wordInput, _wordListTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
