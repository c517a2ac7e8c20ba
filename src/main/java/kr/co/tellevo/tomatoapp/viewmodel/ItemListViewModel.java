/*
 * View model with no state or actions of its own; it only passes the Application to BaseViewModel.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import kr.co.tellevo.tomatoapp.base.BaseViewModel;

public class ItemListViewModel extends BaseViewModel<Object> {
    public ItemListViewModel(@NonNull Application application) {
        super(application);
    }

}
