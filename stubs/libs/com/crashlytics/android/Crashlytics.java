/*
 * Stand-in for the unserved Crashlytics kit (com.crashlytics.android): a Fabric kit that only
 * registers with Fabric.with; crash reports are not sent anywhere.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
