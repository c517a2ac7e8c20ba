/*
 * Registers a receiver for SMS Retriever broadcasts and starts the retriever for the given
 * context. From a successful message it extracts bracketed text and passes the last match to the
 * WebView's fnAuthNo JavaScript function. Each registration overwrites the stored context, WebView
 * and receiver, so unregisterSmsReceiver only removes the latest receiver.
 */
package kr.co.tellevo.tomatoapp.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class SmsBroadcastReceiverManager {
    private Context mContext;
    private SmsAuthReceiver mSmsAuthReceiver;
    private WebView mWebView;

    private SmsBroadcastReceiverManager() {}

    public static SmsBroadcastReceiverManager newInstance() {
        return new SmsBroadcastReceiverManager();
    }

    public void registerSmsBroadcastReceiver(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
        mSmsAuthReceiver = new SmsAuthReceiver();
        mContext.registerReceiver(mSmsAuthReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));

        SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(mContext);
        Task<Void> task = smsRetrieverClient.startSmsRetriever();

        // Success needs no action, because the message arrives later through the receiver. Failure
        // is only logged.
        task.addOnSuccessListener((Void aVoid) -> {
        });

        task.addOnFailureListener((Exception e) -> {
            Log.e(getClass().getSimpleName(), e.toString(), e);
        });
    }

    private void callJs(String authNo) {
        // 인증번호를 JS 문자열 리터럴로 전달하기 위해 이스케이프
        String escaped = authNo.replace("\\", "\\\\").replace("'", "\\'");
        StringUtil.callJS(mWebView, "fnAuthNo", String.format("'%s'", escaped));
    }

    public class SmsAuthReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())){
                Bundle bundle = intent.getExtras();

                Status status = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);

                // Only SUCCESS is handled, and any other status, such as a timeout, is ignored.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get SMS message contents
                        String message = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                        // '[' 뒤에 오는 인증번호 추출
                        Pattern p = Pattern.compile("\\[([^\\]]+)");
                        Matcher  m = p.matcher(message);

                        int lastIndex = -1;
                        List<String> authNoList = new ArrayList<>();
                        // Each search restarts one character past the previous match's start, so a
                        // '[' inside a capture starts another match. For example, "[a[b]" gives
                        // "a[b" and then "b", and the last one, "b", is sent.
                        while (m.find(lastIndex + 1)) {
                            lastIndex = m.start();
                            authNoList.add(m.group(1));
                            Timber.d("Message Parse : %s", m.group(1));
                        }

                        if (authNoList.size() > 0) {
                            callJs(authNoList.get(authNoList.size() - 1));
                        }

                        break;
                }
            }
        }
    }

    public void unregisterSmsReceiver() {
        if (mSmsAuthReceiver != null) {
            // Errors from unregistering are ignored, and the field is cleared only when
            // unregistering succeeds.
            try {
                mContext.unregisterReceiver(mSmsAuthReceiver);
                mSmsAuthReceiver = null;
            } catch (Exception e) {

            }
        }
    }
}
