/*
 * Lists the user's registered regions and switches the active one; both go to the same endpoint
 * and are told apart by "inquireType" (1 lists, 0 switches). Replies are mapped by their "code"
 * field: 0 is success, 1 goes to onTokenError, others go to onResponseError, and transport
 * failures go to onNetworkError. A switch also rewrites the stored UserBean through AppInfo with
 * the account details the server returns, so later AppInfo reads see the new region. cancelRequest
 * cancels both requests by tag.
 */
package com.mellarex.owner.model;

import android.content.Context;

import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.RegionListBean;
import com.mellarex.owner.model.bean.UserBean;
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

public class RegionListModel extends BaseModel {
    /**
     * Separate tags let cancelRequest cancel each kind of request through
     * RequestManager.cancelAll.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_list";
    public static final String TAG_CHANGE_REGION = "tag_change_region";

    public void requestList(HttpRequestListener<List<RegionListBean>> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/user/list", TAG_REQUEST_LIST);
        httpRequest.setMethod(1);
        // Value 1 selects listing; changeRegion sends 0 to the same address.
        httpRequest.addParam("inquireType", 1);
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
                    JSONArray jsonArray = response.optJSONArray("regionLists");
                    if (jsonArray != null) {
                        List<RegionListBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            RegionListBean bean = new RegionListBean();
                            // "commitId" becomes the bean id, and changeRegion sends its id under
                            // that same "commitId" key. "villageId" becomes the region id.
                            bean.setId(object.optInt("commitId"));
                            bean.setRegionId(object.optInt("villageId"));
                            bean.setRegion(object.optString("regionTitle"));
                            bean.setArea(object.optString("buildingInfo"));
                            // The "verification" flag is stored as isValidate; it is 0 when
                            // missing.
                            bean.setIsValidate(object.optInt("verification"));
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

    /**
     * Switches to the region whose commit id is id. The anonymous listener keeps a reference to
     * context until the reply arrives, then uses it to read and save the stored user.
     */
    public void changeRegion(int id, Context context, HttpRequestListener<String> listener) {
        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/user/list", TAG_CHANGE_REGION);
        httpRequest.setMethod(1);
        httpRequest.addParam("inquireType", 0);
        httpRequest.addParam("commitId", id);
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
                    // If "userInfo" is missing, the stored user is untouched and no success or
                    // error callback is made.
                    JSONObject jsonObject = response.optJSONObject("userInfo");
                    if (jsonObject != null) {
                        // Starts from the stored UserBean, so fields not set below keep their
                        // saved values and only the listed ones are replaced. Missing keys
                        // overwrite with 0 or "".
                        UserBean userBean = AppInfo.getUserBean(context);
                        userBean.setAccessToken(jsonObject.optString("accessToken"));
                        userBean.setTrueName(jsonObject.optString("trueName"));
                        userBean.setIdCard(jsonObject.optString("idCard"));
                        userBean.setWeiId(jsonObject.optInt("weiId"));
                        userBean.setWeiName(jsonObject.optString("weiName"));
                        userBean.setVillageId(jsonObject.optInt("villageId"));
                        // The reply names the region "regionTitle"; it is stored as villageName.
                        userBean.setVillageName(jsonObject.optString("regionTitle"));
                        userBean.setHouseId(jsonObject.optInt("houseId"));
                        userBean.setBuilding(jsonObject.optString("building"));
                        userBean.setUnit(jsonObject.optString("unit"));
                        userBean.setDoor(jsonObject.optString("door"));
                        userBean.setIntegral(jsonObject.optInt("integral"));
                        userBean.setIsValidate(jsonObject.optInt("isValidate"));
                        // The user is saved before success is reported, so a listener that reads
                        // AppInfo in onResponseSuccess already sees the new region and access
                        // token.
                        AppInfo.saveUserBean(context, userBean);
                        if (listener != null) {
                            listener.onResponseSuccess(code, desc);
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
        RequestManager.cancelAll(TAG_REQUEST_LIST);
        RequestManager.cancelAll(TAG_CHANGE_REGION);
    }
}
