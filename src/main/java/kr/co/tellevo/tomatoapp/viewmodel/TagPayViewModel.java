/*
 * Holds a close event and an isTagging flag for a tag-payment view; onClickClose only raises
 * closeEvent.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import kr.co.tellevo.tomatoapp.base.BaseViewModel;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;

public class TagPayViewModel extends BaseViewModel<Object> {

    public SingleLiveEvent closeEvent = new SingleLiveEvent();
    /**
     * Only initialized to false here; as MutableLiveData it can be set and observed by the bound
     * view.
     */
    public MutableLiveData<Boolean> isTagging = new MutableLiveData<>(false);

    public TagPayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 닫기
     */
    public void onClickClose(){
        closeEvent.call();
    }

}
