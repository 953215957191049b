package com.norribex.temconnect.tools;

import com.previewlibrary.loader.IZoomMediaLoader;

/**
 * The image loader handed to the preview library's ZoomMediaLoader; nothing asks it to load.
 */
public class ImageLoader implements IZoomMediaLoader {
}
