package com.quaronia.live.tagdetail.pojo;

import java.util.List;

/**
 * One page of a tag's hot users; nextKey pages on.
 */
public class TagHotUsersPojo {

    public List<TagHotUserPojo> users;

    public String nextKey;
}
