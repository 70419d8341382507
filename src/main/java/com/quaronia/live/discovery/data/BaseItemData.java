package com.quaronia.live.discovery.data;

/**
 * Pairs an int type code with its payload. Nothing checks that the type matches the kind of data
 * held.
 */
public class BaseItemData<T> {
    public int type;
    public T data;

    public BaseItemData(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
