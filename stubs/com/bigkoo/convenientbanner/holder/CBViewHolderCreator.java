// Stand-in for ConvenientBanner's CBViewHolderCreator (2.1.x): names the page layout and builds the
// Holder for each inflated page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
