// Stand-in for the Aliyun player SDK (com.aliyun.player.source), which no registry here serves.
// A media address to play.
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
