/*
 * Checked exception for a failed API call, carrying a numeric code, a message, the raw data string
 * and optionally the parsed HttpResult. Each of its three constructors fills a different subset: a
 * code plus cause; code, msg and data read from a JSON object; or code and msg copied from an
 * HttpResult, which is also kept. isRecoverable reports true for every code except two specific
 * values.
 */
package com.quaronia.common.http.excption;

import androidx.annotation.NonNull;

import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.common.http.model.HttpResult;

import org.json.JSONObject;

public class ApiException extends Exception {

    /**
     * 错误码
     */
    public int code;
    /**
     * 错误信息
     */
    public String msg;
    /**
     * 返回体中的data字段
     */
    public String data;

    public HttpResult<? extends BaseRespData> result;

    public ApiException(int errorCode, Throwable throwable) {
        super(throwable);
        code = errorCode;
    }

    public ApiException(JSONObject errorJson) {
        super(errorJson.toString());
        try {
            // Missing keys fall back to -1 for code and empty strings for msg and data, since the
            // opt calls return defaults instead of throwing.
            code = errorJson.optInt("code", -1);
            msg = errorJson.optString("msg", "");
            data = errorJson.optString("data", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ApiException(HttpResult<? extends BaseRespData> httpResult) {
        // The superclass message is the code as text, for example "404" for code 404.
        super(String.valueOf(httpResult.getCode()));
        this.result = httpResult;
        this.code = httpResult.getCode();
        this.msg = httpResult.getMsg();
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public HttpResult<? extends BaseRespData> getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 判断错误是否可以恢复
     *
     * @return true:可以恢复;false:不可恢复
     */
    public boolean isRecoverable() {
        return code != 200904 && code != 200903;
    }

    @NonNull
    @Override
    public String toString() {
        return "ApiException{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
