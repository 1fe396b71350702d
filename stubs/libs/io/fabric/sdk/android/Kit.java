/*
 * Stand-in for the unserved Fabric SDK (io.fabric.sdk.android): the base of the kits that
 * Fabric.with registers. No service is contacted.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
