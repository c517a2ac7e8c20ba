/*
 * Shows the saved membership id as a barcode image sized to the screen, with the id as text below
 * it and a close button. The id is read from preferences once, while the data binding is set up.
 */
package kr.co.tellevo.tomatoapp.view;

import android.util.DisplayMetrics;

import androidx.databinding.DataBindingUtil;

import kr.co.tellevo.tomatoapp.R;
import kr.co.tellevo.tomatoapp.base.BaseActivity;
import kr.co.tellevo.tomatoapp.databinding.ActBarcodeDisplayBinding;
import kr.co.tellevo.tomatoapp.text.BaseCommand;
import kr.co.tellevo.tomatoapp.util.BarcodeHelper;
import kr.co.tellevo.tomatoapp.util.PreferencesUtil;

/**
 * 멤버십 바코드 화면 (widget tap, shake): the saved membership id as a CODE_128 barcode and as text.
 */
public class BarcodeDisplayActivity extends BaseActivity {

    private ActBarcodeDisplayBinding viewBinding;

    @Override
    protected void initStartView() {
        viewBinding = DataBindingUtil.setContentView(this, R.layout.act_barcode_display);
    }

    @Override
    protected void initDataBinding() {
        viewBinding.setLifecycleOwner(this);
        // If no id has been saved, this reads the empty string.
        String barcodeText = PreferencesUtil.getString(BaseCommand.PREF_BAR_MSHP_ID, "");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The bitmap is 80% of the screen width wide and a quarter of that width high, using
        // integer division: on a 1080 px screen, 864 × 270 px.
        viewBinding.imgBarcode.setImageBitmap(BarcodeHelper.getInstance()
                .createBarcodeBitmap(barcodeText, metrics.widthPixels * 4 / 5, metrics.widthPixels / 4));
        viewBinding.txtBarcodeText.setText(barcodeText);
    }

    @Override
    protected void initAfterBinding() {
        // Closing just finishes the activity; no result is set.
        viewBinding.txtClose.setOnClickListener(v -> finish());
    }
}
