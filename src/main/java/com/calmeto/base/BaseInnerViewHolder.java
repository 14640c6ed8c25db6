package com.calmeto.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the inner view holders: binds the holder's @Bind fields and @OnClick methods to the given view.
 */
public class BaseInnerViewHolder {

    public BaseInnerViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Resets the bound fields to null; for the holder's last use.
     */
    public void unBind() {
        ButterKnife.unbind(this);
    }
}
