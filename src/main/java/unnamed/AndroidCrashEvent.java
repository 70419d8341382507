package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AndroidCrashEvent extends BaseLogEvent {
    public String stackTrace = "";

    /**
     * The trace is captured at construction time; a null throwable yields an empty string.
     */
    public AndroidCrashEvent(Throwable th) {
        this.stackTrace = toStackTraceString(th);
    }

    @Override
    public void buildParams() {
        addParam("call_stack", this.stackTrace);
    }

    public final String toStackTraceString(Throwable th) {
        try {
            StringBuilder sb = new StringBuilder();
            StringWriter stringWriter = new StringWriter(512);
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // printStackTrace already lists causes under "Caused by", so each cause also appears a
            // second time as its own trace.
            for (Throwable th2 = th; th2 != null; th2 = th2.getCause()) {
                th2.printStackTrace(printWriter);
            }
            String obj = stringWriter.toString();
            printWriter.close();
            sb.append(obj);
            return sb.toString();
        } catch (Exception e) {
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
