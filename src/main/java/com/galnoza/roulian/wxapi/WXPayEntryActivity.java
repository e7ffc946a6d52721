/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent each pass the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp turns a pay
 * response into an EventBus post and closes the screen.
 */
package com.galnoza.roulian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnoza.roulian.base.Const;
import com.galnoza.roulian.bean.event.EventModel;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its pay result to this activity. A pay response posts event 1 (the balance screen
 * reloads the balance, the pay screen goes to the orders tab) and the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate, so onNewIntent, which always comes after it, can use it.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Const.appId must be the app id registered with WeChat for the SDK to create the API for
        // this app.
        api = WXAPIFactory.createWXAPI(this, Const.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent when this activity
        // instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses get through. errCode is not read, so the same event is posted whether
        // the payment succeeded, failed or was cancelled.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventModel eventModel = new EventModel();
            // Position 1 is the value listeners check to recognise a finished payment.
            eventModel.setPosition(1);
            EventBus.getDefault().post(eventModel);
            finish();
        }
    }
}
