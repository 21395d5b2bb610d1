/*
 * Lists the user's group-buy orders and lets them delete one after confirming. onCreate builds the
 * row adapter, attaches it, then asks the presenter for the list, which arrives through showList
 * and replaces the rows. A delete tap opens a confirmation dialog, only OK calls the presenter,
 * and the row is removed from the adapter only when deleteSuccess is called back.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.model.bean.GroupBuyListBean;
import com.mellarex.owner.presenter.GroupBuyListPresenter;
import com.mellarex.owner.view.IGroupBuyListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;
import com.mellarex.owner.widget.dialog.CommonDialog;

import java.util.List;

/**
 * @描述 我的团购：删除订单前确认
 */
public class GroupBuyListActivity extends BaseActivity<GroupBuyListPresenter, IGroupBuyListView> implements IGroupBuyListView {

    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<GroupBuyListBean> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        initTitleBar("我的团购");
        mAdapter = new CommonAdapter<GroupBuyListBean>(this, R.layout.item_group_buy) {
            @Override
            protected void convert(View view, final GroupBuyListBean item) {
                // Uses the default head image both while the thumb loads and when it fails to
                // load.
                Glide.with(mContext).load(item.getThumb()).placeholder(R.mipmap.user_head_default)
                        .error(R.mipmap.user_head_default).into((ImageView) view.findViewById(R.id.thumb_img));
                setText(view, R.id.title_txt, item.getTitle());
                // Price and quantity share one label, e.g. market price 12 and num 3 give ¥12  x3.
                setText(view, R.id.price_txt, "¥" + item.getMarketPrice() + "  x" + item.getNum());
                setText(view, R.id.express_txt, item.getExpress() + " " + item.getExpressNo());
                // The listener is replaced on every bind, so a reused row deletes the item it
                // currently shows, not the one it showed before.
                view.findViewById(R.id.delete_txt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(item);
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
        // Requested after setAdapter so the adapter exists before showList can run.
        mPresenter.requestList();
    }

    private void delete(final GroupBuyListBean bean) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确认删除该订单？");
        // Cancel is a no-op; only OK sends the delete request for this bean.
        dialog.setListener(new CommonDialog.ClickListener() {
            public void onCancel() {

            }

            public void onOk() {
                mPresenter.deleteOrder(bean);
            }
        });
        dialog.show();
    }

    @Override
    protected Class<GroupBuyListPresenter> getPresenterClass() {
        return GroupBuyListPresenter.class;
    }

    @Override
    protected Class<IGroupBuyListView> getViewClass() {
        return IGroupBuyListView.class;
    }

    @Override
    public void showList(List<GroupBuyListBean> list) {
        mAdapter.setData(list);
    }

    @Override
    public void deleteSuccess(GroupBuyListBean bean) {
        mAdapter.remove(bean);
    }
}
