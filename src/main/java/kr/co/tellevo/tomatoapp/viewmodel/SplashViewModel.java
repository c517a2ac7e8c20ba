/*
 * Runs the startup system check and sets the application's REST base URL from it. appStartCheck
 * builds a one-off Retrofit client on a fixed default base URL and calls either the certified
 * check or the fallback check. isFirst lets the fallback run at most once; a failed fallback, or
 * any call made after the fallback has started, raises alertCloseEvent. A successful SystemCheck
 * sets the base URL and emits nextEvent for the view.
 */
package kr.co.tellevo.tomatoapp.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.base.BaseViewModel;
import kr.co.tellevo.tomatoapp.model.rest.ResultMap;
import kr.co.tellevo.tomatoapp.model.rest.SystemCheck;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;
import kr.co.tellevo.tomatoapp.rest.RetrofitCreator;
import kr.co.tellevo.tomatoapp.rest.RetrofitService;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.util.StringUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashViewModel extends BaseViewModel<Object> {

    /**
     * DATA BINDING 객체**/
    public SingleLiveEvent<Boolean> loadingEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<SystemCheck> nextEvent = new SingleLiveEvent<>();
    public SingleLiveEvent alertCloseEvent = new SingleLiveEvent();

    /**
     * Stays true only until a check with isCert false starts; after that, a failure closes the app
     * instead of retrying.
     */
    private boolean isFirst = true;

    public SplashViewModel(@NonNull Application application) {
        super(application);
        // Shown from construction; in this class it is posted false only on the closing error
        // path.
        loadingEvent.postValue(true);
    }

    /**
     * 앱 시작 체크
     * @param isCert
     */
    public void appStartCheck(boolean isCert){
        if(!isFirst){
            close();
            return;
        }

        // Trace: the first call with true keeps isFirst true, so an error retries with false; that
        // retry sets isFirst false, so a second error or any later call closes the app.
        isFirst = isCert;
        RetrofitService tempClient = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.store-service.example")
                .client(RetrofitCreator.getHttpClient())
                .build()
                .create(RetrofitService.class);

        if(isCert){
            addDisposable(tempClient.appStartCheck(), getSingleObserver());
        }else{
            addDisposable(tempClient.appStartCheck2(), getSingleObserver());
        }
    }

    @Override
    public void onRetrieveDataSuccess(Object result) {
        if(result instanceof ResultMap){      //시스템 체크 결과
            ResultMap resultMap = (ResultMap)result;

            if(resultMap.rsltMap instanceof SystemCheck){
                try{
                    SystemCheck systemCheck = (SystemCheck) resultMap.rsltMap;

                    // A blank server value leaves the default base URL in place.
                    if(StringUtil.isNullOrEmpty(systemCheck.getBASE_URL())){
                        TomatoApplication.getInstance().setRestUrl("https://api.store-service.example");
                    }else{
                        // Drops the final character of the server-supplied URL, so a value of
                        // length n becomes its first n−1 characters.
                        TomatoApplication.getInstance().setRestUrl(systemCheck.getBASE_URL().substring(0, systemCheck.getBASE_URL().length() - 1));
                    }

                    //저장된 서버 정보가 있으면 우선 사용
                    String restUrl = PreferencesUtil.getString(BaseCommand.PREF_CONNECTION_SERVER_INFO, "");
                    // A server address saved in preferences overrides both values above.
                    if(!TextUtils.isEmpty(restUrl)){
                        TomatoApplication.getInstance().setRestUrl(restUrl);
                    }

                    nextEvent.setValue(systemCheck);
                }catch (Exception e){
                    // Any exception while applying the result falls back to the second check, or
                    // closes the app if the fallback has already run.
                    appStartCheck(false);
                }
            }
        }
    }

    @Override
    public void onRetrieveDataError(Throwable e) {
        // isFirst is true here only after a certified check, so this retry happens at most once.
        if(isFirst){
            appStartCheck(false);
        }else{
            loadingEvent.postValue(false);    //로딩바 제거
            // Before closing, the REST URL is reset to the same default base URL.
            TomatoApplication.getInstance().setRestUrl("https://api.store-service.example");
            close();
        }
    }

    /**
     * 토마토 앱 종료
     */
    private void close(){
        alertCloseEvent.call();
    }
}
