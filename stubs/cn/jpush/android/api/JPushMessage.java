// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry here serves. There is no push
// connection in this build: nothing registers or arrives, so the callbacks below run only when
// something calls them.
// The result of an alias, tag or mobile-number operation.
package cn.jpush.android.api;

public class JPushMessage {

    public String alias;
    public String errorCode;
    public String mobileNumber;

    @Override
    public String toString() {
        return "JPushMessage{" + "alias=" + alias + ", "
                + "errorCode=" + errorCode + ", "
                + "mobileNumber=" + mobileNumber + "}";
    }
}
