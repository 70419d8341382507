package com.quaronia.live.tagwall.pojo;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

/**
 * One page of a tag album: the tag and its shows; nextKey pages on.
 */
public class TagAlbumDetailDataPojo {

    public TagV2Pojo tag;

    public List<Show.Pojo> shows;

    public String nextKey;
}
