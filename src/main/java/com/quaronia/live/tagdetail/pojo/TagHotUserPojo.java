package com.quaronia.live.tagdetail.pojo;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

import java.util.List;

/**
 * One hot user of a tag as the tag API returns it: the user, how many of the tag's shows are
 * theirs, a short description and a few of those shows.
 */
public class TagHotUserPojo {

    public User.Pojo user;

    public int count;

    public int followerCount;

    public String description;

    public List<Show.Pojo> shows;
}
