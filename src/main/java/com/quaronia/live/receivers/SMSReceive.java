/*
 * Listens for incoming SMS broadcasts, pulls a six-digit code out of each message body, and posts
 * it on the default EventBus as an SmsReceiveEvent. Only the SMS_RECEIVED action is handled. A
 * message with no matching code posts nothing.
 */
package com.quaronia.live.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.quaronia.common.events.SmsReceiveEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收广播
 */
public class SMSReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // Any exception while parsing lands in the catch below and is only printed. This
            // includes a missing action, missing extras or a PDU that fails to parse, so the
            // broadcast ends quietly.
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {// 判断是否是短息所带有的intent
                Bundle bundle = intent.getExtras();

                // The raw PDUs arrive as an Object array under the "pdus" extra, one byte array
                // per message part.
                Object[] object = (Object[]) bundle.get("pdus");

                SmsMessage[] smsMessages = new SmsMessage[object.length];

                for (int i = 0; i < object.length; i++) {
                    smsMessages[i] = SmsMessage.createFromPdu((byte[]) object[i]);
                    // Each PDU's body is matched on its own, not joined with the others. The code
                    // is extracted twice: once to test it is non-empty and once to post it.
                    if (!TextUtils.isEmpty(extractVerificationCode(smsMessages[i].getDisplayMessageBody()))) {
                        String code = extractVerificationCode(smsMessages[i].getDisplayMessageBody());
                        EventBus.getDefault().post(new SmsReceiveEvent(code));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the six digits found between a full-width colon and a full-width comma, so
     * "：123456，" gives "123456". With no match, or if matching throws on a null body, it returns
     * an empty string, which the caller treats as no code.
     */
    private static String extractVerificationCode(String body) {
        try {
            // 提取验证码
            Pattern pattern = Pattern.compile("：([0-9]{6})，"); // 匹配的模式
            Matcher matcher = pattern.matcher(body); // 验证码短信内容
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
