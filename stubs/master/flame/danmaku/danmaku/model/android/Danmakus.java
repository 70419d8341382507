package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

/** A parsed set of items; this app's parser yields an empty one, items come through addDanmaku. */
public class Danmakus implements IDanmakus {
}
