/*
 * Stand-in for com.yandex.runtime.ui_view.ViewProvider (Yandex MapKit runtime, not served here): a view used
 * as a placemark's icon. snapshot() lays the view out at its wanted size and draws it into a bitmap, as the
 * library does before handing the image to its renderer (there is none here).
 */
package com.yandex.runtime.ui_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewProvider {
    private final View view;
    private final boolean cacheable;
    private Bitmap snapshot;

    public ViewProvider(View view, boolean cacheable) {
        this.view = view;
        this.cacheable = cacheable;
    }

    public void snapshot() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        if (width > 0 && height > 0) {
            snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(snapshot));
        }
    }
}
