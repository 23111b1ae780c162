// Stand-in for the Photon push SDK's referee request (com.galravan, not served): the referee service that hands out push
// access points can't be had, so every fetch answers nothing and RefereeManager keeps its cached or default address.
package com.galravan.photon.push;

public final class RefereeFetcher {
    public static String fetch() {
        return null;
    }
}
