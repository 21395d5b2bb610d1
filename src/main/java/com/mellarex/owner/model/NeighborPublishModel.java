/*
 * Submits a text and an image value to the server and turns the JSON reply into
 * HttpRequestListener callbacks. submit builds a request tagged TAG_PUBLISH, attaches an anonymous
 * listener and starts it. The reply's integer code picks the outcome: 0 goes to onResponseSuccess,
 * 1 to onTokenError, and any other value to onResponseError. cancelRequest uses the same tag to
 * stop a submission in flight.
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

public class NeighborPublishModel extends BaseModel {
    /**
     * Both submit and cancelRequest use this value, so a change must keep them in step or
     * cancelling misses the request.
     */
    public static final String TAG_PUBLISH = "tag_publish";

    public void submit(String content, String img, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:9080/aibilin/social/commit", TAG_PUBLISH);
        request.setMethod(1);
        request.addParam("content", content);
        // img is sent unchanged as a plain string parameter under the key file.
        request.addParam("file", img);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPreExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {

                // optInt gives 0 when code is missing, so a reply without a code key is handled as
                // success.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        // On success the listener receives the server's description text, not a
                        // parsed object.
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
        // The listener is set before execution starts, so every callback is in place before any
        // reply can arrive.
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_PUBLISH);
    }
}
