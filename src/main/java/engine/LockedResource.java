/*
 * Wraps a Resource so that recycling can be held back while the wrapper is locked, reusing
 * wrappers from a thread-safe pool of up to 20. obtain takes a wrapper and locks it; recycle while
 * locked only marks it; unlock then runs the deferred recycle, which recycles the wrapped resource
 * and returns the wrapper to the pool.
 */
package engine;

import androidx.core.util.Pools;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class LockedResource<Z> implements Resource<Z>, FactoryPools.Poolable {

  public static final Pools.Pool<LockedResource<?>> POOL = FactoryPools.threadSafe(20, new FactoryPools.Factory<LockedResource<?>>() {
    @Override public LockedResource<?> create() {
      return new LockedResource();
    }
  });

  public final StateVerifier stateVerifier = StateVerifier.newInstance();
  public Resource<Z> resource;
  public boolean isRecycled;
  public boolean isLocked;

  @SuppressWarnings("unchecked")
  public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
    // The factory pool creates a new wrapper when none is free, so acquire is expected to return
    // one here.
    LockedResource<Z> result = (LockedResource<Z>) Preconditions.checkNotNull(POOL.acquire());
    result.init(resource);
    return result;
  }

  public final void init(Resource<Z> toWrap) {
    isRecycled = false;
    isLocked = true;
    resource = toWrap;
  }

  @Override public Class<Z> getResourceClass() {
    return resource.getResourceClass();
  }

  @Override public Z get() {
    return resource.get();
  }

  @Override public int getSize() {
    return resource.getSize();
  }

  @Override public synchronized void recycle() {
    stateVerifier.throwIfRecycled();
    isRecycled = true;
    // While locked, recycling is deferred until unlock()
    if (!isLocked) {
      resource.recycle();
      release();
    }
  }

  public synchronized void unlock() {
    stateVerifier.throwIfRecycled();
    // A second unlock throws, since the lock flag is set only by init.
    if (!isLocked) {
      throw new IllegalStateException("Already unlocked");
    }
    isLocked = false;
    if (isRecycled) {
      recycle();
    }
  }

  public final void release() {
    // The reference is dropped before pooling so an idle pooled wrapper keeps no resource alive.
    resource = null;
    POOL.release(this);
  }

  @Override public StateVerifier getVerifier() {
    return stateVerifier;
  }
}
