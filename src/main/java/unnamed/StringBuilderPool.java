/*
 * Supplies StringBuilders for string assembly such as JsonUtils.toArrayString. newStringBuilder
 * returns a new builder on each call and recycle does nothing, so pairing the two calls has no
 * effect on pooling.
 */
package unnamed;

/**
 * stringbuilderのプール
 */
public final class StringBuilderPool {

    private static final ObjectPool<StringBuilder> builderPool;

    static {
        // The factory creates StringBuilders and casts each pooled object back to one.
        // activateObject empties it with setLength(0) so a reused builder starts blank, and
        // passivateObject returns it unchanged.
        builderPool = new ObjectPool<>(
                new ObjectFactory() {
                    @Override
                    public final Object makeObject() {
                        return new StringBuilder();
                    }

                    @Override
                    public final Object activateObject(Object obj) {
                        StringBuilder builder = (StringBuilder) obj;
                        builder.setLength(0);
                        return builder;
                    }

                    @Override
                    public final Object passivateObject(Object obj) {
                        return (StringBuilder) obj;
                    }

                    @Override
                    public final void destroyObject(Object obj) {
                        ((StringBuilder) obj).setLength(0);
                    }
                },
                50,
                0
        );
    }

    /**
     * 外部に指定する、StringBuilderの実例
     */
    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    /**
     * stringbuilderの開放（現在は何もしない）
     */
    public static void recycle() {
    }
}
