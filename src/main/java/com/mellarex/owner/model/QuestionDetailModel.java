/*
 * Fetches a questionnaire's questions, submits answers, and fetches answer tallies over HTTP,
 * turning each JSON reply into listener callbacks. Every method follows one pattern: build an
 * AppHttpRequest with a tag, add form parameters, attach an IRequestListener that relays lifecycle
 * events, map the reply's "code" field, then execute. A code of 0 is success, 1 goes to
 * onTokenError, any other value goes to onResponseError, and transport failures go to
 * onNetworkError. The listener may be null because every callback is guarded. cancelRequest
 * cancels pending requests by tag through RequestManager.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.AskBean;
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

public class QuestionDetailModel extends BaseModel {
    /**
     * Tags are attached to each request so cancelRequest can find in-flight requests by name
     * through RequestManager.cancelAll.
     */
    public static final String TAG_REQUEST_INFO = "tag_request_info";
    public static final String TAG_SUBMIT = "tag_submit";
    public static final String TAG_REQUEST_SUBMITTED ="tag_request_submitted";

    /**
     * Loads the questions of questionnaire id, sent as "infoId". On success the listener gets the
     * reply's "type" value in the slot where other methods pass the result code, together with the
     * parsed list.
     */
    public void requestInfo(int id,HttpRequestListener<List<AskBean>> listener){
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/questionnaire/info", TAG_REQUEST_INFO);
        httpRequest.setMethod(1);
        httpRequest.addParam("infoId", id);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 and optString returns "" when a key is missing, so a reply with
                // no "code" field takes the success branch.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if(code == 0) {
                    int type = response.optInt("type");
                    JSONArray jsonArray = response.optJSONArray("questionnaireList");
                    // If code is 0 but "questionnaireList" is absent or not an array, neither a
                    // success nor an error callback is made.
                    if (jsonArray != null) {
                        List<AskBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject throws JSONException when an element is not an object.
                            // The exception leaves OnResponse before the success callback, so none
                            // of the list is delivered.
                            JSONObject object = jsonArray.getJSONObject(i);
                            AskBean bean = new AskBean();
                            bean.setId(object.optInt("questionId"));
                            bean.setTitle(object.optString("title"));
                            bean.setStatus(object.optInt("status"));
                            // Options arrive as one underscore-joined string, so "Yes_No_Maybe"
                            // becomes ["Yes","No","Maybe"]. A missing "content" gives "", which
                            // splits to a one-element array holding "". Trailing empty parts are
                            // dropped, so "A_B_" gives ["A","B"].
                            bean.setContent(object.optString("content").split("_"));
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(type,list);
                        }
                    }
                }else if (code == 1) {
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
     * Sends answers for question id under "anquestionid", with contentArr passed as one string
     * exactly as given. Success reports code 0 and the server's description rather than parsed
     * data.
     */
    public void submit(String contentArr, int id, HttpRequestListener<String> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/questionnaire/commit", TAG_REQUEST_INFO);
        httpRequest.setMethod(1);
        httpRequest.addParam("contentArr", contentArr);
        httpRequest.addParam("anquestionid", id);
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
     * Loads answered results for questionnaire id: each question with its options, the user's own
     * choices and per-entry counts. Unlike requestInfo, success passes the result code (always 0
     * here), not a type.
     */
    public void requestSubmitted(int id,HttpRequestListener<List<AskBean>> listener){
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/questionnaire/showBarChart", TAG_REQUEST_SUBMITTED);
        httpRequest.setMethod(1);
        httpRequest.addParam("infoId",id);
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
                if(code == 0) {
                    JSONArray jsonArray = response.optJSONArray("questionnaireList");
                    if (jsonArray != null) {
                        List<AskBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            AskBean bean = new AskBean();
                            bean.setId(object.optInt("questionId"));
                            bean.setTitle(object.optString("title"));
                            bean.setContent(object.optString("content").split("_"));
                            // "userchoose" is split the same way as content, so "A_C" gives
                            // ["A","C"], and a missing value gives [""].
                            bean.setUserchoose(object.optString("userchoose").split("_"));
                            // "population" holds objects that each carry a "number" field, read in
                            // array order: [{"number":3},{"number":5}] becomes [3,5]. When the
                            // array is absent, setPeopleNum is not called for that bean.
                            JSONArray jsonArray2 = object.optJSONArray("population");
                            if(jsonArray2!=null){
                                List<Integer> peopleNum = new ArrayList<>();
                                for (int j = 0;j<jsonArray2.length();j++){
                                    peopleNum.add(jsonArray2.getJSONObject(j).optInt("number"));
                                }
                                bean.setPeopleNum(peopleNum);
                            }
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code,list);
                        }
                    }
                }else if (code == 1) {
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
        RequestManager.cancelAll(TAG_REQUEST_INFO);
        RequestManager.cancelAll(TAG_SUBMIT);
        RequestManager.cancelAll(TAG_REQUEST_SUBMITTED);
    }
}
