/*
 * Fetches the owner's repair requests filtered by type and turns each entry of the reply's
 * "propertyListList" into a RepairListBean. The reply's "code" picks the callback: 0 is success, 1
 * goes to onTokenError, and others go to onResponseError; transport failures go to onNetworkError.
 * cancelRequest cancels the request by its tag.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.RepairListBean;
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

public class RepairListModel extends BaseModel {
    public static final String TAG_REPAIR_LIST = "tag_repair_list";

    /**
     * region is not sent to the server. It is copied into every bean as its region title, so every
     * row of one reply carries the same region.
     */
    public void requestRepairList(int type, String region, HttpRequestListener<List<RepairListBean>> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/repair/owner", TAG_REPAIR_LIST);
        httpRequest.setMethod(1);
        httpRequest.addParam("inquireType", type);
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
                    JSONArray jsonArray = response.optJSONArray("propertyListList");
                    // With code 0 but no array, neither a success nor an error callback is made.
                    if (jsonArray != null) {
                        List<RepairListBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject throws JSONException for a non-object element, and the
                            // whole list is then left undelivered.
                            JSONObject object = jsonArray.getJSONObject(i);
                            RepairListBean repairListBean = new RepairListBean();
                            repairListBean.setId(object.optInt("repairId"));
                            repairListBean.setTitle(object.optString("repairTitle"));
                            repairListBean.setContent(object.optString("repairContent"));
                            // The time is kept as the server's "datelineStr" string.
                            repairListBean.setTime(object.optString("datelineStr"));
                            repairListBean.setRegionTitle(region);
                            // Status is stored twice: display text from "statusStr" in status, and
                            // the numeric "status" (0 if missing) in status2.
                            repairListBean.setStatus(object.optString("statusStr"));
                            repairListBean.setStatus2(object.optInt("status"));
                            list.add(repairListBean);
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
        RequestManager.cancelAll(TAG_REPAIR_LIST);
    }
}
