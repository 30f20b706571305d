/*
 * Turns incoming text messages into six-digit codes for the rest of the app. onReceive decodes
 * each PDU of an SMS_RECEIVED broadcast into an SmsMessage, runs extractCode on its body, and
 * posts a StringHolder with any code found on the default EventBus. One event is posted for each
 * message part that holds a code, so a multi-part message can yield several events.
 */
package com.quaronia.gokudeli.base.receivers;

import org.greenrobot.eventbus.EventBus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ErrorReporter;
import unnamed.StringHolder;

public class SMSReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Other actions are ignored; a missing action, missing extras or a null pdus array
            // throws, and the exception is handed to ErrorReporter.
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                Object[] pdusObj = (Object[]) intent.getExtras().get("pdus");
                SmsMessage[] smsMessages = new SmsMessage[pdusObj.length];
                for (int i = 0; i < pdusObj.length; i++) {
                    byte[] pdus = (byte[]) pdusObj[i];
                    smsMessages[i] = SmsMessage.createFromPdu(pdus);
                    // extractCode runs twice on the same body; both calls return the same string
                    // because neither the pattern nor the input changes between them.
                    if (!TextUtils.isEmpty(extractCode(smsMessages[i].getDisplayMessageBody()))) {
                        StringHolder stringHolder = new StringHolder(extractCode(smsMessages[i].getDisplayMessageBody()));
                        EventBus.getDefault().post(stringHolder);
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Returns "" when there is no match or the body is null. Example: "…：123456，…" or "code: 123456."
     * gives "123456". A longer run of digits does not count, and only the first match is used.
     */
    private static String extractCode(String sms) {
        String dynamicPassword = "";
        try {
            String regexDynamicPassword = "(?<![0-9])([0-9]{6})(?![0-9])";
            Pattern p = Pattern.compile(regexDynamicPassword);
            Matcher m = p.matcher(sms);
            if (m.find())
                dynamicPassword = m.group(1);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return dynamicPassword;
    }
}
