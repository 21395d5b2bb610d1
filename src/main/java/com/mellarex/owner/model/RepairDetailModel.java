/*
 * Reads one repair record, changes its status, and posts a comment on it, each as an HTTP request
 * whose JSON "code" picks the listener callback. Code 0 is success, 1 goes to onTokenError, any
 * other value goes to onResponseError, and a transport failure goes to onNetworkError.
 * requestDetail builds a RepairDetailBean from the nested "propertyRepairInfos" object, while
 * change and comment only report the server's description. Each method uses its own tag so
 * cancelRequest can cancel all three through RequestManager.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.RepairDetailBean;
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

public class RepairDetailModel extends BaseModel {
    public static final String TAG_REQUEST_DETAIL = "tag_request_detail";
    public static final String TAG_CHANGE = "tag_change";
    public static final String TAG_COMMENT = "tag_comment";

    /**
     * Sends id as "repairId" and type as "inquireType", both passed through as given.
     */
    public void requestDetail(int id, int type, HttpRequestListener<RepairDetailBean> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/repair/info", TAG_REQUEST_DETAIL);
        httpRequest.setMethod(1);
        httpRequest.addParam("repairId", id);
        httpRequest.addParam("inquireType", type);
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
                String desc = response.optString("description");
                if (code == 0) {
                    // With code 0 but no such object in the reply, no success or error callback is
                    // made.
                    JSONObject object = response.optJSONObject("propertyRepairInfos");
                    if (object != null) {
                        RepairDetailBean repairDetailBean = new RepairDetailBean();
                        // Unlike the opt calls around it, getString throws JSONException when
                        // "typeName" is missing. The exception leaves OnResponse, the bean is
                        // discarded, and no success callback is made for that reply.
                        repairDetailBean.setType(object.getString("typeName"));
                        repairDetailBean.setStatus(object.optInt("status"));
                        repairDetailBean.setStatusStr(object.optString("statusStr"));
                        repairDetailBean.setUserName(object.optString("linkName"));
                        repairDetailBean.setPhone(object.optString("linkMobile"));
                        // The time is kept as the server-formatted string from "dateLineStr".
                        repairDetailBean.setTime(object.optString("dateLineStr"));
                        repairDetailBean.setContent(object.optString("content"));
                        repairDetailBean.setSuggest(object.optString("requirement"));
                        // "mapList" holds objects that each carry a "pic" string, so
                        // [{"pic":"a.jpg"},{"pic":"b.jpg"}] becomes ["a.jpg","b.jpg"]. If the
                        // array is absent, setPics is not called.
                        JSONArray jsonArray = object.optJSONArray("mapList");
                        if (jsonArray != null) {
                            List<String> pics = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                pics.add(jsonArray.getJSONObject(i).optString("pic"));
                            }
                            repairDetailBean.setPics(pics);
                        }
                        // "resolver" fills recall and "resolve" fills result. commentStatus reads
                        // 0 when missing and comment reads "".
                        repairDetailBean.setRecall(object.optString("resolver"));
                        repairDetailBean.setResult(object.optString("resolve"));
                        repairDetailBean.setCommentStatus(object.optInt("commentStatus"));
                        repairDetailBean.setComment(object.optString("comment"));
                        if (listener != null) {
                            listener.onResponseSuccess(code, repairDetailBean);
                        }
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else if (listener != null) {
                    listener.onResponseError(code, desc);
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
     * Sends a new status for record id, with type sent as "infoType". Success reports code 0 and
     * the server's description.
     */
    public void change(int id, int type, int status, HttpRequestListener<String> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/repair/status", TAG_CHANGE);
        httpRequest.setMethod(1);
        httpRequest.addParam("infoId", id);
        httpRequest.addParam("infoType", type);
        httpRequest.addParam("status", status);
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
                String desc = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else if (listener != null) {
                    listener.onResponseError(code, desc);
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
     * Posts the comment text for record id of the given type, using the same code-to-callback
     * mapping as change.
     */
    public void comment(int id, int type, String comment, HttpRequestListener<String> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/advice/comment", TAG_COMMENT);
        httpRequest.setMethod(1);
        httpRequest.addParam("id", id);
        httpRequest.addParam("type", type);
        httpRequest.addParam("comment", comment);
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
                String desc = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else if (listener != null) {
                    listener.onResponseError(code, desc);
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

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
        RequestManager.cancelAll(TAG_CHANGE);
        RequestManager.cancelAll(TAG_COMMENT);
    }
}
