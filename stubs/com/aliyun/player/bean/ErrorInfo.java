// Stand-in for the Aliyun player SDK (com.aliyun.player.bean), which no registry here serves.
// A playback error: code, message and extra detail.
package com.aliyun.player.bean;

public class ErrorInfo {

    private int code;
    private String msg;
    private String extra;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String msg, String extra) {
        this.code = code;
        this.msg = msg;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
