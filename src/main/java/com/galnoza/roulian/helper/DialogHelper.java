/*
 * Builds and shows the app's modal dialogs as static helpers. Each one inflates a layout into a
 * CustomDialog sized in dp, shows it, finds its views and wires button listeners; these dismiss
 * the dialog and report the choice through Callback, CountListener or ConfirmAreaListener.
 * showCountDialog is the involved path: it turns CountDialogData into a purchase cap and a
 * starting quantity, and a TextWatcher then keeps the edited count within that cap and toggles the
 * step buttons. The only shared state belongs to the permission popup: a static description list
 * and a weakly held PermissionPop, which showPermissionDescriptionPop fills and shows and
 * dismissPermissionDescriptionPop closes. A few dialogs act on their own: the forced logout clears
 * stored user and cart data before opening login, and declining the privacy dialog exits the
 * process.
 */
package com.galnoza.roulian.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.gzfgeh.iosdialog.IOSDialog;
import com.galnoza.roulian.R;
import com.galnoza.roulian.base.AtyContainer;
import com.galnoza.roulian.bean.BaseBean;
import com.galnoza.roulian.bean.ConfirmAreaBean;
import com.galnoza.roulian.bean.UpdateBean;
import com.galnoza.roulian.utils.AppUtil;
import com.galnoza.roulian.utils.DensityUtil;
import com.galnoza.roulian.utils.StringUtil;
import com.galnoza.roulian.utils.ToastUtil;
import com.galnoza.roulian.view.LoginActivity;
import com.galnoza.roulian.widget.CustomDialog;
import com.galnoza.roulian.widget.MyClickableSpan;
import com.galnoza.roulian.widget.PermissionPop;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogHelper {

    /**
     * Scratch list of descriptions for permissions not yet granted. It is cleared and refilled on
     * every showPermissionDescriptionPop call, so it only ever holds the latest request.
     */
    private static final ArrayList<String> permissionRequestList = new ArrayList<>();
    /**
     * Weak, so the popup can be collected when nothing else holds it. showPermissionDescriptionPop
     * recreates it when the referent is gone, and dismissPermissionDescriptionPop treats a null or
     * cleared reference as nothing to close.
     */
    private static WeakReference<PermissionPop> wrPermissionDescriptionPop;
    /**
     * 商品数量添加对话框
     */
    public static void showCountDialog(Context context, CountDialogData data ,CountListener countListener){

        // Stock must be numeric text after normalization. An empty result or an integer zero
        // aborts with an out-of-stock toast before any dialog is built. A decimal such as "0.5"
        // skips the zero test because of the "." check, and Integer.valueOf throws
        // NumberFormatException for text that is not a number.
        String stock = StringUtil.wipeDoubleNum(data.getStock());

        if(TextUtils.isEmpty(stock) || ((!stock.contains(".") && Integer.valueOf(stock) == 0)) ){
            ToastUtil.showToast("库存不足");
            return;
        }

        // Works out the per-purchase cap into buyLimitNumI and sets limitTag to say whether the
        // remaining limit, not stock, is what binds. Without a limit, the cap is the stock
        // truncated to an int. With a limit and a remaining amount, the smaller of the two wins:
        // stock "50" with remaining "10" gives cap 10 and limitTag true, while stock "8" with
        // remaining "10" gives cap 8 and limitTag false.
        if(!GalnoZaHelper.isLimitBuy(StringUtil.wipeDouble(data.getIsBuyLimit()))){
            data.setLimitTag(false);
            data.setBuyLimitNumI(Double.valueOf(stock).intValue());
        }else {
            Integer res = 0;
            String residueLimitStr = StringUtil.wipeDouble(data.getResidueBuyLimitNum());
            // A limited item with no remaining amount falls back to stock as the cap, just like an
            // unlimited one.
            if(TextUtils.isEmpty(residueLimitStr)){
                data.setLimitTag(false);
                res = Double.valueOf(stock).intValue();
            }else {
                // BigDecimal compares the two decimal strings exactly; the winner is then
                // truncated, so remaining "7.9" becomes a cap of 7.
                if(new BigDecimal(stock).compareTo(new BigDecimal(residueLimitStr)) > 0){
                    data.setLimitTag(true);
                    res = Double.valueOf(residueLimitStr).intValue();
                }else {
                    data.setLimitTag(false);
                    res = Double.valueOf(stock).intValue();
                }
            }
            data.setBuyLimitNumI(res);
        }

        // Pixels per dp, so the dialog is 270 by 177 dp on any screen density.
        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_add_car)
                .cancel(false)
                .width(weight * 270)
                .height(weight * 177)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        // finalMin is both the lowest allowed count and the step of the plus and minus buttons.
        // Both values are copied into locals that the listeners capture, so changing data
        // afterwards does not affect an open dialog.
        int finalMax = data.getBuyLimitNumI();
        int finalMin = data.getMinSaleNumI();
        String finalCountStr;
        int finalCount;

        // The cart map supplies the current quantity for goodsId when the caller gives none. A
        // null map skips the lookup and starts at the minimum.
        HashMap<String, String> cartMap = CartHelper.getCartMap();

        if(cartMap != null && !TextUtils.isEmpty(data.getGoodsId())){
            String temp = "";
            //优先取传入的数量
            if(data.getCartNum() != null && !data.getCartNum().isEmpty()){
                // A caller-supplied cartNum takes precedence over the cart map entry.
                temp = data.getCartNum();
            }else {
                //取购物车中的商品数量
                temp = cartMap.get(data.getGoodsId());
            }

            //如果购物车中没有数据 并且起售数大于最大购买数
            if(TextUtils.isEmpty(temp) && finalMin > finalMax){
                //判断是起售数量超出库存 还是单次购买限购
                if(data.isLimitTag()){
                    // Reached only when the item is not yet in the cart and even the minimum
                    // exceeds the cap, e.g. minimum 6 with cap 5. The toast names the limit when
                    // limitTag is set and otherwise reports a stock shortage; the built dialog is
                    // never shown.
                    ToastUtil.showToast("此商品限购"+ StringUtil.wipeDouble(data.getBuyLimitNum()) + "件，剩余可购买" + StringUtil.wipeDouble(data.getResidueBuyLimitNum()) + "件");

                }else {
                    ToastUtil.showToast("库存不足");
                }
                return;
            }

            //如果购物车中有数据
            if(!TextUtils.isEmpty(temp)) {
                //如果商品的数量非整数
                if(temp.contains(".")){
                    // Decimal quantities keep a text form for the field but are truncated for the
                    // button checks, so "2.5" yields finalCount 2.
                    finalCountStr = StringUtil.wipeDoubleNum(""+Double.valueOf(temp));
                    finalCount = Double.valueOf(temp).intValue();
                }else {
                    finalCountStr = "" + Integer.valueOf(temp);
                    finalCount = Integer.valueOf(temp);
                }
            }else {
                // Not in the cart yet, so the count starts at the minimum purchase quantity.
                finalCountStr = ""+finalMin;
                finalCount = finalMin;
            }
        }else {
            //没有传商品id报错提醒
            if(TextUtils.isEmpty(data.getGoodsId())){
                ToastUtil.showToast("必须传入商品ID");
                return;
            }
            finalCountStr = ""+finalMin;
            finalCount = finalMin;
        }


        dialog.show();


        final View subP = dialog.findViewById(R.id.subP);
        final View sub1 = dialog.findViewById(R.id.sub1);
        //销售数量加
        final View addP = dialog.findViewById(R.id.addP);
        //加号
        final View add1 = dialog.findViewById(R.id.add1);
        //大添加号
        final View add2 = dialog.findViewById(R.id.add2);
        final EditText salesCount =  dialog.findViewById(R.id.salesCount);

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

         //判断最小起购数量 and 库存
        salesCount.setText(StringUtil.wipeDoubleNumTwo(finalCountStr));
        // Puts the cursor at the end so that typing appends to the prefilled count.
        salesCount.setSelection(StringUtil.wipeDoubleNumTwo(finalCountStr).length());

        // Minus is enabled only when one step down still leaves at least the minimum. With minimum
        // 3, count 6 enables it (6 - 3 = 3), while count 5 does not.
        if(finalCount >= finalMin * 2){
            subP.setEnabled(true);
            sub1.setEnabled(true);
        }else {
            subP.setEnabled(false);
            sub1.setEnabled(false);
        }

        // Plus is enabled when one more step stays within the cap, e.g. cap 10, count 7 and
        // minimum 3 give 10 and enable it. Otherwise the buttons keep whatever state the layout
        // gives them.
        if(finalMax >= finalCount+finalMin){
            addP.setEnabled(true);
            add1.setEnabled(true);
            add2.setEnabled(true);
        }

        subP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts one step with no bounds check of its own; only the enabled state
                // computed from the count keeps this from going below the minimum. The TextWatcher
                // then re-evaluates both buttons.
                Integer count = Double.valueOf(salesCount.getText().toString()).intValue();
                salesCount.setText(StringUtil.wipeDoubleNumTwo(""+(count-finalMin)));
            }
        });

        addP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(stock) || ((!stock.contains(".") && Integer.valueOf(stock) == 0)) ){
                    ToastUtil.showToast("库存不足");
                    return;
                }

                String countStr = salesCount.getText().toString();

                // An empty field counts as 0, so with minimum 3 a press gives 3. A result above
                // the cap is corrected by the TextWatcher, which clamps it.
                Integer count = Double.valueOf(TextUtils.isEmpty(countStr)?"0":countStr).intValue();
                salesCount.setText(StringUtil.wipeDoubleNumTwo(""+(count+finalMin)));
            }
        });

        salesCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int changedCount) {
                // Reads the field rather than s. Each setText below re-enters this method. A value
                // clamped to the cap is not above the cap on that second pass, so it takes the
                // plain branch and the re-entry stops there.
                String countStr = salesCount.getText().toString();
                // An empty field only disables minus; plus and confirm both treat empty as 0.
                if(TextUtils.isEmpty(countStr)){
                    subP.setEnabled(false);
                    sub1.setEnabled(false);
                }else if(!TextUtils.isEmpty(countStr) && "0".equals(countStr) && finalMin <= finalMax){
                    salesCount.setText(StringUtil.wipeDoubleNumTwo(""+finalMin));
                    salesCount.setSelection(StringUtil.wipeDoubleNumTwo(""+finalMin).length());
                }else {
                    Integer count = 0;
                    // Decimal input is truncated to its whole part for the checks but left in the
                    // field as typed, so "4.7" is checked as 4.
                    if(countStr.contains(".")){
                        count = Double.valueOf(countStr).intValue();
                    }else {
                        count = Integer.valueOf(countStr);
                    }
                    // A count above the cap is rewritten to the cap, and the selection is placed
                    // after the new text.
                    if(count > finalMax ){
                        salesCount.setText(StringUtil.wipeDoubleNumTwo(""+finalMax));
                        salesCount.setSelection(StringUtil.wipeDoubleNumTwo(""+finalMax).length());
                    }else {
                        salesCount.setSelection(countStr.length());

                        if(count >= finalMin*2){
                            subP.setEnabled(true);
                            sub1.setEnabled(true);
                        }else {
                            subP.setEnabled(false);
                            sub1.setEnabled(false);
                        }
                        // When one more step would pass the cap, the toast explains why, naming
                        // the limit and the cap when limitTag is set. Example: cap 10, minimum 3
                        // and count 8 give 11, which is above 10, so the toast shows.
                        if(count+finalMin > finalMax){
                            if(data.isLimitTag()){
                                ToastUtil.showToast("此商品限购"+ StringUtil.wipeDouble(data.getBuyLimitNum()) + "件, 剩余可购买" + data.getBuyLimitNumI() + "件");
                            }else {
                                ToastUtil.showToast("库存不足");
                            }
                        }else {
                            addP.setEnabled(true);
                            add1.setEnabled(true);
                            add2.setEnabled(true);
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countStr = salesCount.getText().toString();

                // The confirmed value is the truncated whole count. An empty field counts as 0
                // and, like a real 0, is rejected with a toast while the dialog stays open, so the
                // listener never receives zero.
                Integer count = Double.valueOf(TextUtils.isEmpty(countStr)?"0":countStr).intValue();
                if(count == 0){
                    ToastUtil.showToast("加购数量不能为0");
                    return;
                }
                countListener.onClickConfirm(count);

                dialog.dismiss();
            }
        });



    }

    /**
     * 购物车超出车量的弹窗
     */
    public static void showCarWarning(){
        // Attaches to the top activity from AtyContainer instead of a passed context, so callers
        // need none. The cast throws ClassCastException if that activity is not an
        // AppCompatActivity.
        AppCompatActivity context = (AppCompatActivity) AtyContainer.findTopActivity();

        new IOSDialog(context).builder()
                .setTitle("提示")
                .setMsg("购物车已满，请删除部分商品后重试")
                .setNegativeButton("确定",null)
                .show();
    }
    /**
     * 门头照片取消弹窗
     */
    public static void showPostWarning(Context context,boolean isStoreInfo,Callback callback){

        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_confirm_post)
                .cancel(false)
                .width(weight * 300)
                .height(weight * 160)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();


        TextView content = dialog.findViewById(R.id.content);
        // One layout serves two prompts: true asks the user to confirm the store details as final,
        // and false warns that going back loses the entered data.
        content.setText(isStoreInfo?"请确认门店信息，确认后不可更改！":"返回后将会丢失已填写的资料");
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then runs the optional callback, so a null callback just
                // closes the dialog. Most of the confirm dialogs below follow the same order.
                dialog.dismiss();
                if(callback != null){
                    callback.callback();
                }
            }
        });
    }

    /**
     * 门头照片删除取消弹窗
     */
    public static void showPostDelWarning(Context context,Callback callback){

        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_confirm_post)
                .cancel(false)
                .width(weight * 300)
                .height(weight * 160)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();


        TextView content = dialog.findViewById(R.id.content);
        // Reuses the post-warning layout with a fixed removal question.
        content.setText("是否移除门头照片");
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(callback != null){
                    callback.callback();
                }
            }
        });
    }

    /**
     * 登出弹窗
     */
    public static void showLogoutDialog(BaseBean bean){

        // A null bean shows nothing. The dialog attaches to the top activity, which must be an
        // AppCompatActivity for the cast to succeed.
        if(bean == null){
            return;
        }
        int code = bean.getCode();
        String message = bean.getMessage();
        AppCompatActivity context = (AppCompatActivity) AtyContainer.findTopActivity();

        int weight = DensityUtil.dip2px( context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_logout)
                .cancel(false)
                .width(weight * 270)
                .height(weight * 177)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView confirm = dialog.findViewById(R.id.confirm);
        TextView content = dialog.findViewById(R.id.content);

        // The three listed codes replace the server message with a fixed re-login text, and 41000
        // keeps the server message. Any other code blanks the message, so the check below leaves
        // the layout's own text in place.
        switch (code){
            case 40000:
            case 40002:
            case 49000:
                 message = "您的登录已失效\n请重新登录";
                break;
            case 41000:
                break;
            default:
                message = "";
                break;
        }
        if(!TextUtils.isEmpty(message)){
            content.setText(message);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Clears the saved login and merchant info and the cart map, then opens login with
                // clearAllAty set, so the next screen starts without the old session data.
                UserInfoHelper.saveLoginInfo(null);
                UserInfoHelper.saveMerchantInfo(null);
                CartHelper.clearCartMap();

                Bundle bundle = new Bundle();
                bundle.putBoolean("clearAllAty",true);
                LoginActivity.startSelf(context,bundle);
            }
        });
    }

    /**
     * 确认区域弹窗
     */
    public static void showConfirmArea(Context context, ConfirmAreaBean bean, ConfirmAreaListener listener){
        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_confirm_area)
                .cancel(false)
                .width(weight * 270)
                .height(weight * 217)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView city = dialog.findViewById(R.id.city);
        TextView area = dialog.findViewById(R.id.area);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);
        city.setText(bean.getCityStr());
        area.setText(bean.getAreaStr());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Cancel reports null and confirm reports the store code, so the single listener
                // tells the two apart by null.
                if(listener != null){
                    listener.confirm(null);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(listener != null) {
                    listener.confirm(bean.getStoreCode());
                }
            }
        });
    }


    /**
     * 联系客服弹窗
     */
    public static void showCallCustomerPhone(Context context, Callback callback){
        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_call_customer)
                .cancel(false)
                .width(weight * 270)
                .height(weight * 170)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(callback != null) {
                    callback.callback();
                }
            }
        });
    }

    /**
     * 更新弹窗
     */
    public static void showUpdateDialog(Context context, UpdateBean bean, Callback callback){
        DensityUtil.dip2px(context,1);
        // The dialog's cancel flag is the inverse of mustUpgrade. bean.getData() must be non-null,
        // because it is read throughout this method.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.update_dialog)
                .cancel(!bean.getData().getMustUpgrade())
                .width(0)
                .height(0)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView version_tv = dialog.findViewById(R.id.version);
        // The version label gets a "V" prefix only when a version is present. The size line always
        // shows, appending "M" to whatever getAppSize returns.
        if(!TextUtils.isEmpty(bean.getData().getLatestVersion())) {
            version_tv.setText("V" + bean.getData().getLatestVersion());
        }

        TextView message_tv = dialog.findViewById(R.id.message);
        message_tv.setText("新版本大小："+bean.getData().getAppSize()+"M");

        EditText content_et = dialog.findViewById(R.id.content);

        if(!TextUtils.isEmpty(bean.getData().getVersionDesc())) {
            content_et.setText(bean.getData().getVersionDesc());
        }

        Button apply_btn = dialog.findViewById(R.id.positive);

        // For a mandatory upgrade the positive button, whose click only dismisses, is hidden. The
        // negative button dismisses and then always runs the callback, so callback must be
        // non-null here.
        if(bean.getData().getMustUpgrade()){
            apply_btn.setVisibility(View.GONE);
        }


        apply_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        TextView update_cancel = dialog.findViewById(R.id.negtive);
        update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.callback();
            }
        });
    }

    /**
     * 登出弹窗
     */
    public static void showLoginOut(Context context, Callback callback){

        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_confirm_logout)
                .cancel(false)
                .width(weight * 270)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(callback != null) {
                    callback.callback();
                }
            }
        });
    }


    /**
     * 取消订单弹窗
     */
    public static void showConfirmCancelOrder(Context context, Callback callback){
        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_confirm_cancel_order)
                .cancel(false)
                .width(weight * 270)
                .height(weight * 170)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(callback != null) {
                    callback.callback();
                }
            }
        });
    }

    /**
     * 移除商品对话框
     */
    public static void showDelCarDialog(Context context,Callback listener){

        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_del_car)
                .cancel(false)
                .width(weight * 270)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();


        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if(listener != null) {
                    listener.callback();
                }
            }
        });
    }


    /**
     * 隐私政策对话框
     */
    public static void showYinSiDialog(Context context, Callback callback){


        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.dialog_yinsi)
                .cancel(false)
                .width(weight * 270)
                .height(weight * 380)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();


        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);

        TextView yinsi = dialog.findViewById(R.id.tv_text);

        SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.yinsi_text));
        // The two link spans sit at fixed character ranges 76–82 and 83–89. They only fit while
        // R.string.yinsi_text keeps those titles at those offsets, and editing the text means
        // recomputing them.
        spannableString.setSpan(new MyClickableSpan("《用户协议》"),76,82,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new MyClickableSpan("《隐私政策》"),83,89,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        yinsi.setText(spannableString);
        // LinkMovementMethod routes taps to the clickable spans; without it they would not
        // respond.
        yinsi.setMovementMethod(LinkMovementMethod.getInstance());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the whole process with System.exit(0) instead of closing the
                // dialog. Only accepting dismisses it and runs the callback.
                System.exit(0);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(callback != null){
                    callback.callback();
                }

            }
        });
    }


    /**
     * 登录异常对话框
     */
    public static void showLoginWarningDialog(Context context,String phone, Callback callback){

        int weight = DensityUtil.dip2px(context,1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.login_androidid_layout)
                .cancel(false)
                .width(weight * 300)
                .height(weight * 320)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView tv_phone = dialog.findViewById(R.id.tv_phone);
        TextView tv_androidid = dialog.findViewById(R.id.tv_androidid);
        TextView tv_btn = dialog.findViewById(R.id.tv_btn);
        LinearLayoutCompat ll_androidid_copy = dialog.findViewById(R.id.ll_androidid_copy);


        String s = context.getResources().getString(R.string.login_dialog_text,phone);
        SpannableString spannableString = new SpannableString(s);
        // The styled range 31–42 is fixed against login_dialog_text after the phone is formatted
        // into it, so it depends on the resource wording and on the length of phone.
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.LoginDialogStyle),31,42,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_phone.setText(spannableString, TextView.BufferType.SPANNABLE);
        tv_androidid.setText(AppUtil.getUniqueId(context));


        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text hands the number to AppUtil.callPhonePanel.
                AppUtil.callPhonePanel(context,phone);
            }
        });

        ll_androidid_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls AppUtil.getUniqueId again instead of reading the label, so the copied
                // value is whatever it returns at tap time.
                AppUtil.copy(context,AppUtil.getUniqueId(context));
                ToastUtil.showToast("复制成功");
            }
        });

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(callback != null){
                    callback.callback();
                }
            }
        });
    }



    /**
     * 首页重新登陆弹窗
     */
    public static void showHomeLoginOutDialog(Context context, String msg, Callback callback) {

        int weight = DensityUtil.dip2px(context, 1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.login_out_layout)
                .cancel(false)
                .width(weight * 300)
                .height(weight * 320)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView content = dialog.findViewById(R.id.content);
        TextView tv_btn = dialog.findViewById(R.id.tv_btn);
        content.setText(msg);

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.callback();
                }
            }
        });
    }


    /**
     * 联系我们弹窗
     */
    public static void showContactUsDialog(Context context, String msg, Callback callback) {

        int weight = DensityUtil.dip2px(context, 1);
        CustomDialog dialog = new CustomDialog.Builder(context)
                .view(R.layout.contact_us_dialog)
                .cancel(false)
                .width(weight * 270)
                .themeResId(R.style.CustomDialogTheme)
                .build();


        dialog.show();

        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_btn = dialog.findViewById(R.id.tv_btn);

        // Matches lazily between a <phone> and </phone> pair using a lookbehind and a lookahead,
        // so group() is just the enclosed number and each pair yields one match.
        String phoneRule = "(?<=\\<phone>).*?(?=\\</phone>)";
        Pattern pattern = Pattern.compile(phoneRule, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(msg);

        // The matcher keeps scanning the original text, because reassigning msg does not change
        // the matcher's input. Each match rewrites the first remaining tag pair, so "Tel
        // <phone>123</phone>" becomes "Tel <a href='tel:123' style='color: #2A81EE'>123</a>".
        while (matcher.find()) {
            msg = msg.replaceFirst("<phone>", "<a href='tel:" + matcher.group() + "' style='color: #2A81EE'>").replaceFirst("</phone>", "</a>");
        }

        // The pattern matches the literal text backslash-n or backslash-r-backslash-n written in
        // the message, not real line breaks, and turns it into <br/> for Html.fromHtml.
        msg = msg.replaceAll("(\\\\r\\\\n|\\\\n)", "<br/>");

        // Html.fromHtml turns the anchors into URL spans; with LinkMovementMethod set below,
        // tapping one opens its tel: link.
        tv_content.setText(Html.fromHtml(msg));

        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * 检测是否有当前弹出的权限，没权限则记录等待弹窗，有则清除弹窗
     */
    public static void showPermissionDescriptionPop(Activity activity, String[] permissions) {
        // Rebuilt from scratch on each call, so descriptions from an earlier request never carry
        // over.
        permissionRequestList.clear();

        for (String permission : permissions) {
            if (noPermission(activity, permission)) {
                // Only ungranted permissions are listed. A permission that
                // getPermissionDescription does not handle adds an empty string, which still takes
                // a line in the joined text.
                permissionRequestList.add(getPermissionDescription(permission));
            }
        }

        // When everything is granted, no popup is shown, and this call does not dismiss one that
        // is already up.
        if (permissionRequestList.isEmpty()) {
            return;
        }

        // Joins the descriptions with newlines and no trailing one, so camera plus storage gives
        // exactly two lines.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < permissionRequestList.size(); i++) {
            stringBuilder.append(permissionRequestList.get(i));
            if (i != permissionRequestList.size() - 1) {
                stringBuilder.append("\n");
            }
        }

        // The popup is built on the application context and reused across calls while the weak
        // reference still holds it. It is created anew when none exists yet or the old one has
        // been collected.
        if (wrPermissionDescriptionPop == null || wrPermissionDescriptionPop.get() == null) {
            Context context = activity.getApplicationContext();
            PermissionPop permissionPop = new PermissionPop(context);
            wrPermissionDescriptionPop = new WeakReference<>(permissionPop);
        }

        PermissionPop permissionPop = wrPermissionDescriptionPop.get();
        // The description is replaced before each show, so a reused popup always displays the
        // current list.
        permissionPop.setDesc(stringBuilder.toString());
        permissionPop.showPopupWindow();

    }



    /**
     * Maps the camera and external-storage-write permissions to fixed user-facing explanations;
     * any other permission yields an empty string.
     */
    private static String getPermissionDescription(String permission) {

        switch (permission) {
            case Manifest.permission.CAMERA:
                return "肉联网需要使用您的相机权限，以便您在提交客户资料、编辑客户资料时能正常使用拍照功能.";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "肉联网需要使用您的存储权限，以便您在提交客户资料、编辑客户资料时能正常使用相册上传图片、更新图片.";
            default:
                return "";
        }
    }


    /**
     * True when ContextCompat.checkSelfPermission reports anything other than PERMISSION_GRANTED
     * for this activity.
     */
    private static boolean noPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Closes the popup if one was created and is still referenced; it does nothing when none was
     * created or it has been collected.
     */
    public static void dismissPermissionDescriptionPop() {
        if (wrPermissionDescriptionPop != null) {
            PermissionPop permissionPop = wrPermissionDescriptionPop.get();
            if (permissionPop != null) {
                permissionPop.dismiss();
            }
        }
    }


    /**
     * Receives the confirmed quantity from showCountDialog, a whole number with any decimal part
     * truncated, never zero.
     */
    public interface CountListener {
        /**
         * 添加商品对话框确定按钮的回调
         */
        void onClickConfirm(int count);
    }

    /**
     * Called with the bean's store code on confirm and with null on cancel.
     */
    public interface ConfirmAreaListener {
        /**
         * 确认地区对话框确定按钮的回调
         */
        void confirm(String storeCode);
    }

    /**
     * No-argument callback shared by the single-action dialogs; it carries no result, only that
     * the wired button was pressed.
     */
    public interface Callback{
        void callback();
    }



    /**
     * Input and output carrier for showCountDialog. Callers set stock, the limit fields,
     * minSaleNumI, goodsId and optionally cartNum; the method then writes limitTag and
     * buyLimitNumI, overwriting whatever the caller put there.
     */
    public static class CountDialogData {
        /**
         * Numeric text, normalized by StringUtil before it is checked or parsed.
         */
        private String stock;
        /**
         * Text flag, passed through StringUtil.wipeDouble to GalnoZaHelper.isLimitBuy.
         */
        private String isBuyLimit;
        /**
         * Remaining purchasable amount under the limit; when it is empty, the cap falls back to
         * stock.
         */
        private String residueBuyLimitNum;
        /**
         * Used only in the limit toast text.
         */
        private String buyLimitNum;
        /**
         * Written by showCountDialog: true when the remaining limit is below stock and therefore
         * sets the cap.
         */
        private boolean limitTag;
        /**
         * The minimum purchase quantity, and also the step used by the plus and minus buttons.
         */
        private int minSaleNumI;
        /**
         * The computed cap on the count, written by showCountDialog before it is read.
         */
        private int buyLimitNumI;
        private String goodsId;
        /**
         * Quantity from the caller that takes precedence over the cart map entry; empty or null
         * means the cart map is used.
         */
        private String cartNum;

        public boolean isLimitTag() {
            return limitTag;
        }

        public void setLimitTag(boolean limitTag) {
            this.limitTag = limitTag;
        }

        public String getBuyLimitNum() {
            return buyLimitNum;
        }

        public void setBuyLimitNum(String buyLimitNum) {
            this.buyLimitNum = buyLimitNum;
        }

        public int getMinSaleNumI() {
            return minSaleNumI;
        }

        public void setMinSaleNumI(int minSaleNumI) {
            this.minSaleNumI = minSaleNumI;
        }

        public int getBuyLimitNumI() {
            return buyLimitNumI;
        }

        public void setBuyLimitNumI(int buyLimitNumI) {
            this.buyLimitNumI = buyLimitNumI;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getIsBuyLimit() {
            return isBuyLimit;
        }

        public void setIsBuyLimit(String isBuyLimit) {
            this.isBuyLimit = isBuyLimit;
        }

        public String getResidueBuyLimitNum() {
            return residueBuyLimitNum;
        }

        public void setResidueBuyLimitNum(String residueBuyLimitNum) {
            this.residueBuyLimitNum = residueBuyLimitNum;
        }

        public String getCartNum() {
            return cartNum;
        }

        public void setCartNum(String cartNum) {
            this.cartNum = cartNum;
        }
    }
}
