// Stand-in for com.PinkiePie, a class the search screen calls (PinkiePie.DianePie()) that no
// registry serves: it shows no ad.
package com;

public final class PinkiePie {
    private PinkiePie() {
    }

    public static void DianePie() {
    }
}
