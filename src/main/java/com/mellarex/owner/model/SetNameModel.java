/*
 * Uploads the user's real name and, once the server accepts it, writes the same name into the
 * locally stored user record. The local copy changes only after a reply with code 0, so a failed
 * or rejected request leaves the stored name untouched. Results reach the caller through an
 * HttpRequestListener, with code 1 routed to onTokenError and other non-zero codes to
 * onResponseError.
 */
package com.mellarex.owner.model;

import android.content.Context;

import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.web.AppHttpRequest;
import com.mellarex.owner.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置姓名
 */

public class SetNameModel extends BaseModel {

    public static final String TAG_SUBMIT_NAME = "tag_submit_name";

    /**
     * context and name are final because the anonymous listener reads them later, when the reply
     * arrives.
     */
    public void submitAccount(final Context context, final String name, final HttpRequestListener<String> listener){

        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/user/name",TAG_SUBMIT_NAME);
        httpRequest.setMethod(1);
        httpRequest.addParam("trueName",name);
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

                    // Reads the stored user, sets the new name and saves it back, keeping the
                    // local profile in step with the server.
                    UserBean userBean = AppInfo.getUserBean(context);
                    userBean.setTrueName(name);
                    AppInfo.saveUserBean(context,userBean);

                    // The listener is told only after the save, so code run in onResponseSuccess
                    // already sees the updated name in AppInfo.
                    if(listener != null){
                        listener.onResponseSuccess(status,message);
                    }
                }else if(status == 1){
                    // A token error does not touch the stored user record.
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
        // Cancelling drops the pending request, so the local name is not updated for it.
        RequestManager.cancelAll(TAG_SUBMIT_NAME);
    }

}
