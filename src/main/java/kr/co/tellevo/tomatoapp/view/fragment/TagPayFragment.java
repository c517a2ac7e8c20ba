/*
 * Hosts the tag-payment screen by inflating a data-bound layout, attaching a TagPayViewModel once
 * the view exists, and passing the view model's close event on to a listener the host registers.
 * The calls must run in order: onCreateView sets viewBinding, then onViewCreated creates viewModel
 * and starts observing closeEvent. tagResult reads viewModel, so it only works after onViewCreated
 * has run. The listener is cleared in onDetach, so close events after detaching reach no host.
 */
package kr.co.tellevo.tomatoapp.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.databinding.FmtTagPayBinding;
import kr.co.tellevo.tomatoapp.listener.OnFragmentInteractionListener;
import kr.co.tellevo.tomatoapp.viewmodel.TagPayViewModel;

/**
 * 태그 결재 관련 Fragment
 */
public class TagPayFragment extends Fragment {

    private View currentView; /* fragment view */
    private Activity activity; /* attached activity */
    private OnFragmentInteractionListener listener = null; /* fragment 열고 닫기 관련 */
    private FmtTagPayBinding viewBinding; /* fragment view binding */
    private TagPayViewModel viewModel; /* fragment view model */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fmt_tag_pay, container, false);
        viewBinding.setLifecycleOwner(this);
        currentView = viewBinding.getRoot();

        return currentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataBinding();
        initAfterBinding();
    }

    /* view binding init 설정*/
    protected void initDataBinding() {
        // A new view model is built on each onViewCreated and is not obtained from a provider, so
        // its state starts fresh whenever the view is recreated.
        viewModel = new TagPayViewModel(getActivity().getApplication());
        viewBinding.setViewModel(viewModel);
        viewBinding.setLifecycleOwner(this);
    }

    /* view binding 관련 기타 설정 */
    protected void initAfterBinding() {
        // The event payload is ignored; each close event only asks the listener to handle the
        // interaction with false.
        viewModel.closeEvent.observe(this, (item) -> {

            if(listener != null) {
                listener.onFragmentInteraction(false);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 상태 저장 시 임시 값 추가
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps a later close event from calling into a host that is no
        // longer attached.
        listener = null;
    }

    /* 태깅 결과 처리 */
    public void tagResult() {
        // This throws NullPointerException if called before onViewCreated has created viewModel,
        // and LiveData.setValue must be called on the main thread.
        viewModel.isTagging.setValue(true);
    }

    /* 신규 인스턴스 생성 */
    public static TagPayFragment newInstance(){
        return new TagPayFragment();
    }

    /* listener 추가 */
    public void addFragmentInteractionListener(OnFragmentInteractionListener listener) {
        // Only one listener is kept; a second call replaces the first.
        this.listener = listener;
    }
}
