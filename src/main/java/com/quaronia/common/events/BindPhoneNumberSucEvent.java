/*
 * Carries a phone number as a plain event object; the no-argument constructor leaves it null.
 */
package com.quaronia.common.events;

/**
 * 绑定手机号成功消息事件
 */
public class BindPhoneNumberSucEvent {
    public String phoneNumber;//手机号

    public BindPhoneNumberSucEvent() {
    }

    public BindPhoneNumberSucEvent(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
