/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.bm.tengen;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.bm.tengen.permission.JPUSH_MESSAGE";
  }
}
