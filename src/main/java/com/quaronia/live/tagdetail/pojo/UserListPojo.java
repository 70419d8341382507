package com.quaronia.live.tagdetail.pojo;

import com.quaronia.live.data.enumerable.User;

import java.util.List;

/**
 * One page of a tag's users; next pages on.
 */
public class UserListPojo {

    public List<User.Pojo> users;

    public String next;
}
