/*
 * Fetches the repair categories for a building type and submits a repair report, each as a tagged
 * request whose JSON reply is turned into calls on the caller's HttpRequestListener. Both methods
 * follow the same pattern: build an AppHttpRequest with a tag, add form parameters, attach a
 * listener adapter, then execute. A reply code of 0 counts as success, 1 goes to onTokenError and
 * any other code to onResponseError, with the reply's description as the message. The two tags let
 * cancelRequest drop both kinds of pending request.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.KeyValueBean;
import com.mellarex.owner.utils.StringUtil;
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
 * 报修申报
 */

public class RepairPublishModel extends BaseModel {

    /**
     * Public so callers can refer to the same tags; cancelRequest cancels by these strings alone,
     * not by model instance.
     */
    public static final String TAG_SUBMIT = "tag_submit";
    public static final String TAG_TYPE = "tag_type";

    /**
     * 获取报修分类列表
     */
    public void requestType(int buildingType, final HttpRequestListener<List<KeyValueBean>> listener){
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/repair/type",TAG_TYPE);
        httpRequest.setMethod(1);
        // The building type is the only filter sent; the reply's category list depends on it.
        httpRequest.addParam("type",buildingType);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject object) throws JSONException {
                // optInt and optString return defaults instead of throwing, so a reply without
                // "code" reads as 0 and takes the success branch.
                int status = object.optInt("code");
                String message = object.optString("description");
                if(status == 0){
                    // If "communityTypeList" is absent, neither the success nor the error callback
                    // is made on this branch.
                    JSONArray data = object.optJSONArray("communityTypeList");
                    if(data != null){
                        List<KeyValueBean> beanList = new ArrayList<KeyValueBean>();
                        for(int i = 0 ; i < data.length(); i++){
                            // getJSONObject throws JSONException when an element is not an object,
                            // and that exception leaves OnResponse as declared.
                            JSONObject tempData = data.getJSONObject(i);
                            KeyValueBean repairType = new KeyValueBean();
                            repairType.setId(tempData.optInt("typeId"));
                            repairType.setName(tempData.optString("typeName"));
                            // The integer price is kept as text in extra1, e.g. a price of 25
                            // becomes "25" and a missing price becomes "0".
                            repairType.setExtra1(tempData.optInt("price")+"");
                            beanList.add(repairType);
                        }

                        // An empty array still reaches this point and delivers an empty list.
                        if(listener != null){
                            listener.onResponseSuccess(status,beanList);
                        }
                    }
                }else if(status == 1){
                    if(listener != null){
                        listener.onTokenError(status,message);
                    }
                }else{
                    if(listener != null){
                        listener.onResponseError(status,message);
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
        // Parameters and the listener adapter are all set before this call, which starts the
        // request.
        httpRequest.executeJsonObjectRequest();
    }

    /**
     * 申请报修
     */
    public void submit(int buildingType, int repairType, String content, String needSupport,String contact,String phone, String imgUrl,final HttpRequestListener<String> listener){

        // Uses TAG_SUBMIT, so cancelRequest also stops an in-flight submission.
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/repair/upload",TAG_SUBMIT);
        httpRequest.setMethod(1);
        httpRequest.addParam("type",buildingType);
        httpRequest.addParam("typeId",repairType);
        httpRequest.addParam("content",content);
        httpRequest.addParam("requirement",needSupport);
        httpRequest.addParam("linkName",contact);
        httpRequest.addParam("linkMobile",phone);

        // The image parameter is added only when StringUtil.isNull rejects imgUrl; otherwise the
        // request goes out without "file".
        if(!StringUtil.isNull(imgUrl)){
            httpRequest.addParam("file", imgUrl);
        }

        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject object) throws JSONException {
                int status = object.optInt("code");
                String message = object.optString("description");
                if(status == 0){
                    if(listener != null){
                        // A submission returns no data of its own, so success hands back the
                        // server's description text.
                        listener.onResponseSuccess(status,message);
                    }
                }else if(status == 1){
                    if(listener != null){
                        listener.onTokenError(status,message);
                    }
                }else{
                    if(listener != null){
                        listener.onResponseError(status,message);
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
        // Both tags are cancelled, covering a pending category fetch and a pending submission
        // alike.
        RequestManager.cancelAll(TAG_TYPE);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
