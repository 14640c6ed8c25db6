/*
 * Three-level province, city and district tree for a picker view. Each level implements
 * IPickerViewData and returns its own name as the displayed text, while the nested lists city and
 * district hold the next level down.
 */
package com.bm.tengen.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class AddressJsonBean implements IPickerViewData{

	/**
	 * provinceid : 1
	 * provincename : 北京市
	 */

	public int provinceid;
	public String provincename;

	public List<CitysBean> city;

	@Override
	public String getPickerViewText() {
		return provincename;
	}

	public static class CitysBean implements IPickerViewData{
		/**
		 * cityid : 52
		 * cityname : 石家庄市
		 * districtid : 1
		 * districtname : 藁城市
		 */

		public int cityid;
		public String cityname;

		public List<AreasBean> district;

		@Override
		public String getPickerViewText() {
			return cityname;
		}

		public static class AreasBean implements IPickerViewData{
			public int districtid;
			public String districtname;

			/**
			 * Builds a district entry straight from an id and a name; it is the only level in this
			 * tree with its own constructor.
			 */
			public AreasBean(int id, String area) {
				this.districtid = id;
				this.districtname = area;
			}

			@Override
			public String getPickerViewText() {
				return districtname;
			}
		}
	}
}
