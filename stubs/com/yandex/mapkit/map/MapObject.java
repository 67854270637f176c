/*
 * Stand-in for com.yandex.mapkit.map.MapObject (Yandex MapKit, not served here): what all map objects share.
 * An object is valid until it is removed from the map (MapObjectCollection.clear). Tap listeners are kept;
 * with no renderer there are no taps, so nothing calls them.
 */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public abstract class MapObject {
    private Object userData;
    private boolean visible = true;
    private boolean draggable;
    private boolean valid = true;
    /**
     * Held strongly here, while MapKit does not retain tap listeners; callers must keep them.
     */
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObject() {
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void addTapListener(MapObjectTapListener tapListener) {
        tapListeners.add(tapListener);
    }

    public boolean isValid() {
        return valid;
    }

    void invalidate() {
        valid = false;
    }
}
