/*
 * Renders a string as a CODE_128 barcode bitmap through the ZXing-based BarcodeEncoder, reached
 * through one lazily created shared instance.
 */
package kr.co.tellevo.tomatoapp.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public class BarcodeHelper {

    private static BarcodeHelper sInstance = null;

    private BarcodeHelper() {

    }

    /**
     * Creates the instance on first call; the second null check inside the lock keeps two threads
     * that both saw null from each building one.
     */
    public static BarcodeHelper getInstance() {
        if (sInstance == null) {
            synchronized (BarcodeHelper.class) {
                if (sInstance == null) {
                    sInstance = new BarcodeHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Width and height go straight to the encoder as the pixel size. On WriterException the error
     * is logged and null is returned, so callers must handle a null bitmap.
     */
    public Bitmap createBarcodeBitmap(String data, int width, int height) {
        Bitmap b = null;
        try {
            BarcodeEncoder bc = new BarcodeEncoder();
            b = bc.encodeBitmap(data, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException e) {
            Log.e(getClass().getSimpleName(), e.toString(), e);
        } finally {
            return b;
        }
    }

}
