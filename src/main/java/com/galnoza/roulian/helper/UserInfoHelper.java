/*
 * Persists the signed-in user, the merchant, a delivery address and a goods count as Gson JSON in
 * app preferences, and reads them back. Each save writes to its own preference file (user_base,
 * user_merchant or user_address), and each getter parses that text again, returning null when
 * nothing is stored. The field getters all go through getLoginInfo and fall back to an empty
 * string when no user is saved.
 */
package com.galnoza.roulian.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnoza.roulian.QQApplication;
import com.galnoza.roulian.bean.PostReqBean;
import com.galnoza.roulian.bean.TotalSpuNumBean;
import com.galnoza.roulian.bean.UserBean;
import com.galnoza.roulian.utils.JsonUtil;
import com.galnoza.roulian.utils.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class UserInfoHelper {

    private static final String TAG = "UserInfoHelper";

    public static String getUserCode() {
        // getLoginInfo is called twice here, so the stored JSON is read and parsed twice per call.
        // The same holds for the getters below.
        return (getLoginInfo() != null) ? getLoginInfo().getCode() : "";
    }

    public static String getToken() {
        return (getLoginInfo() != null) ? getLoginInfo().getToken() : "";
    }

    public static String getUserId() {
        return (getLoginInfo() != null) ? getLoginInfo().getId() : "";
    }

    public static String getUsername() {
        return (getLoginInfo() != null) ? getLoginInfo().getName() : "";
    }

    public static String getUserPhone() {
        return (getLoginInfo() != null) ? getLoginInfo().getTel() : "";
    }

    public static String getStoreCode() {
        return (getLoginInfo() != null) ? getLoginInfo().getStoreCode() : "";
    }

    public static String getUserType() {
        // Concatenating "" gives the value's string form, which is the text "null" for a null
        // reference.
        return (getLoginInfo() != null) ? getLoginInfo().getType() + "" : "";
    }

    public static String getRemark() {
        return (getLoginInfo() != null) ? getLoginInfo().getRemark() + "" : "";
    }

    public static String getUserLogo() {
        return (getLoginInfo() != null) ? getLoginInfo().getAvatar() : "";
    }

    public static void saveLoginInfo(UserBean.UserInfo bean) {
        SharedPreferences preferences = QQApplication.getInstance().getSharedPreferences("user_base", Context.MODE_PRIVATE);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            // The bean is Java-serialized into an in-memory buffer that is never read. If the bean
            // is not Serializable, this throws an IOException, the catch runs and no JSON is
            // saved.
            oos.writeObject(bean);
            // Only this Gson JSON is what getLoginInfo later parses.
            String str = new Gson().toJson(bean);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("userInfo", str);
            //只要编辑了参数就需要提交，否则是任何用都没有
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // bos is closed before oos is flushed. ByteArrayOutputStream.close has no effect, so
            // the flush still works.
            try {
                bos.close();
                if (oos != null) {
                    oos.flush();
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wipes only the user_base file, that is, the login info. Merchant, address and goods-count
     * data stay.
     */
    public static void clear(Context context) {
        // 使用SharedPreferences.Editor类来修改值
        SharedPreferences userDetail = context.getSharedPreferences("user_base", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userDetail.edit();
        editor.clear(); // 清除数据
        editor.commit();
    }

    public static void clearAddress(Context context) {
        // 使用SharedPreferences.Editor类来修改值
        SharedPreferences userDetail = context.getSharedPreferences("user_address", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userDetail.edit();
        editor.clear(); // 清除数据
        editor.commit();
    }


    public static UserBean.UserInfo getLoginInfo() {
        // Reads the "userInfo" key written by saveLoginInfo. An empty value means no one is saved.
        final String data = QQApplication.getInstance().getSharedPreferences("user_base", Context.MODE_PRIVATE).getString("userInfo", "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Parses the JSON written by saveLoginInfo back into a UserInfo.
        return new Gson().fromJson(data, UserBean.UserInfo.class);
    }

    /**
     * Same flow as saveLoginInfo, except that the key name equals the file name, user_merchant.
     */
    public static void saveMerchantInfo(UserBean.MerchantInfo bean) {
        SharedPreferences preferences = QQApplication.getInstance().getSharedPreferences("user_merchant", Context.MODE_PRIVATE);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(bean);
            String str = new Gson().toJson(bean);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("user_merchant", str);
            //只要编辑了参数就需要提交，否则是任何用都没有
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                if (oos != null) {
                    oos.flush();
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static UserBean.MerchantInfo getMerchantInfo() {
        final String data = QQApplication.getInstance().getSharedPreferences("user_merchant", Context.MODE_PRIVATE).getString("user_merchant", "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return new Gson().fromJson(data, UserBean.MerchantInfo.class);
    }

    /**
     * Same save flow into user_address, which clearAddress empties.
     */
    public static void setUserDataAddress(PostReqBean.AddressCO bean) {
        SharedPreferences preferences = QQApplication.getInstance().getSharedPreferences("user_address", Context.MODE_PRIVATE);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(bean);
            String str = new Gson().toJson(bean);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("user_address", str);
            //只要编辑了参数就需要提交，否则是任何用都没有
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                if (oos != null) {
                    oos.flush();
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public static PostReqBean.AddressCO getUserDataAddress() {
        final String data = QQApplication.getInstance().getSharedPreferences("user_address", Context.MODE_PRIVATE).getString("user_address", "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return new Gson().fromJson(data, PostReqBean.AddressCO.class);
    }

    public static void setTotalSpuNum(Context context, TotalSpuNumBean bean) {
        // A null bean is ignored, which leaves any earlier value in place.
        if (bean == null) {
            return;
        }
        SharedPreferencesUtil.setString(context, "total_spu_num", JsonUtil.toJson(bean));
    }

    public static TotalSpuNumBean getTotalSpuNum(Context context) {
        final String json = SharedPreferencesUtil.getString(context, "total_spu_num", "");
        // Only a null from the utility gives a fresh empty bean. Any other text, including the
        // empty default, goes to JsonUtil.fromJson.
        if (json == null) {
            return new TotalSpuNumBean();
        }
        return JsonUtil.fromJson(json, TotalSpuNumBean.class);
    }
}
