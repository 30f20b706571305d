/*
 * Turns strings into signatures through a native library that is loaded once, when the class
 * initializes. Both public methods encode their three arguments as UTF-8. If any encoding fails or
 * gives zero bytes, they return an empty string; otherwise they pass the bytes to a native method.
 * buildSignRequest also passes apiPath as a String and returns the third element of the array the
 * native call gives back.
 */
package com.quaronia.gokudeli.helpers.utils;

import com.quaronia.gokudeli.base.app.GoKuApplication;

import unnamed.AppLogger;
import unnamed.ErrorReporter;

/**
 * NiceSignUtils
 utils manage sign code.
 */

public class NiceSignUtils {

  private static native String getSignCode(byte[] profileBytes, byte[] contentBytes, byte[] keyBytes);

  private static native String[] getSignRequest(String apiPath, byte[] profileBytes, byte[] contentBytes, byte[] keyBytes);

  /**
   * Loads all necessary libraries
   */
  static {
    // Tries loading the library by name first. If that fails, it loads the .so from the app's
    // private lib folder. If that also fails, the error escapes class initialization and no method
    // of this class can be used.
    try {
      System.loadLibrary("salt");
    } catch (Throwable throwable) {
      try {
        System.load("/data/data/" + GoKuApplication.getApplication().getPackageName() + "/lib/libsalt.so");
      } catch (Throwable throwable2) {
        throw throwable2;
      }

    }
  }

  /**
   * simply sign codding
   */
  public static String buildSignCode(String profile, String key, String salt) {
    byte[] profileBytes = null, keyBytes = null, saltBytes = null;
    try {
      profileBytes = profile.getBytes("utf-8");
      keyBytes = key.getBytes("utf-8");
      saltBytes = salt.getBytes("utf-8");
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
    // A null argument also ends here: its NullPointerException is caught and reported, the bytes
    // stay null, and the method returns an empty string.
    if (!hasBytes(profileBytes) || !hasBytes(keyBytes) || !hasBytes(saltBytes)) {
      return "";
    }
    return NiceSignUtils.getSignCode(profileBytes,keyBytes,saltBytes);
  }

  /**
   * 签名
   */
  public static synchronized String buildSignRequest(String apiPath, String profile, String salt) {
    byte[] profileBytes = null, contentBytes = null, keyBytes = null;
    try {
      profileBytes = apiPath.getBytes("utf-8");
      contentBytes = profile.getBytes("utf-8");
      keyBytes = salt.getBytes("utf-8");
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
    if (!hasBytes(profileBytes) || !hasBytes(contentBytes) || !hasBytes(keyBytes)) {
      return "";
    }
    String[] signRequest = NiceSignUtils.getSignRequest(apiPath, profileBytes, contentBytes, keyBytes);
    try {
      return signRequest[2];
    } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
      ErrorReporter.report(unsatisfiedLinkError);
      AppLogger.logException(unsatisfiedLinkError);
    }
    return "";
  }

  private static boolean hasBytes(byte[] bytes) {
    return bytes != null && bytes.length > 0;
  }
}
