/*
 * Stand-in for com.yandex.runtime.image.ImageProvider (Yandex MapKit runtime, not served here): the source of
 * a placemark's icon, a drawable resource or a bitmap. With no renderer nothing draws it.
 */
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class ImageProvider {
    private ImageProvider() {
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ResourceImageProvider(context, resourceId);
    }

    public static ImageProvider fromBitmap(Bitmap image) {
        return new BitmapImageProvider(image);
    }

    private static final class ResourceImageProvider extends ImageProvider {
        private final Context context;
        private final int resourceId;

        ResourceImageProvider(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
        }
    }

    private static final class BitmapImageProvider extends ImageProvider {
        private final Bitmap image;

        BitmapImageProvider(Bitmap image) {
            this.image = image;
        }
    }
}
