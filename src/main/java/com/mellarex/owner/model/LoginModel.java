/*
 * Logs in with a mobile number and a verification code. On success it builds a UserBean from the
 * userInfo object and saves it through AppInfo before telling the listener. Codes are handled as
 * in FifthTabModel: 0 success, 1 token error, any other code a response error, and transport
 * failures a network error. The tag lets cancelRequest drop a pending login.
 */
package com.mellarex.owner.model;

import android.content.Context;

import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.web.AppHttpRequest;
import com.mellarex.owner.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel {

    /**
     * Shared by the login request and cancelRequest.
     */
    public static final String TAG_LOGIN = "tag_login";

    /**
     * 手机号+验证码登录，成功后保存用户信息
     */
    public void login(final Context context, final String mobile, String code, final HttpRequestListener<String> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/user/login", TAG_LOGIN);
        httpRequest.setMethod(1);
        // Mobile and code are sent as request parameters exactly as given, without checks here.
        httpRequest.addParam("mobile", mobile);
        httpRequest.addParam("code", code);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject object) throws JSONException {
                // A missing "code" reads as 0 through optInt and so counts as success.
                int status = object.optInt("code");
                String message = object.optString("description");
                if (status == 0) {
                    // When userInfo is absent, success is still reported but no user is saved.
                    JSONObject jsonObject = object.optJSONObject("userInfo");
                    if (jsonObject != null) {
                        // A fresh bean replaces the stored one, so values set on the old bean,
                        // such as the cleaning user id, are not carried over.
                        UserBean userBean = new UserBean();
                        // Missing keys fall back to org.json defaults: an empty string for
                        // optString and 0 for optInt.
                        userBean.setAccessToken(jsonObject.optString("accessToken"));
                        userBean.setTrueName(jsonObject.optString("trueName"));
                        userBean.setIdCard(jsonObject.optString("idCard"));
                        userBean.setWeiId(jsonObject.optInt("weiId"));
                        userBean.setWeiName(jsonObject.optString("weiName"));
                        userBean.setVillageId(jsonObject.optInt("villageId"));
                        // The server's regionTitle becomes the village name that the home and
                        // neighbour tabs display.
                        userBean.setVillageName(jsonObject.optString("regionTitle"));
                        userBean.setHouseId(jsonObject.optInt("houseId"));
                        userBean.setBuilding(jsonObject.optString("building"));
                        userBean.setUnit(jsonObject.optString("unit"));
                        userBean.setDoor(jsonObject.optString("door"));
                        userBean.setIntegral(jsonObject.optInt("integral"));
                        userBean.setIsValidate(jsonObject.optInt("isValidate"));
                        userBean.setPhone(jsonObject.optString("mobile"));
                        userBean.setAvatar(jsonObject.optString("avatar"));
                        AppInfo.saveUserBean(context, userBean);
                    }
                    if (listener != null) {
                        // The success payload is the description text, not a user field; the user
                        // is read from AppInfo afterward.
                        listener.onResponseSuccess(status, message);
                    }
                } else if (status == 1) {
                    if (listener != null) {
                        listener.onTokenError(status, message);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(status, message);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Cancels only requests tagged by this model.
        RequestManager.cancelAll(TAG_LOGIN);
    }
}
