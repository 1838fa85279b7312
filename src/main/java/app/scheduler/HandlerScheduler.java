/*
 * Runs RxJava actions on an Android Handler's thread. createWorker gives each worker the
 * scheduler's one Handler, and the worker passes each action through the RxAndroid schedule hook.
 * It wraps the result in a ScheduledRunnable, posts it as a delayed Message tagged with the
 * worker, and returns the runnable as its Subscription. Unsubscribing a runnable removes that one
 * callback, while unsubscribing a worker drops every message tagged with it. An exception thrown
 * by an action is wrapped, then reported to the RxJava error handler and to the thread's
 * uncaught-exception handler.
 */
package app.scheduler;

import rx.Scheduler;
import rx.Subscription;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;

import rx.exceptions.OnErrorNotImplementedException;

import rx.functions.Action0;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaPlugins;

import rx.subscriptions.Subscriptions;

public class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public static class HandlerWorker extends Scheduler.Worker {
        public volatile boolean disposed;
        public final Handler handler;
        /**
         * Read once when the worker is built, so later schedule calls keep using this hook.
         */
        public final RxAndroidSchedulersHook hooks = RxAndroidPlugins.getInstance().getSchedulersHook();

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Subscription schedule(Action0 action) {
            // A zero delay still goes through the message queue, so the action runs later and
            // never inline, even when the caller is already on the handler's thread.
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        public Subscription schedule(Action0 action, long delay, TimeUnit timeUnit) {
            // Once disposed, nothing is posted and the returned subscription does nothing.
            if (this.disposed) {
                return Subscriptions.empty();
            }
            Action0 hookedAction = this.hooks.onSchedule(action);
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(hookedAction, this.handler);
            Message message = Message.obtain(this.handler, scheduledRunnable);
            // Tag the message with this worker so unsubscribe() can remove all of its pending callbacks
            message.obj = this;
            // The delay is converted to milliseconds, so for example 2 SECONDS gives 2000, and
            // anything under one millisecond truncates to 0.
            this.handler.sendMessageDelayed(message, timeUnit.toMillis(delay));
            // unsubscribe may run on another thread between the first check and the post, and its
            // removal would then miss this message, so the flag is read again and the callback
            // removed here.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return Subscriptions.empty();
        }

        @Override
        public void unsubscribe() {
            // The flag is set before removal, so a concurrent schedule that posts afterwards sees
            // it on its recheck and removes its own message.
            this.disposed = true;
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return this.disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Subscription {
        public final Action0 action;
        public volatile boolean disposed;
        public final Handler handler;

        public ScheduledRunnable(Action0 action, Handler handler) {
            this.action = action;
            this.handler = handler;
        }

        @Override
        public void unsubscribe() {
            // Removing the callback only stops a run that has not begun, and run() itself does not
            // read this flag.
            this.disposed = true;
            this.handler.removeCallbacks(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return this.disposed;
        }

        @Override
        public void run() {
            try {
                this.action.call();
            } catch (Throwable throwable) {
                IllegalStateException illegalStateException;
                // OnErrorNotImplementedException means the subscriber had no onError, so the
                // message says to add one.
                if (throwable instanceof OnErrorNotImplementedException) {
                    illegalStateException = new IllegalStateException("Exception thrown on Scheduler.Worker thread. Add `onError` handling.", throwable);
                } else {
                    illegalStateException = new IllegalStateException("Fatal Exception thrown on Scheduler.Worker thread.", throwable);
                }
                // The error goes to the RxJava plugin error handler first, then to the current
                // thread's uncaught-exception handler instead of being rethrown.
                RxJavaPlugins.getInstance().getErrorHandler().handleError(illegalStateException);
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, illegalStateException);
            }
        }
    }

    public HandlerScheduler(Looper looper) {
        // Bound to the given looper; every worker this scheduler creates posts to this same
        // Handler.
        this.handler = new Handler(looper);
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Workers share the Handler but tag messages with themselves, so disposing one worker
        // leaves the others' messages queued.
        return new HandlerWorker(this.handler);
    }
}
