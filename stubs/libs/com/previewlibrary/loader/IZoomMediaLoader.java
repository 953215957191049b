// Stand-in for previewlibrary's (com.ycjiang:ImagePreview) loader.IZoomMediaLoader: the type of the app's image
// loader (tools.ImageLoader) handed to ZoomMediaLoader.init; nothing here calls it.
package com.previewlibrary.loader;

public interface IZoomMediaLoader {
}
