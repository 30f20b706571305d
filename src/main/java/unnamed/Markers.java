/*
 * Empty marker interface inside an empty container, with no members to implement.
 */
package unnamed;

public interface Markers {
    interface Marker {
    }
}
