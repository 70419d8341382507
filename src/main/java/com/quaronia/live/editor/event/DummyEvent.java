package com.quaronia.live.editor.event;

/**
 * 供 EditBaseFragment 中不需要具体参数的 onEvent 函数使用的虚拟 event 类
 */
public class DummyEvent {
}
