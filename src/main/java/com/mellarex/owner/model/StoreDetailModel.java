/*
 * Loads one store's goods grouped by category and turns the reply into a list of GoodsTypeBean,
 * each holding its GoodsListBean items. While building the list, the first category is marked
 * selected, and each category records how many goods came before it across earlier categories. The
 * result and any error reach the caller through an HttpRequestListener, using the shared code 0, 1
 * and other routing.
 */
package com.mellarex.owner.model;

import com.mellarex.owner.base.BaseModel;
import com.mellarex.owner.model.bean.GoodsListBean;
import com.mellarex.owner.model.bean.GoodsTypeBean;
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

public class StoreDetailModel extends BaseModel {

    public static final String TAG_REQUEST_DETAIL = "tag_request_detail";

    /**
     * 请求商家详情
     * @param listener                  回调
     */
    public void requestDetail(int pId, final HttpRequestListener<List<GoodsTypeBean>> listener) {

        HttpRequest httpRequest = new AppHttpRequest("http://203.0.113.10:9080/aibilin/store/info", TAG_REQUEST_DETAIL);
        httpRequest.setMethod(1);
        // pId is sent as "storeId" and picks which store's catalogue comes back.
        httpRequest.addParam("storeId",pId);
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
                    // If "categoryList" is missing, no success or error callback is made on this
                    // branch.
                    JSONArray data = object.optJSONArray("categoryList");
                    if(data != null){
                        // Counts goods across all categories, not categories. It is read before
                        // each category's goods are added, so each category gets the count of
                        // goods before it; with 3 goods in the first category and 2 in the second,
                        // the indexes are 0 and 3, and a third category would get 5.
                        int index = 0;
                        List<GoodsTypeBean> typeList = new ArrayList<>();
                        for(int i = 0; i < data.length(); i++){
                            JSONObject typeData = data.getJSONObject(i);

                            GoodsTypeBean homeTypeBean = new GoodsTypeBean();
                            homeTypeBean.setTypeId(typeData.optInt("categoryId"));
                            homeTypeBean.setTypeName(typeData.optString("categoryName"));

                            // Only the first category starts selected; the others are set to false
                            // explicitly.
                            if(i == 0){
                                homeTypeBean.setSelect(true);
                            }else{
                                homeTypeBean.setSelect(false);
                            }

                            homeTypeBean.setIndex(index);

                            // A category without "goodList" still appears, with an empty goods
                            // list, and does not advance index.
                            JSONArray goodsArray = typeData.optJSONArray("goodList");
                            List<GoodsListBean> goodsList = new ArrayList<>();
                            if(goodsArray != null){
                                for(int k = 0; k < goodsArray.length(); k++){
                                    JSONObject goodsData = goodsArray.getJSONObject(k);
                                    GoodsListBean goodsListBean = new GoodsListBean();
                                    goodsListBean.setGoodsId(goodsData.optInt("goodId"));
                                    goodsListBean.setGoodsImg(goodsData.optString("thumb"));
                                    goodsListBean.setGoodsName(goodsData.optString("goodTitle"));
                                    goodsListBean.setGoodsDesc(goodsData.optString("description"));
                                    // Price is read as a whole number; a missing price becomes 0.
                                    goodsListBean.setPrice(goodsData.optInt("price"));
                                    goodsListBean.setLabel1(goodsData.optString("label1"));
                                    goodsListBean.setLabel2(goodsData.optString("label2"));
                                    goodsList.add(goodsListBean);
                                    // Runs once per good, so index grows by the size of each
                                    // category's goods list.
                                    index++;
                                }
                            }
                            homeTypeBean.setGoodsList(goodsList);

                            typeList.add(homeTypeBean);
                        }
                        // An empty category array still yields a success call with an empty list.
                        if(listener != null){
                            listener.onResponseSuccess(status,typeList);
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
        // Cancels by TAG_REQUEST_DETAIL only.
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
    }
}
