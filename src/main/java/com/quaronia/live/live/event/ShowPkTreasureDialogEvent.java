package com.quaronia.live.live.event;

// 直播间内 宝箱内容弹窗
public class ShowPkTreasureDialogEvent {
}
