package engine;

public final class LockedResource<Z> implements Resource<Z>, g2.a_2.f_2 {

  public static final d0.e_2<LockedResource<?>> POOL = g2.a_2.e(20, new g2.a_2.d_2<LockedResource<?>>() {
    @Override public LockedResource<?> a() {
      return new LockedResource();
    }
  });

  public final g2.c_2 stateVerifier = g2.c_2.a();
  public Resource<Z> resource;
  public boolean isRecycled;
  public boolean isLocked;

  @SuppressWarnings("unchecked")
  public static <Z> LockedResource<Z> obtain(Resource<Z> resource) {
    LockedResource<Z> result = (LockedResource<Z>) f2.i_2.d(POOL.acquire());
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
    stateVerifier.c();
    isRecycled = true;
    // While locked, recycling is deferred until unlock()
    if (!isLocked) {
      resource.recycle();
      release();
    }
  }

  public synchronized void unlock() {
    stateVerifier.c();
    if (!isLocked) {
      throw new IllegalStateException("Already unlocked");
    }
    isLocked = false;
    if (isRecycled) {
      recycle();
    }
  }

  public final void release() {
    resource = null;
    POOL.a(this);
  }

  @Override public g2.c_2 f() {
    return stateVerifier;
  }
}
