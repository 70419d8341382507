/*
 * Preview setup lambda that fills a PicSelectorConfig with the given path list and the starting
 * position. It also gives the config a new PicImageLoader on every call.
 */
package com.quaronia.live.chat.activity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PicImageLoader;
import unnamed.PicSelectorConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PicPickerConfig extends Lambda implements Function1 {
    public final ArrayList<String> paths;
    /**
     * In ChatItemReportActivity this is the tapped adapter position. It is a valid index into
     * paths only because picture items come before the placeholder.
     */
    public final int index;

    public PicPickerConfig(ArrayList<String> paths, int index) {
        super(1);
        this.paths = paths;
        this.index = index;
    }

    public final void configure(@NotNull PicSelectorConfig cfg) {
        Intrinsics.checkNotNullParameter(cfg, "$this$mojito");
        cfg.setImages(this.paths);
        cfg.setCurrentPosition(this.index);
        cfg.setImageLoader(new PicImageLoader());
    }

    @Override
    public Object invoke(Object obj) {
        this.configure((PicSelectorConfig)obj);
        return Unit.INSTANCE;
    }
}
