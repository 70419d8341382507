package com.quaronia.live.tagwall.pojo;

/**
 * A tag as the tag-wall and tag detail responses send it. id and hot are boxed: TagV2.fromPojo
 * stops copying at a missing one.
 */
public class TagV2Pojo {

    public Long id;

    public String title;

    public String type;

    public String cover;

    public String subtitle;

    public Boolean hot;

    public String alias;
}
