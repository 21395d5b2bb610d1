/*
 * Requests the list of stores and maps each JSON entry onto a StoreListBean, passing the full list
 * to an HttpRequestListener. The request has no parameters. Image paths for the logo and picture
 * have backslashes turned into forward slashes before they are stored. Reply codes are routed as
 * in the other models: 0 to success, 1 to onTokenError, the rest to onResponseError.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.StoreListBean;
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

public class StoreListModel extends BaseModel {

    public static final String TAG_REQUEST_STORE_LIST = "tag_request_store_list";

    /**
     * 请求商家列表
     * @param listener                  回调
     */
    public void requestStoreList(final HttpRequestListener<List<StoreListBean>> listener) {

        // No parameters are added, so every call asks for the same list.
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/store/show", TAG_REQUEST_STORE_LIST);
        httpRequest.setMethod(1);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject object) throws JSONException {
                int status = object.optInt("code");
                String message = object.optString("description");
                if (status == 0) {
                    // A reply without "storeList" leads to no success or error callback on this
                    // branch.
                    JSONArray array = object.optJSONArray("storeList");

                    if(array != null){

                        List<StoreListBean> beanList = new ArrayList<>();
                        for(int i = 0;i < array.length(); i++){
                            JSONObject data = array.getJSONObject(i);
                            StoreListBean bean = new StoreListBean();
                            bean.setId(data.optInt("storeId"));
                            // optString gives a non-null default for a missing key, so replace can
                            // run directly; a value like a\b.png is stored as a/b.png.
                            bean.setHeadUrl(data.optString("log").replace("\\","/"));
                            bean.setPersonName(data.optString("login"));
                            bean.setStartTime(data.optString("startTime"));
                            bean.setEndTime(data.optString("endTime"));
                            bean.setStoreLocation(data.optString("address"));
                            // The picture path is normalised the same way as the logo path.
                            bean.setImgUrl(data.optString("pic").replace("\\","/"));
                            bean.setStoreName(data.optString("storeTitle"));
                            bean.setCount(data.optInt("count"));
                            bean.setLevel(data.optInt("level"));
                            // "express" is stored as the send price and "sendingPrice" as the
                            // limit price; the two JSON names do not match the setter names
                            // one-for-one.
                            bean.setSendPrice(data.optInt("express"));
                            bean.setLimitPrice(data.optInt("sendingPrice"));
                            beanList.add(bean);
                        }
                        // An empty array still delivers an empty list.
                        if(listener != null){
                            listener.onResponseSuccess(status,beanList);
                        }
                    }
                } else if(status == 1){
                    if(listener != null){
                        listener.onTokenError(status,message);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(status, message);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        httpRequest.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Cancels by TAG_REQUEST_STORE_LIST only.
        RequestManager.cancelAll(TAG_REQUEST_STORE_LIST);
    }
}
