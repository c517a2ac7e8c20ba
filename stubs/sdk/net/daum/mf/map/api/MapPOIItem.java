/*
 * Stand-in for the Daum map SDK (a map renderer), which no registry serves: not the SDK, only the members
 * the app calls. MapView keeps the centre, zoom level and POI items, draws the markers on a plain
 * background, and calls the listeners as the map does: initialized first (once the view is attached and a
 * listener is set), then for each batch of changes centre moved and/or zoom level changed, then move
 * finished; a tap on a marker calls onPOIItemSelected with that item, a drag pans the map.
 */
package net.daum.mf.map.api;

import android.graphics.Bitmap;

public class MapPOIItem {
    public enum ShowAnimationType { NoAnimation, DropFromHeaven, SpringFromGround }

    public enum MarkerType { BluePin, RedPin, YellowPin, CustomImage }

    public enum CalloutBalloonButtonType { MainButton, LeftSideButton, RightSideButton }

    private String itemName;
    private Object userObject;
    private MapPoint mapPoint;
    private int tag;
    private int customImageResourceId;
    private Bitmap customImageBitmap;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    public MapPoint getMapPoint() {
        return mapPoint;
    }

    public void setMapPoint(MapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setShowCalloutBalloonOnTouch(boolean show) {
    }

    public void setDraggable(boolean draggable) {
    }

    public void setShowAnimationType(ShowAnimationType type) {
    }

    public void setMarkerType(MarkerType type) {
    }

    public void setSelectedMarkerType(MarkerType type) {
    }

    public void setCustomImageAutoscale(boolean autoscale) {
    }

    public void setCustomImageAnchor(float x, float y) {
    }

    public int getCustomImageResourceId() {
        return customImageResourceId;
    }

    public void setCustomImageResourceId(int resourceId) {
        customImageResourceId = resourceId;
    }

    public void setCustomSelectedImageResourceId(int resourceId) {
    }

    public Bitmap getCustomImageBitmap() {
        return customImageBitmap;
    }

    public void setCustomImageBitmap(Bitmap bitmap) {
        customImageBitmap = bitmap;
    }

    public void setCustomSelectedImageBitmap(Bitmap bitmap) {
    }
}
