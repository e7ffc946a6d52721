/*
 * Single-choice list for SelectAreaActivity holding cities, areas or service types, picked by
 * adapterType. Each Data keeps its own selected flag. A tap marks only the tapped position, stores
 * it as mSelectedData, redraws the list and reports the choice through the activity method that
 * matches adapterType. The selected item is drawn larger and activated.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.view.SelectAreaActivity;

import java.util.List;

public class AreaAdapter extends BaseRecyclerAdapter<AreaAdapter.Data> {

    private Data mSelectedData;
    private View.OnClickListener mListener;
    private int adapterType;
    /**
     * Values for adapterType; any other value still updates the selection but reports nothing to
     * the activity.
     */
    public final static int s_city = 1;
    public final static int s_area = 2;
    public final static int s_service = 3;

    public AreaAdapter(Context context, List<Data> datas, int layoutId, int adapterType) {
        super(context, datas, layoutId);
        this.adapterType = adapterType;
        mListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the position written in bindData, which maps the click back into
                // datas.
                int position = (Integer) view.getTag();
                switch (view.getId()) {
                    case R.id.name:
                        // E.g. tapping position 2 of four items leaves item 2 selected and clears
                        // the other three.
                        for (int i = 0; i < datas.size(); i++) {
                            Data data = datas.get(i);
                            data.setSelected(i == position);
                            // Refreshing re-runs bindData so text size and activated state follow
                            // the new flags.
                            AreaAdapter.this.notifyDataSetChanged();
                        }
                        mSelectedData = datas.get(position);
                        SelectAreaActivity areaActivity = null;
                        // With any other context the selection is still stored but nothing is
                        // reported.
                        if (context instanceof SelectAreaActivity) {
                            areaActivity = (SelectAreaActivity) context;
                        }
                        switch (adapterType) {
                            case s_city:
                                if (areaActivity != null) {
                                    areaActivity.confirmCity(mSelectedData);
                                }
                                break;
                            case s_area:
                                if (areaActivity != null) {
                                    areaActivity.confirmArea(mSelectedData);
                                }
                                break;
                            case s_service:
                                if (areaActivity != null) {
                                    // For service types only the item's int type is reported, not
                                    // the whole Data.
                                    areaActivity.confirmServiceType(mSelectedData.getType());
                                }
                                break;
                        }
                        break;
                }
            }
        };
    }

    /**
     * Returns null until the first tap; setting flags on Data directly does not change it.
     */
    public Data getSelectedData() {
        return mSelectedData;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.name);
        Data data = datas.get(position);
        boolean selected = data.isSelected();
        if (selected) {
            // setTextSize with a plain number is in sp: 16 for the selected item, 14 otherwise.
            name.setTextSize(16);
        } else {
            name.setTextSize(14);
        }
        name.setActivated(selected);
        name.setText(data.getContent());
        name.setTag(position);
        name.setOnClickListener(mListener);
    }

    /**
     * One list entry: display text, selected flag, and the type or code that its kind of list
     * needs.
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
}
