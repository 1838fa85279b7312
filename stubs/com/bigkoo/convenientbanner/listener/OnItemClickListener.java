// Stand-in for ConvenientBanner's OnItemClickListener (2.1.x): told the position of a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
