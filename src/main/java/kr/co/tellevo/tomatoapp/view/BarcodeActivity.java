/*
 * Scans a barcode with ZXing's IntentIntegrator, using CustomScannerActivity as the capture
 * screen, and returns the text to the caller. initStartView sets a white light status bar and
 * layout, then checks camera permission. If it is held the scan starts at once; otherwise
 * EasyPermissions asks and onRequestPermissionsResult starts the scan once it is granted.
 * onActivityResult finishes with RESULT_OK and a "Barcode" extra, or RESULT_CANCELED when nothing
 * was scanned.
 */
package kr.co.tellevo.tomatoapp.view;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.base.BaseActivity;
import kr.co.tellevo.tomatoapp.databinding.ActBarcodeBinding;
import kr.co.tellevo.tomatoapp.text.Constants;
import kr.co.tellevo.tomatoapp.util.SystemUtil;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class BarcodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private ActBarcodeBinding viewBinding;

    @Override
    protected void initStartView() {
        SystemUtil.setStatusBarColor(this, SystemUtil.StatusBarColorType.STATUS_BAR_WHITE);

        final View decorView = getWindow().getDecorView();
        // The light-status-bar flag exists only from Marshmallow on, so older devices keep only
        // the color set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_barcode);

        checkRunTimePermission();
    }

    @Override
    protected void initDataBinding() {
        viewBinding.setLifecycleOwner(this);

    }

    @Override
    protected void initAfterBinding() {

    }

    /**
     * Beep off and orientation unlocked; the scan is launched from the UI thread.
     */
    private void startScanner() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setBeepEnabled(false);
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(CustomScannerActivity.class);

        runOnUiThread(() -> integrator.initiateScan());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // parseActivityResult returns null for request codes not started by the integrator, so
        // those results go to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan ended without a code, so the caller gets
            // RESULT_CANCELED with an empty intent.
            if (result.getContents() == null) {
                setResult(RESULT_CANCELED, new Intent());

                finish();
            } else {
                Timber.d("Scan Data >>>>>>>>>>>>>>>> " + result.getContents());
                Intent intent = new Intent();
                // Callers read the scanned text from the "Barcode" extra.
                intent.putExtra("Barcode", result.getContents());

                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void checkRunTimePermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            startScanner();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.toast_message_permission_denied), Constants.PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
            // Rechecks the actual camera permission rather than reading grantResults before
            // starting the scanner.
            if (grantResults != null && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                startScanner();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Shows the denial toast and finishes without setting a result, so the caller gets the default
     * RESULT_CANCELED.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(getApplicationContext(), getString(R.string.toast_message_permission_denied), Toast.LENGTH_LONG).show();
        finish();
    }

}
