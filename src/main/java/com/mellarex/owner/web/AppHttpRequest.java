/*
 * Base for the app's requests. If the system property owner.server is set, the URL is sent to that
 * server instead. The saved user's access token is added as a parameter.
 */
package com.mellarex.owner.web;

import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseApplication;
import com.mellarex.owner.model.bean.UserBean;
import com.xulei.volley.toolbox.HttpRequest;

/**
 * @描述 应用请求：带上登录用户的accessToken；设置了owner.server时，请求发往该地址
 */
public class AppHttpRequest extends HttpRequest {

    public AppHttpRequest(String url, Object tag) {
        super(serverUrl(url), tag);
        UserBean userBean = AppInfo.getUserBean(BaseApplication.getInstance());
        // With no saved user, the request is sent without a token.
        if (userBean != null) {
            addParam("accessToken", userBean.getAccessToken());
        }
    }

    // 用 owner.server 替换地址中的协议、主机和端口
    private static String serverUrl(String url) {
        String server = System.getProperty("owner.server");
        // Only the leading scheme and host are replaced and the path is kept, so the property
        // value must include its own scheme.
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
