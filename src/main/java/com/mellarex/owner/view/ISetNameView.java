package com.mellarex.owner.view;

/**
 * @描述 修改姓名
 */
public interface ISetNameView extends IBaseView {

    // 保存成功
    void submitSuccess();
}
