/*
 * Hosts the zxing scanner view and hands its lifecycle to a CaptureManager. The manager reads the
 * scan settings from the starting intent and sends the decoded result back to the caller. Each
 * lifecycle callback calls super first and then forwards to capture, so capture must exist from
 * onCreate on. The torch state is tracked here, because the button only toggles it.
 */
package kr.co.tellevo.tomatoapp.view;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.journeyapps.barcodescanner.CaptureManager;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.base.BaseActivity;
import kr.co.tellevo.tomatoapp.databinding.ActCustomScannerBinding;

/**
 * 바코드 스캐너 화면: zxing's capture on ActCustomScannerBinding, started by BarcodeActivity through
 * IntentIntegrator, which reads the result it returns. Back closes it, the flash button toggles the torch.
 */
public class CustomScannerActivity extends BaseActivity {

    private ActCustomScannerBinding viewBinding;
    private CaptureManager capture;
    /**
     * Starts off, and it is not saved in the instance state.
     */
    private boolean isTorchOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewBinding must be set by the time super.onCreate returns, or this line throws. Every
        // later callback relies on the capture created here.
        capture = new CaptureManager(this, viewBinding.zxingBarcodeScanner);
        // savedInstanceState lets the manager restore what it put in the bundle in
        // onSaveInstanceState; decode then starts scanning.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void initStartView() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_custom_scanner);
    }

    @Override
    protected void initDataBinding() {
        viewBinding.setLifecycleOwner(this);
    }

    @Override
    protected void initAfterBinding() {
        viewBinding.backPressed.setOnClickListener(v -> finish());
        viewBinding.switchFlashlight.setOnClickListener(v -> {
            // The state is flipped before it is applied, so the first tap turns the torch on.
            isTorchOn = !isTorchOn;
            if (isTorchOn) {
                viewBinding.zxingBarcodeScanner.setTorchOn();
            } else {
                viewBinding.zxingBarcodeScanner.setTorchOff();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager writes its own state into the same bundle that onCreate passes back to it.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the capture manager receives the answer to the camera permission request.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the scanner view consumes the key, the activity's default handling is skipped.
        return viewBinding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
