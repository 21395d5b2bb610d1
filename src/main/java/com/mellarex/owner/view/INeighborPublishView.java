package com.mellarex.owner.view;

/**
 * @描述 发布动态
 */
public interface INeighborPublishView extends IBaseView {

    // 发布成功
    void publishSuccess();
}
