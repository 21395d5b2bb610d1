/*
 * Changes the user's phone number. It reuses the code request, the input checks and the shared
 * phone model of VerifyCodePresenter. After the server accepts the new number, the saved user is
 * updated before the view is told.
 */
package com.mellarex.owner.presenter;

import android.content.Context;

import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.view.ISetPhoneView;

/**
 * @描述 修改手机号
 */
public class SetPhonePresenter extends VerifyCodePresenter<ISetPhoneView> {

    // 提交新手机号，成功后保存
    public void submitPhone(final Context context, String phone, String code) {
        if (!checkPhoneAndCode(phone, code)) {
            return;
        }
        mPhoneModel.submitPhone(phone, code, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int c, String newPhone) {
                // The saved UserBean is read, changed and written back, so later AppInfo reads see
                // the new number.
                UserBean userBean = AppInfo.getUserBean(context);
                userBean.setPhone(newPhone);
                AppInfo.saveUserBean(context, userBean);
                if (mView != null) {
                    mView.submitSuccess();
                }
            }
        });
    }
}
