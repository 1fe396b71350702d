/*
 * Stand-in for the unserved Fabric SDK (io.fabric.sdk.android): Fabric.with records the kits it
 * is given (no service is contacted); the kits can be read back.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    /** The first call sets up Fabric with the kits; later calls return the same instance. */
    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(kits))));
        }
        return singleton;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
