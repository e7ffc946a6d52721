/*
 * Declares the model, view and presenter roles for a screen where the user picks a province, city
 * and district and a service type. The model returns Retrofit calls for the city and area lists,
 * for binding the chosen area and for changing user info. The presenter, driven by list clicks,
 * the next button and back, is given view methods to fill lists, switch pages, show dialogs, move
 * to the main, checking or refused screens, or leave.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AreaBeanNew;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CityBean;
import com.galnoza.roulian.bean.ConfirmAreaBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.view.adapter.AreaNewAdapter;

import java.util.List;

import retrofit2.Call;

public interface SelectAreaContractNew {

    /**
     * Each network method returns an unexecuted Retrofit Call, so the caller decides whether to
     * enqueue or execute it; getUserInfo instead returns its value directly.
     */
    interface Model {

        Call<CityBean> getCity();

        Call<AreaBeanNew> getArea();

        Call<BaseBean> bindArea(String provinceId, String cityId, String districtId);

        Call<BaseBean> modifyUserInfo(String memberType, String memberId, int infoType, String info1, String info2, String info3,
                                      String info4);

        UserBean.UserInfo getUserInfo();
    }

    interface View extends BaseView {
        /**
         * City, area and service-type lists all arrive as lists of the same adapter Data item
         * type.
         */
        void initCityList(List<AreaNewAdapter.Data> data);

        void initAreaList(List<AreaNewAdapter.Data> data);

        void initPage();

        void finishPage();

        /**
         * 改变按钮文字和状态，不可点击要置灰
         */
        void changeNextBtnTextAndStatus(String text, boolean b);

        void showAreaDefaultView(boolean show);

        void endInEdit(String error);

        void showConfirmArea(ConfirmAreaBean areas);

        void initServiceTypeList(List<AreaNewAdapter.Data> data);

        void switchPage(int tag);

        void exit();

        /**
         * 请求接口 失败
         */
        void goPost(String s);

        /**
         * 账号登录
         * 退出登录
         * 弹窗
         */
        void showLoginDialog(String s);

        void goMain();

        /**
         * 不同服务类型切换
         */
        void switchCityAndArea(boolean flag);

        /**
         * 去审核中
         */
        void goChecking(String text);

        /**
         * 申请被拒绝
         */
        void goRefuse(String text);

        /**
         * 头 返回按钮 /省市区切换 显示/不显示
         */
        void showIconBack(boolean isShow);
    }

    /**
     * The item click handlers take the adapter's Data items, while clickServiceTypeItem takes only
     * an int; isExit and setExit read and write an exit flag that the presenter keeps.
     */
    interface Presenter {

        void checkBtnStatus(String text);

        void bindArea(String provinceCode, String cityCode, String countyCode);

        void clickNextBtn(String areaName, String code);

        void initPage();

        boolean isExit();

        void setExit(boolean isExit);

        void setDialogShowing(boolean isDialogShowing);

        void getCity();

        void getArea();

        void clickAreaItem(AreaNewAdapter.Data data);

        void clickCityItem(AreaNewAdapter.Data data);

        void clickServiceTypeItem(int type);

        void clickBack();

        /**
         * Its parameter list matches Model.modifyUserInfo one for one.
         */
        void modifyUserInfo(String memberType, String memberId, int infoType, String info1, String info2, String info3,
                            String info4);
    }
}
