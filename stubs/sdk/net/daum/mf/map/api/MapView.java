/*
 * Stand-in for the Daum map SDK (a map renderer), which no registry serves: not the SDK, only the members
 * the app calls. MapView keeps the centre, zoom level and POI items, draws the markers on a plain
 * background, and calls the listeners as the map does: initialized first (once the view is attached and a
 * listener is set), then for each batch of changes centre moved and/or zoom level changed, then move
 * finished (an animated change after its animation); a tap on a marker calls onPOIItemSelected with that item, a drag pans the map.
 */
package net.daum.mf.map.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the centre, zoom level and markers in fields, and a change of centre or zoom marks a
 * pending move that finishMove reports as one batch on the main thread. pointAt and screenOf
 * convert between pixels and coordinates on a flat scale around the centre, for drawing, tap tests
 * and drags.
 */
public class MapView extends FrameLayout {

    public enum CurrentLocationTrackingMode {
        TrackingModeOff, TrackingModeOnWithoutHeading, TrackingModeOnWithHeading,
        TrackingModeOnWithoutHeadingWithoutMapMoving, TrackingModeOnWithHeadingWithoutMapMoving
    }

    public enum MapType { Standard, Satellite, Hybrid }

    public interface MapViewEventListener {
        void onMapViewInitialized(MapView mapView);

        void onMapViewCenterPointMoved(MapView mapView, MapPoint mapPoint);

        void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel);

        void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint);

        void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint);

        void onMapViewLongPressed(MapView mapView, MapPoint mapPoint);

        void onMapViewDragStarted(MapView mapView, MapPoint mapPoint);

        void onMapViewDragEnded(MapView mapView, MapPoint mapPoint);

        void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint);
    }

    public interface POIItemEventListener {
        void onPOIItemSelected(MapView mapView, MapPOIItem poiItem);

        void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem);

        void onCalloutBalloonOfPOIItemTouched(MapView mapView, MapPOIItem poiItem,
                                              MapPOIItem.CalloutBalloonButtonType buttonType);

        void onDraggablePOIItemMoved(MapView mapView, MapPOIItem poiItem, MapPoint mapPoint);
    }

    private static final int MIN_ZOOM_LEVEL = -2;
    private static final int MAX_ZOOM_LEVEL = 14;
    /** Metres per pixel at zoom level 0; each level up doubles it. */
    private static final double METRES_PER_PIXEL_AT_LEVEL_0 = 0.15;
    private static final double METRES_PER_DEGREE = 111320;
    private static final float TOUCH_SLOP = 10;
    private static final long ANIMATION_MILLIS = 250;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MapPOIItem> poiItems = new ArrayList<>();
    private MapPoint center = MapPoint.mapPointWithGeoCoord(37.566826, 126.9786567);
    private int zoomLevel = 4;
    private MapViewEventListener mapViewEventListener;
    private POIItemEventListener poiItemEventListener;
    private boolean initialized;
    private boolean centerMoved;
    private boolean zoomChanged;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
    }

    public void setMapViewEventListener(MapViewEventListener listener) {
        mapViewEventListener = listener;
        initializeWhenReady();
    }

    public void setPOIItemEventListener(POIItemEventListener listener) {
        poiItemEventListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initializeWhenReady();
    }

    private void initializeWhenReady() {
        if (initialized || mapViewEventListener == null || !isAttachedToWindow()) {
            return;
        }
        initialized = true;
        handler.post(() -> {
            if (mapViewEventListener != null) {
                mapViewEventListener.onMapViewInitialized(this);
            }
            finishMove();
        });
    }

    private void moved(boolean center, boolean zoom, boolean animated) {
        boolean pending = centerMoved || zoomChanged;
        centerMoved |= center;
        zoomChanged |= zoom;
        invalidate();
        if (initialized && !pending) {
            handler.postDelayed(this::finishMove, animated ? ANIMATION_MILLIS : 0);
        }
    }

    private void finishMove() {
        if (!centerMoved && !zoomChanged) {
            return;
        }
        boolean center = centerMoved;
        boolean zoom = zoomChanged;
        centerMoved = false;
        zoomChanged = false;
        if (mapViewEventListener == null) {
            return;
        }
        if (center) {
            mapViewEventListener.onMapViewCenterPointMoved(this, this.center);
        }
        if (zoom) {
            mapViewEventListener.onMapViewZoomLevelChanged(this, zoomLevel);
        }
        mapViewEventListener.onMapViewMoveFinished(this, this.center);
    }

    public MapPoint getMapCenterPoint() {
        return center;
    }

    public void setMapCenterPoint(MapPoint mapPoint, boolean animated) {
        center = mapPoint;
        moved(true, false, animated);
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int level, boolean animated) {
        int bounded = Math.max(MIN_ZOOM_LEVEL, Math.min(MAX_ZOOM_LEVEL, level));
        if (bounded != zoomLevel) {
            zoomLevel = bounded;
            moved(false, true, animated);
        }
    }

    public void zoomIn(boolean animated) {
        setZoomLevel(zoomLevel - 1, animated);
    }

    /**
     * The map type is ignored in this stub, which keeps its plain background, unlike the Daum SDK,
     * which switches to satellite or hybrid imagery.
     */
    public void setMapType(MapType mapType) {
    }

    /**
     * This and the current-location setters below ignore their arguments in this stub, so no
     * location marker or radius is drawn and the map never follows the device, unlike the Daum
     * SDK.
     */
    public void setCurrentLocationTrackingMode(CurrentLocationTrackingMode mode) {
    }

    public void setShowCurrentLocationMarker(boolean show) {
    }

    public void setCurrentLocationRadius(int radius) {
    }

    public void setCurrentLocationRadiusFillColor(int color) {
    }

    public void setCurrentLocationRadiusStrokeColor(int color) {
    }

    public void addPOIItem(MapPOIItem poiItem) {
        poiItems.add(poiItem);
        invalidate();
    }

    public void removePOIItem(MapPOIItem poiItem) {
        poiItems.remove(poiItem);
        invalidate();
    }

    public void removeAllPOIItems() {
        poiItems.clear();
        invalidate();
    }

    public MapPOIItem findPOIItemByTag(int tag) {
        for (MapPOIItem item : poiItems) {
            if (item.getTag() == tag) {
                return item;
            }
        }
        return null;
    }

    public MapPOIItem[] getPOIItems() {
        return poiItems.toArray(new MapPOIItem[0]);
    }

    /** The area on screen (or on a 320x480 screen before the first layout). */
    public MapPointBounds getMapPointBounds() {
        MapPoint bottomLeft = pointAt(0, viewHeight());
        MapPoint topRight = pointAt(viewWidth(), 0);
        return new MapPointBounds(bottomLeft, topRight);
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : 320;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : 480;
    }

    private double metresPerPixel() {
        return METRES_PER_PIXEL_AT_LEVEL_0 * Math.pow(2, zoomLevel);
    }

    private double metresPerDegreeLongitude() {
        return METRES_PER_DEGREE * Math.cos(Math.toRadians(center.getMapPointGeoCoord().latitude));
    }

    private MapPoint pointAt(float x, float y) {
        MapPoint.GeoCoordinate c = center.getMapPointGeoCoord();
        double dx = (x - viewWidth() / 2.0) * metresPerPixel();
        double dy = (viewHeight() / 2.0 - y) * metresPerPixel();
        return MapPoint.mapPointWithGeoCoord(c.latitude + dy / METRES_PER_DEGREE,
                c.longitude + dx / metresPerDegreeLongitude());
    }

    private float[] screenOf(MapPoint point) {
        MapPoint.GeoCoordinate c = center.getMapPointGeoCoord();
        MapPoint.GeoCoordinate p = point.getMapPointGeoCoord();
        double x = viewWidth() / 2.0 + (p.longitude - c.longitude) * metresPerDegreeLongitude() / metresPerPixel();
        double y = viewHeight() / 2.0 - (p.latitude - c.latitude) * METRES_PER_DEGREE / metresPerPixel();
        return new float[]{(float) x, (float) y};
    }

    private Bitmap markerBitmap(MapPOIItem item) {
        if (item.getCustomImageBitmap() != null) {
            return item.getCustomImageBitmap();
        }
        return item.getCustomImageResourceId() == 0 ? null
                : BitmapFactory.decodeResource(getResources(), item.getCustomImageResourceId());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (MapPOIItem item : poiItems) {
            // Only items with a custom bitmap or resource are drawn, so the built-in pin types are
            // invisible here, unlike the Daum SDK, which draws the pin.
            Bitmap bitmap = markerBitmap(item);
            if (bitmap != null && item.getMapPoint() != null) {
                float[] xy = screenOf(item.getMapPoint());
                canvas.drawBitmap(bitmap, xy[0] - bitmap.getWidth() / 2f, xy[1] - bitmap.getHeight(), null);
            }
        }
    }

    /** The marker under a tap: its image sits above its point, anchored at the bottom centre. */
    private MapPOIItem itemAt(float x, float y) {
        for (int i = poiItems.size() - 1; i >= 0; i--) {
            MapPOIItem item = poiItems.get(i);
            Bitmap bitmap = markerBitmap(item);
            if (item.getMapPoint() == null) {
                continue;
            }
            float[] xy = screenOf(item.getMapPoint());
            float halfWidth = bitmap == null ? TOUCH_SLOP : bitmap.getWidth() / 2f;
            float height = bitmap == null ? TOUCH_SLOP : bitmap.getHeight();
            if (Math.abs(x - xy[0]) <= halfWidth && y <= xy[1] && y >= xy[1] - height) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single taps and one-finger drags are handled, so no double tap, long press or pinch
        // zoom ever reaches the listener, unlike the Daum SDK.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > TOUCH_SLOP) {
                    dragging = true;
                    if (mapViewEventListener != null) {
                        mapViewEventListener.onMapViewDragStarted(this, center);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    MapPoint newCenter = pointAt(viewWidth() / 2f - (event.getX() - downX),
                            viewHeight() / 2f - (event.getY() - downY));
                    if (mapViewEventListener != null) {
                        mapViewEventListener.onMapViewDragEnded(this, newCenter);
                    }
                    // The map moves once, when the finger lifts, whereas the Daum map pans as the
                    // finger moves.
                    setMapCenterPoint(newCenter, false);
                } else {
                    MapPOIItem item = itemAt(event.getX(), event.getY());
                    if (item != null && poiItemEventListener != null) {
                        poiItemEventListener.onPOIItemSelected(this, item);
                    } else if (item == null && mapViewEventListener != null) {
                        mapViewEventListener.onMapViewSingleTapped(this, pointAt(event.getX(), event.getY()));
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
