/*
 * Stand-in for com.yandex.mapkit.map.Map (Yandex MapKit, not served here), the map of a MapView, with no
 * renderer: it keeps the camera position, the map objects (getMapObjects) and the gesture and night-mode
 * switches. move() puts the camera at the new position at once (no animation frames) and then tells each
 * CameraListener (reason APPLICATION, finished) and the CameraCallback. cameraPosition(Geometry, ...) fits
 * the geometry's bounds into the focus rect on a spherical Mercator map with 256-dp tiles, which is close to
 * but not exactly what the library computes. The public constructor is the stand-in's own, for its MapView.
 */
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.mapview.MapView;

import java.util.ArrayList;
import java.util.List;

public final class Map {
    private static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    /**
     * Listeners are held strongly here, while MapKit does not retain camera listeners. Callers
     * must keep their own reference, or the listener may be collected in the app even though this
     * stub keeps calling it.
     */
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    private boolean rotateGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;
    private boolean nightModeEnabled;

    public Map(MapView mapView) {
        this.mapView = mapView;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, cameraPosition, CameraUpdateReason.APPLICATION, true);
        }
    }

    public void move(CameraPosition cameraPosition, Animation animation, CameraCallback cameraCallback) {
        move(cameraPosition);
        if (cameraCallback != null) cameraCallback.onMoveFinished(true);
    }

    public CameraPosition cameraPosition(Geometry geometry, Float azimuth, Float tilt, ScreenRect focus) {
        float newAzimuth = azimuth != null ? azimuth : cameraPosition.getAzimuth();
        float newTilt = tilt != null ? tilt : cameraPosition.getTilt();
        List<Point> points = geometry.getPolygon().getOuterRing().getPoints();
        if (points.isEmpty()) {
            return new CameraPosition(cameraPosition.getTarget(), cameraPosition.getZoom(), newAzimuth, newTilt);
        }
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (Point point : points) {
            double x = (point.getLongitude() + 180) / 360;
            double y = mercatorY(point.getLatitude());
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        Point target = new Point(
                Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - (minY + maxY))))),
                (minX + maxX) / 2 * 360 - 180);
        ScreenRect rect = focus != null ? focus : mapView.getFocusRect();
        float width = rect != null ? rect.getBottomRight().getX() - rect.getTopLeft().getX() : mapView.width();
        float height = rect != null ? rect.getBottomRight().getY() - rect.getTopLeft().getY() : mapView.height();
        float zoom = cameraPosition.getZoom();
        if (width > 0 && height > 0) {
            double tile = 256 * mapView.getResources().getDisplayMetrics().density;
            double scale = Math.min(width / ((maxX - minX) * tile), height / ((maxY - minY) * tile));
            zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        }
        return new CameraPosition(target, zoom, newAzimuth, newTilt);
    }

    public void addCameraListener(CameraListener cameraListener) {
        cameraListeners.add(cameraListener);
    }

    public void removeCameraListener(CameraListener cameraListener) {
        cameraListeners.remove(cameraListener);
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
    }

    public boolean isNightModeEnabled() {
        return nightModeEnabled;
    }

    public void setNightModeEnabled(boolean nightModeEnabled) {
        this.nightModeEnabled = nightModeEnabled;
    }

    /** Spherical Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }
}
