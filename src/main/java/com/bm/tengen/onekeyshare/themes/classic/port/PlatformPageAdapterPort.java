/*
 * Grid settings for the portrait share page: four cells per row, each 80dp high.
 */
package com.bm.tengen.onekeyshare.themes.classic.port;

import com.bm.tengen.onekeyshare.themes.classic.PlatformPage;
import com.bm.tengen.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏：每行 4 格 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	@Override
	protected int getNumColumns() {
		// With four columns, for example, six cells fill one full row and two cells of a second
		// row.
		return 4;
	}

	@Override
	protected int getCellHeight() {
		return 80;
	}
}
