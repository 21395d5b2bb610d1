/*
 * Fetches the payment records that match a status value and hands them to the caller as
 * WeiListBean objects. requestList builds a tagged AppHttpRequest, relays the library's lifecycle
 * events to the caller's listener and starts the request. cancelRequest drops that request by the
 * same tag. A reply code of 0 means success, 1 a token error and any other value a response error.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.WeiListBean;
import com.mellarex.owner.web.AppHttpRequest;
import com.mellarex.owner.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiListModel extends BaseModel {

    public static final String TAG_REQUEST_LIST = "tag_request_list";

    /**
     * status is passed through unchanged as the status parameter. listener may be null, since each
     * callback checks it.
     */
    public void requestList(int status, final HttpRequestListener<List<WeiListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/app/property/show", TAG_REQUEST_LIST);
        request.setMethod(1);
        request.addParam("status", status);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {

            @Override public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    JSONArray array = response.optJSONArray("propertyPayList");
                    // A missing propertyPayList means no success callback at all, unlike the
                    // notice and news lists, which deliver an empty list. An empty array here
                    // still yields an empty list.
                    if (array != null) {
                        List<WeiListBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            WeiListBean bean = new WeiListBean();
                            bean.setId(object.optInt("propertyId"));
                            bean.setHouseNo(object.optString("houseNum"));
                            // price is read as an int into money, and payMsg fills time.
                            bean.setMoney(object.optInt("price"));
                            bean.setTime(object.optString("payMsg"));
                            bean.setStatus(object.optInt("status"));
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    }
                } else {
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, desc);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseError(code, desc);
                        }
                    }
                }
            }

            @Override public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * 取消网络请求
     */
    @Override public void cancelRequest() {
        // Only TAG_REQUEST_LIST is cancelled, the one tag this model sets.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
