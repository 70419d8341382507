// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry here serves.
// The result of a push command such as "register": 0 is success, the arguments carry its values.
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class PushCommandMessage {

    public String command;
    public long resultCode;
    public String reason;
    public List<String> commandArguments = new ArrayList<>();
}
