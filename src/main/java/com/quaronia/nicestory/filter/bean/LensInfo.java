package com.quaronia.nicestory.filter.bean;

import java.util.List;

/**
 * One story lens as the story editor's resource list names it: its id, the folder its unpacked
 * resources sit in, and its config, the effect filters LensFilterFactory turns into GPU filters
 * in order. File names in the config are relative to resDirPath.
 */
public class LensInfo {

    public String id;

    /** Folder holding the lens's shaders, textures, video, music and frame lists. */
    public String resDirPath;

    public Config config;

    public static class Config {
        /** One GPU filter each, applied in list order. */
        public List<LensEffectFilter> effectFilters;
    }
}
