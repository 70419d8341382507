package com.quaronia.live.live.event;

// 清除宝箱数量
public class ClearPkTreasureCountEvent {
}
