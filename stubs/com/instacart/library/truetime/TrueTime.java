// Stand-in for the TrueTime NTP library, which no reachable registry serves. Nothing here starts
// a sync, so it is never initialized and now() fails as the library does before one.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {

    public static boolean isInitialized() {
        return false;
    }

    public static Date now() {
        throw new IllegalStateException("TrueTime has not synced");
    }
}
