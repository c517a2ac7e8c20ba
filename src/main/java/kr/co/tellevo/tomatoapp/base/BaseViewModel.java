/*
 * Base class for view models that run RxJava Single requests on the IO scheduler and receive
 * results on the main thread. Results go through the overridable onRetrieveDataSuccess and
 * onRetrieveDataError hooks. The REST client is built in the constructor only when the application
 * reports a REST URL. The Kakao client is created lazily by getHCode. A KakaoCoordRegion result is
 * scanned for its first region of type "H", and that region's coordinates and code are posted
 * through callMoveMartSearch. A subclass that overrides onRetrieveDataSuccess without calling
 * super loses this region handling.
 */
package kr.co.tellevo.tomatoapp.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.model.LocationInfo;
import kr.co.tellevo.tomatoapp.model.rest.KakaoCoordRegion;
import kr.co.tellevo.tomatoapp.module.SingleLiveEvent;
import kr.co.tellevo.tomatoapp.rest.KakaoService;
import kr.co.tellevo.tomatoapp.rest.RetrofitCreator;
import kr.co.tellevo.tomatoapp.rest.RetrofitService;
import kr.co.tellevo.tomatoapp.util.StringUtil;

public abstract class BaseViewModel<D> extends AndroidViewModel {
    /**
     * Field initializers run after super(application), so getApplication() is already available
     * here and the constructor body can use context.
     */
    protected Context context = getApplication().getApplicationContext();

    /**
     * Tracks every subscription started through addDisposable, so onCleared can dispose all of
     * them together.
     */
    CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Stays null when isRestUrl is false, and subclasses using it must allow for that.
     */
    protected RetrofitService restClient = null;
    private KakaoService kakaoClient = null;

    public SingleLiveEvent refreshEvent = new SingleLiveEvent();
    public MutableLiveData<Boolean> isErrorPage = new MutableLiveData<>(false);
    public SingleLiveEvent<LocationInfo> callMoveMartSearch = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);

        //Retrofit2
        if (TomatoApplication.getInstance().isRestUrl()) {
            RetrofitCreator.getInstance(context);
            restClient = RetrofitCreator.createService(RetrofitService.class, context);
        }
    }

    /**
     * Because results are observed on the main thread, observer callbacks may update LiveData with
     * setValue.
     */
    protected void addDisposable(Single single, DisposableSingleObserver observer) {
        disposable.add(
            (Disposable) single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
        );
    }

    /**
     * Each call returns a fresh observer, which forwards the outcome to the success and error
     * hooks.
     */
    protected DisposableSingleObserver<D> getSingleObserver() {
        return new DisposableSingleObserver<D>() {
            @Override
            public void onSuccess(D d) {
                onRetrieveDataSuccess(d);
            }

            @Override
            public void onError(Throwable e) {
                onRetrieveDataError(e);
            }
        };
    }

    /**
     * 성공 콜백
     *
     * @param d 조회 결과
     * @see DisposableSingleObserver
     */
    protected void onRetrieveDataSuccess(D d) {
        if (d instanceof KakaoCoordRegion) {
            for (KakaoCoordRegion.KakaoCoordRegionDocument doc : ((KakaoCoordRegion) d).getDocuments()) {
                // Only the first document of type "H" is used. If no document matches, nothing is
                // posted.
                if (doc.getRegion_type().equals("H")) {
                    callMoveMartSearch(doc.getX(), doc.getY(), doc.getCode());
                    break;
                }
            }
        }
    }

    /**
     * 실패 콜백
     *
     * @param e OnError
     */
    protected void onRetrieveDataError(Throwable e) {

    }

    @Override
    public void onCleared() {
        // clear disposes the tracked subscriptions, so a response that arrives after clearing
        // reaches no hook.
        disposable.clear();
        super.onCleared();
    }

    /**
     * 로그인 여부 확인
     *
     * @return return 로그인여부 ( true: login, false: None )
     */
    protected boolean isLogin() {
        // The user counts as logged in when the application holds a non-empty login token.
        return StringUtil.isNotEmpty(TomatoApplication.getInstance().getLoginToken());
    }

    /**
     * 새로고침 콜백
     *
     */
    public void onClickRefresh() {
        refreshEvent.call();
    }

    /**
     * H_CODE 조회
     *
     * @param xPos X 좌표값
     * @param yPos Y 좌표값
     */
    public void getHCode(double xPos, double yPos) {

        // The Kakao client is built on the first call and reused afterwards.
        if (kakaoClient == null) {
            RetrofitCreator.getInstanceKakao();
            kakaoClient = RetrofitCreator.createKakaoService(KakaoService.class);
        }

        // The response flows through the generic observer into onRetrieveDataSuccess, which is
        // where the KakaoCoordRegion result is recognised.
        Single single = kakaoClient.reqAddress(xPos, yPos);
        addDisposable(single, getSingleObserver());
    }

    /**
     * 마트 검색 화면 콜백 (H_CODE 파라매터 포함)
     *
     * @param xPos X 좌표값
     * @param yPos Y 좌표값
     * @param hCode H_CODE
     */
    private void callMoveMartSearch(double xPos, double yPos, String hCode) {
        LocationInfo locationInfo = new LocationInfo();

        locationInfo.setXPos(xPos);
        locationInfo.setYPos(yPos);
        locationInfo.setAddrCd(hCode);

        // setValue is allowed here because addDisposable delivers results on the main thread.
        callMoveMartSearch.setValue(locationInfo);
    }

}
