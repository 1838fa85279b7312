/*
 * Loads image URLs into ImageViews with Glide, prefixing relative paths with the host from
 * ApiClient.host. loadImageWithDefault leaves the view unchanged for an empty URL and shows the
 * launcher icon on failure; loadImage shows the caller's placeholder when the URL is empty, while
 * loading and on failure, and skips Glide's cached copy.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.zendenor.leyixue.R;

import app.network.ApiClient;

public class ImageLoader {

    public static void init(final Context context) {

    }

    public static void loadImageWithDefault(String imgUrl, ImageView imageView) {

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        //含图片域名，则不拼接服务器前缀
        if (!imgUrl.startsWith("http")) {
            // The check also passes "https"; any other value, e.g. "/img/a.png", becomes the host
            // string followed by "/img/a.png".
            imgUrl = ApiClient.host("https://app.example") + imgUrl;
        }

        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_launcher)
                .fallback(new ColorDrawable(Color.RED));

        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(int placeImg, String imgUrl, ImageView imageView) {

        if (TextUtils.isEmpty(imgUrl)) {
            // An empty URL sets the placeholder directly and starts no Glide request.
            imageView.setImageResource(placeImg);
            return;
        }

        //含图片域名，则不拼接服务器前缀
        if (!imgUrl.startsWith("http")) {
            imgUrl = ApiClient.host("https://app.example") + imgUrl;
        }

        //Glide缓存需要唯一值，使用时间戳刷新图片

        RequestOptions options = new RequestOptions()
                .placeholder(placeImg)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .error(placeImg)
                .fallback(new ColorDrawable(Color.RED));

        // Because the signature key is the current time, two calls for the same URL never share a
        // cache entry, so each one fetches again.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }
}
