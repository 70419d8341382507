/*
 * Pairs a Notice with a red-dot flag. Each buildItem returns a new item that replaces one of the
 * two values and keeps the other from this one, leaving this item unchanged.
 */
package com.quaronia.live.data.enumerable;

public class NoticeSysItem {
    public boolean showRedDot = false;
    public Notice notice;

    public NoticeSysItem buildItem(boolean showRedDot) {
        NoticeSysItem noticeSysItem = new NoticeSysItem();
        noticeSysItem.showRedDot = showRedDot;
        // The same Notice object is shared, not copied.
        noticeSysItem.notice = this.notice;
        return noticeSysItem;
    }

    public NoticeSysItem buildItem(Notice notice) {
        NoticeSysItem noticeSysItem = new NoticeSysItem();
        noticeSysItem.showRedDot = this.showRedDot;
        noticeSysItem.notice = notice;
        return noticeSysItem;
    }
}
