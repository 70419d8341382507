package com.quaronia.live.tagdetail.pojo;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.tagwall.pojo.TagV2Pojo;

import java.util.List;

/**
 * One page of a user's personal tag: the tag, its owner, the owner's show count and a page of
 * shows. info is the login flag the detail screen uses to show its image; nextKey pages on.
 */
public class PersonalTagDetailPojo {

    public TagV2Pojo tag;

    public User.Pojo user;

    public int showNum;

    public List<Show.Pojo> shows;

    public boolean info;

    public String nextKey;
}
