/*
 * Publishes a neighbourhood post. Blank text is rejected with a toast; otherwise the text is sent
 * through the model and the view is told once publishing succeeds.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.NeighborPublishModel;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.INeighborPublishView;

/**
 * @描述 发布动态
 */
public class NeighborPublishPresenter extends BasePresenter<INeighborPublishView> {

    private final NeighborPublishModel mModel = addModel(new NeighborPublishModel());

    public void submit(String content) {
        // isNull also treats whitespace-only text and the exact text "null" as empty.
        if (StringUtil.isNull(content)) {
            mView.showToast("请输入内容");
            return;
        }
        // The second argument is always an empty string here; only the text content varies.
        mModel.submit(content, "", new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String desc) {
                if (mView != null) {
                    mView.publishSuccess();
                }
            }
        });
    }
}
