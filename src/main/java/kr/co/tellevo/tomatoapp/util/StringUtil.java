/*
 * Collects static helpers for null and empty string checks, URL encoding, JSON conversion, turning
 * picker result intents into file paths or bitmaps, encoding a bitmap as Base64 JPEG, running
 * JavaScript in a WebView and parsing query strings. Both picker helpers read the ClipData of the
 * result intent. parsingFilePath resolves every URI through getRealPathFromURIPath, which queries
 * the content resolver for the media DATA column and falls back to the URI's own path when no
 * cursor comes back. getCameraPhoto first scales the bitmap to a fixed width through resizeBitmap,
 * then compresses and encodes it. No state is shared between calls.
 */
package kr.co.tellevo.tomatoapp.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.tellevo.tomatoapp.R;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class StringUtil {

    public static boolean isNullOrEmpty(String text) {
        return null == text || 0 == text.length();
    }

    /**
     * The object is checked through its String.valueOf form, so an object whose toString gives ""
     * counts as empty, and an exception thrown while converting also counts as empty.
     */
    public static boolean isNullOrEmpty(Object text) {
        if (null == text) return true;
        try {
            return 0 == String.valueOf(text).length();
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isNotEmpty(String text) {
        return !isNullOrEmpty(text);
    }

    public static String nullToString(String text) {
        return text == null ? "" : text;
    }

    /**
     * Unlike the one-argument form, an empty string is replaced too, here by the given fallback.
     */
    public static String nullToString(String text, String str) {
        return isNullOrEmpty(text) ? str : text;
    }

    /**
     * Null or empty input returns null instead of reaching Gson; malformed JSON is not caught
     * here.
     */
    public static <T> T strToObj(String jsonStr, Class<T> cls) {
        if( isNullOrEmpty(jsonStr) ) return null;
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, cls);
    }

    /**
     * If encoding throws, the input comes back unchanged, so the caller cannot tell whether
     * encoding happened; in form encoding a space becomes "+", as in "a b" to "a+b".
     */
    public static String urlEncode(String param) {
        try {
            param = URLEncoder.encode(param, "UTF-8");
        } catch (Exception e) {
        }
        return param;
    }

    /**
     * Input that cannot be decoded, such as a "%" not followed by two hex digits, also comes back
     * unchanged.
     */
    public static String urlDecode(String param) {
        try {
            param = URLDecoder.decode(param, "UTF-8");
        } catch (Exception e) {
        }
        return param;
    }

    /**
     * A single pick arrives in getData() and a multi pick in getClipData(). Empty or missing
     * resolved paths are dropped. A null intent gives an empty list.
     */
    public static List<String> parsingFilePath(Context context, Intent data) {
        List<String> arrFilePath = new ArrayList<String>();
        if( data != null ){
            ClipData cd = data.getClipData();
            if( cd == null ){ // 단일파일
                String path = getRealPathFromURIPath(context, data.getData());
                if( path != null && !path.isEmpty() ) arrFilePath.add(path);
            }else{ // 멀티파일
                for( int i = 0; i < cd.getItemCount(); i++ ){
                    ClipData.Item item = cd.getItemAt(i);
                    Uri uri = item.getUri();
                    String path = getRealPathFromURIPath(context, uri);
                    if( path != null && !path.isEmpty() ) arrFilePath.add(path);
                }
            }
        }
        return arrFilePath;
    }
    /**
     * A single pick decodes the resolved file path as ARGB_8888, and any failure, a null path
     * included, is logged and leaves the list empty. A multi pick decodes each URI straight
     * through MediaStore without resolving a path, so one failing item is skipped while the others
     * are kept.
     */
    public static List<Bitmap> bitmapFilePath(Context context, Intent data) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        if( data != null ){
            ClipData cd = data.getClipData();
            if( cd == null ){ // 단일파일
                BitmapFactory.Options options;
                try {
                    String path = getRealPathFromURIPath(context, data.getData());
                    options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    FileInputStream in = new FileInputStream(path);
                    Bitmap b = BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    if( b != null ) bitmaps.add(b);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{ // 멀티파일
                for( int i = 0; i < cd.getItemCount(); i++ ){
                    Bitmap b = null;
                    ClipData.Item item = cd.getItemAt(i);
                    Uri uri = item.getUri();
                    try {
                        b = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if( b != null ) bitmaps.add(b);
                }
            }
        }
        return bitmaps;
    }

    /**
     * URI 에서 절대경로를 얻는다.
     * @param contentUri uri 정보
     * @param context context 정보
     * @return 절대경로
     */
    public static String getRealPathFromURIPath(Context context, Uri contentUri) {
        // All columns are requested, but only the DATA column of the first row is read below.
        Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            // With no cursor, as for a URI no content provider answers, the path part of the URI
            // is taken as the file path.
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(idx);
            cursor.close();
            return path;
        }
    }

    /**
     * 카메라 사진을 인코딩하여 전송
     * @param bmFile 비트맵
     */
    public static String getCameraPhoto(Bitmap bmFile) {
        // Quality 100 keeps the JPEG at maximum quality, and Base64.DEFAULT inserts a line break
        // every 76 output characters.
        Bitmap resized = resizeBitmap(bmFile);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageInByte = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageInByte, Base64.DEFAULT);
    }

    /**
     * Scales to a fixed width of 750 px and keeps the aspect ratio, so a 3000x4000 photo gives 750
     * x (int)(750 * 1.333...) = 1000; narrower images are scaled up. The input is recycled
     * whenever a new bitmap comes back, so the caller must not use it afterwards.
     */
    private static Bitmap resizeBitmap(Bitmap bitmap) {
        int targetWidth = 750;
        double aspectRatio = (double) bitmap.getHeight() / bitmap.getWidth();
        int targetHeight = (int) (targetWidth * aspectRatio);
        Bitmap result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false);
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    public static void callJS(WebView webView, String function, String param){
        // The function name and param are inserted raw, so param must already be a valid
        // JavaScript expression: callJS(wv, "onResult", "'ok'") produces
        // "javascript:onResult('ok')".
        final String script = String.format("javascript:%s(%s)", function, param);
        Timber.d("callJS >>>>>> %s", script);

        // Posting moves loadUrl onto the WebView's thread, so callJS may be called from any
        // thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }

    /**
     * Each extra is converted with JSONObject.wrap, and a value wrap cannot convert yields null,
     * which drops that key. No extras gives "" rather than "{}".
     */
    public static String parseIntent(Intent intent){
        if (intent == null || intent.getExtras() == null)
            return "";

        JSONObject jo = new JSONObject();
        for (String key : intent.getExtras().keySet()) {
            try {
                jo.put(key, JSONObject.wrap(intent.getExtras().get(key)));
            } catch (JSONException e) {

            }
        }
        return jo.toString();
    }

    /**
     * "a=1&b=x%20y" gives {a=1, b=x y}, and a repeated key keeps its last value. A pair with no
     * "=" or an empty value such as "a=" has no second split element, so the whole call returns
     * null.
     */
    public static Map<String, String> parseParam(String param) {
        if( isNullOrEmpty(param) ) return null;

        try {
            Map<String, String> query_pairs = new HashMap<String, String>();
            String[] pairs = param.split("&");
            for (String pair : pairs) {
                query_pairs.put(URLDecoder.decode(pair.split("=")[0], "UTF-8"), URLDecoder.decode(pair.split("=")[1], "UTF-8"));
            }
            return query_pairs;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Matches when any entry of the resource array occurs anywhere in the text, not only at its
     * end.
     */
    public static boolean chkExt(Context context, String filaData) {
        if(isNullOrEmpty(filaData)) return false;
        String[] arrExt = context.getResources().getStringArray(R.array.arrExt);
        for( int i = 0; i < arrExt.length; i++ ){
            if( filaData.contains(arrExt[i]) ) return true;
        }
        return false;
    }
}
