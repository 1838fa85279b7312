package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

public class BitmapUtils {

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 取宽高缩放比例中较小的值
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String pathName) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        // 计算inSampleSize的值
        // 注意：传入的width, height大于0；
        options.inSampleSize = calculateInSampleSize(options, 480, 800);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 设置宽高比，将view的width和height调整成正确的宽高比
     *
     * @param view   需要设置的view
     * @param width  宽
     * @param ratioW 宽高比中的宽比例
     * @param ratioH 宽高比中的高比例
     */
    public static void setViewAspectRatio(final View view, int width, final int ratioW, final int ratioH) {

        //将View的宽大小调整为View的真实宽
        if(view.getWidth()<=0) return;

        if(width<=0) width = view.getWidth();

        //计算实际的高
        int calHeight = width * ratioH / ratioW;

        // 获得view的LayoutParams对象
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a change relayouts: setting the same size again would lay out the tree endlessly.
        if (lp != null && (lp.height != calHeight || lp.width != width)) {

            //将View的高大小调整为View的真实高
            lp.height = calHeight;
            lp.width = width;

            view.setLayoutParams(lp);
        }
    }

}
