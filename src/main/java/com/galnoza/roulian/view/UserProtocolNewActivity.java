/*
 * Shows a fixed user-agreement page whose title and content views are filled by
 * UserProtocolNewActivity_ViewBinding, which also routes back-button taps to clickEvent. init sets
 * a fixed title and makes the long content text scroll, and the back button closes the activity.
 */
package com.galnoza.roulian.view;

import android.content.Context;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoza.roulian.R;

public class UserProtocolNewActivity extends BaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.content)
    TextView content;


    /**
     * Starts the page with no extras, since all of its text is fixed.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, UserProtocolNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_user_protocol_new;
    }

    @Override
    protected void init() {
        pageTitle.setText("肉联网用户协议");
        // ScrollingMovementMethod lets the TextView scroll its own text without an enclosing
        // ScrollView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onError(Throwable e) {

    }


    /**
     * Only the back id is bound, so the switch has a single case.
     */
    @OnClick({R.id.back})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }
}
