package com.quaronia.live.live.event;

/**
 * 显示打开通知栏推送的弹窗的事件
 */
public class ShowOpenSysPushSwitchDialogEvent {
}
