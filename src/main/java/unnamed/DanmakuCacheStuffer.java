package unnamed;

import android.content.Context;

import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

/**
 * The live room's drawing cache stuffer for bullet chats (LiveDanmuView), kept with the context
 * whose resources its items use; Proxy is its drawing hook.
 */
public class DanmakuCacheStuffer extends BaseCacheStuffer {
    public final Context context;

    public DanmakuCacheStuffer(Context context) {
        this.context = context;
    }

    public static class Proxy extends BaseCacheStuffer.Proxy {
    }
}
