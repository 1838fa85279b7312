/*
 * Keeps one delegate, set once by the constructor and exposed as a final field; the component and
 * optional dependency arguments are not stored.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import app.dependency.OptionalDependency;

import app.delegate.Delegate;

import app.component.Component;

public final class MainThreadHolder {
    public final Delegate delegate;

    public MainThreadHolder(Component component, Delegate delegate,
                            OptionalDependency optional) {
        // The handler is created but not kept.
        new Handler(Looper.getMainLooper());
        this.delegate = delegate;
    }
}
