/*
 * Shows the share choices as a dialog docked at the bottom of the screen: a grid of cells with the
 * platforms first and then the custom icons, and a cancel bar below it. Subclasses choose the grid
 * adapter and so the columns and cell height. The caller may lock the orientation before onCreate;
 * the orientation found at construction is restored whenever the dialog closes. Tapping a cell
 * closes the dialog and then shares to that platform or runs the icon's listener.
 */
package com.bm.tengen.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.tengen.R;
import com.bm.tengen.onekeyshare.CustomerLogo;
import com.bm.tengen.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;

/** 分享页面：底部弹出的平台九宫格（平台在前，自定义图标在后）和“取消”，点击一格即分享到该平台 */
public abstract class PlatformPage {
	protected final OnekeyShareThemeImpl impl;
	protected final Activity activity;
	private Dialog dialog;
	private int oldOrientation;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
		this.activity = impl.getActivity();
		// Captured here, before any request*Orientation call, so that onDismiss can put back what
		// the activity had before the page appeared.
		oldOrientation = activity.getRequestedOrientation();
	}

	/** 页面显示期间固定为横屏 */
	public void requestLandscapeOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}

	/** 页面显示期间固定为竖屏 */
	public void requestPortraitOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}

	public void onCreate() {
		// Copies both lists into one, platforms first, so a grid position maps to a platform while
		// it is below the platform count and to a custom icon after that.
		ArrayList<Object> cells = new ArrayList<Object>(impl.getPlatforms());
		cells.addAll(impl.getCustomerLogos());
		final PlatformPageAdapter adapter = newAdapter(cells);
		GridView grid = new GridView(activity);
		grid.setNumColumns(adapter.getNumColumns());
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is closed before the action runs. An icon whose listener is null
				// therefore just closes the page.
				dismiss();
				Object cell = adapter.getItem(position);
				if (cell instanceof Platform) {
					impl.share((Platform) cell);
				} else if (((CustomerLogo) cell).listener != null) {
					((CustomerLogo) cell).listener.onClick(view);
				}
			}
		});
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFFF2F2F2);
		root.addView(grid);
		TextView cancel = new TextView(activity);
		cancel.setText(R.string.action_cancel);
		cancel.setTextSize(16);
		cancel.setTextColor(0xFF333333);
		cancel.setGravity(Gravity.CENTER);
		cancel.setBackgroundColor(0xFFFFFFFF);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The cancel bar is 50dp high, converted through dp() so it is the same physical size on
		// any screen density.
		root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));

		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		// Tapping outside also dismisses the dialog, and that passes through the same dismiss
		// listener, so the orientation is restored on every way out.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				activity.setRequestedOrientation(oldOrientation);
			}
		});
		Window window = dialog.getWindow();
		// A transparent window background with bottom gravity and full width makes the content sit
		// flush along the bottom edge, instead of in the default floating dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.anim_style);
		dialog.show();
	}

	/**
	 * Safe to call before onCreate or twice: the null and isShowing checks turn those calls into
	 * no-ops.
	 */
	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Rounds to the nearest pixel. For example, 50dp at density 2.75 gives 137.5, plus 0.5 is
	 * 138.0, truncated to 138.
	 */
	int dp(int dp) {
		return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> cells);
}
