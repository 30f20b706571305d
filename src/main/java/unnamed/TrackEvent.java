/*
 * Abstract base for tracked events. It renders the subclass type, the predefined attributes and
 * the inherited link field as a JSON-like string.
 */
package unnamed;

/**
 * 追跡イベントの基底クラス
 * @param <T> 自身の型
 */
public abstract class TrackEvent<T extends TrackEvent> extends SelfTypedBuilder<T> {
    EventAttributes predefinedAttributes;

    abstract String getType();

    @Override
    public String toString() {
        return "{type:\"" + getType() + "\", predefinedAttributes:" + predefinedAttributes
                + ", customAttributes:" + link + "}";
    }
}
