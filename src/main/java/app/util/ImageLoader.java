package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zendenor.leyixue.R;

public class ImageLoader {

    public static void init(final Context context) {

    }

    public static void loadImageWithDefault(String imgUrl, ImageView imageView) {

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        //含图片域名，则不拼接服务器前缀
        if (!imgUrl.startsWith("http")) {
            imgUrl = "https://app.example" + imgUrl;
        }

        b2.e_2 options = new b2.e_2()
                .j(R.drawable.ic_launcher)
                .k(new ColorDrawable(Color.RED));

        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(int placeImg, String imgUrl, ImageView imageView) {

        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(placeImg);
            return;
        }

        //含图片域名，则不拼接服务器前缀
        if (!imgUrl.startsWith("http")) {
            imgUrl = "https://app.example" + imgUrl;
        }

        //Glide缓存需要唯一值，使用时间戳刷新图片
        String timestamp = String.valueOf(System.currentTimeMillis());

        b2.e_2 options = new b2.e_2()
                .U(placeImg)
                .Z(new e2.c_2(System.currentTimeMillis()))
                .j(placeImg)
                .k(new ColorDrawable(Color.RED));

        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }
}
