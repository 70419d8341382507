/*
 * Contract for fragments that expose a single reload() method.
 */
package com.quaronia.live.fragments;

public interface ReloadableFragment {
    void reload();
}
