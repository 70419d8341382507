package com.quaronia.live.live.event;

//活动弹窗事件
public class LiveActivityDialogEvent {
}
