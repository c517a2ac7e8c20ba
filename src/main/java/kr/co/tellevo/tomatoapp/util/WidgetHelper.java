/*
 * Lazily created singleton that refreshes and inspects the barcode home-screen widgets.
 * updateWidget broadcasts an update to every placed instance of one provider class.
 * isBarcodeActive reports whether any instance of either barcode provider is placed, which
 * SystemUtil.getPhoneData sends as 1 or 0. It holds no state beyond the instance itself.
 */
package kr.co.tellevo.tomatoapp.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import kr.co.tellevo.tomatoapp.view.widget.BarcodeDisplayType1WidgetProvider;
import kr.co.tellevo.tomatoapp.view.widget.BarcodeDisplayType2WidgetProvider;

public class WidgetHelper {

    public static final Class[] BARCODE_WIDGET_PROVIDER_ARRAY = {
        BarcodeDisplayType1WidgetProvider.class,
        BarcodeDisplayType2WidgetProvider.class
    };

    private static WidgetHelper sInstance;

    private WidgetHelper() {
    }

    /**
     * The class lock is taken only while no instance exists yet; the second null check stops two
     * threads that both passed the first check from each creating one.
     */
    public static WidgetHelper getInstance() {
        if (sInstance == null) {
            synchronized (WidgetHelper.class) {
                if (sInstance == null) {
                    sInstance = new WidgetHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sends the standard ACTION_APPWIDGET_UPDATE explicitly to cls together with the ids of all
     * its placed widgets, which makes the provider refresh them; with none placed the id array is
     * empty.
     */
    public void updateWidget(Context context, Class cls) {
        Context appContext = context.getApplicationContext();

        Intent intent = new Intent(context, cls);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(appContext)
                        .getAppWidgetIds(new ComponentName(appContext, cls)));
        appContext.sendBroadcast(intent);
    }

    /**
     * Stops at the first provider class that has at least one placed widget.
     */
    public boolean isBarcodeActive(Context context) {
        boolean isActive = false;

        for (Class cls : BARCODE_WIDGET_PROVIDER_ARRAY) {
            if (isActive(context, cls)) {
                isActive = true;
                break;
            }
        }
        return isActive;
    }

    /**
     * An empty id array from AppWidgetManager means no widget of this provider is on any home
     * screen.
     */
    private boolean isActive(Context context, Class cls) {
        boolean isActive = false;
        Context appContext = context.getApplicationContext();
        int[] appWidgetIds = AppWidgetManager.getInstance(appContext)
                .getAppWidgetIds(new ComponentName(appContext, cls));
        if (appWidgetIds.length > 0) {
            isActive = true;
        }
        return isActive;
    }
}
