/*
 * Adapts the share page's mixed cell list for a GridView. Each cell is a single centred TextView
 * showing a platform's display name, or a custom icon's label with its bitmap above the label.
 * Subclasses fix the column count and cell height, and the page reads the column count when it
 * sets up the grid.
 */
package com.bm.tengen.onekeyshare.themes.classic;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.tengen.onekeyshare.CustomerLogo;

import java.util.ArrayList;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** 分享页面九宫格的格子：平台（Platform）或自定义图标（CustomerLogo），显示图标和名称 */
public abstract class PlatformPageAdapter extends BaseAdapter {
	protected final PlatformPage page;
	private final ArrayList<Object> cells;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> cells) {
		this.page = page;
		this.cells = cells;
	}

	/** 每行格数 */
	protected abstract int getNumColumns();

	/** 格子高度（dp） */
	protected abstract int getCellHeight();

	@Override
	public int getCount() {
		return cells.size();
	}

	@Override
	public Object getItem(int position) {
		return cells.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled TextViews are reused, so every property that differs between cell kinds has to
		// be set again below.
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
		// The cell height comes from the subclass in dp and is converted with the page's density
		// rounding.
		cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, page.dp(getCellHeight())));
		cell.setGravity(Gravity.CENTER);
		cell.setTextSize(13);
		cell.setTextColor(0xFF333333);
		Object item = cells.get(position);
		if (item instanceof Platform) {
			cell.setText(label((Platform) item));
			// Clears any icon left over from a recycled custom-icon cell. Platform cells show text
			// only.
			cell.setCompoundDrawables(null, null, null, null);
		} else {
			CustomerLogo logo = (CustomerLogo) item;
			cell.setText(logo.label);
			// The icon goes above the label at its own bitmap size. A null bitmap leaves the cell
			// as text only.
			cell.setCompoundDrawablesWithIntrinsicBounds(null, logo.logo == null ? null
					: new BitmapDrawable(parent.getResources(), logo.logo), null, null);
		}
		return cell;
	}

	/**
	 * Maps the three known platform names to Chinese labels. Any other platform shows its raw
	 * getName() value.
	 */
	private static String label(Platform platform) {
		String name = platform.getName();
		if (Wechat.NAME.equals(name)) return "微信好友";
		if (WechatMoments.NAME.equals(name)) return "朋友圈";
		if (QQ.NAME.equals(name)) return "QQ";
		return name;
	}
}
