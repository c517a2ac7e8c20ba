/*
 * Two-button confirm dialog in the TomatoDialog style, with the title hidden and the message and
 * right-button label taken from the constructor. Either button passes the constructor's type code
 * to the listener's matching method and then dismisses the dialog, so one listener can serve
 * several dialogs told apart by type.
 */
package kr.co.tellevo.tomatoapp.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kr.co.tellevo.tomatoapp.R;

public class TomatoAlertDialog extends Dialog {
    /**
     * Opaque code handed back unchanged to the listener so it can tell which dialog was answered.
     */
    private int mType;
    private Context mContext;
    private String mMessage;
    private String mRightButtonString;
    private OnAlertListener mOnAlertListener;

    public TomatoAlertDialog(Context context, int type, String message, String rightButtonString, OnAlertListener onAlertListener) {
        super(context, R.style.TomatoDialog);
        mContext = context;
        this.mType = type;
        this.mMessage = message;
        this.mRightButtonString = rightButtonString;
        this.mOnAlertListener = onAlertListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_tomato_alert);

        findViewById(R.id.dialogTitle).setVisibility(View.GONE);

        AppCompatTextView dialogMessage = findViewById(R.id.dialogMessage);
        dialogMessage.setText(mMessage);

        findViewById(R.id.btnCancel).setOnClickListener(mOnClickListener);

        AppCompatTextView btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setText(mRightButtonString);
        btnConfirm.setOnClickListener(mOnClickListener);
    }

    public interface OnAlertListener {
        abstract void onCancelClick(int type);
        abstract void onConfirmClick(int type);
    }

    /**
     * dismiss runs after the listener call for both buttons, so the dialog is still showing while
     * the listener runs.
     */
    private View.OnClickListener mOnClickListener = (v) -> {
        switch (v.getId()) {
            case R.id.btnCancel: onCancelClick(); break;
            case R.id.btnConfirm: onConfirmClick(); break;
        }

        dismiss();
    };

    private void onCancelClick() {
        // A null listener is allowed; the buttons then only close the dialog.
        if(mOnAlertListener != null) {
            mOnAlertListener.onCancelClick(mType);
        }
    }

    private void onConfirmClick() {
        if(mOnAlertListener != null) {
            mOnAlertListener.onConfirmClick(mType);
        }
    }
}
