/*
 * Mutable pair of a phone number and its display label.
 */
package unnamed;

public final class KefuContactInfo {
    public String phone;
    public String label;

    public KefuContactInfo(String phone, String label) {
        this.phone = phone;
        this.label = label;
    }
}
