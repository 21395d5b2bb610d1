/*
 * Loads the detail of one payment record and creates ali or wx payment orders for it, then reports
 * a paid order number back to the server. Each method builds an AppHttpRequest with a tag,
 * attaches an anonymous listener that relays the library's lifecycle events to the caller's
 * HttpRequestListener, and starts the request. Every reply follows one rule: code 0 is success, 1
 * is a token error and anything else is a response error carrying the description. paySuccess
 * sends its order number under orderSn, the same key from which createAliOrder reads the order
 * number in its reply.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.AliBean;
import com.mellarex.owner.model.bean.WeiDetailBean;
import com.mellarex.owner.model.bean.WxBean;
import com.mellarex.owner.web.AppHttpRequest;
import com.mellarex.owner.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiDetailModel extends BaseModel {

    public static final String TAG_REQUEST_DETAIL = "tag_request_detail";
    /**
     * createAliOrder and createWxOrder share this tag, so a single cancelAll stops whichever of
     * them is pending.
     */
    public static final String TAG_CREATE_ORDER   = "tag_create_order";
    public static final String TAG_PAY_SUCCESS    = "tag_pay_success";

    /**
     * id is sent as propertyPayId. The bean reaches the caller only through listener, which may be
     * null.
     */
    public void requestDetail(int id, final HttpRequestListener<WeiDetailBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/app/property/info", TAG_REQUEST_DETAIL);
        request.setMethod(1);
        request.addParam("propertyPayId", id);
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
                    // When propertyPayInfo is absent or not an object, a success code ends with no
                    // onResponseSuccess, onTokenError or onResponseError call for that reply.
                    JSONObject object = response.optJSONObject("propertyPayInfo");
                    if (object != null) {
                        WeiDetailBean bean = new WeiDetailBean();
                        bean.setUserHead(object.optString("avatar"));
                        bean.setUserName(object.optString("realName"));
                        bean.setUserPhone(object.optString("mobile"));
                        bean.setUserAddress(object.optString("address"));
                        // yearStr fills year, while setMonth receives payMsg; neither value is
                        // reformatted.
                        bean.setYear(object.optString("yearStr"));
                        bean.setMonth(object.optString("payMsg"));
                        // Only the monthly amount becomes a display string, so perMonth 120
                        // becomes ¥120, while the three price setters below take plain ints.
                        bean.setMonthMoney("¥" + object.optString("perMonth"));
                        // optInt gives 0 for a missing field and drops any fraction, so an
                        // untilPrice of 12.5 becomes 12.
                        bean.setOnePrice(object.optInt("untilPrice"));
                        bean.setTotalPrice(object.optInt("price"));
                        bean.setPrice(object.optInt("revenuePriceInt"));
                        bean.setInfo(object.optString("remark"));

                        if (listener != null) {
                            listener.onResponseSuccess(code, bean);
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
     * propertyId goes out under that name, unlike requestDetail's propertyPayId. The result is an
     * AliBean built from the reply's top-level orderSn and order strings.
     */
    public void createAliOrder(int propertyId, final HttpRequestListener<AliBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/app/property/alipay", TAG_CREATE_ORDER);
        request.setMethod(1);
        request.addParam("propertyId", propertyId);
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
                    // Both values are read from the reply root, not from a nested object, and no
                    // presence check applies, so a success reply always yields a bean.
                    String orderNo = response.optString("orderSn");
                    String orderInfo = response.optString("order");
                    AliBean bean = new AliBean(orderNo, orderInfo);
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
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
     * This takes the same parameter and tag as createAliOrder, but the WxBean fields come from the
     * reply's nested WechatBean object.
     */
    public void createWxOrder(int propertyId, final HttpRequestListener<WxBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/app/property/weixin", TAG_CREATE_ORDER);
        request.setMethod(1);
        request.addParam("propertyId", propertyId);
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
                    JSONObject object = response.optJSONObject("WechatBean");
                    // As in requestDetail, a success code with no WechatBean object produces no
                    // result callback.
                    if (object != null) {
                        WxBean bean = new WxBean();
                        // The order number comes from the oderNo key, spelled as here; the other
                        // keys share the names of their setters.
                        bean.setOrderNo(object.optString("oderNo"));
                        bean.setAppId(object.optString("appId"));
                        bean.setPartnerId(object.optString("partnerId"));
                        bean.setPrepayId(object.optString("prepayId"));
                        bean.setPackageValue(object.optString("packageValue"));
                        bean.setNonceStr(object.optString("nonceStr"));
                        bean.setTimeStamp(object.optString("timeStamp"));
                        bean.setSign(object.optString("sign"));

                        if (listener != null) {
                            listener.onResponseSuccess(code, bean);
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
     * payNo goes out as orderSn. On success, the reply's description text is the result.
     */
    public void paySuccess(String payNo, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/app/property/alter", TAG_PAY_SUCCESS);
        request.setMethod(1);
        request.addParam("orderSn", payNo);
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
                    if (listener != null) {
                        // The success value is desc rather than a parsed object, so callers
                        // receive the server's description string.
                        listener.onResponseSuccess(code, desc);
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
        // This covers all three tags this class uses, including the shared order tag.
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
        RequestManager.cancelAll(TAG_CREATE_ORDER);
        RequestManager.cancelAll(TAG_PAY_SUCCESS);
    }
}
