/*
 * Submits a withdrawal to "income/withdraw" and reports the outcome through WithdrawCallback. The
 * request body is a JSON object holding the amount and a yes/no poundage flag. An
 * AsyncHttpTaskListener parses the response stream into a WithdrawResultResponse in onStream, then
 * onComplete decides success or failure from it. Errors that reach the listener come through
 * onError.
 */
package com.quaronia.live.coin.data;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpClient;

public class WithdrawTask {
    /**
     * 提现
     *
     * @param numIn             提现数量
     * @param confirmPoundageIn 是否是收取手续费
     */
    public static void withdraw(String numIn, boolean confirmPoundageIn, final WithdrawCallback
            callbackIn) {

        AsyncHttpTaskListener listener =
                new AsyncHttpTaskListener<WithdrawResult.WithdrawResultResponse>() {

                    @Override
                    public void onComplete(String s, @Nullable WithdrawResult.WithdrawResultResponse withdrawResult) {
                        // A null response or any nonzero code counts as failure, and the code is
                        // passed on when present, otherwise -1; a response with code 5 gives
                        // onFailure(5, response, ...). On success only data is handed on, and it
                        // can be null if the response had no "data".
                        if (withdrawResult == null || withdrawResult.code != 0) {
                            callbackIn.onFailure(withdrawResult == null ? -1 : withdrawResult.code,
                                    withdrawResult,
                                    new Throwable("result =null or code!=0"));
                        } else {
                            callbackIn.onSuccess(withdrawResult.data);
                        }
                    }

                    @Override
                    public WithdrawResult.WithdrawResultResponse onStream(String s,
                                                                          InputStream inputStream)
                            throws Throwable {
                        // Parsing happens here on the raw stream, and the object returned is what
                        // onComplete receives.
                        WithdrawResult.WithdrawResultResponse result =
                                LoganSquare.parse(inputStream,
                                        WithdrawResult.WithdrawResultResponse.class);
                        return result;
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        // Errors report -1 and no response, the same code used above for a null
                        // response.
                        callbackIn.onFailure(-1, null, throwable);
                    }

                    @Override
                    public boolean shouldCache() {
                        // Caching is turned off for this request.
                        return false;
                    }
                };
        JSONObject object = new JSONObject();
        try {
            object.put("withdraw_num", numIn);
            // The flag is sent as the string "yes" or "no", not as a JSON boolean.
            object.put("confirm_poundage", confirmPoundageIn ? "yes" : "no");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("income/withdraw",
                object,
                listener)
                .load();
    }

    public interface WithdrawCallback {
        /**
         * 提现成功
         */
        void onSuccess(WithdrawResult result);

        /**
         * 提现失败
         *
         * @param code : 错误码
         * @param parent : 原始响应，可能为空
         * @param throwable : 失败原因
         */
        void onFailure(int code,
                       WithdrawResult.WithdrawResultResponse parent,
                       Throwable throwable);
    }
}
