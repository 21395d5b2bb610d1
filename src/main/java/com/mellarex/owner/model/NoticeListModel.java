/*
 * Loads pages of announcements and marks an announcement as read, mapping JSON replies onto
 * HttpRequestListener callbacks. noticeList sends a page size and page number, then turns
 * announceList into NoticeListBean objects. readNotice sends one announcement id and reports only
 * the server's description. Both map the code the same way: 0 is success, 1 goes to onTokenError
 * and other values to onResponseError. cancelRequest stops either request by its tag.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.NoticeListBean;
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

public class NoticeListModel extends BaseModel {

    public static final String TAG_REQUEST_NOTICE_LIST = "tag_request_notice_list";
    public static final String TAG_READ_NOTICE = "tag_read_notice";

    /**
     * pageNo goes out under the key currPage, and pageSize under its own name. Neither value is
     * checked or adjusted here.
     */
    public void noticeList(int pageSize, int pageNo, final HttpRequestListener<List<NoticeListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/announce/show", TAG_REQUEST_NOTICE_LIST);
        request.setMethod(1);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", pageNo);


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
                    JSONArray array = response.optJSONArray("announceList");
                    List<NoticeListBean> list = new ArrayList<>();
                    // The null check is in the loop condition, so a missing announceList still
                    // gives an empty list and a success callback. For example, a reply with code 0
                    // and no array hands the listener a list of size 0.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        // getJSONObject throws JSONException for a non-object element. That aborts
                        // the whole page before onResponseSuccess runs.
                        JSONObject object = array.getJSONObject(i);
                        NoticeListBean bean = new NoticeListBean();
                        bean.setId(object.optInt("announceId"));
                        bean.setTitle(object.optString("announceTitle"));
                        bean.setTime(object.optString("createTimeStr"));
                        bean.setContent(object.optString("announceContent"));
                        // optBoolean returns false when read is absent, so such notices come out
                        // as unread.
                        bean.setRead(object.optBoolean("read"));
                        // contentUrlStr is stored unchanged, alongside the inline announceContent.
                        bean.setUrl(object.optString("contentUrlStr"));

                        list.add(bean);
                    }
                    if (listener != null) {
                        listener.onResponseSuccess(code, list);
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
     * No NoticeListBean is touched here. On success, only the server's description string reaches
     * the listener.
     */
    public void readNotice(int noticeId, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/announce/status", TAG_READ_NOTICE);
        request.setMethod(1);
        request.addParam("announceId", noticeId);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {

                // A reply without a code key reads as 0 through optInt and counts as a successful
                // read mark.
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

    /**
     * Both tags are cancelled, so a page load and a read mark in flight stop together.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_NOTICE_LIST);
        RequestManager.cancelAll(TAG_READ_NOTICE);
    }
}
