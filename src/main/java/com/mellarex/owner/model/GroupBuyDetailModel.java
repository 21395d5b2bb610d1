/*
 * Loads a group-buy item and its participants, places orders for it by three payment routes, and
 * reports an order's payment status back to the server. Every public request method follows the
 * same steps: it builds an AppHttpRequest with a cancel tag, sets method code 1, adds form
 * parameters, attaches a listener that turns the JSON reply into beans, and then executes. Each
 * reply is routed by its integer "code": 0 goes to onResponseSuccess, 1 to onTokenError, and any
 * other value to onResponseError, with the "description" text as the message. A transport failure
 * goes to onNetworkError, and the pre and post hooks are forwarded around every call. The request
 * tags are shared, so cancelRequest stops requests by tag.
 */
package com.mellarex.owner.model;

import android.content.Context;

import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.AliBean;
import com.mellarex.owner.model.bean.GroupBuyDetailBean;
import com.mellarex.owner.model.bean.GroupBuyDetailFirstBean;
import com.mellarex.owner.model.bean.GroupBuyListBean;
import com.mellarex.owner.model.bean.WxBean;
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
 * Holds no per-request state, so one instance can have several requests in flight at once; the tag
 * constants are its only shared data.
 */
public class GroupBuyDetailModel extends BaseModel {


    /**
     * Requests are grouped by tag so that cancelRequest can drop them. createOrder,
     * createWechatOrder and createAlipayOrder all reuse TAG_CREATE_ORDER, so cancelling that tag
     * cancels a pending order of any payment kind.
     */
    public static final String TAG_GROUP_BUY_FIRST = "tag_group_buy_first";
    public static final String TAG_ALIPAY_SUCCESS_CHANGE_ORDER = "tag_alipay_success_change_order";
    public static final String TAG_CREATE_ORDER = "tag_create_order";
    public static final String TAG_REQUEST_DETAIL = "tag_request_detail";

    /**
     * Sends the item id as "tuanId". It then combines the "xcommunityTuan" object and its
     * "slideList" image URLs into one GroupBuyDetailFirstBean for the caller.
     */
    public void requestFirst(int id, final HttpRequestListener<GroupBuyDetailFirstBean> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/groupon/detail", TAG_GROUP_BUY_FIRST);
        httpRequest.setMethod(1);
        httpRequest.addParam("tuanId", id);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                // Every callback checks the listener for null, so a caller may pass null and the
                // request still runs, with its result discarded.
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 when "code" is missing or is not a number, so a reply without a
                // code is handled as a success.
                int code = response.optInt("code");
                String message = response.optString("description");
                if (code == 0) {
                    GroupBuyDetailFirstBean firstBean = new GroupBuyDetailFirstBean();
                    JSONObject json = response.optJSONObject("xcommunityTuan");
                    GroupBuyListBean bean = new GroupBuyListBean();
                    bean.setId(json.optInt("tuanId"));
                    bean.setNum(json.optInt("num"));
                    bean.setTitle(json.optString("title"));
                    bean.setThumb(json.optString("thumb"));
                    bean.setDescription(json.optString("description"));
                    bean.setEndTimeStr(json.optString("endTimeStr"));
                    // Prices are read with optInt, which truncates a fractional JSON number; for
                    // example, 12.5 arrives as 12.
                    bean.setMarketPrice(json.optInt("marketPrice"));
                    bean.setProductPrice(json.optInt("productPrice"));
                    bean.setPayNum(json.optInt("paynum"));
                    firstBean.setBean(bean);
                    JSONArray urls = json.optJSONArray("slideList");
                    List<String> urlList = new ArrayList<>();
                    // The null check sits in the loop condition, so a missing "slideList" gives an
                    // empty URL list rather than null.
                    for (int i = 0; urls != null && i < urls.length(); i++) {
                        // getJSONObject throws JSONException if an element is not an object, and
                        // the exception propagates out of OnResponse, which declares it.
                        JSONObject object = urls.getJSONObject(i);
                        urlList.add(object.optString("url"));
                    }
                    firstBean.setUrls(urlList);
                    if (listener != null) {
                        listener.onResponseSuccess(code, firstBean);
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
        // Returns at once; results arrive later through the listener callbacks set up above.
        httpRequest.executeJsonObjectRequest();
    }

    /**
     * Submits the buyer's phone, name, address, payment type and pushId for the item in bean. On
     * success it writes the server's values into that same bean and hands it back, so the caller's
     * object is changed in place.
     */
    public void createOrder(final Context context, final GroupBuyListBean bean, String phone, String name, String address, final int type, String pushId, final HttpRequestListener<GroupBuyListBean> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/nauriBin/jilu", TAG_CREATE_ORDER);
        httpRequest.setMethod(1);
        httpRequest.addParam("tuanId", bean.getId());
        httpRequest.addParam("mobile", phone);
        httpRequest.addParam("userName", name);
        httpRequest.addParam("address", address);
        httpRequest.addParam("payType", type);
        httpRequest.addParam("pushId", pushId);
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
                    if (type == 1) {
                        response.optInt("balance");
                        AppInfo.getUserBean(context);
                    } else if (type == 2 || type == 3) {
                        // Only payment types 2 and 3 receive an order number here; for other
                        // types, orderNo keeps whatever the bean already held.
                        bean.setOrderNo(response.optString("orderSn"));//订单号码
                    }
                    // Set for every payment type; optString gives an empty string when "pay_url"
                    // is absent.
                    bean.setShareUrl(response.optString("pay_url"));
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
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
     * Sends the same parameters as createOrder to a different endpoint and maps the nested
     * "WechatBean" object into a WxBean. Its fields (appId, partnerId, prepayId, packageValue,
     * nonceStr, timeStamp, sign) mirror the parameters of a WeChat Pay app payment request.
     */
    public void createWechatOrder(final Context context, final GroupBuyListBean bean, String phone, String name, String address, final int type, String pushId, final HttpRequestListener<WxBean> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/groupon/all/wexin", TAG_CREATE_ORDER);
        httpRequest.setMethod(1);
        httpRequest.addParam("tuanId", bean.getId());
        httpRequest.addParam("mobile", phone);
        httpRequest.addParam("userName", name);
        httpRequest.addParam("address", address);
        httpRequest.addParam("payType", type);
        httpRequest.addParam("pushId", pushId);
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
                    JSONObject json = response.optJSONObject("WechatBean");
                    // When code is 0 but "WechatBean" is absent, no result callback fires at all;
                    // the listener sees only the pre and post hooks.
                    if (json != null) {
                        WxBean wxBean = new WxBean();
                        // The key "oderNo" is read exactly as spelled; changing the spelling would
                        // leave orderNo empty.
                        wxBean.setOrderNo(json.optString("oderNo"));
                        wxBean.setAppId(json.optString("appId"));
                        wxBean.setPartnerId(json.optString("partnerId"));
                        wxBean.setPrepayId(json.optString("prepayId"));
                        wxBean.setPackageValue(json.optString("packageValue"));
                        wxBean.setNonceStr(json.optString("nonceStr"));
                        wxBean.setTimeStamp(json.optString("timeStamp"));
                        wxBean.setSign(json.optString("sign"));
                        // shareUrl comes from the top-level reply, not from the nested WechatBean
                        // object.
                        wxBean.setShareUrl(response.optString("shareUrl"));
                        if (listener != null) {
                            listener.onResponseSuccess(code, wxBean);
                        }
                    }
                } else if (code == 6) {
                    if (listener != null) {
                        listener.onResponseError(code, message);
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
     * Same parameters again, this time for the Alipay route. The reply's "orderSn" and raw "order"
     * string are wrapped in an AliBean, and the "order" string is passed on unchanged.
     */
    public void createAlipayOrder(final Context context, final GroupBuyListBean bean, String phone, String name, String address, final int type, String pushId, final HttpRequestListener<AliBean> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/groupon/all/pay", TAG_CREATE_ORDER);
        httpRequest.setMethod(1);
        httpRequest.addParam("tuanId", bean.getId());
        httpRequest.addParam("mobile", phone);
        httpRequest.addParam("userName", name);
        httpRequest.addParam("address", address);
        httpRequest.addParam("payType", type);
        httpRequest.addParam("pushId", pushId);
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
                    String orderNo = response.optString("orderSn");
                    String order = response.optString("order");
                    String shareUrl = response.optString("shareUrl");
                    // The constructor takes orderNo first and the order string second; swapping
                    // them would mix up the order number and the payment string.
                    AliBean alipayBean = new AliBean(orderNo, order);
                    alipayBean.setShareUrl(shareUrl);
                    if (listener != null) {
                        listener.onResponseSuccess(code, alipayBean);
                    }
                } else if (code == 6) {
                    if (listener != null) {
                        listener.onResponseError(code, message);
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
     * Posts an order number and pushId under TAG_ALIPAY_SUCCESS_CHANGE_ORDER. On success, the
     * result handed to the listener is the server's "description" text.
     */
    public void changePayStatus(String orderNo, String pushId, final HttpRequestListener<String> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/nauriBin/xiugaizhuangtai", TAG_ALIPAY_SUCCESS_CHANGE_ORDER);
        httpRequest.setMethod(1);
        httpRequest.addParam("orderSn", orderNo);
        httpRequest.addParam("pushId", pushId);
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
     * Fetches the participant list for one group-buy serial number, turning each entry of
     * "xcommunityTuans" into an avatar, nickname and time string.
     */
    public void requestDetail(String tuanSn, final HttpRequestListener<List<GroupBuyDetailBean>> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/groupon/showInfo", TAG_REQUEST_DETAIL);
        httpRequest.setMethod(1);
        httpRequest.addParam("tuanSn", tuanSn);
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
                    JSONArray array = response.optJSONArray("xcommunityTuans");
                    // Unlike the slide list in requestFirst, a missing array here suppresses the
                    // success callback entirely instead of delivering an empty list.
                    if (array != null) {
                        List<GroupBuyDetailBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            GroupBuyDetailBean detailBean = new GroupBuyDetailBean();
                            detailBean.setAvatar(json.optString("avatar"));
                            detailBean.setUserName(json.optString("nickName"));
                            detailBean.setTime(json.optString("datelineStr"));
                            list.add(detailBean);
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
     * Cancels by tag only, so it also stops requests with these tags that were started by another
     * instance of this model.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_GROUP_BUY_FIRST);
        RequestManager.cancelAll(TAG_ALIPAY_SUCCESS_CHANGE_ORDER);
        RequestManager.cancelAll(TAG_CREATE_ORDER);
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
    }
}
