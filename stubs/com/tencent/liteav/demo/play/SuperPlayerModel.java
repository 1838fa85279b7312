// Stand-in for Tencent's SuperPlayer demo SuperPlayerModel: what to play, a title and either one URL
// with its quality name or several quality URLs with the index of the one to start with.
package com.tencent.liteav.demo.play;

import java.util.List;

public class SuperPlayerModel {

    public String title = "";
    public String url = "";
    public String qualityName = "";
    public List<SuperPlayerURL> multiURLs;
    public int playDefaultIndex;

    public static class SuperPlayerURL {

        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
