/*
 * Converts Booleans to and from the strings "yes" and "no" during JSON mapping; any other string,
 * including null, reads as false.
 */
package unnamed;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public final class BooleanConverter extends StringBasedTypeConverter<Boolean> {

    @Override
    public final Boolean getFromString(String str) {
        return str != null && str.equals("yes");
    }

    @Override
    public final String convertToString(Boolean value) {
        return value ? "yes" : "no";
    }
}
