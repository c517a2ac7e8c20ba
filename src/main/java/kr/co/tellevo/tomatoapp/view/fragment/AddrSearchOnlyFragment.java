/*
 * Runs a single address search: a result list, plus a detail-address form that slides in when a
 * result is tapped. Typing and taps go to AddrSearchOnlyViewModel. Its observed events fill the
 * adapter, slide back to the list, save, show toasts or close. A save copies the keyword and
 * detail address from the fields into the item and passes it to the host listener; closing passes
 * false. newInstance keeps one static instance until onDestroy clears it.
 */
package kr.co.tellevo.tomatoapp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.databinding.FmtAddrSearchOnlyBinding;
import kr.co.tellevo.tomatoapp.model.AddressView;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.view.adapter.AddrSearchOnlyAdapter;
import kr.co.tellevo.tomatoapp.viewmodel.AddrSearchOnlyViewModel;

/**
 * Description: 주소 검색 Instance
 */
public class AddrSearchOnlyFragment extends Fragment {
    /**
     * Shared by newInstance; onDestroy clears it only when the fragment being destroyed is the one
     * held.
     */
    private static AddrSearchOnlyFragment instance;
    private Activity activity;

    public AddressView delItem = null;
    private Animation slideInLeft;
    private Animation slideOutLeft;
    private Animation slideInRight;
    private Animation slideOutRight;
    /**
     * Stays null until addFragmentInteractionListener is called and is cleared in onDetach.
     */
    private OnFragmentInteractionListener listener = null;

    private View currentView;
    private FmtAddrSearchOnlyBinding viewBinding;
    private AddrSearchOnlyViewModel viewModel;
    private AddrSearchOnlyAdapter adapter;

    private InputMethodManager imm;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fmt_addr_search_only, container, false);
        viewBinding.setLifecycleOwner(this);

        return currentView = viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStartView();
        initDataBinding();
        initAfterBinding();
    }

    protected void initStartView() {
        // Used to hide the keyboard after a search, a save or a keyboard event.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // 주소 검색
        viewBinding.etSchLocate.setOnEditorActionListener((v, actionId, event) -> {
            if (v.getId() == R.id.etSchLocate) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searches only while no request is in progress (isProc); otherwise returns
                    // false so the default action handling runs.
                    if (!viewModel.isProc) {
                        viewModel.doSearchLocate(true);
                        imm.hideSoftInputFromWindow(viewBinding.etSchLocate.getWindowToken(), 0);
                        return true;
                    }
                }
            }
            return false;
        });

        slideInLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);
        slideOutLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
        slideOutRight = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
    }

    protected void initDataBinding() {
        // A new view model is built each time the view is created.
        viewModel = new AddrSearchOnlyViewModel(getActivity().getApplication());
        viewBinding.setViewModel(viewModel);
        viewBinding.setLifecycleOwner(this);

        adapter = new AddrSearchOnlyAdapter(viewModel);
        // Tapping a result records it as the choice. The detail form then slides in from the
        // right, the list slides out to the left and the back button appears; prevEvent reverses
        // this.
        adapter.setOnClickListener(item -> {
            viewModel.setChoiceItem(item);

            viewBinding.detInputLayout.setVisibility(View.VISIBLE);
            viewBinding.detInputLayout.startAnimation(slideInRight);
            viewBinding.recyclerView.startAnimation(slideOutLeft);
            viewBinding.recyclerView.setVisibility(View.GONE);

            viewBinding.btnPrev.setVisibility(View.VISIBLE);
        });
        adapter.setOnBottomReachedListener(page -> {
            // Pages only until isPageEnd: a progress row is shown, then the next page is
            // requested.
            if (!viewModel.isPageEnd) {
                adapter.setProgressMore(true);
                viewModel.doSearchLocate(false);
            }
        });
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    protected void initAfterBinding() {
        // 주소 검색 목록 초기화
        viewModel.locListEvent.observe(this, list -> {
            // The progress row is removed before the new page is applied.
            adapter.setProgressMore(false);
            // Items are replaced on page 1. Other pages, the last one too, are appended.
            if (viewModel.curPage == 1) {
                adapter.setItems(list);
            } else {
                adapter.addItems(list);
            }
        });

        // 키보드 Hide
        viewModel.keyboardEvent.observe(this, aVoid -> imm.hideSoftInputFromWindow(viewBinding.etSchLocate.getWindowToken(), 0));


        viewModel.prevEvent.observe(this, aVoid -> {
            // Reverses the transition made by a tap: the list slides back in from the left, the
            // form slides out to the right and the back button is hidden.
            viewBinding.recyclerView.setVisibility(View.VISIBLE);
            viewBinding.recyclerView.startAnimation(slideInLeft);
            viewBinding.detInputLayout.startAnimation(slideOutRight);
            viewBinding.detInputLayout.setVisibility(View.GONE);

            viewBinding.btnPrev.setVisibility(View.GONE);
        });

        viewModel.saveEvent.observe(this, item -> {
            // 키보드 Hide
            imm.hideSoftInputFromWindow(viewBinding.etSchLocate.getWindowToken(), 0);

            // Unlike AddrSearchFragment's save, the detail text is copied without nullToString.
            // The listener must already be registered, since it is called without a null check.
            item.setKeyword(viewBinding.etSchLocate.getText().toString());
            item.setDetAddr(viewBinding.etDetAddr.getText().toString());

            listener.onFragmentInteraction(item);
        });

        viewModel.toastEvent.observe(this, toast -> SystemUtil.showToast(activity, toast));

        viewModel.closeEvent.observe(this, aVoid -> {
            // Closing reports false to the host, if one is registered.
            if (listener != null) {
                listener.onFragmentInteraction(false);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps a different destroyed instance from clearing the held one.
        if (instance == this) instance = null;
    }

    /**
     * Once created, the same instance is returned on every call until it is destroyed, with no
     * arguments set.
     */
    public static AddrSearchOnlyFragment newInstance() {
        if (instance == null) {
            instance = new AddrSearchOnlyFragment();
        }
        return instance;
    }

    public void addFragmentInteractionListener(OnFragmentInteractionListener l) {
        // Replaces any earlier listener; onDetach sets it back to null.
        listener = l;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Object item);
    }
}
