package com.quaronia.live.discovery.data;

import unnamed.AdapterItem;

/**
 * Pairs an int type code with its payload. Nothing checks that the type matches the kind of data
 * held. It is an AdapterItem, so the discover rows (BaseItemView) bind it.
 */
public class BaseItemData<T> extends AdapterItem<T> {

    public BaseItemData(int type, T data) {
        super(type, data);
    }
}
