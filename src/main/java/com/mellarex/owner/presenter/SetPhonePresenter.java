package com.mellarex.owner.presenter;

import android.content.Context;

import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.SetPhoneModel;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.ISetPhoneView;

/**
 * @描述 修改手机号
 */
public class SetPhonePresenter extends BasePresenter<ISetPhoneView> {

    private final SetPhoneModel mModel = addModel(new SetPhoneModel());

    // 获取验证码
    public void sendVerifyCode(String phone) {
        if (!StringUtil.isMobile(phone)) {
            mView.showToast("请输入11位手机号");
            return;
        }
        mModel.sendVerifyCode(phone, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String verifyCode) {
                if (mView != null) {
                    mView.showVerifyCode(verifyCode);
                }
            }
        });
    }

    // 提交新手机号，成功后保存
    public void submitPhone(final Context context, String phone, String code) {
        if (!StringUtil.isMobile(phone)) {
            mView.showToast("请输入11位手机号");
            return;
        }
        if (StringUtil.isNull(code)) {
            mView.showToast("请输入验证码");
            return;
        }
        mModel.submitPhone(phone, code, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int c, String newPhone) {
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
