/*
 * Carries out one order's server actions: loading its detail, fetching payment parameters from two
 * payment providers, cancelling it and confirming receipt. All of these are keyed by the order
 * number string. Each working method creates an AppHttpRequest under its own tag, adds orderSn and
 * installs an anonymous listener. That listener forwards pre and post execution events and sends
 * network failures to onNetworkError. It maps the reply code: 0 is success, 1 goes to onTokenError
 * and any other value to onResponseError. The detail request flattens an order record into an
 * OrderListBean with nested address, store and goods beans. cancelRequest passes every declared
 * tag to RequestManager.cancelAll.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.AddressListBean;
import com.mellarex.owner.model.bean.AliBean;
import com.mellarex.owner.model.bean.GoodsListBean;
import com.mellarex.owner.model.bean.OrderListBean;
import com.mellarex.owner.model.bean.StoreListBean;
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

public class OrderDetailModel extends BaseModel {
    /**
     * Each action gets its own tag, so cancelRequest can address each one by name.
     */
    public static final String TAG_REQUEST_DETAIL = "tag_request_detail";
    //去付款
    public static final String TAG_PAY_ALI = "tag_pay_ali";
    public static final String TAG_PAY_WX = "tag_pay_wx";
    //取消
    public static final String TAG_CANCEL = "tag_cancel";
    //退货
    public static final String TAG_BACK = "tag_back";
    //确认收货
    public static final String TAG_BE_SURE_RECEIVE = "tag_be_sure_receive";
    //评论
    public static final String TAG_COMMENTS = "tag_comments";

    /**
     * id is the order number and is sent as orderSn. The server answers with an array named
     * orderListList, and every element is parsed into an OrderListBean.
     */
    public void requestDetail(String id, final HttpRequestListener<OrderListBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/property/orderInfo", TAG_REQUEST_DETAIL);
        request.setMethod(1);
        request.addParam("orderSn", id);


        // The anonymous listener captures the caller's listener. Every callback checks it for
        // null, so a null listener still lets the request run and simply receives nothing.
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {

                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    JSONArray orderArray = response.optJSONArray("orderListList");
                    if (orderArray != null) {
                        List<OrderListBean> orderList = new ArrayList<>();
                        for (int i = 0; i < orderArray.length(); i++) {
                            // getJSONObject throws JSONException for a non-object element. The
                            // exception propagates out of OnResponse before any listener call.
                            JSONObject orderObject = orderArray.getJSONObject(i);
                            OrderListBean orderBean = new OrderListBean();

                            //订单id
                            orderBean.setOrderId(orderObject.optInt("orderId"));
                            //订单号
                            orderBean.setOrderNo(orderObject.optString("orderSn"));
                            //商品id
                            orderBean.setGoodId(orderObject.optString("goodId"));
                            //订单状态
                            orderBean.setPropertyStatus(orderObject.optString("propertyStatus"));
                            //订单生成日期
                            orderBean.setCreateTime(orderObject.optString("dateLineStr"));
                            // The numeric type field goes into status, next to the string
                            // propertyStatus read above.
                            orderBean.setStatus(orderObject.optInt("type"));
                            //收货地址
                            AddressListBean addressBean = new AddressListBean();
                            addressBean.setId(orderObject.optInt(""));
                            // Address fields are read straight from the order object, not from a
                            // nested object, and so are the store fields below.
                            addressBean.setName(orderObject.optString("userName"));
                            addressBean.setPhone(orderObject.optString("mobile"));
                            addressBean.setAddress(orderObject.optString("address"));

                            orderBean.setAddressBean(addressBean);


                            //配送的商家
                            StoreListBean storeBean = new StoreListBean();
                            storeBean.setId(orderObject.optInt("storeId"));
                            // Backslashes in the logo path become forward slashes; for example
                            // img\shop\a.png turns into img/shop/a.png. optString returns an empty
                            // string when log is missing, so replace never sees null.
                            storeBean.setHeadUrl(orderObject.optString("log").replace("\\", "/"));
                            storeBean.setPersonName(orderObject.optString("login"));
                            storeBean.setStartTime(orderObject.optString("startTime"));
                            storeBean.setEndTime(orderObject.optString("endTime"));
                            storeBean.setStoreLocation(orderObject.optString("storeAddress"));
                            storeBean.setImgUrl(orderObject.optString("pic").replace("\\", "/"));
                            storeBean.setStoreName(orderObject.optString("title"));
                            // count and level use optInt, so absent values become 0.
                            storeBean.setCount(orderObject.optInt("count"));
                            storeBean.setLevel(orderObject.optInt("level"));
                            // express is stored as the send price and sendingPrice as the limit
                            // price. The key names and setter names are swapped in meaning, so
                            // keep this pairing when editing.
                            storeBean.setSendPrice(orderObject.optInt("express"));
                            storeBean.setLimitPrice(orderObject.optInt("sendingPrice"));
                            orderBean.setStoreBean(storeBean);


                            //商品详情
                            JSONArray goodsArray = orderObject.optJSONArray("goodsOrders");
                            List<GoodsListBean> goodsList = new ArrayList<>();
                            // The null check in the loop condition gives an empty goods list when
                            // goodsOrders is absent, so setGoodsList always receives a non-null
                            // list.
                            for (int j = 0; goodsArray != null && j < goodsArray.length(); j++) {
                                JSONObject goodsObject = goodsArray.getJSONObject(j);
                                GoodsListBean goodsBean = new GoodsListBean();
                                goodsBean.setGoodsImg(goodsObject.optString("thumb"));
                                goodsBean.setGoodsName(goodsObject.optString("title"));
                                // optInt truncates a decimal to an int, so a price sent as 9.9 is
                                // stored as 9.
                                goodsBean.setPrice(goodsObject.optInt("price"));
                                goodsBean.setCount(goodsObject.optInt("num"));
                                goodsList.add(goodsBean);
                            }
                            orderBean.setGoodsList(goodsList);
                            orderList.add(orderBean);
                        }
                        if (listener != null) {
                            // Only the first parsed order reaches the listener. Any further orders
                            // in the array are parsed and then discarded.
                            listener.onResponseSuccess(code, orderList.get(0));
                        }
                    }
                } else if (code == 1) {
                    //登录超时
                    if (listener != null) {
                        // Code 1 goes to onTokenError with the code and the server's description.
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    // The VolleyError is dropped, so the listener learns only that a network
                    // failure happened.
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

        request.executeJsonObjectRequest();
    }

    /**
     * Asks the server for the first provider's payment data. On success, the reply's orderSn and
     * order strings are wrapped in an AliBean without further parsing.
     */
    public void payAli(String orderSn, final HttpRequestListener<AliBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/property/pay", TAG_PAY_ALI);
        request.setMethod(1);
        request.addParam("orderSn", orderSn);


        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {

                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    // Missing keys give empty strings, so a code 0 reply without them still
                    // reaches onResponseSuccess, with empty fields.
                    String orderNo = response.optString("orderSn");
                    String orderInfo = response.optString("order");
                    AliBean bean = new AliBean(orderNo, orderInfo);
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
                    }
                } else if (code == 1) {
                    //登录超时
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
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
        request.executeJsonObjectRequest();
    }

    /**
     * Asks for the second provider's payment parameters. They come back nested under WechatBean
     * and are copied field by field into a WxBean.
     */
    public void payWx(String orderSn, final HttpRequestListener<WxBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/property/produce", TAG_PAY_WX);
        request.setMethod(1);
        request.addParam("orderSn", orderSn);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {

                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    JSONObject object = response.optJSONObject("WechatBean");
                    if (object != null) {
                        WxBean bean = new WxBean();
                        // The order number is read from the key oderNo, not from orderSn as in the
                        // other replies.
                        bean.setOrderNo(object.optString("oderNo"));
                        bean.setAppId(object.optString("appId"));
                        bean.setPartnerId(object.optString("partnerId"));
                        bean.setPrepayId(object.optString("prepayId"));
                        bean.setPackageValue(object.optString("packageValue"));
                        bean.setNonceStr(object.optString("nonceStr"));
                        // Every value, timeStamp included, is read with optString. A numeric
                        // timestamp is therefore kept in its text form.
                        bean.setTimeStamp(object.optString("timeStamp"));
                        bean.setSign(object.optString("sign"));
                        if (listener != null) {
                            listener.onResponseSuccess(code, bean);
                        }
                    }
                } else if (code == 1) {
                    //登录超时
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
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

        request.executeJsonObjectRequest();
    }

    //取消订单
    public void cancel(String orderSn, final HttpRequestListener<String> listener) {
        // No OrderListBean is updated here. On success, only the server's description text is
        // passed on.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/property/clean", TAG_CANCEL);
        request.setMethod(1);
        request.addParam("orderSn", orderSn);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    //登录超时
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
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

        request.executeJsonObjectRequest();
    }

    //退货
    public void back(String orderSn, final HttpRequestListener<String> listener) {
    }


    //确认收货
    public void beSureReceive(String orderSn, final HttpRequestListener<String> listener) {
        // This has the same shape as cancel but its own tag, so confirming receipt can be
        // cancelled separately from a cancel request.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/property/finish", TAG_BE_SURE_RECEIVE);
        request.setMethod(1);
        request.addParam("orderSn", orderSn);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A reply without a code key reads as 0 and is reported as a successful
                // confirmation.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    //登录超时
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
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

        request.executeJsonObjectRequest();
    }

    //评论
    public void comments(String orderSn, final HttpRequestListener<String> listener) {
    }

    /**
     * Seven tags are passed to RequestManager.cancelAll, so one call stops any request this model
     * has started.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
        RequestManager.cancelAll(TAG_PAY_ALI);
        RequestManager.cancelAll(TAG_PAY_WX);
        RequestManager.cancelAll(TAG_CANCEL);
        RequestManager.cancelAll(TAG_BACK);
        RequestManager.cancelAll(TAG_BE_SURE_RECEIVE);
        RequestManager.cancelAll(TAG_COMMENTS);
    }
}
