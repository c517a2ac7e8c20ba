/*
 * Supplies the type-2 widget layout and its barcode pixel size, read from dimension resources, to
 * the shared barcode widget base, which draws and binds the widget.
 */
package kr.co.tellevo.tomatoapp.view.widget;

import kr.co.tellevo.tomatoapp.R;

/*
 * 위젯 Type2
 * */
public class BarcodeDisplayType2WidgetProvider extends BaseBarcodeDisplayWidgetProvider {
    @Override
    protected int getBarcodeWidth() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.barcode_display_type_2_widget_barcode_width);
    }

    @Override
    protected int getBarcodeHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.barcode_display_type_2_widget_barcode_height);
    }

    @Override
    protected int getLayout() {
        return R.layout.widget_barcode_display_type_2;
    }
}
