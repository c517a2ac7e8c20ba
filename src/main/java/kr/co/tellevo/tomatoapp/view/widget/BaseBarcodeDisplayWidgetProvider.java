/*
 * Draws a stored membership barcode into home-screen widgets on each update. When preference text
 * is present, it renders the barcode as a bitmap at the size a subclass gives. A tap on the
 * barcode then opens BarcodeDisplayActivity and a tap on the logo opens SplashActivity. When the
 * text is empty, the widget shows its not-logged-in views instead, and both the message and the
 * logo open SplashActivity. Subclasses supply only the layout and the barcode size;
 * updateViewVisibility switches between the two view groups.
 */
package kr.co.tellevo.tomatoapp.view.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.BarcodeHelper;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.view.BarcodeDisplayActivity;
import kr.co.tellevo.tomatoapp.view.SplashActivity;

/*
 * 바코드 위젯 Base
 * */
public abstract class BaseBarcodeDisplayWidgetProvider extends AppWidgetProvider {

    /**
     * Set at the start of each onUpdate; subclass size getters read it, so they are usable only
     * after an update has assigned it.
     */
    protected Context mContext = null; /* context */

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        mContext = context;

        /* 바코드 갱신 */
        for(int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayout());

            Intent loginIntent = new Intent(mContext, SplashActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, loginIntent, 0);
            // The preference is read once per widget; the empty default sends the widget down the
            // non-member branch.
            String barcodeText = PreferencesUtil.getString(BaseCommand.PREF_BAR_MSHP_ID, "");

            if(!TextUtils.isEmpty(barcodeText)) {
                Intent barcodeIntent = new Intent(context, BarcodeDisplayActivity.class);
                PendingIntent barcodePendingIntent = PendingIntent.getActivity(context, 0, barcodeIntent, 0);

                remoteViews.setOnClickPendingIntent(R.id.imgBarcode, barcodePendingIntent);
                // The bitmap is sized by the subclass getters, so each widget type renders the
                // same text at its own dimensions.
                remoteViews.setImageViewBitmap(
                        R.id.imgBarcode,
                        BarcodeHelper.getInstance().createBarcodeBitmap(
                                barcodeText,
                                getBarcodeWidth(), getBarcodeHeight())
                );

                remoteViews.setTextViewText(R.id.txtBarcodeText, barcodeText);

                /* 바코드 설정 */
                remoteViews.setOnClickPendingIntent(R.id.imgCi, pendingIntent);
                // Logged-in views become VISIBLE, while the message and the not-login group become
                // GONE.
                updateViewVisibility(remoteViews, View.VISIBLE, View.GONE);
            }
            else {
                /* 비 회원 설정 */
                remoteViews.setOnClickPendingIntent(R.id.txtBarcodeMessage, pendingIntent);
                remoteViews.setOnClickPendingIntent(R.id.imgNotLoginCi, pendingIntent);

                // The reverse of the member branch: the barcode text and logo are hidden and the
                // not-login views are shown.
                updateViewVisibility(remoteViews, View.GONE, View.VISIBLE);
            }

            // Each widget id receives its own freshly built RemoteViews, so no state carries over
            // between widgets.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    /**
     * 레이아웃 업데이트
     * @param remoteViews
     * @param loggedIn
     * @param notLoggedIn
     */
    private void updateViewVisibility(RemoteViews remoteViews, int loggedIn, int notLoggedIn) {
        /* 표시 여부 설정 */
        remoteViews.setViewVisibility(R.id.txtBarcodeMessage, notLoggedIn);
        // Only these four views are toggled; imgBarcode keeps its layout visibility, and its
        // bitmap is set only in the member branch.
        remoteViews.setViewVisibility(R.id.imgCi, loggedIn);
        remoteViews.setViewVisibility(R.id.txtBarcodeText, loggedIn);

        remoteViews.setViewVisibility(R.id.rltNotLoginLayout, notLoggedIn);

    }

    /**
     * 바코드 이미지 높이 얻기
     * @return
     */
    protected abstract int getBarcodeHeight();

    /**
     * 바코드 이미지 너비 얻기
     * @return
     */
    protected abstract int getBarcodeWidth();

    /**
     * 레이아웃 얻기
     * @return
     */
    protected abstract int getLayout();
}
