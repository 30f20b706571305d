// Stand-in for Fabric's Logger (Fabric is not served).
package io.fabric.sdk.android;

public interface Logger {
}
