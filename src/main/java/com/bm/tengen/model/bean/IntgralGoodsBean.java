/*
 * Redeemable goods record that Android can pass between components as a Parcelable. writeToParcel
 * and the Parcel constructor form a pair that must stay in step.
 */
package com.bm.tengen.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calmeto.utils.adapter.IdObject;

public class IntgralGoodsBean implements IdObject, Parcelable {

    /**
     * integral : 22.00
     * productname : 杀鱼钩
     * dec : 好钩子就是好钩子
     * exchangenums : null
     * isshelves : 0
     * id : 2
     */

    public String pic;
    public String integral;
    public String productname;
    public String dec;
    public String exchangenums;
    public String isshelves;
    public long id;

    public String getExchangenums() {
        // Normalises the exchange count for display: null, empty or the literal text "null" all
        // become "0", so "null" shows 0 and "12" shows 12.
        return (TextUtils.isEmpty(exchangenums) || "null".equals(exchangenums)) ? "0" : exchangenums;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.pic);
        dest.writeString(this.integral);
        dest.writeString(this.productname);
        dest.writeString(this.dec);
        dest.writeString(this.exchangenums);
        dest.writeString(this.isshelves);
    }

    public IntgralGoodsBean() {
    }

    protected IntgralGoodsBean(Parcel in) {
        this.id = in.readLong();
        this.pic = in.readString();
        this.integral = in.readString();
        this.productname = in.readString();
        this.dec = in.readString();
        this.exchangenums = in.readString();
        this.isshelves = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR so the platform can rebuild single beans and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<IntgralGoodsBean> CREATOR = new Parcelable.Creator<IntgralGoodsBean>() {
        @Override
        public IntgralGoodsBean createFromParcel(Parcel source) {
            return new IntgralGoodsBean(source);
        }

        @Override
        public IntgralGoodsBean[] newArray(int size) {
            return new IntgralGoodsBean[size];
        }
    };
}
