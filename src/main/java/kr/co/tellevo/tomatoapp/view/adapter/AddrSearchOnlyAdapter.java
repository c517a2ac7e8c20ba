/*
 * Feeds a RecyclerView with AddressView rows for a search-only list, using a null entry as a
 * trailing loading row that gets a progress view. The host loads rows with setItems and addItems
 * and toggles the loading row with setProgressMore. It is asked for the next page when the last
 * real row is bound. A tap on a row hands its address to the single click callback.
 */
package kr.co.tellevo.tomatoapp.view.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.databinding.ItemAddrSearchOnlyBinding;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel;

public class AddrSearchOnlyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AddrSearchOnlyViewModel viewModel;
    private OnItemClickListener listener;
    private OnBottomReachedListener onBottomReachedListener;
    /**
     * Null entries mean a loading row; getItemViewType maps them to VIEW_PROG.
     */
    private List<AddressView> items = new ArrayList<>();
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;


    public AddrSearchOnlyAdapter(AddrSearchOnlyViewModel viewModel) {
        this.viewModel = viewModel;
    }


    public interface OnItemClickListener {
        void onClick(AddressView addressView);
    }


    public interface OnBottomReachedListener {
        void onBottomReached(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null loading entry gets the progress row; it is not bound as an address.
        if (viewType == VIEW_PROG) {
            return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false));
        }
        ItemAddrSearchOnlyBinding itemAddrSearchBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_addr_search_only, parent, false
        );
        return new ItemViewHolder(itemAddrSearchBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only address rows are bound and can trigger paging; with a loading entry last, the last
        // address sits at size()-2, so binding it does not fire onBottomReached again.
        if (holder instanceof ItemViewHolder) {
            AddressView addressView = items.get(position);
            ((ItemViewHolder) holder).bind(addressView, viewModel);

            // 마지막 아이템에 도달한경우 새로운 아이템을 가져오기 위해 이벤트 발생
            if( position == items.size() -1 ) {
                // Called without a null check, so setOnBottomReachedListener must run before rows
                // are bound.
                onBottomReachedListener.onBottomReached(position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<AddressView> items) {
        // Stores the given list object itself, so later appends and removals change the caller's
        // list.
        this.items = items;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItems(List<AddressView> addrItems) {
        this.items.addAll(addrItems);
        notifyDataSetChanged();
    }

    public void setProgressMore(final boolean isProgress) {
        if(isProgress){
            // Posts the append to the current thread's message queue, so the loading entry appears
            // on a later pass rather than during this call.
            new Handler().post(() -> {
                items.add(null);
                notifyItemInserted(items.size() - 1);
            });

        }else{
            if(items != null && items.size()>0){
                // Drops the last entry, expecting it to be the loading row; after removal size()
                // is the removed index, e.g. 6 entries become 5 and position 5 is reported.
                items.remove(items.size() - 1);
                notifyItemRemoved(items.size());
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemAddrSearchOnlyBinding itemRowBinding;

        public ItemViewHolder(@NonNull ItemAddrSearchOnlyBinding itemAddrSearchBinding) {
            super(itemAddrSearchBinding.getRoot());
            this.itemRowBinding = itemAddrSearchBinding;
        }

        /**
         * The click handler is set again on each bind so a recycled row reports its current
         * address; listener is read at tap time.
         */
        public void bind(AddressView addressView, AddrSearchOnlyViewModel viewModel) {

            itemRowBinding.setVariable(BR.data, addressView);
            itemRowBinding.setVariable(BR.viewModel, viewModel);
            itemRowBinding.executePendingBindings();

            itemRowBinding.layoutRoot.setOnClickListener(v -> listener.onClick(addressView));
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBarItem);
        }
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }
}
