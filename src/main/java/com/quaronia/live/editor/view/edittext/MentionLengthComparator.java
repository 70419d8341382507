/*
 * Orders AitItem values by text length, longest first, by comparing the second item's length
 * against the first's.
 */
package com.quaronia.live.editor.view.edittext;

import java.util.Comparator;

import unnamed.AitItem;

public final class MentionLengthComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return Integer.compare(((AitItem) t2).getText().length(), ((AitItem) t1).getText().length());
    }
}
