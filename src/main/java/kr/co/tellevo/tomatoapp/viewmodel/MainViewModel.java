/*
 * Reports a tap on a push message to the server and raises an event for the view to open a
 * server-information popup.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import kr.co.tellevo.tomatoapp.base.BaseViewModel;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;

public class MainViewModel extends BaseViewModel<Object> {

    public SingleLiveEvent showChangeServerInfoPopupEvent = new SingleLiveEvent();

    public MainViewModel(@NonNull Application application) {
        super(application);

    }

    public void pushClick(String msgSeq){
        // The saved member id comes from preferences, with an empty string when none is saved; it
        // is sent together with the message sequence and the fixed "A" argument.
        String ranMshpId = PreferencesUtil.getString(BaseCommand.PREF_SIGN_IN_RAN_MSHP_ID, "");
        addDisposable(
                restClient.appPushClick(msgSeq, ranMshpId, "A"),
                getSingleObserver());
    }

    public void onChangeServerInfoClick(){
        showChangeServerInfoPopupEvent.call();
    }
}
