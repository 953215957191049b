// Stand-in for previewlibrary's (com.ycjiang:ImagePreview) ZoomMediaLoader: takes the app's image loader; no
// screen here asks it for one.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();

    public static ZoomMediaLoader getInstance() { return INSTANCE; }

    public void init(IZoomMediaLoader loader) { }
}
