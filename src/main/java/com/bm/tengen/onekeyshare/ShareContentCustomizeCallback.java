/*
 * Callback that receives a Platform and its ShareParams so an implementation can adjust those
 * parameters for that platform.
 */
package com.bm.tengen.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
