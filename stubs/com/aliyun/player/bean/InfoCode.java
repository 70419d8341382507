// Stand-in for the Aliyun player SDK (com.aliyun.player.bean), which no registry here serves.
package com.aliyun.player.bean;

/** Kinds of player info events; CurrentPosition carries the position in milliseconds. */
public enum InfoCode {
    CurrentPosition
}
