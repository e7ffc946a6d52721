/*
 * Static "About" page: startSelf launches it, layoutId gives BaseActivity the layout to inflate,
 * and init sets the bound title once the views are bound. Errors passed to onError are ignored.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoza.roulian.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        pageTitle.setText("关于");
    }

    @Override
    public void onError(Throwable t) {
    }
}
