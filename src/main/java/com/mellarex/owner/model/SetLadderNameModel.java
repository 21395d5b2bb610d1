/*
 * Sends a new display name for one elevator, identified by its id, and reports the outcome through
 * an HttpRequestListener. The reply is read the same way as elsewhere in these models: code 0 goes
 * to onResponseSuccess with the description, code 1 to onTokenError, other codes to
 * onResponseError, and a transport failure to onNetworkError. A null listener is allowed; every
 * callback is then skipped.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.web.AppHttpRequest;
import com.mellarex.owner.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电梯设置名称接口
 */

public class SetLadderNameModel extends BaseModel {


    /**
     * Private, so only cancelRequest in this class can cancel by it.
     */
    private static final String TAG_SET_NAME = "tag_set_name";

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_SET_NAME);
    }

    /**
     * id selects the elevator record and name is the new label; neither is checked before sending.
     */
    public void setName( int id,String name, final HttpRequestListener<String> listener) {

        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/gate/updateElevator", TAG_SET_NAME);
        httpRequest.setMethod(1);
        httpRequest.addParam("name", name);
        httpRequest.addParam("id", id);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject object) throws JSONException {
                // A missing "code" reads as 0 and is treated as success.
                int status = object.optInt("code");
                String message = object.optString("description");
                if (status == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(status, message);
                    }
                } else if (status == 1) {
                    if (listener != null) {
                        listener.onTokenError(status, message);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(status, message);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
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
        // Starts the request once the parameters and the adapter are in place.
        httpRequest.executeJsonObjectRequest();
    }
}
