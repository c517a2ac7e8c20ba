/*
 * Gathers device and app queries and small UI helpers: status bar colouring, the signing key hash,
 * version strings, a pipe-delimited device summary, a debug-flag check, bitmap scaling, a
 * custom-layout toast and a version comparison. getPhoneData joins getWebViewVersion,
 * getAppVersion and WidgetHelper's barcode widget check into one string. No method keeps state.
 */
package kr.co.tellevo.tomatoapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kr.co.tellevo.tomatoapp.R;

import timber.log.Timber;

public class SystemUtil {

    /**
     * Each constant holds a colour resource id, which is turned into an actual colour only inside
     * setStatusBarColor.
     */
    public enum StatusBarColorType {
        STATUS_BAR_TRANSPARENT(R.color.transparent),
        STATUS_BAR_WHITE(R.color.color_white),
        STATUS_BAR_BLACK(R.color.color_black);

        private int backgroundColorId;

        StatusBarColorType(int backgroundColorId) { this.backgroundColorId = backgroundColorId; }

        public int getBackgroundColorId() {
            return backgroundColorId;
        }
    }

    public static void setStatusBarColor(Activity activity, StatusBarColorType type) {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, type.getBackgroundColorId()));
        }
    }
    /**
     * 해시키를 구한다.
     */
    public static String getKeyHash(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            Timber.e("KeyHash:null");
        }

        String sKeyHash = "";
        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                sKeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Timber.d("getKeyHash : " + sKeyHash);
            } catch (NoSuchAlgorithmException e) {
                Timber.e("Unable to get MessageDigest. signature=" + signature);
            }
        }
        return sKeyHash;
    }
    /**
     * Returns the versionName of the system WebView package, or "" on any failure, such as that
     * package not being installed.
     */
    public static String getWebViewVersion(Context context) {
        String webViewVersion = "";
        try {
            webViewVersion = context.getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName;
        } catch (Exception e) {
        }
        return webViewVersion;
    }

    /**
     * "1.0.0" is returned only when the package lookup throws; a versionName that is null is
     * returned as null.
     */
    public static String getAppVersion(Context context) {
        PackageInfo packageInfo;
        String versionName = "1.0.0";
        try {
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Produces "A|<SDK_INT>|<MODEL>|<WebView version>|<app version>|<1 or 0>", for example
     * "A|30|<model>||1.0.0|0" when the WebView version is empty. Any exception gives "" rather
     * than a partial string.
     */
    public static String getPhoneData(Context context) {
        StringBuilder sb = new StringBuilder();

        try {
            String osType = "A";
            sb.append(osType).append("|");
            sb.append(Build.VERSION.SDK_INT).append("|");
            sb.append(Build.MODEL).append("|");
            sb.append(getWebViewVersion(context)).append("|");
            sb.append(SystemUtil.getAppVersion(context)).append("|");
            sb.append(WidgetHelper.getInstance().isBarcodeActive(context)? "1" : "0");
            return sb.toString();

        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isDebuggable(@NonNull Context context){
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // FLAG_DEBUGGABLE reflects the manifest's debuggable attribute, which debug builds
            // normally set.
            if (0 != (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE)){
                return true;
            }else{
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Both sides use the same ratio with filtering on, so 0.5 turns 800x600 into 400x300; a ratio
     * that rounds a side down to 0 makes createScaledBitmap throw.
     */
    public static Bitmap resizeBitmapImg(Bitmap bitmap, float resizeRatio){
        int targetHeight = (int)(bitmap.getHeight() * resizeRatio);
        return Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * resizeRatio), targetHeight, true);
    }

    public static void showToast(@NonNull Activity activity, String message){
        showToast(activity, message, null);
    }

    /**
     * A null gravity keeps the system's default toast position, and the duration is always
     * LENGTH_LONG.
     */
    public static void showToast(@NonNull Activity activity, String message, Integer gravity){
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) activity.findViewById(R.id.toastRoot));

        TextView toastMessage = layout.findViewById(R.id.toastMessage);
        toastMessage.setText(message);

        Toast toast = new Toast(activity);

        if(gravity != null) {
            toast.setGravity(gravity, 0, 0);
        }

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public static boolean compareVersion(String serVer) {
        boolean isUpdate = false;

        try{
            String curVer = "1.2.2.98";

            String[] curVers = curVer.split("[.]");
            String[] serVers = serVer.split("[.]");

            int loopLength = Math.max(curVers.length, serVers.length);
            for( int i = 0; i < loopLength; i++ ) {
                int curVersionNum = 0;
                try {
                    curVersionNum = Integer.parseInt(curVers[i]);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                int serVersionNum = 0;
                try {
                    serVersionNum = Integer.parseInt(serVers[i]);
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }

                if (curVersionNum > serVersionNum) {
                    isUpdate = false;
                    break;
                }
                if (curVersionNum < serVersionNum) {
                    isUpdate = true;
                    break;
                }
            }
        } catch (Exception e) {
            isUpdate = false;
        }

        return isUpdate;
    }
}
