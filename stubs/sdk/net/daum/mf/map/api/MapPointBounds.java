/*
 * Stand-in for the Daum map SDK (a map renderer), which no registry serves: not the SDK, only the members
 * the app calls. MapView keeps the centre, zoom level and POI items, draws the markers on a plain
 * background, and calls the listeners as the map does: initialized first (once the view is attached and a
 * listener is set), then for each batch of changes centre moved and/or zoom level changed, then move
 * finished; a tap on a marker calls onPOIItemSelected with that item, a drag pans the map.
 */
package net.daum.mf.map.api;

public class MapPointBounds {
    public MapPoint bottomLeft;
    public MapPoint topRight;

    public MapPointBounds(MapPoint bottomLeft, MapPoint topRight) {
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
    }
}
