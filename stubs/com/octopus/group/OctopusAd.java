package com.octopus.group;

/** Stand-in for the Octopus ad SDK's setup (the vendor's SDK is not part of this project). */
public class OctopusAd {
    /** Set by tests: every Octopus load answers with an error. */
    public static boolean loadError;
}
