/*
 * Feeds a RecyclerView with AddressView rows. A null entry stands for a loading row at the end and
 * gets a progress view instead of an address. The host fills the list with setItems, appends pages
 * with addItems and toggles the loading row with setProgressMore. Binding the last real row calls
 * the bottom-reached listener so the host can fetch the next page. Row taps and settings taps go
 * to the click listener, and uiType, given at construction, decides for every row whether the
 * settings button shows.
 */
package kr.co.tellevo.tomatoapp.view.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellevo.tomatoapp.BR;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.databinding.ItemAddrSearchBinding;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.view.fragment.AddrSearchFragment;
import kr.co.tellevo.tomatoapp.viewmodel.AddrSearchViewModel;

public class AddrSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read only when a holder is created, where it is compared with
     * AddrSearchFragment.UIType.RECENT_ADDRESSS.
     */
    private int uiType;
    private AddrSearchViewModel viewModel;
    private OnItemClickListener listener;
    private OnBottomReachedListener onBottomReachedListener;
    /**
     * May hold null entries, each meaning a loading row; getItemViewType and onBindViewHolder rely
     * on that.
     */
    private List<AddressView> items = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any code
     * other than VIEW_ITEM gets the progress layout.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    public AddrSearchAdapter(AddrSearchViewModel viewModel, int uiType) {
        this.viewModel = viewModel;
        this.uiType = uiType;
    }

    public interface OnItemClickListener {
        void onChnageAddressClick(AddressView placeView);
        void onStartEditScreenClick(AddressView placeView);
    }

    public interface OnBottomReachedListener {
        void onBottomReached(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if( viewType == VIEW_ITEM ){
            ItemAddrSearchBinding itemAddrSearchBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_addr_search, parent, false
            );
            return new ItemViewHolder(itemAddrSearchBinding, this.uiType);
        }else{
            View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress,parent ,false);
            return new ProgressViewHolder(progressView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress holders are skipped, so a null entry is never bound. With 10 addresses, binding
        // position 9 fires onBottomReached(9); once a loading entry is appended the size is 11, so
        // binding position 9 no longer fires and position 10 is a progress holder.
        if (holder instanceof ItemViewHolder) {
            AddressView addressView = items.get(position);
            ((ItemViewHolder) holder).bind(addressView, viewModel);

            // 마지막 아이템에 도달한경우 새로운 아이템을 가져오기 위해 이벤트 발생
            if( position == items.size() -1 ) {
                // Called without a null check, so setOnBottomReachedListener must run before the
                // first row is bound.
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
        // Keeps the caller's list object itself, so later addItems, itemDelete and setProgressMore
        // change that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItems(List<AddressView> addrItems) {
        // Appends after whatever is last, so a loading entry still in the list would sit between
        // the old and new pages unless setProgressMore(false) removes it first.
        this.items.addAll(addrItems);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void itemDelete(AddressView addressView) {
        // Finds the first entry equal to the argument by AddressView.equals and removes only that
        // one; if nothing matches, the list and the view stay unchanged.
        int position = -1;
        int listIdx = 0;
        for (AddressView address : items) {
            if(addressView.equals(address)) {
                position = listIdx;
                break;
            }
            listIdx ++;
        }

        if(position != -1) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setProgressMore(final boolean isProgress) {
        if(isProgress){
            // The null entry is added on a later pass of the current thread's message queue, then
            // reported as inserted at the new last index, e.g. index 10 when the list grows from
            // 10 to 11.
            new Handler().post(() -> {
                items.add(null);
                notifyItemInserted(items.size() - 1);
            });
        }else{
            if(items != null && items.size()>0){
                // Removes the last entry whatever it is, so the loading entry is expected to be
                // last; after removal size() equals the removed index, e.g. 11 entries drop to 10
                // and position 10 is reported removed.
                items.remove(items.size() - 1);
                notifyItemRemoved(items.size());
            }
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemAddrSearchBinding itemRowBinding;

        /**
         * uiType is fixed when the holder is created. The settings button shows only for the
         * recent-address list.
         */
        public ItemViewHolder(ItemAddrSearchBinding itemAddrSearchBinding, final int uiType) {
            super(itemAddrSearchBinding.getRoot());
            this.itemRowBinding = itemAddrSearchBinding;

            // uiType 이 최근 주소인 경우에만 설정 버튼 표시
            if(uiType == AddrSearchFragment.UIType.RECENT_ADDRESSS) {
                itemAddrSearchBinding.rltSetting.setVisibility(View.VISIBLE);
            }else {
                itemAddrSearchBinding.rltSetting.setVisibility(View.GONE);
            }
        }

        /**
         * Runs on every bind, so both click handlers are replaced to capture the current address;
         * the listener field is read only when a tap happens.
         */
        public void bind(AddressView addressView, AddrSearchViewModel viewModel) {
            itemRowBinding.setVariable(BR.data, addressView);
            itemRowBinding.setVariable(BR.viewModel, viewModel);
            itemRowBinding.executePendingBindings();

            itemRowBinding.layoutRoot.setOnClickListener(v -> listener.onChnageAddressClick(addressView));
            itemRowBinding.rltSetting.setOnClickListener(v -> listener.onStartEditScreenClick(addressView));

            // Shows the base-address label for DEFAUTL and DEFAUTL_AND_CURRENT and the
            // current-location icon for DEFAUTL_AND_CURRENT and CURRENT; NORMAL and any unknown
            // code hide both. Every branch sets both views, so a recycled row never keeps the
            // previous address's state.
            switch (addressView.getAddrGbTypeInteger()){
                case AddressType.DEFAUTL:
                    itemRowBinding.txtBaseAddress.setVisibility(View.VISIBLE);
                    itemRowBinding.viewCurrentIcon.setVisibility(View.GONE);
                    break;
                case AddressType.DEFAUTL_AND_CURRENT:
                    itemRowBinding.txtBaseAddress.setVisibility(View.VISIBLE);
                    itemRowBinding.viewCurrentIcon.setVisibility(View.VISIBLE);
                    break;
                case AddressType.CURRENT:
                    itemRowBinding.txtBaseAddress.setVisibility(View.GONE);
                    itemRowBinding.viewCurrentIcon.setVisibility(View.VISIBLE);
                    break;
                default :
                    itemRowBinding.txtBaseAddress.setVisibility(View.GONE);
                    itemRowBinding.viewCurrentIcon.setVisibility(View.GONE);
            }
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBarItem);
        }
    }

    /**
     * Codes compared with AddressView.getAddrGbTypeInteger() in ItemViewHolder.bind.
     */
    public static class AddressType {
        public static final int NORMAL = 1;
        public static final int DEFAUTL_AND_CURRENT = 2;
        public static final int DEFAUTL = 3;
        public static final int CURRENT = 4;
    }


    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }
}
