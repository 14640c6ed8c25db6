/*
 * Portrait variant of the platform grid page. It asks for portrait orientation before the base
 * page runs its own creation. It also supplies the portrait adapter for the list the base page
 * builds.
 */
package com.bm.tengen.onekeyshare.themes.classic.port;

import com.bm.tengen.onekeyshare.OnekeyShareThemeImpl;
import com.bm.tengen.onekeyshare.themes.classic.PlatformPage;
import com.bm.tengen.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl impl) {
		super(impl);
	}

	@Override
	public void onCreate() {
		// The orientation request comes before super.onCreate(), so it is made before anything the
		// base creation sets up.
		requestPortraitOrientation();
		super.onCreate();
	}

	@Override
	protected PlatformPageAdapter newAdapter(ArrayList<Object> list) {
		return new PlatformPageAdapterPort(this, list);
	}

}
