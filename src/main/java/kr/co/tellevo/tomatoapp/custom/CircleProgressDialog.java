/*
 * A dialog with no title bar whose content is the dlg_circle_progress layout, shown by
 * FileDownload while a download and save are running.
 */
package kr.co.tellevo.tomatoapp.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import kr.co.tellevo.tomatoapp.R;

public class CircleProgressDialog extends Dialog {

    public CircleProgressDialog(Context mContext) {
        super(mContext);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dlg_circle_progress);
    }
}
