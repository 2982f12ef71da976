/*
 * Lets an image source produce its bitmap when given a Context.
 */
package com.calletec.kwbapp.web.customview;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
	public Bitmap getBitmap(Context context);
}
