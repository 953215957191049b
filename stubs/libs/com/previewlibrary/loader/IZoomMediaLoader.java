// Stand-in for previewlibrary's (com.ycjiang:ImagePreview) loader.IZoomMediaLoader: the app's image loader for
// the zoomable preview (the app's tools.ImageLoader implements it).
package com.previewlibrary.loader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
