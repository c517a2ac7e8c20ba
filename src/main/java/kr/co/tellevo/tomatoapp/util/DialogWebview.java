/*
 * Shows a WebView JavaScript alert or confirm as a two-button dialog and settles the pending
 * JsResult from whichever button is tapped. The dialog is non-cancelable, so back press or an
 * outside tap cannot close it without settling the result. The two methods have identical bodies.
 */
package kr.co.tellevo.tomatoapp.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kr.co.tellevo.tomatoapp.R;

public class DialogWebview {

    /**
     * Returns true once the dialog is shown and the result is left to its buttons. While the
     * activity is finishing, it shows nothing, returns false and leaves the result untouched.
     */
    public static boolean showAlert(Activity activity, String message, final JsResult result) {
        if (!activity.isFinishing()) {
            final ViewGroup nullParent = activity.findViewById(android.R.id.content);
            View content = LayoutInflater.from(activity).inflate(R.layout.popup_webview, nullParent, false);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomDialog).setView(content).create();

            TextView dialogMessage = content.findViewById(R.id.dialogMessage);
            dialogMessage.setText(message);
            TextView btnCancel = content.findViewById(R.id.btnCancel);
            btnCancel.setText(activity.getString(R.string.btn_cancel));
            // Each button dismisses the dialog and then settles the result: cancel calls cancel()
            // and confirm calls confirm(). For an alert, either one simply releases the waiting
            // script.
            btnCancel.setOnClickListener(v -> {
                dialog.dismiss();
                result.cancel();
            });
            TextView btnConfirm = content.findViewById(R.id.btnConfirm);
            btnConfirm.setText(activity.getString(R.string.btn_confirm));
            btnConfirm.setOnClickListener(v -> {
                dialog.dismiss();
                result.confirm();
            });

            dialog.setCancelable(false);
            dialog.show();

            return true;
        }
        return false;
    }

    /**
     * Uses the same finishing check and dialog as showAlert. The script's confirm() receives true
     * from the confirm button and false from the cancel button.
     */
    public static boolean showConfirm(Activity activity, String message, final JsResult result) {
        if (!activity.isFinishing()) {
            final ViewGroup nullParent = activity.findViewById(android.R.id.content);
            View content = LayoutInflater.from(activity).inflate(R.layout.popup_webview, nullParent, false);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomDialog).setView(content).create();

            TextView dialogMessage = content.findViewById(R.id.dialogMessage);
            dialogMessage.setText(message);
            TextView btnCancel = content.findViewById(R.id.btnCancel);
            btnCancel.setText(activity.getString(R.string.btn_cancel));
            btnCancel.setOnClickListener(v -> {
                dialog.dismiss();
                result.cancel();
            });
            TextView btnConfirm = content.findViewById(R.id.btnConfirm);
            btnConfirm.setText(activity.getString(R.string.btn_confirm));
            btnConfirm.setOnClickListener(v -> {
                dialog.dismiss();
                result.confirm();
            });
            dialog.setCancelable(false);
            dialog.show();

            return true;
        }
        return false;
    }

}
