package unnamed;

import java.util.ArrayDeque;

/** A bounded pool of reusable objects: obtain() hands one out, returnObject() takes it back. */
public final class ObjectPool<T> {
    private final ObjectFactory<T> factory;
    private final int maxIdle;
    private final ArrayDeque<T> idle = new ArrayDeque<>();

    /** Keeps at most maxIdle returned objects; initialCount are made up front. */
    public ObjectPool(ObjectFactory<T> factory, int maxIdle, int initialCount) {
        this.factory = factory;
        this.maxIdle = maxIdle;
        for (int i = 0; i < Math.min(initialCount, maxIdle); i++) {
            idle.push(factory.makeObject());
        }
    }

    public T obtain() {
        T object;
        synchronized (idle) {
            object = idle.poll();
        }
        return factory.activateObject(object != null ? object : factory.makeObject());
    }

    public void returnObject(T object) {
        if (object == null) {
            return;
        }
        T kept = factory.passivateObject(object);
        synchronized (idle) {
            if (idle.size() < maxIdle) {
                idle.push(kept);
                return;
            }
        }
        factory.destroyObject(kept);
    }
}
