/*
 * Declares a back-press hook for fragments that returns a boolean to its caller.
 */
package com.quaronia.live.fragments;

public interface MainActivityFragment {
    boolean onBackPressed();
}
