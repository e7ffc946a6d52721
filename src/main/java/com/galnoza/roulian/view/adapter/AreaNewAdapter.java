/*
 * Shows a selectable list of text rows for one of three pickers, chosen by adapterType: city, area
 * or service type. bindData writes each row's position into the name view's tag and attaches the
 * one shared click listener. A click marks that row as the only selected one, redraws the list and
 * keeps the row as the current selection. When the context is a SelectAreaNewActivity, the click
 * then hands the row, or for the service picker only its type, to the matching confirm method.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.view.SelectAreaNewActivity;

import java.util.List;

public class AreaNewAdapter extends BaseRecyclerAdapter<AreaNewAdapter.Data> {
    /**
     * Values for adapterType that the click handler switches on; any other value updates the
     * selection without calling the activity.
     */
    public static final int s_city = 1;
    public static final int s_area = 2;
    public static final int s_service = 3;

    /**
     * One row: the label shown, a selection flag, and type and code values; in this file only
     * content, selected and type are read, and type is what the service picker forwards.
     */
    public static class Data {

        private boolean selected;
        private String content;
        private int type;
        private String code;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }


    private View.OnClickListener mListener;
    /**
     * Row from the most recent click; null until the first click, and update calls on the base
     * class do not clear it.
     */
    private Data mSelectedData;
    private int adapterType;

    public AreaNewAdapter(Context context, List<Data> list, int layoutId, int adapterType) {
        super(context, list, layoutId);
        this.adapterType = adapterType;
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the row position set in bindData, so the int cast depends on bindData
                // having run for this view.
                int index = (int) v.getTag();
                switch (v.getId()) {
                    case R.id.name:
                        // Exactly one row ends up selected, the clicked one; clicking a row that
                        // is already selected keeps it selected and still calls the confirm method
                        // again.
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelected(i == index);
                            notifyDataSetChanged();
                        }
                        mSelectedData = datas.get(index);
                        // The activity is only reached when the adapter was built with it as the
                        // context; any other context just changes the selection.
                        SelectAreaNewActivity activity = null;
                        if (context instanceof SelectAreaNewActivity)
                            activity = (SelectAreaNewActivity) context;


                        switch (adapterType) {
                            case s_city:
                                if (activity != null)
                                    activity.confirmCity(mSelectedData);
                                break;
                            case s_area:
                                if (activity != null)
                                    activity.confirmArea(mSelectedData);
                                break;

                            // The service picker forwards only the row's type, not the whole row.
                            case s_service:
                                if (activity != null)
                                    activity.confirmServiceType(mSelectedData.getType());
                                break;

                        }

                        break;
                }
            }
        };
    }

    public Data getSelectedData() {
        return mSelectedData;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Selected rows get size 16 and others 14, in scaled pixels as setTextSize(float) uses,
        // and the activated state lets the layout's selectors restyle the label.
        TextView name = holder.getView(R.id.name);
        Data data = datas.get(position);
        boolean selected = data.isSelected();
        if (selected)
            name.setTextSize(16);
        else
            name.setTextSize(14);
        name.setActivated(selected);
        name.setText(data.getContent());
        // The tag is reset on every bind because recycled views move between positions, and the
        // shared listener reads it to find the clicked row.
        name.setTag(position);
        name.setOnClickListener(mListener);
    }
}
