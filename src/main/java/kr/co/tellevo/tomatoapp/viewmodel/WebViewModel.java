/*
 * Provides a view model for a web screen that adds no state or behavior beyond BaseViewModel.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import kr.co.tellevo.tomatoapp.base.BaseViewModel;

public class WebViewModel extends BaseViewModel<Object>
{
    public WebViewModel(@NonNull Application application) {
        super(application);
    }
}
