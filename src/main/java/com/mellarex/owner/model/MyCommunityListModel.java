/*
 * Fetches three paged lists of community activities from one server endpoint, which differ only in
 * the type parameter and the request tag, and turns each JSON reply into a
 * CommunityActivitiesListBean. Each request method builds an AppHttpRequest, adds the page size
 * and page number, installs an anonymous listener that forwards lifecycle events to the caller's
 * HttpRequestListener, and then executes the request. Replies are routed by their code field: 0
 * parses the body and reports success, 1 reports a token error, and any other value reports a
 * response error with the description. The three tags link each request kind to cancelRequest,
 * which cancels all of them at once.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.AutoPicBean;
import com.mellarex.owner.model.bean.CommunityActivitiesListBean;
import com.mellarex.owner.model.bean.CommunityDetailBean;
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
 * Holds no instance state, so each request method works on its own and can be called again while
 * an earlier call is pending; concurrent calls of one kind share the same tag.
 */
public class MyCommunityListModel extends BaseModel {
    /**
     * cancelRequest finds join-list requests by this string, so changing it here also changes what
     * gets cancelled.
     */
    public static final String TAG_REQUEST_JOIN_LIST = "tag_request_join_list";
    public static final String TAG_REQUEST_PUBLISH_LIST = "tag_request_publish_list";
    public static final String TAG_REQUEST_OTHER_JOIN_LIST = "tag_request_other_join_list";
    /**
     * Requests one page of the activities the user joined (type 2). pageNo is sent as currPage and
     * pageSize is sent unchanged, with no range check on either. The result reaches the caller
     * only through listener; a null listener still lets the request run, with every callback
     * skipped.
     */
    public void requestJoinList(int pageSize, int pageNo, final HttpRequestListener<CommunityActivitiesListBean> listener){
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:9080/aibilin/activity/myReleaseOrPartake",TAG_REQUEST_JOIN_LIST);
        request.setMethod(1);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", pageNo);
        request.addParam("type", 2);//1是我发布，2是我参加，3是其他的

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                // Each forwarded callback checks listener for null, which is why callers may pass
                // none.
                if (listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 when code is missing or cannot be read as a number, so such a
                // reply takes the success branch below; desc is read before branching so that both
                // failure branches can pass it on.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    CommunityActivitiesListBean bean = new CommunityActivitiesListBean();
                    // A missing or non-array outPicList means setPicList is never called, so the
                    // bean keeps its default list; an empty array gives an empty list.
                    JSONArray picArray = response.optJSONArray("outPicList");
                    if (picArray != null){
                        List<AutoPicBean> picList = new ArrayList<>();
                        for (int i = 0; i < picArray.length(); i++) {
                            // getJSONObject throws JSONException for an element that is not a JSON
                            // object; that exception leaves OnResponse before onResponseSuccess is
                            // reached, so the caller gets no success callback for that reply.
                            JSONObject picObject = picArray.getJSONObject(i);
                            AutoPicBean picBean = new AutoPicBean();
                            // Each banner entry maps thumb to the image URL, url to the link and
                            // picTitle to the description; optString gives a default string for an
                            // absent key instead of throwing.
                            picBean.setImgUrl(picObject.optString("thumb"));
                            picBean.setWebUrl(picObject.optString("url"));
                            picBean.setDesc(picObject.optString("picTitle"));
                            picList.add(picBean);
                        }
                        bean.setPicList(picList);
                    }
                    // Activities follow the same rule as the pictures: with no array no list is
                    // set, and every element must be a JSON object.
                    JSONArray communityArray = response.optJSONArray("activityPojos");
                    if (communityArray != null){
                        List<CommunityDetailBean> communityList = new ArrayList<>();
                        for (int i = 0; i < communityArray.length(); i++) {
                            JSONObject communityObject = communityArray.getJSONObject(i);
                            CommunityDetailBean communityDetailBean = new CommunityDetailBean();
                            // For an absent id, currentNum, limitNum or status, optInt gives 0,
                            // and optDouble gives NaN for an absent price, so a sparse entry still
                            // produces a bean rather than an error.
                            communityDetailBean.setId(communityObject.optInt("id"));
                            communityDetailBean.setImgUrl(communityObject.optString("imgUrl"));
                            communityDetailBean.setTitle(communityObject.optString("title"));
                            communityDetailBean.setActAddress(communityObject.optString("actAddress"));
                            communityDetailBean.setEndTime(communityObject.optString("endTime"));
                            communityDetailBean.setCurrentNum(communityObject.optInt("currentNum"));
                            // Participant avatars are collected in reply order; for example, three
                            // entries in activityUserList give a three-element joinImages list,
                            // while a missing array leaves joinImages unset.
                            JSONArray headArray = communityObject.optJSONArray("activityUserList");
                            if (headArray != null){
                                List<String> headList = new ArrayList<>();
                                for (int j = 0; j < headArray.length(); j++) {
                                    JSONObject headObject = headArray.getJSONObject(j);
                                    headList.add(headObject.optString("avatar"));
                                }
                                communityDetailBean.setJoinImages(headList);
                            }
                            communityDetailBean.setActStartTime(communityObject.optString("actStartTime"));
                            communityDetailBean.setActEndTime(communityObject.optString("actEndTime"));
                            communityDetailBean.setLimitNum(communityObject.optInt("limitNum"));
                            communityDetailBean.setContent(communityObject.optString("content"));
                            communityDetailBean.setActMode(communityObject.optString("actMode"));
                            communityDetailBean.setInitiator(communityObject.optString("initiator"));
                            communityDetailBean.setActStatus(communityObject.optString("actStatus"));
                            communityDetailBean.setStatus(communityObject.optInt("status"));
                            communityDetailBean.setPrice(communityObject.optDouble("price"));
                            // Beans are appended in reply order, so the list keeps the server's
                            // ordering for this page.
                            communityList.add(communityDetailBean);
                        }
                        bean.setCommunityDetailList(communityList);
                    }

                    // The success callback receives code, which is 0 in this branch, and the bean
                    // even when neither array was present.
                    if (listener != null){
                        listener.onResponseSuccess(code, bean);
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

            // The VolleyError is not passed on, so callers learn only that the network step
            // failed, not why.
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

        // Executing last ensures the parameters and the listener are all set before the request is
        // sent.
        request.executeJsonObjectRequest();
    }
    /**
     * Same flow as requestJoinList, but with type 1 and its own tag; it is the only list that also
     * reads typeid into each activity bean.
     */
    public void requestPublishList(int pageSize, int pageNo, final HttpRequestListener<CommunityActivitiesListBean> listener){
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:9080/aibilin/activity/myReleaseOrPartake",TAG_REQUEST_PUBLISH_LIST);
        request.setMethod(1);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", pageNo);
        // Only this value and the tag differ from the other two list requests; the endpoint and
        // the paging parameters are the same.
        request.addParam("type", 1);//1是我发布，2是我参加，3是其他的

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
                    CommunityActivitiesListBean bean = new CommunityActivitiesListBean();
                    JSONArray picArray = response.optJSONArray("outPicList");
                    if (picArray != null){
                        List<AutoPicBean> picList = new ArrayList<>();
                        for (int i = 0; i < picArray.length(); i++) {
                            JSONObject picObject = picArray.getJSONObject(i);
                            AutoPicBean picBean = new AutoPicBean();
                            picBean.setImgUrl(picObject.optString("thumb"));
                            picBean.setWebUrl(picObject.optString("url"));
                            picBean.setDesc(picObject.optString("picTitle"));
                            picList.add(picBean);
                        }
                        bean.setPicList(picList);
                    }
                    JSONArray communityArray = response.optJSONArray("activityPojos");
                    if (communityArray != null){
                        List<CommunityDetailBean> communityList = new ArrayList<>();
                        for (int i = 0; i < communityArray.length(); i++) {
                            JSONObject communityObject = communityArray.getJSONObject(i);
                            CommunityDetailBean communityDetailBean = new CommunityDetailBean();
                            communityDetailBean.setId(communityObject.optInt("id"));
                            communityDetailBean.setImgUrl(communityObject.optString("imgUrl"));
                            communityDetailBean.setTitle(communityObject.optString("title"));
                            communityDetailBean.setActAddress(communityObject.optString("actAddress"));
                            communityDetailBean.setEndTime(communityObject.optString("endTime"));
                            communityDetailBean.setCurrentNum(communityObject.optInt("currentNum"));
                            JSONArray headArray = communityObject.optJSONArray("activityUserList");
                            if (headArray != null){
                                List<String> headList = new ArrayList<>();
                                for (int j = 0; j < headArray.length(); j++) {
                                    JSONObject headObject = headArray.getJSONObject(j);
                                    headList.add(headObject.optString("avatar"));
                                }
                                communityDetailBean.setJoinImages(headList);
                            }
                            communityDetailBean.setActStartTime(communityObject.optString("actStartTime"));
                            communityDetailBean.setActEndTime(communityObject.optString("actEndTime"));
                            communityDetailBean.setLimitNum(communityObject.optInt("limitNum"));
                            communityDetailBean.setContent(communityObject.optString("content"));
                            communityDetailBean.setActMode(communityObject.optString("actMode"));
                            communityDetailBean.setInitiator(communityObject.optString("initiator"));
                            communityDetailBean.setActStatus(communityObject.optString("actStatus"));
                            communityDetailBean.setStatus(communityObject.optInt("status"));
                            communityDetailBean.setPrice(communityObject.optDouble("price"));
                            // Only the published list reads typeid, so beans from the join list
                            // and the other-user list keep the bean's default type id.
                            communityDetailBean.setTypeId(communityObject.optInt("typeid"));
                            communityList.add(communityDetailBean);
                        }
                        bean.setCommunityDetailList(communityList);
                    }

                    if (listener != null){
                        listener.onResponseSuccess(code, bean);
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
     * 请求别人的活动列表
     */
    public void requestOtherJoinList(int pageSize, int pageNo, final HttpRequestListener<CommunityActivitiesListBean> listener){
        // Same request as the other two lists, with type 3 and a separate tag, so cancelRequest
        // still cancels it along with the others.
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:9080/aibilin/activity/myReleaseOrPartake",TAG_REQUEST_OTHER_JOIN_LIST);
        request.setMethod(1);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", pageNo);
        request.addParam("type", 3);//1是我发布，2是我参加，3是其他的

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // The branching on code is identical across the three list methods, so a change to
                // the meaning of a code must be made in all three places.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    CommunityActivitiesListBean bean = new CommunityActivitiesListBean();
                    JSONArray picArray = response.optJSONArray("outPicList");
                    if (picArray != null){
                        List<AutoPicBean> picList = new ArrayList<>();
                        for (int i = 0; i < picArray.length(); i++) {
                            JSONObject picObject = picArray.getJSONObject(i);
                            AutoPicBean picBean = new AutoPicBean();
                            picBean.setImgUrl(picObject.optString("thumb"));
                            picBean.setWebUrl(picObject.optString("url"));
                            picBean.setDesc(picObject.optString("picTitle"));
                            picList.add(picBean);
                        }
                        bean.setPicList(picList);
                    }
                    JSONArray communityArray = response.optJSONArray("activityPojos");
                    if (communityArray != null){
                        List<CommunityDetailBean> communityList = new ArrayList<>();
                        for (int i = 0; i < communityArray.length(); i++) {
                            JSONObject communityObject = communityArray.getJSONObject(i);
                            CommunityDetailBean communityDetailBean = new CommunityDetailBean();
                            communityDetailBean.setId(communityObject.optInt("id"));
                            communityDetailBean.setImgUrl(communityObject.optString("imgUrl"));
                            communityDetailBean.setTitle(communityObject.optString("title"));
                            communityDetailBean.setActAddress(communityObject.optString("actAddress"));
                            communityDetailBean.setEndTime(communityObject.optString("endTime"));
                            communityDetailBean.setCurrentNum(communityObject.optInt("currentNum"));
                            JSONArray headArray = communityObject.optJSONArray("activityUserList");
                            if (headArray != null){
                                List<String> headList = new ArrayList<>();
                                for (int j = 0; j < headArray.length(); j++) {
                                    JSONObject headObject = headArray.getJSONObject(j);
                                    headList.add(headObject.optString("avatar"));
                                }
                                communityDetailBean.setJoinImages(headList);
                            }
                            communityDetailBean.setActStartTime(communityObject.optString("actStartTime"));
                            communityDetailBean.setActEndTime(communityObject.optString("actEndTime"));
                            communityDetailBean.setLimitNum(communityObject.optInt("limitNum"));
                            communityDetailBean.setContent(communityObject.optString("content"));
                            communityDetailBean.setActMode(communityObject.optString("actMode"));
                            communityDetailBean.setInitiator(communityObject.optString("initiator"));
                            communityDetailBean.setActStatus(communityObject.optString("actStatus"));
                            communityDetailBean.setStatus(communityObject.optInt("status"));
                            // Unlike the published list, typeid is not read here, so these beans
                            // carry the default type id.
                            communityDetailBean.setPrice(communityObject.optDouble("price"));
                            communityList.add(communityDetailBean);
                        }
                        bean.setCommunityDetailList(communityList);
                    }

                    if (listener != null){
                        listener.onResponseSuccess(code, bean);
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
     * Cancels by tag, so pending requests of all three kinds are dropped together, including
     * several of one kind started for different pages. No single page or single kind can be
     * cancelled on its own.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_JOIN_LIST);
        RequestManager.cancelAll(TAG_REQUEST_PUBLISH_LIST);
        RequestManager.cancelAll(TAG_REQUEST_OTHER_JOIN_LIST);
    }
}
