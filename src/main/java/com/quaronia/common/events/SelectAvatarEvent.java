package com.quaronia.common.events;

import unnamed.BaseEvent;

/**
 * 用户要从相册选择头像的消息事件
 */
public class SelectAvatarEvent extends BaseEvent {
}
