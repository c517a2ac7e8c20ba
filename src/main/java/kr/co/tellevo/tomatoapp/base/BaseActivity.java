package kr.co.tellevo.tomatoapp.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.custom.FileDownload;
import kr.co.tellevo.tomatoapp.listener.NetworkStateReceiverListener;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.text.DialogTp;
import kr.co.tellevo.tomatoapp.util.LocationTracker;
import kr.co.tellevo.tomatoapp.util.StringUtil;
import kr.co.tellevo.tomatoapp.util.SystemUtil;
import kr.co.tellevo.tomatoapp.view.MapActivity;
import kr.co.tellevo.tomatoapp.view.SplashActivity;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

/**
 * Base for all screens. It registers network monitoring, runs the three init hooks, applies slide
 * transitions, shows the custom and loading dialogs, locates the user before opening the map, and
 * handles call and storage permission results.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetworkStateReceiverListener, EasyPermissions.PermissionCallbacks {

    protected Context mContext;

    private ConnectivityManager connectivityManager = null;
    private ConnectivityManager.NetworkCallback networkCallback = null;

    /**
     * Subclasses set this to false to skip the slide animations on start, finish and back.
     */
    protected boolean isTransition = true;  //FINISH 시 애니메이션 여부
    protected boolean isErrorPage = false;

    /**
     * Number dialled once the call permission result arrives; nothing is dialled while it is empty.
     * It is reset to "" after dialling and on any permission denial.
     */
    private String callNo = "";

    private AppCompatDialog progressDialog = null;

    /**
     * Counts failed location lookups in goMap. It is reset to 0 whenever goMap stops retrying.
     */
    private int locCnt = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Always true, because this class implements the interface itself, so every screen
        // registers a network callback.
        if (this instanceof NetworkStateReceiverListener) {
            registerConnectivityMonitoring(this);
        }

        // Runs in a fixed order: views, then data binding, then the remaining setup. mContext and
        // connectivityManager are already set when these run.
        initStartView();
        initDataBinding();
        initAfterBinding();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the application flags a restart, every screen except SplashActivity relaunches the
        // launch intent and finishes itself.
        if (TomatoApplication.getInstance().isAppRestart()) {
            if (this instanceof SplashActivity) {   //예외 처리

            } else {
                Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                // CLEAR_TASK together with NEW_TASK empties the whole back stack before the launch
                // activity starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void onStart() {
        super.onStart();

        if (isTransition) {
            // onStart runs on every return to the foreground, not only on first open, so the slide
            // plays each time.
            overridePendingTransition(R.anim.anim_slide_from_right, R.anim.anim_slide_to_left);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed so the loading window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    @Override
    public void finish() {
        super.finish();

        if (isTransition) {
            overridePendingTransition(R.anim.anim_slide_to_right, R.anim.anim_slide_from_left);
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped one per press. The activity closes only when none
        // remain.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();

            if (isTransition) {
                // super.onBackPressed has already gone through finish(), so this replaces the
                // close animation finish() set.
                overridePendingTransition(R.anim.anim_slide_from_right, R.anim.anim_slide_to_left);
            }
        } else {
            this.getSupportFragmentManager().popBackStack();
        }
    }

    protected abstract void initStartView();    // 화면 시작시 바로 필요한 View들 (ToolBar 등...)
    protected abstract void initDataBinding();  // 레이아웃에 데이터를 바인드 시키는 작업을 이곳에서한다.
    protected abstract void initAfterBinding(); // findViewById 를 이곳 아래서부터 한다. butterknife 를 사용하지 않음.


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult requestCode: %d, resultCode: %d, data: %s", requestCode, resultCode, StringUtil.parseIntent(data));

        // The code is the one passed to startResolutionForResult below. RESULT_OK means the user
        // accepted the location settings change, so the map flow continues.
        if (resultCode == RESULT_OK && (requestCode == Constants.ACTION_LOCATION_SOURCE_SETTINGS)) {
            goMap();
        }
    }

    // =============================================================================================
    // NetworkStateReceiverListener -- 네트워크 상태 체크
    // ___1. 네트워크 상태 체크 모니터링 등록
    private void registerConnectivityMonitoring(final NetworkStateReceiverListener listener) {
        // Each matching network reports on its own, so false can arrive while another network is
        // still up. Callbacks come on a ConnectivityManager thread, not the main thread.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.networkConnectivityChanged(true);
            }

            @Override
            public void onLost(Network network) {
                listener.networkConnectivityChanged(false);
            }
        };

        // Default request with no extra capabilities beyond the builder's defaults.
        NetworkRequest request = new NetworkRequest.Builder().build();

        //네트워크 모니터링 시작
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    // ___2. 네트워크 상태 변경 콜백 (하위 화면에서 재정의)
    @Override
    public void networkConnectivityChanged(boolean isConnected) {
    }
    // =============================================================================================

    /**
     * 사용자 정의 DIALOG 호출
     *
     * @param requestCode 버튼 선택시 콜백 호출시 사용
     * @param message     Dialog에 표시될 메시지
     * @param btnOk       Dialog 확인 버튼 텍스트
     */
    protected void showCustomDialog(int requestCode, String message, String btnOk) {
        // An empty cancel label hides the cancel button, leaving a single-button dialog.
        showCustomDialog(requestCode, message, "", btnOk);
    }

    /**
     * 사용자 정의 DIALOG 호출
     *
     * @param requestCode 버튼 선택시 콜백 호출시 사용
     * @param message     Dialog에 표시될 메시지
     * @param btnCancel   Dialog 취소 버튼 텍스트
     * @param btnOk       Dialog 확인 버튼 텍스트
     */
    protected void showCustomDialog(int requestCode, String message, String btnCancel, String btnOk) {
        // Skipped while finishing, so no dialog is attached to a closing window.
        if (isFinishing()) {
            return;
        }

        ViewGroup rootView = findViewById(android.R.id.content);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.custom_popup, rootView, false);

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog).setView(layout).create();

        //메시지 텍스트
        TextView textView = layout.findViewById(R.id.dialogMessage);
        textView.setText(message);

        //취소 버튼
        TextView btn = layout.findViewById(R.id.btnCancel);

        // A null or empty label hides the button. Its listener is still attached.
        if (StringUtil.isNullOrEmpty(btnCancel)) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setText(btnCancel);
        }
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            onDialogCancel(requestCode);
        });

        //확인 버튼
        btn = layout.findViewById(R.id.btnConfirm);
        // An empty label keeps the text from the layout.
        if (StringUtil.isNotEmpty(btnOk)) {
            btn.setText(btnOk);
        }
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            onDialogConfirm(requestCode);
        });

        // Not cancelable, so the dialog only closes through a button. Each dialog therefore ends
        // in exactly one onDialogConfirm or onDialogCancel call.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 사용자 정의 DIALOG 호출 (제목 추가)
     *
     * @param requestCode 버튼 선택시 콜백 호출시 사용
     * @param tp          Dialog 타입 (alert, confirm, input 등등...)
     * @param title       Dialog 제목 텍스트
     * @param message     Dialog에 표시될 메시지
     */
    protected void showCustomDialog(int requestCode, DialogTp tp, String title, String message) {
        // Empty button labels keep the layout's default texts.
        showCustomDialog(requestCode, tp, title, message, "", "");
    }

    /**
     * 사용자 정의 DIALOG 호출 (제목 추가)
     *
     * @param requestCode 버튼 선택시 콜백 호출시 사용
     * @param tp          Dialog 타입 (alert, confirm, input 등등...)
     * @param title       Dialog 제목 텍스트
     * @param message     Dialog에 표시될 메시지
     * @param btnOk       Dialog 확인 버튼 텍스트
     */
    protected void showCustomDialog(int requestCode, DialogTp tp, String title, String message, String btnOk) {
        showCustomDialog(requestCode, tp, title, message, "", btnOk);
    }

    /**
     * 사용자 정의 DIALOG 호출 (제목 추가)
     *
     * @param requestCode 버튼 선택시 콜백 호출시 사용
     * @param tp          Dialog 타입 (alert, confirm, input 등등...)
     * @param title       Dialog 제목 텍스트
     * @param message     Dialog에 표시될 메시지
     * @param btnCancel   Dialog 취소 버튼 텍스트
     * @param btnOk       Dialog 확인 버튼 텍스트
     */
    protected void showCustomDialog(int requestCode, DialogTp tp, String title, String message, String btnCancel, String btnOk) {
        if (isFinishing()) {
            return;
        }

        ViewGroup rootView = findViewById(android.R.id.content);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dlg_popup, rootView, false);

        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialog).setView(layout).create();

        //제목 텍스트
        TextView textView = layout.findViewById(R.id.dialogTitle);
        if (StringUtil.isNullOrEmpty(title)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(title);
        }

        //메시지 텍스트
        textView = layout.findViewById(R.id.dialogMessage);
        if (StringUtil.isNullOrEmpty(message)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(message);
        }

        //취소 버튼
        TextView btn = layout.findViewById(R.id.btnCancel);
        // ALERT always hides cancel, whatever btnCancel says. Other types show it, with the layout
        // text when btnCancel is empty.
        if (tp == DialogTp.ALERT) {
            btn.setVisibility(View.GONE);
        } else {
            if (StringUtil.isNotEmpty(btnCancel)) {
                btn.setText(btnCancel);
            }
        }

        //확인 버튼
        btn = layout.findViewById(R.id.btnConfirm);
        if (StringUtil.isNotEmpty(btnOk)) {
            btn.setText(btnOk);
        }
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            onDialogConfirm(requestCode);
        });

        //취소 버튼
        btn = layout.findViewById(R.id.btnCancel);
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            onDialogCancel(requestCode);
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * No-op hooks for subclasses. requestCode tells which dialog was answered.
     */
    protected void onDialogCancel(int requestCode) {
    }

    protected void onDialogConfirm(int requestCode) {
    }

    /**
     * 현재 위치 조회 후 지도 화면 호출
     */
    protected void goMap() {
        LocationTracker tracker = new LocationTracker(getApplicationContext());
        Location loc = tracker.getLocation();
        // Retries up to 10 attempts, 2 seconds apart: attempts 1 to 9 reschedule, so about 18 s
        // pass before attempt 10 falls back to the fixed coordinates below.
        if (loc == null) {
            showLoadingDialog(getString(R.string.pop_msg_search_location));

            locCnt++;
            if (locCnt < 10) {
                // Handler() binds to the calling thread's Looper, so goMap must run on a thread
                // that has one.
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) goMap();
                }, 2000L);
            } else {
                locCnt = 0;

                // 위치 조회 실패 시 기본 좌표 사용
                TomatoApplication.getInstance().setLocLat(Constants.DEFAULT_LOCATION_LATITUDE);
                TomatoApplication.getInstance().setLocLot(Constants.DEFAULT_LOCATION_LONGITUDE);

                goMapView();
                // hideLoadingDialog also drops the dialog, so the next showLoadingDialog builds a
                // new one.
                hideLoadingDialog();
            }

        } else {
            locCnt = 0;

            TomatoApplication.getInstance().setLocLat(loc.getLatitude());
            TomatoApplication.getInstance().setLocLot(loc.getLongitude());

            goMapView();
            hideLoadingDialog();
        }
    }

    /**
     * Map 서비스 호출
     */
    protected void goMapView() {
        Intent intent = new Intent(this, MapActivity.class);
        // Passed as the string "Y", not as a boolean.
        intent.putExtra("isCallMain", "Y");

        startActivity(intent);
    }

    /**
     * 스테이터스바 설정
     *
     * @param statusBarColor 스테이터스바 색상
     * @param isDark         스테이터스바 글자 색상 다크여부
     */
    protected void setStatusBar(SystemUtil.StatusBarColorType statusBarColor, boolean isDark) {
        View decorView = getWindow().getDecorView();

        // On M and above, the light flag gives dark status bar text. setSystemUiVisibility
        // replaces every other system UI flag with this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SystemUtil.setStatusBarColor(this, statusBarColor);

            if (isDark) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        } else {
            if (statusBarColor == SystemUtil.StatusBarColorType.STATUS_BAR_WHITE) {
                //Android M 이상부터만 하얀색으로 설정이 되어 있어, 하얀색일 시에는 검정으로 처리함.
                SystemUtil.setStatusBarColor(this, SystemUtil.StatusBarColorType.STATUS_BAR_BLACK);

            } else {
                SystemUtil.setStatusBarColor(this, statusBarColor);
            }
        }
    }

    protected void schLocation() {
    }

    /**
     * 위치 설정 확인 후 지도 화면 호출 (설정 변경이 필요하면 설정 요청)
     */
    protected void displayLocationSettingsRequest() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 10 s interval, 5 s fastest. These only describe the requirement to the settings check;
        // no updates are requested here.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Asks for the settings dialog to be shown whenever a change is needed.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(settingsResult -> {
            googleApiClient.disconnect();
            final Status status = settingsResult.getStatus();
            // Any other status code, including settings that cannot be changed, falls through
            // without opening the map.
            switch (status.getStatusCode()) {
                case LocationSettingsStatusCodes.SUCCESS: {
                    Timber.d("displayLocationSettingsRequest >>>>>>>>>>>>>>>>>>>>>>> SUCCESS");

                    goMap();

                    break;
                }
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                    try {
                        Timber.d("displayLocationSettingsRequest >>>>>>>>>>>>>>>>>>>>>>> RESOLUTION_REQUIRED");

                        // The answer comes back to onActivityResult with this code.
                        status.startResolutionForResult(BaseActivity.this, Constants.ACTION_LOCATION_SOURCE_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        Timber.i("PendingIntent unable to execute request.");
                    }
                    break;
                }
            }
        });
    }

    protected void showToast(String message) {
        showToast(message, Gravity.CENTER);
    }

    protected void showToast(String message, Integer gravity) {
        SystemUtil.showToast(this, message, gravity);
    }

    public void showLoadingDialog(String message) {
        if (isFinishing()) {
            return;
        }

        // The dialog is created once and reused while shown. The message is updated on every call,
        // so goMap retries only refresh the text.
        if (progressDialog == null) {
            progressDialog = new AppCompatDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.dlg_loading);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        //로딩 문구 표시
        TextView textView = progressDialog.findViewById(R.id.tvProgressMessage);
        textView.setText(message);
    }

    /**
     * Nulled after dismiss, so a later show builds a fresh dialog.
     */
    public void hideLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.d("onRequestPermissionsResult requestCode >>>>>>>>>>>>>>>>>>>>>>>>>>>>> %d", requestCode);
        // These must match the codes used when the call and storage permissions were requested.
        if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
            // Checks the permission itself rather than grantResults, so it still passes when the
            // permission was granted earlier.
            if (grantResults != null && !callNo.isEmpty() && EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                String uriTel = String.format("tel:%s", callNo);

                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uriTel));
                startActivity(intent);

                // Cleared so a later grant does not dial again.
                callNo = "";
            }
        } else if (requestCode == Constants.PERMISSION_REQUEST_DOWNLOAD) {
            if (grantResults != null && EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //다운로드 테스트
                String url = "http://files.example/st/test01.csv";

                FileDownload fileDownload = new FileDownload(this);
                fileDownload.loadFile(url);
            }
        }

        // Forwarded so EasyPermissions fires onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial for any request code drops the pending number.
        callNo = "";
    }
}
