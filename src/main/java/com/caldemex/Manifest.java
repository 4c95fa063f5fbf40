package com.caldemex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Generated from the app manifest; change the manifest, not this constant.
     */
    public static final String caldemex = "getui.permission.GetuiService.com.caldemex";
  }
}
