/*
 * Lists saved addresses, each row showing region, detail, consignee, phone and a default badge.
 * One listener, built in the constructor, reads the row's address object from the clicked view's
 * tag. The three edit views open AddressEditActivity for that address, and the row body passes it
 * to AddressActivity.itemClick. The context must be an AddressActivity, since both the listener
 * and bindData cast it.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.AllAddressBean;
import com.galnoza.roulian.view.AddressActivity;
import com.galnoza.roulian.view.AddressEditActivity;

import java.util.List;

public class AddressAdapter extends BaseRecyclerAdapter<AllAddressBean.Data> {
    private View.OnClickListener mListener;

    public AddressAdapter(Context context, List<AllAddressBean.Data> datas, int layoutId) {
        super(context, datas, layoutId);
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllAddressBean.Data data = (AllAddressBean.Data) view.getTag();
                AddressActivity activity = (AddressActivity) context;
                switch (view.getId()) {
                    case R.id.edit:
                    case R.id.editBtn:
                    case R.id.edit_icon:
                        AddressEditActivity.startSelf(context, data);
                        break;
                    case R.id.contentP:
                        // Only the row-body click checks for a missing tag.
                        if (data == null) {
                            return;
                        }
                        activity.itemClick(data);
                        break;
                }
            }
        };
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView address = holder.getView(R.id.address);
        TextView addressDetail = holder.getView(R.id.addressDetail);
        TextView userName = holder.getView(R.id.username);
        TextView phoneNum = holder.getView(R.id.phoneNum);
        TextView edit = holder.getView(R.id.edit);
        View defaultAddress = holder.getView(R.id.defaultAddress);
        View editBtn = holder.getView(R.id.editBtn);
        View contentP = holder.getView(R.id.contentP);
        View editIcon = holder.getView(R.id.edit_icon);
        AllAddressBean.Data data = datas.get(position);
        AddressActivity activity = (AddressActivity) context;
        // The region text is built by the activity from the province, city and district codes.
        address.setText(activity.getProvinceCity(data.getProvinceCode(), data.getCityCode(), data.getDistrictCode()));
        addressDetail.setText(data.getAddress());
        // Only the exact string "true" shows the badge; any other value, null included, hides it.
        if ("true".equals(data.getDefaults())) {
            defaultAddress.setVisibility(View.VISIBLE);
        } else {
            defaultAddress.setVisibility(View.GONE);
        }
        userName.setText(data.getConsignee());
        phoneNum.setText(data.getTel());
        // Each clickable view carries the row's data as its tag, because the single shared
        // listener has no other way to tell which address was tapped.
        editBtn.setTag(data);
        editBtn.setOnClickListener(mListener);
        contentP.setTag(data);
        contentP.setOnClickListener(mListener);
        edit.setTag(data);
        edit.setOnClickListener(mListener);
        editIcon.setTag(data);
        editIcon.setOnClickListener(mListener);
        editBtn.setVisibility(View.VISIBLE);
    }
}
