package com.quaronia.live.tagdetail.pojo;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

/**
 * One page of a tag's shows; nextKey pages on.
 */
public class TagShowsPojoV3 {

    public List<Show.Pojo> shows;

    public String nextKey;
}
