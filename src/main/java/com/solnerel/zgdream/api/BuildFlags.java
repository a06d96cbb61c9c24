/*
 * Holds one compile-time constant flag, with DEBUG set to false.
 */
package com.solnerel.zgdream.api;

public final class BuildFlags {
	public static final boolean DEBUG = false;
}
