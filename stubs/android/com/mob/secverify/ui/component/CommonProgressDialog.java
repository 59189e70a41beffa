// Stand-in for SecVerify's CommonProgressDialog (not served): the sign-in page's progress dialog.
package com.mob.secverify.ui.component;

public class CommonProgressDialog {

    /** The stand-in sign-in shows no progress dialog, so there is none to dismiss. */
    public static void dismissProgressDialog() {
    }
}
