package com.quaronia.live.tagwall.pojo;

import java.util.List;

/**
 * One page of tag-wall albums. info is the profile guide flag the wall shows above them.
 */
public class TagAlbumDataPojo {

    public List<TagAlbumV2Pojo> albums;

    public int info;

    public String nextKey;
}
