/*
 * Turns a Throwable into a plain-text stack trace and carries it as a log event of type
 * "android_crash" that asks to be uploaded immediately. The constructor captures the trace once,
 * and buildParams later adds that text under "call_stack".
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AndroidCrashEvent extends BaseLogEvent {
    public String stackTrace = "";

    public AndroidCrashEvent(Throwable throwable) {
        this.stackTrace = toStackTraceString(throwable);
    }

    @Override
    public void buildParams() {
        addParam("call_stack", this.stackTrace);
    }

    public final String toStackTraceString(Throwable throwable) {
        try {
            StringBuilder sb = new StringBuilder();
            StringWriter stringWriter = new StringWriter(512);
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // Walks the cause chain and prints each link's full trace into the same writer, one
            // after another.
            for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                cause.printStackTrace(printWriter);
            }
            String trace = stringWriter.toString();
            printWriter.close();
            sb.append(trace);
            return sb.toString();
        } catch (Exception e) {
            // Any failure while formatting leaves the event with an empty trace instead of
            // throwing from the constructor.
            return "";
        }
    }

    @Override
    public String getLogType() {
        return "android_crash";
    }

    @Override
    public UploadMode getUploadMode() {
        return UploadMode.IMMEDIATELY;
    }

    @Override
    public void prepare() {
    }
}
