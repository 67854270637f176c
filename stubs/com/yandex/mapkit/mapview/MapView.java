/*
 * Stand-in for com.yandex.mapkit.mapview.MapView (Yandex MapKit, not served here): a plain FrameLayout with
 * no renderer, holding the stand-in Map and the focus rect (null until set). width()/height() are the
 * view's size in pixels; onStart/onStop, which start and stop rendering in the library, change nothing.
 */
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.map.Map;

public class MapView extends FrameLayout {
    private final Map map = new Map(this);
    private ScreenRect focusRect;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map getMap() {
        return map;
    }

    public ScreenRect getFocusRect() {
        return focusRect;
    }

    public void setFocusRect(ScreenRect focusRect) {
        this.focusRect = focusRect;
    }

    public int width() {
        return getWidth();
    }

    public int height() {
        return getHeight();
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
