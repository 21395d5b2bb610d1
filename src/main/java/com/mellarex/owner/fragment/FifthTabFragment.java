/*
 * Fills a profile header from the user data in AppInfo and routes taps on the tab's entries to
 * other screens. The header is refreshed from AppInfo each time the fragment resumes or is shown
 * again, and falls back to default text and avatar when no one is logged in. Every entry except
 * setting runs the same checks in order: logged in, community bound, validated. Failing a check
 * sends the user to login, to PerfectUserInfoActivity with key_type 0, or shows a toast; only when
 * all pass does the entry open its screen. Daily cleaning instead asks the presenter for an ID and
 * waits for loginUncleSuccess to open the cleaning order list. The header background is decoded
 * once when the view is created and center-cropped to the screen's aspect ratio for a 330dp-high
 * header before the pull-zoom scroll view gets it.
 */
package com.mellarex.owner.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mellarex.owner.R;
import com.mellarex.owner.activity.AddressListActivity;
import com.mellarex.owner.activity.CarListActivity;
import com.mellarex.owner.activity.CleaningOrderListActivity;
import com.mellarex.owner.activity.ExpressListActivity;
import com.mellarex.owner.activity.GroupBuyListActivity;
import com.mellarex.owner.activity.KeyListActivity;
import com.mellarex.owner.activity.MountListActivity;
import com.mellarex.owner.activity.MyCommunityListActivity;
import com.mellarex.owner.activity.MyFollowListActivity;
import com.mellarex.owner.activity.NoticeListActivity;
import com.mellarex.owner.activity.OrderListActivity;
import com.mellarex.owner.activity.PerfectUserInfoActivity;
import com.mellarex.owner.activity.RepairListActivity;
import com.mellarex.owner.activity.SettingActivity;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseFragment;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.presenter.FifthTabPresenter;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.IFifthTabView;
import com.mellarex.owner.widget.glide.GlideCircleTransform;
import com.mellarex.owner.widget.pullZoom.PullZoomScrollView;

/**
 * The annotated view fields are filled by ButterKnife.bind in onCreateView and set back to null by
 * mBinder.unbind, so they are usable only between those two calls.
 */
public class FifthTabFragment extends BaseFragment<FifthTabPresenter, IFifthTabView> implements IFifthTabView {

    /**
     * Given mBgImgLayout in initPullZoomScrollView as the view it stretches.
     */
    @BindView(R.id.scroll_view)
    PullZoomScrollView mScrollView;
    @BindView(R.id.bg_img_layout)
    RelativeLayout mBgImgLayout;
    @BindView(R.id.bg_img)
    ImageView mBgImg;
    /**
     * Shows the avatar and is also a click target that calls setting.
     */
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    /**
     * Hidden whenever the user has no community name, and also hidden when logged out.
     */
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.integral_txt)
    TextView mIntegralTxt;
    /**
     * Returned by ButterKnife.bind and kept only so onDestroy can clear the bindings.
     */
    private Unbinder mBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_fifth_tab, null);
        // Binding must happen before initPullZoomScrollView, which writes to mScrollView and
        // mBgImg.
        mBinder = ButterKnife.bind(this, view);
        initPullZoomScrollView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads AppInfo on every resume, so changes stored while another activity was in front
        // show up on return.
        initMineInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is hidden and shown gets no onResume call, so the header is refreshed
        // here when it becomes visible again.
        if (!hidden) {
            initMineInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every bound field and click listener; the view fields must not be used after
        // this.
        mBinder.unbind();
    }

    /**
     * 初始化用户信息
     */
    private void initMineInfo() {
        // AppInfo decides which branch runs; the logged-out branch never reads the UserBean.
        if (AppInfo.isLogin(getActivity())) {
            UserBean bean = AppInfo.getUserBean(getActivity());
            // Glide ties the load to this fragment's lifecycle; the default head image shows while
            // loading and again if the load fails, and the result is drawn through
            // GlideCircleTransform.
            Glide.with(this).load(bean.getAvatar())
                    .transform(new GlideCircleTransform(getActivity()))
                    .placeholder(R.mipmap.user_head_default)
                    .error(R.mipmap.user_head_default)
                    .into(mHeadImg);

            String region = bean.getVillageName();
            if (StringUtil.isNull(region)) {
                mRegionTxt.setVisibility(View.GONE);
            } else {
                // Visibility is set back to VISIBLE because an earlier refresh, for this or
                // another user, may have hidden the line.
                mRegionTxt.setVisibility(View.VISIBLE);
                mRegionTxt.setText("小区：" + region);
            }

            String phone = bean.getPhone();
            if (StringUtil.isNull(phone)) {
                mPhoneTxt.setVisibility(View.GONE);
            } else {
                mPhoneTxt.setVisibility(View.VISIBLE);
                mPhoneTxt.setText("手机：" + phone);
            }

            String name = bean.getTrueName();
            // The name is set as stored, with no empty check, unlike the community and phone
            // lines.
            mNameTxt.setText(name);

            int integral = bean.getIntegral();
            // The integral is an int, so a user with no points shows "积分：0", the same text as the
            // logged-out case.
            mIntegralTxt.setText("积分：" + integral);
        } else {
            // Every header field is reset here, so nothing from a previously logged-in user stays
            // on screen after logout.
            mHeadImg.setImageResource(R.mipmap.user_head_default);
            mRegionTxt.setVisibility(View.GONE);
            mPhoneTxt.setVisibility(View.GONE);
            mNameTxt.setText("未登录");
            mIntegralTxt.setText("积分：0");
        }
    }

    @Override
    protected Class<FifthTabPresenter> getPresenterClass() {
        // The class object matches BaseFragment's first type argument; mPresenter, used in
        // dailyCleaning, is of this type.
        return FifthTabPresenter.class;
    }

    @Override
    protected Class<IFifthTabView> getViewClass() {
        // The class object matches BaseFragment's second type argument, which this fragment
        // implements.
        return IFifthTabView.class;
    }

    /**
     * 设置
     */
    @OnClick({R.id.head_img, R.id.set_img})
    public void setting() {
        // Only login is checked here; the community and validation checks of the other entries do
        // not apply to settings.
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else {
            // 已登录，进入设置页面
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 公告
     */
    @OnClick(R.id.notice_layout)
    public void notice() {
        // The order matters: hasVillage is asked only for a logged-in user, and isValidate only
        // once a community is bound.
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            // Every entry sends key_type 0 to PerfectUserInfoActivity when no community is bound.
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入公告列表
            Intent intent = new Intent(getActivity(), NoticeListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 报修
     */
    @OnClick(R.id.repair_layout)
    public void repair() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入报修列表
            Intent intent = new Intent(getActivity(), RepairListActivity.class);
            // RepairListActivity serves both repair and advice; key_type 0 here selects repair,
            // while advice sends 1.
            intent.putExtra("key_type", 0);
            startActivity(intent);
        }
    }

    /**
     * 建议
     */
    @OnClick(R.id.advice_layout)
    public void advice() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入报修列表
            Intent intent = new Intent(getActivity(), RepairListActivity.class);
            // Same screen as repair, with key_type 1 instead of 0.
            intent.putExtra("key_type", 1);
            startActivity(intent);
        }
    }

    /**
     * 我的钥匙
     */
    @OnClick(R.id.key_layout)
    public void myKey() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入钥匙列表
            Intent intent = new Intent(getActivity(), KeyListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 我的地址
     */
    @OnClick(R.id.address_layout)
    public void myAddress() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入地址列表
            Intent intent = new Intent(getActivity(), AddressListActivity.class);
            // AddressListActivity gets key_type 0 when opened from this tab.
            intent.putExtra("key_type", 0);
            startActivity(intent);
        }
    }

    /**
     * 我的订单
     */
    @OnClick(R.id.order_layout)
    public void myOrder() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入订单列表
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 我的快递
     */
    @OnClick(R.id.express_layout)
    public void myExpress() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入快递列表
            Intent intent = new Intent(getActivity(), ExpressListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 我的车辆
     */
    @OnClick(R.id.car_layout)
    public void myCar() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入车辆列表
            Intent intent = new Intent(getActivity(), CarListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 我的车位
     */
    @OnClick(R.id.mount_layout)
    public void myMount() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入车位列表
            Intent intent = new Intent(getActivity(), MountListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 我的社区
     */
    @OnClick(R.id.community_layout)
    public void myCommunity() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入社区列表
            Intent intent = new Intent(getActivity(), MyCommunityListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 团购列表
     */
    @OnClick(R.id.group_buy_layout)
    public void group() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入团购列表
            Intent intent = new Intent(getActivity(), GroupBuyListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 日常保洁
     */
    @OnClick(R.id.daily_cleaning_layout)
    public void dailyCleaning() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {

            //已绑定小区，已验证，请求保洁用户ID
            mPresenter.requestUncleUserId(getActivity());
        }
    }

    /**
     * 我的关注
     */
    @OnClick(R.id.my_follow_layout)
    public void myFollow() {
        if (!AppInfo.isLogin(getActivity())) {
            // 未登录，去登录
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            // 已登录，没有绑定小区，去完善个人信息
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else if (!AppInfo.isValidate(getActivity())) {
            // 已绑定小区，未验证，提示验证
            showToast(getString(R.string.not_validate));
        } else {
            // 已绑定小区，已验证，进入我的关注
            Intent intent = new Intent(getActivity(), MyFollowListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 初始化PullToZoomScrollView();
     */
    private void initPullZoomScrollView() {
        // 设置头部视图图片跟随拉伸
        mScrollView.mImageView = mBgImgLayout;
        // The resource is decoded at full size once per view creation, and only the cropped bitmap
        // is kept in the ImageView.
        mBgImg.setImageBitmap(imageCrop(BitmapFactory.decodeResource(getResources(), R.mipmap.mine_bg)));
    }

    /**
     * 图片裁剪
     */
    public Bitmap imageCrop(Bitmap bitmap) {
        // Center-crops the bitmap to the shape of a header that is as wide as the screen and 330dp
        // high, cutting equal amounts from both sides of the long dimension.
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 330dp
        float rate = (float) dp2px(330, getActivity()) / displayMetrics.widthPixels;

        // Example: at 480dpi the header is 990px; on a 1080px-wide screen rate is about 0.917. A
        // 1200px-wide bitmap gives newH 1100.
        int newH = (int) (w * rate);
        int retY;
        int retX;
        // The image is taller than needed, so the same amount is cut from top and bottom. In the
        // example a 1300px-high bitmap gives retY (1300 - 1100) / 2 = 100.
        if (h > newH) {
            retY = (h - newH) / 2;
            retX = 0;
        } else {
            retY = 0;
            // Here the image is too short, so the full height is kept and the width is narrowed to
            // h / rate. Example with rate 990/1080 and a 1200 by 1000 bitmap: newH would be 1100,
            // which exceeds 1000, so newWidth is 1090, retX is (1200 - 1090) / 2 = 55, and the
            // crop is 1090 by 1000.
            int newWidth = (int) (h / rate);
            retX = (w - newWidth) / 2;
            // w and newH are overwritten so the single createBitmap call below serves both
            // branches.
            w = newWidth;
            newH = h;
        }

        // Copies the region starting at (retX, retY) with size w by newH, without a transform
        // matrix and without filtering.
        return Bitmap.createBitmap(bitmap, retX, retY, w, newH, null, false);
    }

    /**
     * 适配高分屏的尺寸转换
     */
    public int dp2px(float dpValue, Context context) {
        // densityDpi divided by DENSITY_DEFAULT (160) gives the scale factor, such as 2.75 at
        // 440dpi.
        float density = context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        // 四舍五入
        return (int) (density * dpValue + 0.5f);
    }

    @Override
    public void loginUncleSuccess() {
        // Reached through IFifthTabView after the daily cleaning request; this is the only place
        // in the fragment that opens CleaningOrderListActivity.
        Intent intent = new Intent(getActivity(), CleaningOrderListActivity.class);
        startActivity(intent);
    }
}
