package com.quaronia.live.live.event;

// 刷新管理列表
public class RefreshShopManagerListEvent {
}
