// Stand-in for ConvenientBanner's Holder (2.1.x): binds one banner page; initView runs once on the
// page view as the holder is built, updateUI with the page's item.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
