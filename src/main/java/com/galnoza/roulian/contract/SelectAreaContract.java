/*
 * Drives a region-selection and profile step. The view switches between city, area and
 * service-type lists, and the presenter reacts to item clicks, the back key and the next button.
 * Model calls load cities and areas, bind the chosen province, city and area, or modify the user's
 * name, phone and service type. The view also has several exit routes: goPost, goRefuse,
 * goChecking, goMain, endInEdit, finishPage and exit.
 */
package com.galnoza.roulian.contract;

import com.galnoza.roulian.base.BaseView;
import com.galnoza.roulian.bean.AreaBean;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.CityBean;
import com.galnoza.roulian.bean.ConfirmAreaBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.view.adapter.AreaAdapter;

import java.util.List;

import retrofit2.Call;

public interface SelectAreaContract {
    interface View extends BaseView {
        void initPage();
        /**
         * Area, service-type and city lists all share AreaAdapter.Data, so one adapter item type
         * serves every list.
         */
        void initAreaList(List<AreaAdapter.Data> list);
        void initServiceTypeList(List<AreaAdapter.Data> list);
        void initCityList(List<AreaAdapter.Data> list);
        /**
         * pageStatus is a plain int, and its values are set only by the implementing presenter.
         */
        void switchPage(int pageStatus);
        //切换省市区
        void switchCityAndArea(boolean isCity);
        /**
         * The presenter sets both the label and the enabled state in one call, so they always
         * change together.
         */
        void changeNextBtnTextAndStatus(String text, boolean isEnabled);
        void finishPage();
        void endInEdit(String msg);
        void goPost(String msg);
        void goRefuse(String msg);
        void goChecking();
        void goMain();
        void showConfirmArea(ConfirmAreaBean confirmAreaBean);
        void showAreaDefaultView(boolean isDefault);
        void showIconBack(boolean showIconBack);
        void exit();
    }

    interface Model {
        /**
         * Areas are fetched per cityCode, so getCity has to run first to obtain a code.
         */
        Call<AreaBean> getArea(String cityCode);
        Call<BaseBean> bindArea(String provinceCode, String cityCode, String areaCode, int type);
        Call<BaseBean> modifyUserInfo(String name, String phone, int serviceType, String provinceCode, String cityCode, String areaCode);
        Call<CityBean> getCity();
        /**
         * Unlike the other model methods, this returns UserInfo directly instead of a Call, so it
         * is read at once on the calling thread.
         */
        UserBean.UserInfo getUserInfo();
    }

    interface Presenter {
        void initPage(boolean showIconBack);
        void getCity();
        void getArea(String cityCode);
        /**
         * Receives the same AreaAdapter.Data items that initAreaList and initCityList supplied.
         */
        void clickAreaItem(AreaAdapter.Data data);
        void clickServiceTypeItem(int type);
        void clickCityItem(AreaAdapter.Data data);
        /**
         * Takes the phone text, so the next-button state can depend on what the user has typed.
         */
        void checkBtnStatus(String phone);
        void clickBack();
        void bindArea(String provinceCode, String cityCode, String areaCode, int type);
        void modifyUserInfo(String name, String phone, int serviceType, String provinceCode, String cityCode, String areaCode);
        /**
         * Takes only areaCode, while bindArea also needs provinceCode, cityCode and a type, so
         * those must already be held by the presenter from earlier clicks.
         */
        void clickNextBtn(String areaCode);
        /**
         * isExit reports the flag stored through setExit.
         */
        void setExit(boolean isExit);
        boolean isExit();
        //是否有dialog在展示的过程中
        void setDialogShowing(boolean isDialogShowing);
    }
}
