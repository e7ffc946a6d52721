/*
 * Base RecyclerView adapter that holds the backing list, inflates one layout per row (or a
 * per-type layout when a multi-type helper is set) and leaves filling each row to the subclass's
 * bindData. It also builds three Glide bitmap transformations (all corners rounded, circle crop,
 * top corners rounded) that subclasses pass when loading images. The update methods replace or
 * extend the list, send the narrowest change notification they can, and hide the shared loading
 * dialog afterwards, even when given nothing.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.galnoza.roulian.base.MyLog;
import com.galnoza.roulian.utils.DensityUtil;
import com.galnoza.roulian.widget.LoadingDialog.LoadingDialogManager;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * List size after the last update call, used to tell an append from a shrink or replacement.
     */
    private int count = 0;
    protected List<T> datas;
    protected int layoutId;

    protected Context context;
    protected Resources mResources;
    protected LayoutInflater mInflater;
    /**
     * One dp converted to pixels, so dp1 * 6 is a 6dp corner radius for the rounded
     * transformations.
     */
    protected int dp1;

    /**
     * When set, view types are layout ids and each row chooses its own layout.
     */
    protected MultiTypeSupport<T> mTMultiTypeSupport;

    protected Transformation<Bitmap> transformAll;
    protected Transformation<Bitmap> transformCircle;
    protected Transformation<Bitmap> transformTop;

    public List<T> getDatas() {
        return datas;
    }

    public BaseRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
        mInflater = LayoutInflater.from(context);
        mResources = context.getResources();

        dp1 = DensityUtil.dip2px(context, 1);

        transformAll = new MultiTransformation<>(new RoundedCornersTransformation(dp1 * 6, 0, RoundedCornersTransformation.CornerType.ALL));
        transformCircle = new MultiTransformation<>(new CropCircleTransformation());
        transformTop = new MultiTransformation<>(new RoundedCornersTransformation(dp1 * 6, 0, RoundedCornersTransformation.CornerType.TOP));
    }

    protected abstract void bindData(BaseViewHolder holder, int position);

    public void update(List<T> list) {
        update(list, false);

    }

    /**
     * Takes the caller's list by reference. Without refresh and with a longer list only the new
     * tail is announced: count 20 and a list of 30 notify 10 rows inserted at 20. A refresh or a
     * shorter list redraws everything. Null or empty input keeps the current list and only hides
     * the dialog.
     */
    public void update(List<T> list, boolean isRefresh) {
        if (list == null || list.isEmpty()) {
            LoadingDialogManager.getLoadingDialog().hideDialog();
            return;
        }
        if (isRefresh)
            count = 0;
        datas = list;
        int length = list.size();
        if (isRefresh || length < count)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(count, length - count);

        count = length;
        LoadingDialogManager.getLoadingDialog().hideDialog();

    }

    // 刷新时替换全部数据，否则追加到列表末尾
    public void update2(List<T> list, boolean isRefresh) {
        // Unlike update, this copies into the existing list instance, so datas must be mutable and
        // the caller's list is not kept; appending 10 items to 20 rows notifies 10 inserted at 20.
        // The count field is left unchanged.
        if (list == null || list.isEmpty()) {
            LoadingDialogManager.getLoadingDialog().hideDialog();
            return;
        }
        if (isRefresh) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        } else {
            int startNum = datas.size();
            datas.addAll(list);
            notifyItemRangeInserted(startNum, list.size());

        }

        LoadingDialogManager.getLoadingDialog().hideDialog();
    }


    /**
     * Swaps the list and redraws every row; unlike update, a null or empty list is accepted and
     * simply shows zero rows.
     */
    public void setDates(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
        LoadingDialogManager.getLoadingDialog().hideDialog();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyLog.print("*******onBindViewHolder********", "viewType =" + viewType);
        // With a multi-type helper, viewType carries the layout id from getItemViewType, so it
        // replaces layoutId before inflating.
        if (mTMultiTypeSupport != null)
            layoutId = viewType;
        // Passing the parent with attachToRoot false lets the layout's params resolve while
        // RecyclerView does the attaching.
        View view = mInflater.inflate(layoutId, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        MyLog.print("*******onBindViewHolder********", "position =" + position);
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (datas != null)
            return datas.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The helper's layout id becomes the view type that onCreateViewHolder inflates; without a
        // helper every row has the default type 0.
        if (mTMultiTypeSupport != null)
            return mTMultiTypeSupport.getLayoutId(datas.get(position), position);
        else
            return super.getItemViewType(position);
    }
}
