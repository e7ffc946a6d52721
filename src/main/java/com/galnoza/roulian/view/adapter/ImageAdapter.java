/*
 * Shows picked local images in a list whose trailing empty-path entry acts as the add button. An
 * empty path loads the take-photo drawable and reports onItemAddClick; a filled path loads the
 * compressed file when isCompressed is set, otherwise the original path, and shows a delete
 * button. Deleting asks for confirmation through DialogHelper, edits datas in place and then
 * reports back through ItemClickListener.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.galnoza.roulian.R;
import com.galnoza.roulian.helper.DialogHelper;

import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<LocalMedia> {
    /**
     * Optional; every call site checks it for null, so clicks are ignored until one is set.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ImageAdapter(Context context, List<LocalMedia> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        LocalMedia item = datas.get(position);
        ImageView iv = holder.getView(R.id.iv_img);
        ImageView ivDel = holder.getView(R.id.iv_del);
        if (TextUtils.isEmpty(item.getPath())) {
            ivDel.setVisibility(View.INVISIBLE);
            Glide.with(context).load(R.drawable.ic_take_photo).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemAddClick();
                }
            });
        } else {
            ivDel.setVisibility(View.VISIBLE);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showPostDelWarning(context, new DialogHelper.Callback() {
                        @Override
                        public void callback() {
                            // position is the index captured when this row was bound; the guard
                            // drops the delete if the list has since shrunk past it.
                            if (position == -1 || position >= datas.size()) return;
                            // Deleting the last entry clears its path so that it becomes the add
                            // slot instead of being removed. For example, deleting C from [A, B,
                            // C] gives [A, B, empty], while deleting A gives [B, C] and the next
                            // check appends an empty entry to make [B, C, empty].
                            if (datas.size() - 1 == position)
                                item.setPath("");
                            else {
                                datas.remove(position);
                                notifyItemRemoved(position);
                            }
                            if (!TextUtils.isEmpty(datas.get(datas.size() - 1).getPath())) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath("");
                                localMedia.setFileName("");
                                datas.add(localMedia);
                                notifyItemInserted(datas.size() - 1);
                            }
                            // Rebinding from position onward refreshes the indices captured by the
                            // click listeners of the rows that shifted.
                            notifyItemRangeChanged(position, datas.size());
                            if (itemClickListener != null)
                                itemClickListener.onItemDelClick(datas, position);
                        }
                    });
                }
            });
            if (item != null && !TextUtils.isEmpty(item.getPath())) {
                String path = item.getPath();
                if (item.isCompressed())
                    path = item.getCompressPath();
                Glide.with(context).load(path).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) itemClickListener.onItemClick(position);
                    }
                });
            }
        }
    }


    /**
     * Callbacks for row clicks; onItemDelClick receives the list after it has been edited,
     * together with the index that was deleted.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemDelClick(List<LocalMedia> datas, int position);

        void onItemAddClick();
    }
}
