package com.quaronia.live.editor.view.edittext;

import java.util.Comparator;

import unnamed.AitItem;
import unnamed.IntCompare;

/**
 * Orders items by name length, longest first.
 */
public final class TagLengthComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return IntCompare.compare(((AitItem) t2).getName().length(), ((AitItem) t1).getName().length());
    }
}
