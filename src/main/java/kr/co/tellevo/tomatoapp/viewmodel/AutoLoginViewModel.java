/*
 * Adds nothing to the base view model: its only member is a constructor that passes the
 * application up.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import kr.co.tellevo.tomatoapp.base.BaseViewModel;

public class AutoLoginViewModel extends BaseViewModel<Object> {

    public AutoLoginViewModel(@NonNull Application application) {
        super(application);
    }

}
