/*
 * Draws one dot per ViewPager2 page, centred in the view, and repaints when the selected page
 * changes. setViewPager reads the page count and the current page once, then registers a callback
 * that updates the selection. Measuring and drawing give each dot the same slot of four radii.
 */
package kr.co.tellevo.tomatoapp.custom.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A row of dots under a ViewPager2, one per page; the dot of the page on screen is filled white, the
 * others grey.
 */
public class CircleIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int count;
	private int selected;

	public CircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 4 dp in pixels; at density 2 it is 8 px.
		radius = 4 * getResources().getDisplayMetrics().density;
	}

	public void setViewPager(ViewPager2 viewPager) {
		// The count is read only here, so pages added to the adapter later get no dot.
		count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
		selected = viewPager.getCurrentItem();
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				selected = position;
				invalidate();
			}
		});
		// The width depends on count, so a new layout pass is needed as well as a redraw.
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Five dots of radius 8 px ask for 160 px of width and 32 px of height.
		int width = (int) (count * radius * 4);
		int height = (int) (radius * 4);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The first dot's centre is half the spare width plus half a slot. With width 200, 5 dots
		// and r = 8: (200 − 160) / 2 + 16 = 36, and the next dot is at 68.
		float start = (getWidth() - count * radius * 4) / 2 + radius * 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(start + i * radius * 4, getHeight() / 2f, radius, paint);
		}
	}
}
