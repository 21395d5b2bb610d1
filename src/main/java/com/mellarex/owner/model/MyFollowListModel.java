/*
 * Sends three social requests to the server: one loads the user's follow list along with a count,
 * and two change the follow relation for a given user id. Each method builds an AppHttpRequest
 * with its own tag, installs an anonymous listener that forwards lifecycle calls to the caller's
 * HttpRequestListener, and executes the request. Replies branch on code: 0 means success, 1 means
 * a token error, and any other value means a response error carrying the description.
 * cancelRequest uses the three tags to cancel whichever of these requests are still pending.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.MyFollowBean;
import com.mellarex.owner.model.bean.MyFollowListBean;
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

public class MyFollowListModel extends BaseModel {
    public static final String TAG_MY_FOLLOW_LIST = "tag_my_follow_list";
    public static final String TAG_CANCEL_FOLLOW = "tag_cancel_follow";
    public static final String TAG_FOLLOW = "tag_follow";
    /**
     * The type argument is sent unchanged as the status parameter. The reply is parsed into a
     * MyFollowBean that holds the entries and a separate total count.
     */
    public void requestMyFollowList(int type, final HttpRequestListener<MyFollowBean> listener){
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:9080/aibilin/social/myattention", TAG_MY_FOLLOW_LIST);
        request.setMethod(1);
        request.addParam("status", type);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    MyFollowBean myFollowBean = new MyFollowBean();
                    JSONArray array = response.optJSONArray("userAttentionList");
                    // Unlike the activity lists, an empty userAttentionList is treated like a
                    // missing one: setMyFollowList is not called, so callers get the bean's
                    // default list rather than an empty one.
                    if (array != null&&array.length()>0){
                        List<MyFollowListBean> list=new ArrayList<>();
                        for (int i=0;i<array.length();i++){
                            // getJSONObject throws JSONException for an element that is not a JSON
                            // object, which leaves OnResponse before any listener callback.
                            JSONObject object=array.getJSONObject(i);
                            MyFollowListBean bean=new MyFollowListBean();
                            // Fields are renamed on the way in: nickname becomes name, title
                            // becomes content, and avatar becomes the head image.
                            bean.setId(object.optInt("id"));
                            bean.setName(object.optString("nickname"));
                            bean.setContent(object.optString("title"));
                            bean.setUserHeadImg(object.optString("avatar"));
                            // statusStr is read with optInt, so a numeric string is converted and
                            // a value that cannot be read as a number gives 0.
                            bean.setStatus(object.optInt("statusStr"));
                            list.add(bean);
                        }
                        myFollowBean.setMyFollowList(list);
                    }
                    // The count comes from userIdCount, separately from the list, so it is set
                    // even when the list is empty or absent, and it is 0 when the key is missing.
                    myFollowBean.setFollowCount(response.optInt("userIdCount"));

                    if (listener != null){
                        listener.onResponseSuccess(code, myFollowBean);
                    }
                } else if (code == 1) {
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
                if (listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null){
                    listener.onPostExecute();
                }
            }
        });

        request.executeJsonObjectRequest();
    }
    /**
     * Removes the follow on userId. On success the listener gets the server's description text as
     * its String result, because no other part of the reply is read.
     */
    public void cancelFollow(int userId, final HttpRequestListener<String> listener){
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:9080/aibilin/social/delAttention", TAG_CANCEL_FOLLOW);
        request.setMethod(1);
        //取消关注的用户id
        request.addParam("userid", userId);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing code is read as 0 and therefore reported as success with whatever
                // description is present.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {

                    if (listener != null){
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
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
                if (listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null){
                    listener.onPostExecute();
                }
            }
        });

        request.executeJsonObjectRequest();
    }
    /**
     * Mirrors cancelFollow against the attention endpoint, with the same userid parameter and the
     * same description-as-result on success, but under a separate tag.
     */
    public void follow(int submitterId, final HttpRequestListener<String> listener){
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:9080/aibilin/social/attention", TAG_FOLLOW);
        request.setMethod(1);
        request.addParam("userid", submitterId);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    if (listener != null){
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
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
                if (listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null){
                    listener.onPostExecute();
                }
            }
        });

        request.executeJsonObjectRequest();
    }
    /**
     * Cancelling all three tags drops pending list, unfollow and follow requests together, not
     * only the one a particular caller started.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_MY_FOLLOW_LIST);
        RequestManager.cancelAll(TAG_CANCEL_FOLLOW);
        RequestManager.cancelAll(TAG_FOLLOW);
    }
}
