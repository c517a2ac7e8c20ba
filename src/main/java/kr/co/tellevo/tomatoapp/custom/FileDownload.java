/*
 * Downloads a file from a URL through Glide on a background thread while a progress dialog the
 * user cannot cancel is shown. It then copies the file into a "tomato" folder under the public
 * Downloads directory and asks another app to open it. loadFile stores the URL and starts the
 * thread. saveFile derives the file name from that URL and writes the copy, through MediaStore on
 * Android 10 and later or to a plain file followed by a media scan on older versions. It then
 * posts to mAfterDown, whose handler calls showDownloadFile. fileName, savePath and savedUri are
 * set by saveFile and read by showDownloadFile, so the message must only be handled after saveFile
 * has filled them.
 */
package kr.co.tellevo.tomatoapp.custom;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;

public class FileDownload {
    private Context mContext;
    /**
     * Set by loadFile and parsed by saveFile, so saveFile depends on a prior loadFile call.
     */
    private String fileURL = "";
    private String fileName = "";
    /**
     * Assigned only on the pre-Android-10 branch; stays null otherwise.
     */
    private String savePath;
    private Uri savedUri; // Android 10 이상: 저장한 MediaStore 항목

    private CircleProgressDialog circleProgressDialog;

    public FileDownload(Context mContext) {
        this.mContext = mContext;

        circleProgressDialog = new CircleProgressDialog(mContext);
        // Not cancelable, so the back key cannot hide the dialog while the worker thread is still
        // running.
        circleProgressDialog.setCancelable(false);
    }

    /**
     * Returns at once; the download, save and viewer launch all follow from the thread started
     * here.
     */
    public void loadFile(String file_url) {
        fileURL = file_url;
        try {
            circleProgressDialog.show();

            new Thread(() -> {
                RequestManager requestManager = Glide.with(mContext);
                File imgFile = null;
                try {
                    // submit().get() blocks until Glide has the file on disk, which is why this
                    // runs off the calling thread.
                    imgFile = requestManager
                            .downloadOnly()
                            .load(file_url)
                            .submit()
                            .get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }

                // A download that threw leaves imgFile null: nothing is saved or opened.
                if (imgFile != null) {
                    saveFile(imgFile);
                } else if (circleProgressDialog != null) {
                    circleProgressDialog.dismiss();
                }
            }).start();
        } catch (Exception e) {
            if (circleProgressDialog != null)
                circleProgressDialog.dismiss();
        }
    }

    public void saveFile(File imgFile) {
        int queryStart;
        // The name is the text after the last '/' before the first '?': "/a/b/photo.jpg?w=1/2"
        // gives "photo.jpg".
        queryStart = fileURL.indexOf("?");
        if (queryStart < 0) {
            // Without a query the whole tail after the last '/' is used: "/docs/a.pdf" gives
            // "a.pdf", and a URL with no '/' is kept whole because lastIndexOf returns -1.
            fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1);
        } else {
            fileName = fileURL.substring(fileURL.lastIndexOf("/", queryStart) + 1, queryStart);
        }

        // On Android 10 and later the file goes through MediaStore into Download/tomato, so no
        // direct path is built: savePath stays unset and the viewer gets the MediaStore item.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = mContext.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.ImageColumns.TITLE, fileName);
            contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            // The extension is the text after the last '.', e.g. "photo.JPG" gives "JPG" and then
            // "image/jpeg"; a name without a dot passes the whole name and usually gets "".
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, getMimeType(fileName.substring(fileName.lastIndexOf(".") + 1)));
            contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS + File.separator + "tomato");
            try {
                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
                // Kept so showDownloadFile opens this MediaStore item instead of building a
                // FileProvider URI.
                savedUri = uri;
                OutputStream outputStream = resolver.openOutputStream(uri);
                // The viewer is only triggered when the stream opened.
                if (outputStream != null) {
                    // If a caller passes null, the item stays empty but the viewer is still
                    // started.
                    if (imgFile != null)
                        Files.copy(imgFile.toPath(), outputStream);
                    outputStream.flush();
                    outputStream.close();

                    // Posts to the handler's thread, so showDownloadFile does not run on this
                    // worker thread.
                    mAfterDown.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
                    + File.separator + "tomato";
            File fileForder = new File(savePath);
            // mkdirs also creates missing parents; its result is not checked, and a failure shows
            // up as an exception from FileOutputStream below.
            if (!fileForder.exists())
                fileForder.mkdirs();

            String saveFilePath = savePath + File.separator + fileName;
            File saveFile = new File(saveFilePath);

            try {
                InputStream inputStream = new FileInputStream(imgFile);
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                // The whole file is read byte by byte into memory before any of it is written, so
                // memory use grows with file size.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                int current;
                while ((current = bis.read()) != -1) {
                    byteArrayOutputStream.write(current);
                }

                // An existing file with the same name is overwritten.
                FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                fileOutputStream.write(byteArrayOutputStream.toByteArray());

                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();

                // Lets the media scanner index the new file, which the MediaStore branch does not
                // need.
                scanMedia(saveFile);

                // Sent only after the streams are closed, so the viewer sees the complete file.
                mAfterDown.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached on both branches whether the copy succeeded or threw.
        if (circleProgressDialog != null)
            circleProgressDialog.dismiss();
    }

    public void scanMedia(File file) {
        Intent mediaScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScan.setData(contentUri);
        mContext.sendBroadcast(mediaScan);
    }

    /**
     * Case-insensitive lookup used for the MediaStore MIME_TYPE column; unknown extensions give an
     * empty string.
     */
    private String getMimeType(String filename_extension) {
        if (filename_extension.equalsIgnoreCase("mp3")) {
            return "audio/mpeg";
        } else if (filename_extension.equalsIgnoreCase("mp4")) {
            return "video/mp4";
        } else if (filename_extension.equalsIgnoreCase("3gp")) {
            return "video/3gpp";
        } else if (filename_extension.equalsIgnoreCase("avi")) {
            return "video/x-msvideo";
        } else if (filename_extension.equalsIgnoreCase("jpg") || filename_extension.equalsIgnoreCase("jpeg")) {
            return "image/jpeg";
        } else if (filename_extension.equalsIgnoreCase("gif")) {
            return "image/gif";
        } else if (filename_extension.equalsIgnoreCase("png")) {
            return "image/png";
        } else if (filename_extension.equalsIgnoreCase("tif")) {
            return "image/tiff";
        } else if (filename_extension.equalsIgnoreCase("tiff")) {
            return "image/tiff";
        } else if (filename_extension.equalsIgnoreCase("bmp")) {
            return "image/bmp";
        } else if (filename_extension.equalsIgnoreCase("txt")) {
            return "text/plain";
        } else if (filename_extension.equalsIgnoreCase("doc") || filename_extension.equalsIgnoreCase("docx")) {
            return "application/msword";
        } else if (filename_extension.equalsIgnoreCase("xls") || filename_extension.equalsIgnoreCase("xlsx")) {
            return "application/vnd.ms-excel";
        } else if (filename_extension.equalsIgnoreCase("ppt") || filename_extension.equalsIgnoreCase("pptx")) {
            return "application/vnd.ms-powerpoint";
        } else if (filename_extension.equalsIgnoreCase("pdf")) {
            return "application/pdf";
        } else if (filename_extension.equalsIgnoreCase("csv")) {
            return "text/csv";
        } else {
            return "";
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing this object, so that
     * thread needs a Looper, such as the main thread.
     */
    Handler mAfterDown = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored; every message opens the last saved file.
            showDownloadFile();
        }
    };

    private void showDownloadFile() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // On Android 10 and later savePath is null and this path is unused, because savedUri is
        // set.
        File file = new File(savePath + File.separator + fileName);
        // getUriForFile returns a content URI only for a file covered by the provider registered
        // under this authority, and throws otherwise.
        Uri fileUri = savedUri != null ? savedUri : FileProvider.getUriForFile(mContext, "kr.co.tellevo.tomatoapp.provider", file);
        // Lets the receiving app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Matched in lower case, as getMimeType does. Other extensions leave the intent without data
        // or type, and then no viewer opens.
        String extensionStr = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        if (extensionStr.equals("mp3")) {
            intent.setDataAndType(fileUri, "audio/*");
        } else if (extensionStr.equals("mp4") || extensionStr.equals("3gp")) {
            intent.setDataAndType(fileUri, "video/*");
        } else if (extensionStr.equals("jpg") || extensionStr.equals("jpeg") || extensionStr.equals("JPG") ||
                extensionStr.equals("gif") || extensionStr.equals("png") || extensionStr.equals("bmp")) {
            intent.setDataAndType(fileUri, "image/*");
        } else if (extensionStr.equals("txt")) {
            intent.setDataAndType(fileUri, "text/*");
        } else if (extensionStr.equals("doc") || extensionStr.equals("docx")) {
            intent.setDataAndType(fileUri, "application/msword");
        } else if (extensionStr.equals("xls") || extensionStr.equals("xlsx")) {
            intent.setDataAndType(fileUri, "application/vnd.ms-excel");
        } else if (extensionStr.equals("ppt") || extensionStr.equals("pptx")) {
            intent.setDataAndType(fileUri, "application/vnd.ms-powerpoint");
        } else if (extensionStr.equals("pdf")) {
            intent.setDataAndType(fileUri, "application/pdf");
        } else if (extensionStr.equals("csv")) {
            intent.setDataAndType(fileUri, "text/csv");
        }

        // ActivityNotFoundException is raised when no installed app handles the intent; it is only
        // printed.
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
