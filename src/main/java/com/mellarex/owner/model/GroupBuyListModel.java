/*
 * Fetches the current user's group-buy entries and deletes an order by its serial number, using
 * the same reply routing as the other models: code 0 is a success, 1 a token error, any other code
 * a response error, and a transport failure a network error. Both methods tag their requests so
 * that cancelRequest can stop them, and each runs on its own with no shared state between calls.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.GroupBuyListBean;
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

/**
 * Holds no fields beyond the two tag constants, so requestList and deleteOrder can run at the same
 * time.
 */
public class GroupBuyListModel extends BaseModel {

    public static final String TAG_REQUEST_LIST = "request_list";
    public static final String TAG_DELETE = "tag_delete";

    /**
     * Takes no parameters, so the server must work out which user's entries to return from
     * something outside this request, such as the app's session.
     */
    public void requestList(final HttpRequestListener<List<GroupBuyListBean>> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/groupon/showUser", TAG_REQUEST_LIST);
        httpRequest.setMethod(1);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String message = response.optString("description");
                if (code == 0) {
                    JSONArray jsonArray = response.optJSONArray("xcommunityTuans");
                    // If "xcommunityTuans" is missing, no success callback fires, although the
                    // post hook still does.
                    if (jsonArray != null) {
                        List<GroupBuyListBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            GroupBuyListBean bean = new GroupBuyListBean();
                            // The serial "tuanSn" is stored in the bean's orderNo field, not in
                            // its id, which stays at its default in this list.
                            bean.setOrderNo(json.optString("tuanSn"));
                            bean.setThumb(json.optString("thumb"));
                            bean.setTitle(json.optString("title"));
                            bean.setMarketPrice(json.optInt("marketPrice"));
                            bean.setNum(json.optInt("num"));
                            // The payment link goes into shareUrl, the same field that createOrder
                            // fills from "pay_url".
                            bean.setShareUrl(json.optString("pay_url"));
                            // The delivery company and tracking number are kept as plain strings;
                            // both are empty when the server omits them.
                            bean.setExpress(json.optString("delivery"));
                            bean.setExpressNo(json.optString("deliveryNum"));
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, message);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, message);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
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

    /**
     * Sends "orderSn" and, on success, passes the server's "description" text to the listener as
     * the result.
     */
    public void deleteOrder(String orderSn, final HttpRequestListener<String> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/nauriBin/clean", TAG_DELETE);
        httpRequest.setMethod(1);
        httpRequest.addParam("orderSn", orderSn);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String message = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, message);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, message);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, message);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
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

    /**
     * Cancels both tags, so any pending list fetch and any pending deletion are dropped together.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_LIST);
        RequestManager.cancelAll(TAG_DELETE);
    }
}
