/*
 * Robolectric tests that send the app's "app:" link commands from a web screen and check what each
 * command produces: a toast, a javascript callback loaded into the page, saved preferences, a
 * started intent, a saved download, or a JPEG handed to the page as base64. Each test sends a
 * command with AppHost.link. It then reads what the WebView loaded through AppHost.pages, usually
 * the last entry, or takes the next started intent. Setup runs AppHost.startedFromSplash before it
 * builds the WebActivity, and every test relies on that order. Some answers arrive later, so those
 * tests move the clock with AppHost.pass or poll with AppHost.until before they assert.
 */
package kr.co.tellevo.tomatoapp.web;

import static kr.co.tellevo.tomatoapp.AppHost.link;
import static kr.co.tellevo.tomatoapp.AppHost.nextStarted;
import static kr.co.tellevo.tomatoapp.AppHost.pages;
import static kr.co.tellevo.tomatoapp.AppHost.REST;
import static kr.co.tellevo.tomatoapp.AppHost.screen;
import static kr.co.tellevo.tomatoapp.AppHost.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import kr.co.tellevo.tomatoapp.AppHost;
import kr.co.tellevo.tomatoapp.MediaStoreStandIn;
import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.TomatoApplication;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;
import kr.co.tellevo.tomatoapp.view.ImageViewerActivity;
import kr.co.tellevo.tomatoapp.view.WebActivity;

/** JOBS B6: the small services the page asks the app for. */
@RunWith(RobolectricTestRunner.class)
public class SmallServicesTest {

    /**
     * Set again in pageIsOpen before each test, so no test sees a screen that an earlier test
     * drove.
     */
    private WebActivity web;

    @Before
    public void pageIsOpen() {
        AppHost.startedFromSplash();
        // screen returns a controller, and get() takes the created activity from it.
        web = screen(WebActivity.class, REST + "/my/myMain.do").get();
    }

    /**
     * The app answers commands by loading javascript: URLs, so the newest loaded entry is the
     * reply; with nothing loaded, get(-1) throws IndexOutOfBoundsException.
     */
    private String last() {
        List<String> pages = pages(web);
        return pages.get(pages.size() - 1);
    }

    /**
     * Writes a 1500x1000 solid red JPEG at quality 90 into the app cache directory under the given
     * name, replacing any earlier file of that name, so the gallery and camera cases have a real
     * image to read.
     */
    private static File picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1500, 1000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(AppHost.app().getCacheDir(), name);
        // try-with-resources closes the stream, so the whole JPEG is on disk before anyone reads
        // the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void toastVersionAndDeviceInfo() throws Exception {
        // The toast text is sent percent-encoded, and the assertion checks that the decoded text
        // appears in the toastMessage view of the app's toast layout.
        link(web, "app:toast:%EC%9E%A5%EB%B0%94%EA%B5%AC%EB%8B%88%EC%97%90%20%EB%8B%B4%EC%95%98%EC%8A%B5%EB%8B%88%EB%8B%A4");
        assertEquals("장바구니에 담았습니다", ShadowToast.getLatestToast().getView()
                .<TextView>findViewById(R.id.toastMessage).getText().toString());

        // app:version:<name> replies by calling <name> with the app version as a quoted string
        // argument.
        link(web, "app:version:fnAppVersion");
        assertEquals("javascript:fnAppVersion('1.2.2.98')", last());

        // The saved login id, store code and address name that getDeviceInfo must report back.
        PreferencesUtil.edit("PREFERENCE_TOMATOSIGN_IN_ID", "hong");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_STR_CD", "0101");
        PreferencesUtil.edit("PREFERENCE_TOMATOLOCATION_ADDRESS_NAME", "우리 집");
        link(web, "app:getDeviceInfo:fnDeviceInfo");
        String call = last();
        assertTrue(call, call.startsWith("javascript:fnDeviceInfo({") && call.endsWith("})"));
        // Cutting off the "javascript:fnDeviceInfo(" prefix and the final ")" leaves only the JSON
        // object that is passed as the argument.
        JSONObject info = new JSONObject(call.substring("javascript:fnDeviceInfo(".length(), call.length() - 1));
        assertEquals(TomatoApplication.getInstance().getFcmRegId(), info.getString("token"));
        assertEquals("hong", info.getString("id"));
        assertEquals("0101", info.getString("str_cd"));
        // The address was saved as plain text on the lines above but comes back URL-encoded, with
        // the space as '+'.
        assertEquals("%EC%9A%B0%EB%A6%AC+%EC%A7%91", info.getString("addrNm"));
        // appInfo is URL-encoded, so each '|' separator appears as %7C. Only its first two fields
        // and the presence of the version are checked.
        assertTrue(info.getString("appInfo"), info.getString("appInfo").startsWith("A%7C35%7C")
                && info.getString("appInfo").contains("%7C1.2.2.98%7C"));

        // After the WebView moves to a page on another host, the same command must load nothing,
        // so the page count before and after has to match.
        web(web).loadUrl("https://www.example.com/event");
        int sent = pages(web).size();
        link(web, "app:getDeviceInfo:fnDeviceInfo");
        assertEquals("another site's page gets no login", sent, pages(web).size());
    }

    @Test
    public void referrerCodeIsSentOnConfirmAndEmptyOnCancel() {
        // app:cashier opens a dialog with one text field. Its confirm button stays disabled while
        // the field is empty.
        link(web, "app:cashier:fnCashier");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(R.id.btnConfirm);
        ((EditText) dialog.findViewById(R.id.edtText)).setText("");
        assertFalse(confirm.isEnabled());
        ((EditText) dialog.findViewById(R.id.edtText)).setText("7788");
        confirm.performClick();
        // The entered code is passed unquoted, and confirming closes the dialog.
        assertEquals("javascript:fnCashier(7788)", last());
        assertFalse(dialog.isShowing());

        link(web, "app:cashier:fnCashier");
        // Cancel replies with an empty call. The clock is moved 50 ms before the reply is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        AppHost.pass(Duration.ofMillis(50));
        assertEquals("javascript:fnCashier()", last());
    }

    @Test
    public void flagsAndSavedLoginFields() {
        // app:bookmark only raises the application's bookmark-changed flag.
        link(web, "app:bookmark");
        assertTrue(TomatoApplication.getInstance().isBookmarkChange());
        PreferencesUtil.edit("PREFERENCE_TOMATORESTART_TYPE", 1);
        link(web, "app:enterLoginPage:");
        // The default of -1 makes a removed key fail the check, so enterLoginPage must write 0 and
        // not just clear the value.
        assertEquals(0, PreferencesUtil.getInt("PREFERENCE_TOMATORESTART_TYPE", -1));

        // With sign-in type "02", mobModify must not store the number as the login id. With "01",
        // the number becomes the saved id and pwModify saves the new password.
        PreferencesUtil.edit("PREFERENCE_TOMATOSIGN_IN_TP", "02");
        link(web, "app:mobModify:01099998888");
        assertEquals("a social login keeps no id", "", PreferencesUtil.getString("PREFERENCE_TOMATOSIGN_IN_ID", ""));
        PreferencesUtil.edit("PREFERENCE_TOMATOSIGN_IN_TP", "01");
        link(web, "app:mobModify:01099998888");
        link(web, "app:pwModify:newPw!1");
        assertEquals("01099998888", PreferencesUtil.getString("PREFERENCE_TOMATOSIGN_IN_ID", ""));
        assertEquals("newPw!1", PreferencesUtil.getString("PREFERENCE_TOMATOSIGN_IN_PW", ""));
    }

    @Test
    public void callToTheMartAsksForThePhonePermissionFirst() {
        link(web, "app:callmart:0211110101");
        // Robolectric records a runtime permission request as a started activity with this action,
        // so the first call only asks for the permission.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted and its result is delivered by hand with request code 2200 and
        // grant result 0. Only then does the app start an intent: the dialler with the number, not
        // a direct call.
        web.onRequestPermissionsResult(2200, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = nextStarted();
        assertEquals("the dialler opens with the number, the user places the call", Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0211110101", call.getDataString());

        // With the permission already held, a second call goes straight to the dialler and no
        // request is made.
        link(web, "app:callmart:0211110102");
        assertEquals("tel:0211110102", nextStarted().getDataString());
    }

    @Test
    public void fileIsDownloadedSavedAndOpened() throws Exception {
        // Registers MediaStoreStandIn under the "media" authority, so saved downloads land in its
        // files and rows lists, which the test inspects.
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // app:FilePath:<url> downloads the URL, saves it through the media provider, then opens it
        // with ACTION_VIEW.
        link(web, "app:FilePath:" + REST + "/files/notice.pdf");
        Intent[] open = new Intent[1];
        // Polls until some intent is started. The one-element array lets the lambda hand that
        // intent out.
        AppHost.until(() -> (open[0] = nextStarted()) != null);
        assertEquals("토마토 안내문 notice.pdf\n", new String(Files.readAllBytes(media.files.get(0).toPath()), "UTF-8"));
        assertEquals("application/pdf", media.rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals("application/pdf", open[0].getType());
        // The opened URI is the Downloads collection URI plus row id "1", the row that the first
        // insert got.
        assertEquals(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), open[0].getData());

        // An upper-case extension and a query string: the display name keeps only the last path
        // segment without the query, and the type is still application/pdf.
        link(web, "app:FilePath:" + REST + "/files/MENU.PDF?from=/event/list.do");
        AppHost.until(() -> (open[0] = nextStarted()) != null);
        assertEquals("MENU.PDF", media.rows.get(1).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("application/pdf", open[0].getType());

        link(web, "app:FilePath:" + REST + "/missing/notice.pdf");
        // The progress dialog is taken right after the link, so the test can wait until the failed
        // download closes it.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        AppHost.until(() -> !progress.isShowing());
        // The row count stays at the two earlier downloads, and no viewer is started.
        assertEquals("a failed download saves nothing", 2, media.rows.size());
        assertNull(nextStarted());
    }

    @Test
    public void photoFromGalleryOrCameraIsSentToThePageAsJpeg() throws Exception {
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // The returned content URI is what the gallery pick result hands back below.
        Uri picked = media.add(picture("gallery.jpg"));
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        link(web, "app:photo");
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // In the choice dialog, item 0 opens the gallery and item 1 the camera.
        shadowOf(choice).clickOnItem(0);
        Intent gallery = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(web).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        AppHost.pass(Duration.ofMillis(50));
        // "/9j/" is the base64 form of the JPEG start bytes, so the page receives a JPEG data URL.
        assertTrue(last().startsWith("javascript:appAddFile('data:image/jpeg;base64,/9j/"));

        link(web, "app:photo");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Choosing the camera asks for permissions before anything is opened.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // The camera is allowed; storage write can't be granted on this Android.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        // Request code 2100 comes back with camera and read granted but write denied (-1), and the
        // camera intent is still started.
        web.onRequestPermissionsResult(2100, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0, -1});
        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        // The started intent carries the capture intent in EXTRA_INTENT.
        Intent capture = camera.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output URI belongs to the app's file provider. Its last segment names the file under
        // Pictures/tomato in the external files directory, so the test writes a picture there,
        // where the capture would have saved it.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("kr.co.tellevo.tomatoapp.provider", output.getAuthority());
        File photo = new File(AppHost.app().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                "tomato/" + output.getLastPathSegment());
        Files.copy(picture("camera.jpg").toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        int sent = pages(web).size();
        // The result has no data, so the photo must be read from the output file. Exactly one
        // callback is loaded.
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
        AppHost.pass(Duration.ofMillis(50));
        assertEquals(sent + 1, pages(web).size());
        assertTrue(last().startsWith("javascript:appAddFile('data:image/jpeg;base64,/9j/"));
    }

    @Test
    public void imagePagerOpensTheViewerWithOnePagePerImage() {
        // The command takes a comma-separated list of image URLs. Three URLs must give three pages
        // in the viewer's ViewPager2 adapter.
        link(web, "app:imgViewPager:" + REST + "/img/0101.png," + REST + "/img/0102.png," + REST + "/img/0103.png");
        Intent viewer = nextStarted();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Starts the viewer with the intent that was captured, so the list it received is the one
        // tested.
        ImageViewerActivity opened = AppHost.start(ImageViewerActivity.class, viewer);
        assertEquals(3, ((androidx.viewpager2.widget.ViewPager2) opened.findViewById(R.id.imagePager)).getAdapter().getItemCount());
    }
}
