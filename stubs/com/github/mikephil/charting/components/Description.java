// Stand-in for MPAndroidChart's Description: only the enabled flag it inherits is used; the
// stand-in charts draw no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
