/*
 * Exposes a single close event and sends no requests; no code in this class raises that event.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import kr.co.tellevo.tomatoapp.base.BaseViewModel;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;

public class AddressSearchViewModel extends BaseViewModel<Object> {

    // 이벤트
    public SingleLiveEvent closeEvent = new SingleLiveEvent();

    public AddressSearchViewModel(@NonNull Application application) {
        super(application);
    }
}
