/*
 * Holds state for a web popup screen: an observable title that starts as an empty string, and a
 * close event raised when the close action is clicked.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import kr.co.tellevo.tomatoapp.base.BaseViewModel;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;

public class WebPopupViewModel extends BaseViewModel<Object>
{
    public SingleLiveEvent closeEvent = new SingleLiveEvent();
    public MutableLiveData<String> strTitle = new MutableLiveData<>("");

    public WebPopupViewModel(@NonNull Application application) {
        super(application);
    }

    public void onClickClose() {
        // Fires closeEvent with no value attached, so observers of closeEvent handle the close.
        closeEvent.call();
    }
}
