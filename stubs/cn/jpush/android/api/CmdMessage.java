// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry here serves. There is no push
// connection in this build: nothing registers or arrives, so the callbacks below run only when
// something calls them.
// The result of an internal push-service command.
package cn.jpush.android.api;

public class CmdMessage {

    public String cmd;
    public String errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{" + "cmd=" + cmd + ", "
                + "errorCode=" + errorCode + ", "
                + "msg=" + msg + "}";
    }
}
