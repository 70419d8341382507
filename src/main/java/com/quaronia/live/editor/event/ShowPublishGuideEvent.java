package com.quaronia.live.editor.event;

/**
 * 编辑器 - 发布引导事件
 */
public class ShowPublishGuideEvent {
}
