package unnamed;

/** Makes, readies, puts away and discards the objects of an ObjectPool. */
public interface ObjectFactory<T> {
    T makeObject();

    void destroyObject(T object);

    /** Called when an object is handed out; returns the object to hand out. */
    T activateObject(T object);

    /** Called when an object comes back to the pool; returns the object to keep. */
    T passivateObject(T object);
}
