package com.quaronia.live.tagdetail.pojo;

import com.quaronia.live.data.enumerable.Show;

import java.util.List;

/**
 * One page of a hot user's shows under a tag, with the hot user itself for the title row.
 */
public class HotUserAlbumPojo {

    public TagHotUserPojo hotUser;

    public List<Show.Pojo> shows;

    public String nextKey;
}
