/*
 * Builds two modal dialogs: one for entering a referrer code and one for choosing a server
 * address. Each reports the user's choice back through OnDialogListener along with the caller's
 * id, so one listener can tell several dialogs apart. Each method inflates its layout against the
 * activity's content view, wires its buttons and makes the dialog non-cancelable so only the
 * buttons close it, then shows it. The server chooser pairs a spinner of labels with an edit field
 * of addresses, both fed from two parallel lists built by getServerInfoList.
 */
package kr.co.tellevo.tomatoapp.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.text.BaseCommand;

public class DialogUtils {

    /**
     * On confirm, param carries the field's Editable rather than a String; cancel carries only the
     * id.
     */
    public interface OnDialogListener {
        void onDialogConfirm(int id, Object param);

        void onDialogCancel(int id);
    }

    public static void showForReferrerCodeInputDialog(Activity activity, OnDialogListener listener, int id) {

        // Passing the content view as parent with attachToRoot false lets the inflater apply the
        // layout's root layout params without adding the view to that parent.
        final ViewGroup nullParent = activity.findViewById(android.R.id.content);
        View content = LayoutInflater.from(activity).inflate(R.layout.dlg_referrer_code_input_popup, nullParent, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomDialog).setView(content).create();

        AppCompatTextView btnConfirm = content.findViewById(R.id.btnConfirm);
        AppCompatEditText edtText = content.findViewById(R.id.edtText);
        // The watcher ties the confirm button's enabled state to whether the field holds any text.
        edtText.addTextChangedListener(new TextWatcherEx(btnConfirm));
        btnConfirm.setOnClickListener(v -> {
            listener.onDialogConfirm(id, edtText.getText());
            dialog.dismiss();
        });
        content.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            listener.onDialogCancel(id);
            dialog.dismiss();
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    private static class TextWatcherEx implements TextWatcher {
        private AppCompatTextView btnConfirm;

        TextWatcherEx(AppCompatTextView btnConfirm) {
            this.btnConfirm = btnConfirm;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Any non-empty text enables confirm, even spaces only; clearing the field disables it
         * again.
         */
        public void afterTextChanged(Editable s) {
            if (s.length() >= 1) {
                btnConfirm.setEnabled(true);
            } else {
                btnConfirm.setEnabled(false);
            }
        }
    }

    public static void showChangeServerInfoPopup(Activity activity, OnDialogListener listener, int id) {
        final ViewGroup nullParent = activity.findViewById(android.R.id.content);
        View content = LayoutInflater.from(activity).inflate(R.layout.dlg_change_server_info_popup, nullParent, false);
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomDialog).setView(content).create();
        AppCompatEditText edtText = content.findViewById(R.id.edtText);

        content.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            // An empty address keeps the dialog open and shows a toast; otherwise the Editable is
            // passed on and the dialog closes.
            if (edtText.getText().toString().length() > 0) {
                listener.onDialogConfirm(id, edtText.getText());
                dialog.dismiss();
            } else {
                SystemUtil.showToast(activity, "주소를 입력 해 주세요.");
                return;
            }
        });
        content.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            listener.onDialogCancel(id);
            dialog.dismiss();
        });


        // Spinner Drop down elements
        List itemList = getServerInfoList();
        // Creating adapter for spinner
        ArrayAdapter dataAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, (List) itemList.get(0));

        // Index 0 of itemList holds the labels shown by the spinner, and index 1 holds the
        // addresses at the same positions.
        Spinner serverInfo = content.findViewById(R.id.spnServerInfo);
        // attaching data adapter to spinner
        serverInfo.setAdapter(dataAdapter);
        serverInfo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the label at a position copies the address at that same position into
                // the field, overwriting anything typed. For example, position 2 puts the third
                // address there.
                edtText.setText(((List) itemList.get(1)).get(position).toString());
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Index 1, the second entry, is the default both for the field text and for the spinner
        // selection.
        int serverDefInfo = 1;
        edtText.setText(((List) itemList.get(1)).get(serverDefInfo).toString());
        serverInfo.setSelection(serverDefInfo);

        // A saved address overrides the default only when it exactly equals one of the listed
        // addresses. An empty or unmatched value leaves index 1 selected.
        String serverSelect = PreferencesUtil.getString(BaseCommand.PREF_CONNECTION_SERVER_INFO, "");
        if (!TextUtils.isEmpty(serverSelect)) {
            final List urlList = (List) itemList.get(1);
            for (int i = 0; i < urlList.size(); i++) {
                if (urlList.get(i).equals(serverSelect)) {
                    serverInfo.setSelection(i);
                    break;
                }
            }
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returns a raw list of two parallel string lists, labels first and addresses second, kept
     * aligned by adding each pair together. A new server must be added to both lists at the same
     * position.
     */
    private static List getServerInfoList() {
        List categories = new ArrayList<String>();
        List categoriesUrl = new ArrayList<String>();

        //SERVER
        categories.add("운영 서버");
        categoriesUrl.add("https://app.shop-service.example");

        categories.add("개발 서버");
        categoriesUrl.add("https://dev-app.shop-service.example");

        categories.add("뉴개발 서버");
        categoriesUrl.add("https://new-app.shop-service-kr.example");

        //DEV_TEST
        categories.add("김민수님 서버");
        categoriesUrl.add("http://10.28.100.60:8187");

        categories.add("김민수님 서버 (new)");
        categoriesUrl.add("http://10.28.100.60:8188");

        categories.add("이서연님 서버");
        categoriesUrl.add("http://10.28.100.127");

        categories.add("박지훈님 서버");
        categoriesUrl.add("http://10.28.100.132:8087");

        categories.add("정하은님 서버");
        categoriesUrl.add("http://10.28.100.167");

        categories.add("조은비님 서버");
        categoriesUrl.add("http://10.28.100.249");

        List itemList = new ArrayList();
        itemList.add(categories);
        itemList.add(categoriesUrl);
        return itemList;
    }

}
