/*
 * Fetches the list of questionnaires over HTTP and hands it to the listener as QuestionListBean
 * objects. The request adds no parameters of its own. The reply's "code" picks the callback: 0
 * parses "anQuestionList" and reports success, 1 calls onTokenError, any other value calls
 * onResponseError, and transport failures call onNetworkError.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.QuestionListBean;
import com.mellarex.owner.web.AppHttpRequest;
import com.mellarex.owner.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionModel extends BaseModel{

    /**
     * Tag attached to the list request, the value RequestManager.cancelAll matches on.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_list";


    public void requestList(HttpRequestListener<List<QuestionListBean>> listener){
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/questionnaire/list", TAG_REQUEST_LIST);
        httpRequest.setMethod(1);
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
                // A reply without "code" reads as 0 through optInt and takes this branch. If
                // "anQuestionList" is then missing or not an array, no success or error callback
                // follows.
                if(code == 0){
                    JSONArray jsonArray = response.optJSONArray("anQuestionList");
                    if (jsonArray != null) {
                        List<QuestionListBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            QuestionListBean bean = new QuestionListBean();
                            // Each field re-reads element i through getJSONObject, which throws
                            // JSONException if the element is not an object. Missing fields
                            // default to 0 or "" through optInt and optString.
                            bean.setId(jsonArray.getJSONObject(i).optInt("id"));
                            bean.setName(jsonArray.getJSONObject(i).optString("name"));
                            bean.setImg(jsonArray.getJSONObject(i).optString("img"));
                            bean.setType(jsonArray.getJSONObject(i).optInt("type"));
                            // "createtime" is stored as the raw string from the server, without
                            // parsing.
                            bean.setCreatetime(jsonArray.getJSONObject(i).optString("createtime"));
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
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
    @Override
    public void cancelRequest() {

    }
}
