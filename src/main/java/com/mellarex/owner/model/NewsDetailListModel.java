/*
 * Loads one news comment with its nested replies and posts replies to comments, turning each JSON
 * reply into beans for an HttpRequestListener. Each request method builds a tagged AppHttpRequest,
 * adds form parameters, installs an anonymous listener and executes it. That listener forwards pre
 * and post execution events and sends network failures to onNetworkError. It maps the reply code:
 * 0 is success, 1 goes to onTokenError, and any other value to onResponseError. cancelRequest uses
 * the two tags to stop both kinds of request together.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.NeighborCommentCommentBean;
import com.mellarex.owner.model.bean.NewsDetailListBean;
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

public class NewsDetailListModel extends BaseModel {

    public static final String TAG_NEWS_DETAIL_LIST = "tag_news_detail_list";
    public static final String TAG_COMMENT_COMMENT = "tag_comment_comment";

    /**
     * The five ids are sent as given. snsId keeps its camel-case key, while c_snsId and b_snsId go
     * out under the lowercase keys c_snsid and b_snsid, so the exact wire names must be kept when
     * editing.
     */
    public void requestNewsDetailList(int id, int s_id, int snsId, int c_snsId, int b_snsId, final HttpRequestListener<NewsDetailListBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/news/info", TAG_NEWS_DETAIL_LIST);
        request.setMethod(1);
        request.addParam("id", id);
        request.addParam("s_id", s_id);
        request.addParam("snsId", snsId);
        request.addParam("c_snsid", c_snsId);
        request.addParam("b_snsid",b_snsId);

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
                    // On success the payload is one object under comment. It becomes the
                    // NewsDetailListBean, and its nested replies are parsed below.
                    JSONObject object = response.optJSONObject("comment");
                    if (object != null) {

                        NewsDetailListBean newsDetailListBean = new NewsDetailListBean();
                        newsDetailListBean.setHeadUrl(object.optString("avatar"));
                        newsDetailListBean.setName(object.optString("trueName"));
                        newsDetailListBean.setContent(object.optString("content"));
                        newsDetailListBean.setTime(object.optString("createTimeStr"));
                        newsDetailListBean.setId(object.optInt("id"));
                        // r_userid is stored as the id of the user being replied to. optInt gives
                        // 0 when it is missing.
                        newsDetailListBean.setBeCommentatorId(object.optInt("r_userid"));
                        JSONArray commentInfoArray = object.optJSONArray("commentInfoList");
                        // If commentInfoList is absent, setListBean is never called and the bean
                        // keeps its own default. An empty JSON array instead yields an empty list.
                        if (commentInfoArray != null) {
                            List<NeighborCommentCommentBean> commentInfoList = new ArrayList<>();
                            for (int j = 0; j < commentInfoArray.length(); j++) {
                                // getJSONObject throws JSONException when an element is not an
                                // object. The exception leaves OnResponse, which declares it,
                                // before any listener call.
                                JSONObject commentInfoObject = commentInfoArray.getJSONObject(j);
                                NeighborCommentCommentBean neighborCommentCommentBean = new NeighborCommentCommentBean();
                                neighborCommentCommentBean.setName(commentInfoObject.optString("trueName"));
                                neighborCommentCommentBean.setContent(commentInfoObject.optString("content"));
                                neighborCommentCommentBean.setId(commentInfoObject.optInt("id"));
                                // Unlike the top-level comment, each reply also records its own
                                // b_snsid.
                                neighborCommentCommentBean.setB_snsid(commentInfoObject.optInt("b_snsid"));
                                neighborCommentCommentBean.setBeCommentatorId(commentInfoObject.optInt("r_userid"));
                                neighborCommentCommentBean.setHeadUrl(commentInfoObject.optString("avatar"));
                                neighborCommentCommentBean.setTime(commentInfoObject.optString("createTimeStr"));
                                commentInfoList.add(neighborCommentCommentBean);
                            }
                            // The list is attached only after every element has parsed, so a
                            // failure part way means no success callback and no partial list.
                            newsDetailListBean.setListBean(commentInfoList);
                        }
                        if (listener != null) {
                            // The code passed here is always 0, because this branch runs only for
                            // code 0.
                            listener.onResponseSuccess(code, newsDetailListBean);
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
                // The VolleyError is dropped, so the listener learns only that a network failure
                // happened, not its cause.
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
     * Posts a reply. beCommentatorId is sent under b_userid and snsId under snsid, so argument
     * names and wire keys differ. On success, the server's socialInfo object becomes the new reply
     * bean.
     */
    public void commentComment(int b_snsid,String content, int beCommentatorId,int snsId,int c_snsid, final HttpRequestListener<NeighborCommentCommentBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/social/MessageComment", TAG_COMMENT_COMMENT);
        request.setMethod(1);
        request.addParam("b_snsid", b_snsid);
        request.addParam("content", content);
        request.addParam("b_userid", beCommentatorId);
        request.addParam("snsid", snsId);
        request.addParam("c_snsid", c_snsid);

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
                    JSONObject object = response.optJSONObject("socialInfo");
                    if (object != null) {
                        // Only id, name, time, content and avatar are filled. b_snsid and the
                        // replied-to user id are not read from this reply, so they keep the bean's
                        // defaults.
                        NeighborCommentCommentBean bean = new NeighborCommentCommentBean();
                        bean.setId(object.optInt("id"));
                        bean.setName(object.optString("trueName"));
                        bean.setTime(object.optString("createTimeStr"));
                        bean.setContent(object.optString("content"));
                        bean.setHeadUrl(object.optString("avatar"));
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

    /**
     * The tags are static constants, so every request this class creates carries one of these two
     * tags, and both are cancelled here.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_NEWS_DETAIL_LIST);
        RequestManager.cancelAll(TAG_COMMENT_COMMENT);
    }
}
