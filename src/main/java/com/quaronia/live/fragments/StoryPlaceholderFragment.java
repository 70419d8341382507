/*
 * Fills a slot of the main activity with a blank View and returns false from every onBackPressed
 * call.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StoryPlaceholderFragment extends Fragment implements MainActivityFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
