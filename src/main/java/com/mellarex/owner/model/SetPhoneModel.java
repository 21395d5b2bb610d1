/*
 * Handles changing the account's mobile number in two requests: one asks the server to send a
 * verification code to a number, the other submits the number together with the code the user
 * entered. The code request is signed, and its mobile and timestamp are computed once and used
 * both for the signature and as the sent parameters. Each request has its own tag so either can be
 * cancelled, and replies are routed to an HttpRequestListener by their "code" field.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.utils.SignUtil;
import com.mellarex.owner.web.AppHttpRequest;
import com.mellarex.owner.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置手机号接口
 */

public class SetPhoneModel extends BaseModel {

    /**
     * Tag for the verification-code request.
     */
    public static final String TAG_SEND_VERIFY_CODE = "tag_send_verify_code";
    /**
     * Tag for the final number-change request.
     */
    public static final String TAG_SET_PHONE = "tag_set_phone";

    /**
     * 获取验证码
     */
    public void sendVerifyCode(String mobile,final HttpRequestListener<String> listener) {

        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/user/post",TAG_SEND_VERIFY_CODE);
        httpRequest.setMethod(1);
        // Milliseconds since the epoch as text, e.g. 1700000000000 becomes "1700000000000"; the
        // same string goes into the map and the parameters.
        String timestamp = System.currentTimeMillis() + "";
        // The map holds exactly the values that are signed, and the sign is built from it.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("timestamp",timestamp);
        // SignUtil computes the signature from the map; changing a value after this line would
        // make the sent parameters differ from the signed ones.
        String sign = SignUtil.getSign(map);
        httpRequest.addParam("mobile",mobile);
        httpRequest.addParam("timestamp",timestamp);
        // The signature is sent next to the two values it was computed from.
        httpRequest.addParam("sign",sign);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject object) throws JSONException {
                int status = object.optInt("code");
                String message = object.optString("description");
                if(status == 0){
                    if(listener != null){
                        // On success the listener gets the reply's "verifyCode" field instead of
                        // the description text.
                        listener.onResponseSuccess(status,object.optString("verifyCode"));
                    }
                }else if(status == 1){
                    if(listener != null){
                        listener.onTokenError(status,message);
                    }
                }else{
                    if(listener != null){
                        listener.onResponseError(status,message);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }

    /**
     * 提交电话
     */
    public void submitPhone(final String phone,String code,final HttpRequestListener<String> listener) {

        // Uses TAG_SET_PHONE, separate from the code request, so each can be cancelled on its own
        // tag.
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/user/mobile",TAG_SET_PHONE);
        httpRequest.setMethod(1);
        httpRequest.addParam("mobile",phone);
        httpRequest.addParam("code",code);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject object) throws JSONException {
                int status = object.optInt("code");
                String message = object.optString("description");
                if(status == 0){
                    if(listener != null){
                        // Success echoes back the submitted number, which is why phone is final
                        // and captured by the adapter.
                        listener.onResponseSuccess(status,phone);
                    }
                }else if(status == 1){
                    if(listener != null){
                        listener.onTokenError(status,message);
                    }
                }else{
                    if(listener != null){
                        listener.onResponseError(status,message);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Cancels both steps, whichever one is pending.
        RequestManager.cancelAll(TAG_SEND_VERIFY_CODE);
        RequestManager.cancelAll(TAG_SET_PHONE);
    }
}
