/*
 * Declares the Java entry points into the native image-processing code. The methods are named for
 * edge, pencil and Canny filters over a full image or a sub-rectangle with optional flipping, a
 * stepwise Canny breakdown, RGBA-to-NV21 conversion, ARGB resizing and image differencing. Every
 * one of them is a native instance method, so all behavior lives in the loaded libraries and this
 * class only fixes the signatures. Callers pass dimensions and their own byte or int arrays on
 * each call.
 */
package com.obvira.smartsketcher.util;

import android.content.Context;

import nativelib.NativeLibraryLoader;

public class JniBridge {

	//@formatter:off
	public native void clearCannyBreakdown();
	public native int initialCannyBreakdown( int initialWidth, int initialHeight, double fquality, byte[] pixelsFrom, int[] pixelsTo );
	public native void stepPreviewCanny( int finalWidth, int finalHeight, int step, int[] pixelsTo );
	public native void stepNextCanny( int finalWidth, int finalHeight, int step, int[] pixelsTo );
	public native void stepPrevCanny( int finalWidth, int finalHeight, int step, int[] pixelsTo );
	public native void ConvertRGBAToNV21(int[] pixelsFrom, int max_x, int max_y, byte[] pixelsTo );
	public native void imageFilterEdge( int initialWidth, int initialHeight, double fquality, byte[] pixelsFrom, int[] pixelsTo );
	public native void imageProcessingEdge( int initialWidth, int initialHeight, int x1, int y1, int width, int height, double fquality, boolean flipImage, int flipDirection, byte[] pixelsFrom, int[] pixelsTo );
	public native void imageFilterPencil( int initialWidth, int initialHeight, double fquality, byte[] tmp_nv21_pixels, int[] pixels );
	public native void imageProcessingPencil( int initialWidth, int initialHeight, int x1, int y1, int width, int height, double fquality, boolean flipImage, int flipDirection, byte[] tmp_nv21_pixels, int[] pixels );
	public native void imageFilterCanny( int initialWidth, int initialHeight, double fquality, byte[] pixelsFrom, int[] cannyToPixels );
	public native void imageProcessingCanny( int initialWidth, int initialHeight, int x1, int y1, int width, int height, double fquality, boolean flipImage, int flipDirection, byte[] pixelsFrom, int[] cannyToPixels );
	public native void resizeBitmapARGB( int fWidth, int fHeight, int tWidth, int tHeight, int mFlipDirection, int[] pixelsFrom, int[] cannyToPixels );
	public native int ImageDiff( String source_filename, String sketch_filename, int[] transformedPixels );
	public native int cannyImageDiff( int initialWidth, int initialHeight, byte[] cannyRect, byte[] sketchRect, int[] transformedPixels );

	//@formatter:on

	static public int sketchVersion = 0x04;

	/**
	 * Construction loads opencv_java4 and then ImageProcessing through NativeLibraryLoader with
	 * the given context. Because every native method here is an instance method, holding a
	 * JniBridge means both loads were attempted before any call.
	 */
	public JniBridge( Context context ) {

		NativeLibraryLoader.loadLibrary( context, "opencv_java4" );

		NativeLibraryLoader.loadLibrary( context, "ImageProcessing" );

	}
}
