/*
 * Recycles resources on the main thread; a recycle requested while another recycle is running is
 * posted to a main-looper handler rather than run nested inside it.
 */
package engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bumptech.glide.util.Util;

public class MainThreadDispatcher {
  public final Handler handler = new Handler(Looper.getMainLooper(), new HandlerCallback());

  private static final int MSG_RECYCLE_RESOURCE = 1;
  public boolean isDispatching;

    public void recycleResource(Resource<?> resource) {
    Util.assertMainThread();

    // A recycle triggered while already recycling is posted instead of run recursively
    if (isDispatching) {
      handler.obtainMessage(MSG_RECYCLE_RESOURCE, resource).sendToTarget();
    } else {
      // The flag brackets the direct recycle so a recycleResource call made from inside
      // resource.recycle() is posted instead.
      isDispatching = true;
      resource.recycle();
      isDispatching = false;
    }
  }

  public static final class HandlerCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {
      switch (message.what) {
        case MSG_RECYCLE_RESOURCE:
          Resource<?> resource = (Resource<?>) message.obj;
          resource.recycle();
          return true;
        default:
          // A false return for other message codes lets the Handler pass them on to its own
          // handleMessage.
          return false;
      }
    }
  }
}
