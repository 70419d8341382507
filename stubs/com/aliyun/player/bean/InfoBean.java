// Stand-in for the Aliyun player SDK (com.aliyun.player.bean), which no registry here serves.
// A player info event: its kind and its value (for CurrentPosition, the position in ms).
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
