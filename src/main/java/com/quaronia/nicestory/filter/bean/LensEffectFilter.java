package com.quaronia.nicestory.filter.bean;

import java.util.List;

/**
 * One effect filter of a lens: its fragment shader file and the inputs the shader samples. Every
 * name is a file (or folder prefix) under the lens's resDirPath; an empty name means the filter
 * has no such input.
 */
public class LensEffectFilter {

    public String fragmentShader;

    public String videoUrl;

    public String musicPath;

    /** A JSON list of frame image names; the images sit in a folder named after the list file. */
    public String imageFrameNames;

    /** Frames come from prefix + "0.json" and folder prefix + "0". */
    public boolean isRandomFrame;

    public String randomJsonNamePrefix;

    /** Further texture images, added after all the others in list order. */
    public List<String> textures;
}
