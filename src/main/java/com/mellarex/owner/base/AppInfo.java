/*
 * Stores the logged-in user's profile as separate entries in the private SharedPreferences file
 * user_info, and rebuilds it on demand. saveUserBean writes every field, and getUserBean reads
 * them back into a new UserBean. clearAllUserInfo wipes the file. The three checks each rebuild
 * the bean and test one field of it. A stored user exists only when the accessToken key is
 * present.
 */
package com.mellarex.owner.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.utils.StringUtil;

/**
 * @描述 保存在本机的登录用户信息
 */
public class AppInfo {

    private static final String PREFS_NAME = "user_info";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未登录时返回null
     */
    public static UserBean getUserBean(Context context) {
        SharedPreferences sp = getPrefs(context);
        // Only the key's presence is checked here, so a saved empty token still yields a bean;
        // isLogin adds a check on the token value.
        if (!sp.contains("accessToken")) {
            return null;
        }
        UserBean bean = new UserBean();
        // Missing keys fall back to empty strings and 0; for example, a missing villageId reads as
        // 0, which hasVillage treats as having no village.
        bean.setAccessToken(sp.getString("accessToken", ""));
        bean.setTrueName(sp.getString("trueName", ""));
        bean.setIdCard(sp.getString("idCard", ""));
        bean.setWeiId(sp.getInt("weiId", 0));
        bean.setWeiName(sp.getString("weiName", ""));
        bean.setVillageId(sp.getInt("villageId", 0));
        bean.setVillageName(sp.getString("villageName", ""));
        bean.setHouseId(sp.getInt("houseId", 0));
        bean.setBuilding(sp.getString("building", ""));
        bean.setUnit(sp.getString("unit", ""));
        bean.setDoor(sp.getString("door", ""));
        bean.setIntegral(sp.getInt("integral", 0));
        bean.setIsValidate(sp.getInt("isValidate", 0));
        bean.setAvatar(sp.getString("avatar", ""));
        bean.setPhone(sp.getString("phone", ""));
        bean.setUncleUserId(sp.getString("uncleUserId", ""));
        return bean;
    }

    public static void saveUserBean(Context context, UserBean bean) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getUserBean right after this sees the new data.
        getPrefs(context).edit()
                .putString("accessToken", bean.getAccessToken())
                .putString("trueName", bean.getTrueName())
                .putString("idCard", bean.getIdCard())
                .putInt("weiId", bean.getWeiId())
                .putString("weiName", bean.getWeiName())
                .putInt("villageId", bean.getVillageId())
                .putString("villageName", bean.getVillageName())
                .putInt("houseId", bean.getHouseId())
                .putString("building", bean.getBuilding())
                .putString("unit", bean.getUnit())
                .putString("door", bean.getDoor())
                .putInt("integral", bean.getIntegral())
                .putInt("isValidate", bean.getIsValidate())
                .putString("avatar", bean.getAvatar())
                .putString("phone", bean.getPhone())
                .putString("uncleUserId", bean.getUncleUserId())
                .apply();
    }

    public static void clearAllUserInfo(Context context) {
        // clear also removes accessToken, so getUserBean returns null afterwards.
        getPrefs(context).edit().clear().apply();
    }

    public static boolean isLogin(Context context) {
        UserBean bean = getUserBean(context);
        // A bean alone is not enough; StringUtil.isNull must also reject the stored token.
        return bean != null && !StringUtil.isNull(bean.getAccessToken());
    }

    // 已绑定小区
    public static boolean hasVillage(Context context) {
        UserBean bean = getUserBean(context);
        // The village id must be positive; the default 0 counts as none.
        return bean != null && bean.getVillageId() > 0;
    }

    // 房屋已认证
    public static boolean isValidate(Context context) {
        UserBean bean = getUserBean(context);
        // Only the value 1 counts as verified.
        return bean != null && bean.getIsValidate() == 1;
    }
}
