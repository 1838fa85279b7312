/*
 * Supplies one shared main-thread RxJava Scheduler. getInstance builds the singleton lazily and
 * publishes it through an AtomicReference, and the constructor takes its scheduler from the
 * RxAndroid schedulers hook, or else from a new HandlerScheduler on the main Looper.
 */
package app.scheduler;

import rx.Scheduler;

import rx.android.plugins.RxAndroidPlugins;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public final class AndroidSchedulers {
    /**
     * Starts null and is set once, by the first successful compareAndSet in getInstance.
     */
    public static final AtomicReference<AndroidSchedulers> instance = new AtomicReference<>();
    public final Scheduler scheduler;

    public AndroidSchedulers() {
        Scheduler mainScheduler = RxAndroidPlugins.getInstance().getSchedulersHook().getMainThreadScheduler();
        // Fall back to the main looper when no hook supplies a scheduler
        if (mainScheduler == null) {
            mainScheduler = new HandlerScheduler(Looper.getMainLooper());
        }
        this.scheduler = mainScheduler;
    }

    public static AndroidSchedulers getInstance() {
        AndroidSchedulers androidSchedulers;
        // When threads race, each may build its own instance, but only the first compareAndSet
        // succeeds; a loser loops, reads the stored winner and returns it, so every caller gets
        // the same object.
        do {
            androidSchedulers = instance.get();
            if (androidSchedulers != null) {
                break;
            }
            androidSchedulers = new AndroidSchedulers();
        } while (!instance.compareAndSet(null, androidSchedulers));
        return androidSchedulers;
    }

    public static Scheduler getMainScheduler() {
        return getInstance().scheduler;
    }
}
