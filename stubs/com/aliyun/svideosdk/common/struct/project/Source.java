// Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk.common.struct.project), which no registry here serves.
// A resource file used by the editor (filter, sticker, cover): its path, id and remote URL.
package com.aliyun.svideosdk.common.struct.project;

public class Source {

    private String path;
    private String id;
    private String url;

    public Source(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }
}
