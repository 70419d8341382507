/*
 * Holds two public, mutable strings, local and url, set by the constructor; toString prints both
 * quoted, with null shown as null.
 */
package com.quaronia.live.data.enumerable;

import org.jetbrains.annotations.NotNull;

public class UploadItem {
    public String local;
    public String url;

    public UploadItem(String local, String url) {
        this.local = local;
        this.url = url;
    }

    @Override
    @NotNull
    public String toString() {
        return "UploadItem{local='" + this.local + '\'' + ", url='" + this.url + '\'' + '}';
    }
}
