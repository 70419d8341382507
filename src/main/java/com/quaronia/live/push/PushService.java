/*
 * Subclass of JPush's JCommonService that adds no behavior of its own.
 */
package com.quaronia.live.push;

import cn.jpush.android.service.JCommonService;

public final class PushService extends JCommonService {
}
