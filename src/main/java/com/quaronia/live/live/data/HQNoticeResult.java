/*
 * Plain holder of a notice's times, content, url, status and sequence, with no JSON or Parcel
 * handling shown here.
 */
package com.quaronia.live.live.data;

public final class HQNoticeResult {
    public long beginTime;
    public String content;
    public long endTime;
    public long serverTime;
    @Status
    public int status;
    public long sequence;
    public String url;

    public @interface Status {
    }
}
