package kr.co.tellevo.tomatoapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store (authority "media"), which Robolectric lacks: inserted items get a file of
 * their own, whose path the DATA column gives and which openFile reads and writes. A run registers it
 * with Robolectric.setupContentProvider and can add a picture of its own, as the gallery would hold.
 */
public class MediaStoreStandIn extends ContentProvider {

    public final List<File> files = new ArrayList<>();
    public final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A picture in the gallery, at the given file. */
    public Uri add(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        files.add(file);
        rows.add(values);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // As on a device, the images collection takes only pictures, under DCIM or Pictures.
        String folder = String.valueOf(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        if (uri.getPath().contains("/images/") && !(folder.startsWith("DCIM") || folder.startsWith("Pictures"))) {
            throw new IllegalArgumentException("Primary directory " + folder + " not allowed for " + uri);
        }
        File dir = new File(getContext().getExternalFilesDir(null), "media");
        dir.mkdirs();
        File file = new File(dir, rows.size() + "_" + values.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME));
        files.add(file);
        rows.add(values);
        return ContentUris.withAppendedId(uri, files.size());
    }

    private File file(Uri uri) {
        return files.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
        cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            File file = file(uri);
            if (!file.exists()) {
                file.createNewFile();
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Images.ImageColumns.MIME_TYPE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
