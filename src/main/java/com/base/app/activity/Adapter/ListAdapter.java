/*
 * Shows SteelBean records in a RecyclerView, with one extra footer row after the data that shows a
 * loading or end-of-list tip. getItemCount adds the footer, getItemViewType marks the last
 * position as the footer, and onCreateViewHolder and onBindViewHolder build and fill NormalHolder
 * or FootHolder to match. updateList appends a page into the list and sets hasMore, which decides
 * the footer text. After the end-of-list tip is bound, a main-thread delay sets fadeTips (read
 * through isFadeTips) and sets hasMore back to true. Row clicks are sent to the ItemClickListener
 * with the row's adapter position.
 */
package com.base.app.activity.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.app.R;
import com.base.bean.SteelBean;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private int normalType=0;// 第一种ViewType，正常的item
    private int footType=1;// 第二种ViewType，底部的提示View
    private Context context;
    private List<SteelBean> datas;
    private ItemClickListener mItemClickListener;
    /**
     * Picks the footer text. It is set by the constructor and by updateList, and the delayed
     * runnable sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Becomes true 500 ms after the end-of-list tip is bound, and false again whenever the footer
     * is bound while hasMore is true.
     */
    private boolean fadeTips = false;
    /**
     * Bound to the main looper, so the delayed runnable changes hasMore and fadeTips on the same
     * thread that binds views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The number of data rows, which is also the footer's position. For example, with 3 beans the
     * footer sits at position 3.
     */
    public int getRealLastPosition() {
        return datas.size();
    }
    /**
     * 条目总数，多出的一条为底部提示
     */
    public int getItemCount() {
        // With 3 beans this gives 4 rows: positions 0 to 2 are data and 3 is the footer. An empty
        // list still gives 1, so the footer is always there.
        return datas.size()+1;
    }

    /**
     * 得到当前条目的ViewType
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount()-1) {
            return footType;
        }
        return normalType;
    }

   
    /**
     * 条目点击回调
     *
     */
    public interface ItemClickListener {
        void onItemClick_content(int p);
    }

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(ListAdapter.ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * 创建Holder
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than normalType gets the footer layout.
        if (viewType == normalType) {
            //普通条目加载
            return new NormalHolder((LayoutInflater.from(context).inflate(R.layout.layout_cell_item, parent, false)));
        } else {
            //加载底部
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.layout_list_footview, parent, false));
        }
    }

    /**
     * 当使用payloads时用于部分刷新
     *
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            //payLoads为空，则没有刷新的数据，那就直接刷新整条
            onBindViewHolder(holder, position);
        } else {
            //获取刷新的数据
            Bundle b = (Bundle) payloads.get(0);
            // Only the first payload is read, and it is cast to a Bundle. Its keys choose the
            // partial update.
            for (String key : b.keySet()) {
                switch (key) {
                    case "numberchanaged":
                        if (holder instanceof ListAdapter.NormalHolder) {
                            if (position >= 0 && position < datas.size()) {
                            }

                        }
                        break;


                }
            }

        }
    }

    /**
     * 绑定数据
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListAdapter.NormalHolder) {
            // Positions that reach here are below datas.size(), because the footer takes the last
            // position.
            SteelBean steelBean = datas.get(position);
            // A null bean skips all setText calls, so a recycled holder keeps the texts from its
            // previous bind.
            if (steelBean != null) {
                String strTitle1 = steelBean.getStrSubTitle1();
                String strTitle2 = steelBean.getStrSubTitle2();
                String strTitle3 = steelBean.getStrSubTitle3();
                String strTitle4 = steelBean.getStrSubTitle4();
                String strTitle5 = steelBean.getStrSubTitle5();
                String strTitle6 = steelBean.getStrSubTitle6();
                String strSumCalculate = steelBean.getStrMainTitle(); //计算值

                ((ListAdapter.NormalHolder) holder).titl1.setText(strTitle1);
                ((ListAdapter.NormalHolder) holder).titl2.setText(strTitle2);
                ((ListAdapter.NormalHolder) holder).titl3.setText(strTitle3);
                ((ListAdapter.NormalHolder) holder).titl4.setText(strTitle4);
                ((ListAdapter.NormalHolder) holder).titl5.setText(strTitle5);
                ((ListAdapter.NormalHolder) holder).titl6.setText(strTitle6);
                ((ListAdapter.NormalHolder) holder).titl7.setText(strSumCalculate);
                ((NormalHolder) holder).mainTitle1.setVisibility(View.VISIBLE);


            }

        } else {
            // Every holder that is not a NormalHolder is treated as the footer.
            ListAdapter.FootHolder footHolderItem = (ListAdapter.FootHolder) holder;
            footHolderItem.tips.setVisibility(View.VISIBLE);
            if (hasMore == true) {
                this.fadeTips=false;
                // When the list is empty, no text is set, so the tip keeps whatever text it had
                // before.
                if (datas.size() > 0) {
                    footHolderItem.tips.setText("正在加载更多...");
                }

            } else {
                if (datas.size() > 0) {
                    footHolderItem.tips.setText("没有更多数据了");
                    // 500 ms later fadeTips becomes true and hasMore becomes true again. The next
                    // footer bind then shows the loading text, unless updateList passes false
                    // first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            fadeTips = true;
                            hasMore = true;

                        }
                    }, 500);
                }


            }
        }

    }

    /**
     * Lets the caller see whether the delay after the end-of-list tip has passed.
     */
    public boolean isFadeTips() {
        return fadeTips;
    }

    /**
     * 正常Holder, 用于实例化单个可见条目的UI控件
     *
     */
    class NormalHolder extends RecyclerView.ViewHolder {
        private TextView titl1, titl2, titl3, titl4, titl5, titl6, titl7;
        private TextView mainTitle1;

        public NormalHolder(View view) {
            super(view);
            mainTitle1 = (TextView) view.findViewById(R.id.maintitle1);
            titl1 = (TextView) view.findViewById(R.id.cell_title1);
            titl2 = (TextView) view.findViewById(R.id.cell_title2);
            titl3 = (TextView) view.findViewById(R.id.cell_title3);
            titl4 = (TextView) view.findViewById(R.id.cell_title4);
            titl5 = (TextView) view.findViewById(R.id.cell_title5);
            titl6 = (TextView) view.findViewById(R.id.cell_title6);
            titl7 = (TextView) view.findViewById(R.id.cell_title7);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // No click is reported until a listener is set. getAdapterPosition can be
                        // RecyclerView.NO_POSITION (-1) while the holder is being removed.
                        mItemClickListener.onItemClick_content(getAdapterPosition());
                    }
                }
            });

        }
    }

    /**
     * 底部提示HOLDER,加载更多、没有更多等提示
     *
     */
    class FootHolder extends RecyclerView.ViewHolder {
        private TextView tips;


        public FootHolder(View view) {
            super(view);
            tips = (TextView) view.findViewById(R.id.tips);

        }
    }


    /**
     * 构造函数
     */
    public ListAdapter(List<SteelBean> datas, Context context,boolean hasmore) {
        // The caller's list is kept by reference, so updateList appends straight into it.
        this.datas = datas;
        this.context = context;
        this.hasMore =hasmore;
    }

    /**
     * 重新设置数据
     */
    public void resetDatas() {
        // Puts in a new empty list instead of clearing the old one, so the list given to the
        // constructor keeps its items. Later updateList calls append to the new list.
        this.datas = new ArrayList<SteelBean>();
    }


    /**
     * 更新列表
     */
    public void updateList(List<SteelBean> newDatas, boolean hasMore) {
        // A null page appends nothing but still stores hasMore and refreshes, for example on a
        // final empty page.
        if (newDatas != null) {
            datas.addAll(newDatas);
        }

        this.hasMore=hasMore;
        notifyDataSetChanged();
    }


}
