package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Shares web pages to WeChat (a friend or Moments) and local files through the system share sheet.
 */
public class FileShareUtils {

    /**
     * The id App.onCreate registers with WeChat.
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Sends the link to a WeChat friend. desc and thumb may be null.
     */
    public static void shareToFriend(Context context, String url, String title, String desc, Bitmap thumb) {
        shareWeb(context, url, title, desc, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Posts the link to WeChat Moments. desc and thumb may be null.
     */
    public static void shareToMoments(Context context, String url, String title, String desc, Bitmap thumb) {
        shareWeb(context, url, title, desc, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareWeb(Context context, String url, String title, String desc, Bitmap thumb, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            // WeChat refuses thumbnails over 32 KB.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public static void shareFile(Context context, String path) {
        shareFile(context, path, null);
    }

    /**
     * Offers the file at path to other apps; name, when given, goes along as the subject.
     */
    public static void shareFile(Context context, String path, String name) {
        Uri uri = FileProvider.getUriForFile(context, "com.zendenor.leyixue.provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (name != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, name);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
