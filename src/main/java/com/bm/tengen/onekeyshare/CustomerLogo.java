/*
 * Plain holder that pairs a bitmap and a label with the click listener to run for them.
 */
package com.bm.tengen.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
