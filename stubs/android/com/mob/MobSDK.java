// Stand-in for MobSDK (not served): keeps the user's answer to the privacy policy.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    /** The callback would hear that the answer was sent; there is no server to send it to. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
