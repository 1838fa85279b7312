package engine;

import java.io.File;
import java.util.List;

public class DataCacheGenerator implements k1.e_2, i1.d_2.a_2<Object> {

  public final k1.f_2<?> helper;
  public final k1.e_2.a_2 cb;

  public int sourceIdIndex;
  public h1.h_2 sourceKey;
  public List<p1.n_2<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  public volatile p1.n_2.a_2<?> loadData;

  public int resourceClassIndex = -1;
  public k1.w_2 currentKey;

  public File cacheFile;

  public DataCacheGenerator(k1.f_2<?> helper, k1.e_2.a_2 cb) {
    this.helper = helper;
    this.cb = cb;
  }

  @Override
  public boolean b() {
    List<h1.h_2> cacheKeys = helper.c();

    if (cacheKeys.isEmpty()) {
      return false;
    }

    List<Class<?>> resourceClasses = helper.l();

    if (resourceClasses.isEmpty()) {
      if (File.class.equals(helper.p())) {
        return false;
      }
    }

    // Walk key/resource class pairs until one has a cached file with model loaders
    while (modelLoaders == null || !hasNextModelLoader()) {
      resourceClassIndex++;
      if (resourceClassIndex >= resourceClasses.size()) {
        sourceIdIndex++;
        if (sourceIdIndex >= cacheKeys.size()) {
          return false;
        }
        resourceClassIndex = 0;
      }

      h1.h_2 sourceId = cacheKeys.get(sourceIdIndex);
      Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
      h1.m_2 transformation = helper.q(resourceClass);
      currentKey =
          new k1.w_2(
              helper.b(),
              sourceId,
              helper.n(),
              helper.r(),
              helper.f(),
              transformation,
              resourceClass,
              helper.j());
      cacheFile = helper.d().b(currentKey);
      if (cacheFile != null) {
        this.sourceKey = sourceId;
        modelLoaders = helper.i(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      p1.n_2<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);

      loadData =
          modelLoader.a(
              cacheFile, helper.r(), helper.f(), helper.j());
      if (loadData != null && helper.s(loadData.c.a())) {
        started = true;
        loadData.c.c(helper.k(), this);
      }
    }
    return started;
  }

  public final boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void cancel() {
    p1.n_2.a_2<?> local = loadData;
    if (local != null) {
      local.c.cancel();
    }
  }

  @Override
  public void e(Object data) {
    cb.g(sourceKey, data, loadData.c, h1.a_2.RESOURCE_DISK_CACHE, currentKey);
  }

  @Override
  public void d(Exception e) {
    cb.c(currentKey, e, loadData.c, h1.a_2.RESOURCE_DISK_CACHE);
  }
}
