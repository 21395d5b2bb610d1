/*
 * Stand-in for the xulei volley wrapper's request (the wrapper is not published). It hands on to
 * Volley 1.0.19: the parameters go as a form-encoded body (method 1 is POST), the answer is read as
 * a JSON object, and the listener is called on the main thread: OnPreExecute when the request is
 * sent, then OnResponse or OnErrorResponse, then OnPostExecute. A cancelled request calls nothing.
 */
package com.xulei.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.xulei.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    private final String mUrl;
    private final Object mTag;
    private int mMethod = Request.Method.GET;
    private final Map<String, String> mParams = new HashMap<>();
    private IRequestListener<JSONObject> mListener;

    public HttpRequest(String url, Object tag) {
        mUrl = url;
        mTag = tag;
    }

    public void setMethod(int method) {
        mMethod = method;
    }

    public void addParam(String key, Object value) {
        mParams.put(key, String.valueOf(value));
    }

    public void setRequestListener(IRequestListener<JSONObject> listener) {
        mListener = listener;
    }

    public void executeJsonObjectRequest() {
        Request<JSONObject> request = new Request<JSONObject>(mMethod, mUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                mListener.OnErrorResponse(new VolleyError(error));
                mListener.OnPostExecute();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return mParams;
            }

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return Response.error(new ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                try {
                    mListener.OnResponse(response);
                } catch (JSONException e) {
                    mListener.OnErrorResponse(new VolleyError(e));
                }
                mListener.OnPostExecute();
            }
        };
        request.setTag(mTag);
        request.setShouldCache(false);
        mListener.OnPreExecute();
        RequestManager.addRequest(request);
    }

    public interface IRequestListener<T> {
        void OnPreExecute();

        void OnResponse(T response) throws JSONException;

        void OnErrorResponse(VolleyError error);

        void OnPostExecute();
    }
}
