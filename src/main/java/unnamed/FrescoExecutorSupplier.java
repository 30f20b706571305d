/*
 * Supplies Fresco's image pipeline with its thread pools. One two-thread pool serves both local
 * storage reads and writes. Decode, background and lightweight background work each get their own
 * pool, all built from one shared thread factory.
 */
package unnamed;

import com.facebook.imagepipeline.core.ExecutorSupplier;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FrescoExecutorSupplier implements ExecutorSupplier
{
  private final Executor ioExecutor;
  private final Executor decodeExecutor;
  private final Executor backgroundExecutor;
  private final Executor singleExecutor;

  public FrescoExecutorSupplier(int numCpuBoundThreads)
  {
    NamedThreadFactory backgroundThreadFactory = new NamedThreadFactory("fresco-background", 10);
    this.ioExecutor = Executors.newFixedThreadPool(2, new NamedThreadFactory2("fresco-io"));
    // The decode and background pools each get numCpuBoundThreads threads; for example, 4 gives 4
    // decode threads and 4 background threads. The value must be at least 1, or newFixedThreadPool
    // throws IllegalArgumentException.
    this.decodeExecutor = Executors.newFixedThreadPool(numCpuBoundThreads, backgroundThreadFactory);
    this.backgroundExecutor = Executors.newFixedThreadPool(numCpuBoundThreads, backgroundThreadFactory);
    // A single thread runs lightweight tasks one at a time, in the order they are submitted.
    this.singleExecutor = Executors.newFixedThreadPool(1, backgroundThreadFactory);
  }

  @Override
  public Executor forLocalStorageRead()
  {
    return ioExecutor;
  }

  @Override
  public Executor forLocalStorageWrite()
  {
    return ioExecutor;
  }

  @Override
  public Executor forDecode()
  {
    return decodeExecutor;
  }

  @Override
  public Executor forBackgroundTasks()
  {
    return backgroundExecutor;
  }

  @Override
  public Executor forLightweightBackgroundTasks()
  {
    return singleExecutor;
  }
}
