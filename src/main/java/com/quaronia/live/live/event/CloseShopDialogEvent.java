package com.quaronia.live.live.event;

// 关闭商品弹窗
public class CloseShopDialogEvent {
}
