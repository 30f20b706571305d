/*
 * A base type whose type parameter refers to a subclass, holding one EventAttributes link.
 */
package unnamed;

public abstract class SelfTypedBuilder<T extends SelfTypedBuilder> {

    EventAttributes link;
}
