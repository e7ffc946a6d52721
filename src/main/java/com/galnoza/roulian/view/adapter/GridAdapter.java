/*
 * Builds the home page as a vertical list of mixed sections, where each HomeBean supplies a
 * numeric type and an untyped data payload. getItemViewType returns that type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the payload for that type. Each section
 * is then either hidden when its payload is empty or handed to HomeFragment to fill its banner or
 * inner list. setList replaces the whole list and redraws every row.
 */
package com.galnoza.roulian.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galnoza.roulian.R;
import com.galnoza.roulian.bean.HomeBean;
import com.galnoza.roulian.bean.HotAreaBean;
import com.galnoza.roulian.bean.JiFenBean;
import com.galnoza.roulian.view.fragment.HomeFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private HomeFragment homeFragment;
    private List<HomeBean> list = new ArrayList<>();

    /**
     * The context is taken once from the fragment; if the fragment is not yet attached, getContext
     * returns null.
     */
    public GridAdapter(HomeFragment homeFragment, List<HomeBean> list) {
        this.list = list;
        this.homeFragment = homeFragment;
        this.context = homeFragment.getContext();
    }

    /**
     * The list reference itself is stored, and notifyDataSetChanged rebinds every row; later
     * changes made to the same list show only after another notify.
     */
    public void setList(List<HomeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * These values must match HomeBean.type: 1 banner, 2 module grid, 3 GIF, 4 custom area, 5
     * collect, 6 recommendation list.
     */
    private final int BANNER_VIEW = 1;
    private final int MOBULE_VIEW = 2;
    private final int GIF_VIEW = 3;
    private final int CUSTOM_VIEW = 4;
    private final int COLLECT_VIEW = 5;
    private final int LIST_VIEW = 6;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type not matched here, not only 6, gets the list layout.
        if (viewType == BANNER_VIEW) {
            View homeBanner = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_layout, null, false);
            return new BannerViewHolder(homeBanner);
        } else if (viewType == MOBULE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_module_layout, null, false);
            return new ModuleViewHolder(view);
        } else if (viewType == GIF_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_gif_layout, null, false);
            return new GifViewHolder(view);
        } else if (viewType == CUSTOM_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_custom_layout, null, false);
            return new CustomViewHolder(view);
        } else if (viewType == COLLECT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_collect_layout, null, false);
            return new CollectViewHolder(view);
        } else  {
            // Only the list layout is inflated against the parent, so its root layout attributes
            // apply; the other layouts pass a null parent, which ignores the layout attributes on
            // their root.
            View homeList = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_layout, parent, false);
            return new ListViewHolder(homeList);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Collect rows and unknown types have no branch here, so they show their layout as
        // inflated, with no binding.
        if (getItemViewType(position) == BANNER_VIEW) {
            onBindViewBanner((BannerViewHolder) holder, position);
        } else if (getItemViewType(position) == GIF_VIEW) {
            onBindViewGif((GifViewHolder) holder, position);
        } else if (getItemViewType(position) == MOBULE_VIEW) {
            onBindViewMobule((ModuleViewHolder) holder, position);
        } else if (getItemViewType(position) == LIST_VIEW) {
            onBindViewList((ListViewHolder) holder, position);
        } else if (getItemViewType(position) == CUSTOM_VIEW) {
            onBindViewCustom((CustomViewHolder) holder, position);
        }
    }

    private void onBindViewCustom(CustomViewHolder holder, int position) {
        // The custom section is shown whenever the payload is non-null; nothing from it is read.
        if ((HotAreaBean) list.get(position).data != null) {
            holder.customAreaP.setVisibility(View.VISIBLE);
        } else {
            holder.customAreaP.setVisibility(View.GONE);
        }
    }

    private void onBindViewGif(GifViewHolder holder, int position) {
        JiFenBean jiFenBean = (JiFenBean) list.get(position).data;
        // The GIF shows only when the payload's data value is exactly 1; a null payload or any
        // other value hides it.
        if (jiFenBean != null && jiFenBean.getData() == 1) {
            holder.jifenImage.setVisibility(View.VISIBLE);
        } else {
            holder.jifenImage.setVisibility(View.GONE);
        }
    }

    private void onBindViewMobule(ModuleViewHolder holder, int position) {
        List moduleBeans = (List) list.get(position).data;
        if (moduleBeans != null&&moduleBeans.size()>0) {
            // HomeFragment fills the inner RecyclerView with the module items on each bind of this
            // row.
            homeFragment.setModuleView(holder.categoryRV, moduleBeans);
            holder.categoryRV.setVisibility(View.VISIBLE);
        } else {
            holder.categoryRV.setVisibility(View.GONE);
        }

    }

    private void onBindViewList(ListViewHolder holder, int position) {
        // A null or empty recommendation list hides the inner RecyclerView instead of leaving the
        // previous row's items showing.
        List recomBeans = (List) list.get(position).data;
        if (recomBeans != null&&recomBeans.size()>0) {
            holder.recomRV.setVisibility(View.VISIBLE);
            homeFragment.setListView(holder.recomRV, recomBeans);
        } else {
            holder.recomRV.setVisibility(View.GONE);
        }
    }

    private void onBindViewBanner(BannerViewHolder holder, int position) {
        List adBeans = (List) list.get(position).data;
        if (adBeans !=null&&adBeans.size()>0)
        {
            // The fragment configures the banner, and an empty list hides the whole banner
            // container, not just the banner.
            homeFragment.setBannerView(holder.banner, adBeans);
            holder.bannerP.setVisibility(View.VISIBLE);
        }else {
            holder.bannerP.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position's type must be one of the constants above and match its payload's class,
        // or the casts in the bind methods throw ClassCastException.
        return list.get(position).type;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        View bannerP;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerP = itemView.findViewById(R.id.bannerP);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }
    }

    class GifViewHolder extends RecyclerView.ViewHolder {
        GifImageView jifenImage;

        public GifViewHolder(View itemView) {
            super(itemView);
            jifenImage = (GifImageView) itemView.findViewById(R.id.jifen_image);
        }
    }

    class ModuleViewHolder extends RecyclerView.ViewHolder {
        RecyclerView categoryRV;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            categoryRV = itemView.findViewById(R.id.categoryRV);
        }
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout customAreaP;

        public CustomViewHolder(View itemView) {
            super(itemView);
            customAreaP = itemView.findViewById(R.id.customAreaP);
        }
    }

    class CollectViewHolder extends RecyclerView.ViewHolder {
        FrameLayout collectP;

        public CollectViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recomRV;

        public ListViewHolder(View itemView) {
            super(itemView);

            recomRV = itemView.findViewById(R.id.recomRV);
        }
    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void OnBannerClick(int id);
    }
}
