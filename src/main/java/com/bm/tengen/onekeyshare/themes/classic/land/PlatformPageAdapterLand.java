/*
 * Grid settings for the landscape share page: six cells per row, each 64dp high.
 */
package com.bm.tengen.onekeyshare.themes.classic.land;

import com.bm.tengen.onekeyshare.themes.classic.PlatformPage;
import com.bm.tengen.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏：每行 6 格，格子较矮 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	@Override
	protected int getNumColumns() {
		// Wider rows in landscape, so more cells fit before the grid wraps to a second row.
		return 6;
	}

	@Override
	protected int getCellHeight() {
		return 64;
	}
}
