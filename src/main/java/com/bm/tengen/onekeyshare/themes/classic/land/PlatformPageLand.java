/*
 * Landscape variant of the platform grid page. It asks for landscape orientation before the base
 * page runs its own creation. It also supplies the landscape adapter for the item list that the
 * base page builds.
 */
package com.bm.tengen.onekeyshare.themes.classic.land;

import com.bm.tengen.onekeyshare.OnekeyShareThemeImpl;
import com.bm.tengen.onekeyshare.themes.classic.PlatformPage;
import com.bm.tengen.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 支持横屏的九宫格分享页面 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		// The orientation request comes before super.onCreate(), so it is made before anything the
		// base creation sets up.
		requestLandscapeOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> list) {
		return new PlatformPageAdapterLand(this, list);
	}

}
