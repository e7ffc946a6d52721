/*
 * Shows the privacy agreement page, where init sets the title and makes the content text view
 * scroll on its own. initQBSDK starts the Tencent X5 environment and then calls openFile. openFile
 * loads a document into a TbsReaderView and adds that view to the frame layout. The back button
 * finishes the activity.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsReaderView;

public class UserProtocolActivity extends BaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.fl)
    FrameLayout frameLayout;
    @BindView(R.id.content)
    TextView content;


    public static void startSelf(Context context) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        pageTitle.setText("肉联网隐私协议");
        // ScrollingMovementMethod lets the TextView scroll its own text without being wrapped in a
        // ScrollView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initQBSDK() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            /**x5內核初始化完成的回调，为true表示x5内核加载成功
             */
            @Override
            public void onViewInitFinished(boolean b) {
            }
        });
        // Lets the X5 core download over a mobile connection as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        openFile("file:////android_assets/123.docx");
    }

    private void openFile(String filePath) {
        TbsReaderView mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {

            }
        });
        Bundle mBundle = new Bundle();
        mBundle.putString("filePath", filePath);//filePath为加载文件路径
        // preOpen is given the file's extension, and the file is opened only if the reader accepts
        // that type. The reader view is added to the frame either way.
        if (mTbsReaderView.preOpen(getFileType(filePath), false)) {
            mTbsReaderView.openFile(mBundle);
        }

        frameLayout.addView(mTbsReaderView);
    }

    /**
     * Returns the text after the last dot, or an empty string for an empty path or one with no
     * dot. For example, "a/b.docx" gives "docx" and "x.tar.gz" gives "gz"; a path ending in a dot
     * gives "".
     */
    private String getFileType(String path) {
        String str = "";
        if (TextUtils.isEmpty(path)) {
            return str;
        }
        int i = path.lastIndexOf('.');
        // lastIndexOf returns -1 when there is no dot, so this guard covers that case.
        if (i <= -1) {
            return str;
        }
        str = path.substring(i + 1);
        return str;
    }


    @Override
    public void onError(Throwable e) {

    }


    @Override
    protected int layoutId() {
        return R.layout.activity_user_protocol;
    }

    @OnClick({R.id.back})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
