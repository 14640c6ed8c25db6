/*
 * Holds the content of one share action (title, text and link), the platforms and custom icons the
 * share page lists, and an optional per-platform adjustment hook. The page reads the two lists to
 * build its grid. When a platform is picked it calls share, which builds web-page share parameters
 * from the current fields, lets the hook change them, and reports the result in a toast.
 */
package com.bm.tengen.onekeyshare;

import android.app.Activity;

import com.calmeto.utils.ToastMgr;

import java.util.ArrayList;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享内容的持有者：标题、文字、链接、可选的平台、自定义图标和按平台调整内容的回调，
 * 由分享页面读取；页面选中平台后经 share(platform) 分享，并以 toast 告知结果。
 */
public class OnekeyShareThemeImpl {
	private final Activity activity;
	/**
	 * Returned as the live list, not a copy. The page copies it when it builds its grid, so
	 * platforms added after that are not shown.
	 */
	private final ArrayList<Platform> platforms = new ArrayList<Platform>();
	private final ArrayList<CustomerLogo> customerLogos = new ArrayList<CustomerLogo>();
	private String title;
	private String text;
	private String url;
	private ShareContentCustomizeCallback customizeCallback;

	public OnekeyShareThemeImpl(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** 分享链接，同时作为标题的链接（QQ 使用） */
	public void setUrl(String url) {
		this.url = url;
	}

	public void addPlatform(Platform platform) {
		platforms.add(platform);
	}

	public ArrayList<Platform> getPlatforms() {
		return platforms;
	}

	public void addCustomerLogo(CustomerLogo logo) {
		customerLogos.add(logo);
	}

	public ArrayList<CustomerLogo> getCustomerLogos() {
		return customerLogos;
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	/** 把内容分享到该平台；回调可先按平台修改内容 */
	public void share(Platform platform) {
		// Fields are read at this moment, so setters called after share have no effect on a share
		// already started.
		Platform.ShareParams params = new Platform.ShareParams();
		params.setShareType(Platform.SHARE_WEBPAGE);
		params.setTitle(title);
		params.setText(text);
		// The same link fills both the title link and the page link. For example,
		// setUrl("…/post/7") makes both point at that post.
		params.setTitleUrl(url);
		params.setUrl(url);
		// The hook runs after the defaults are filled in, so it may overwrite any of them for one
		// platform only.
		if (customizeCallback != null) {
			customizeCallback.onShare(platform, params);
		}
		// This replaces any listener already set on this platform instance, so every share through
		// here ends in one of the three toasts.
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				ToastMgr.show("分享成功");
			}

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				ToastMgr.show("分享失败");
			}

			@Override
			public void onCancel(Platform platform, int action) {
				ToastMgr.show("已取消分享");
			}
		});
		platform.share(params);
	}
}
