/*
 * Runs the web-login QR flow end to end. It encodes a login URL as a QR image, feeds it to the
 * activity's scanner as a raw frame, confirms the dialog, and checks that the server store
 * recorded the token for the logged-in user.
 */
package com.elvenor.app.base;

import com.elvenor.R;
import com.elvenor.ui.my.UserHostTest;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QRCodeActivityTest extends UserHostTest {

    /** E33: scanning a web login QR code and confirming sends the text after its last "=" to the server for this user. */
    @Test
    public void e33_scanToConfirmWebLogin() throws Exception {
        JsonObject user = loggedIn();
        String qr = "qr" + newPhone();
        BitMatrix m = new QRCodeWriter().encode("https://web.example/login?a=1&token=" + qr, BarcodeFormat.QR_CODE, 300, 300);
        byte[] frame = new byte[300 * 300];
        // The frame holds one byte per pixel in row-major order, y × 300 + x. Dark modules are 0
        // and light ones 255.
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) frame[y * 300 + x] = (byte) (m.get(x, y) ? 0 : 255);

        QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        assertTrue(a.getCameraScan().analyzeFrame(frame, 300, 300));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        // The store is read only once the activity is finishing, which the test treats as the
        // confirmation having been handled.
        idleUntil(a::isFinishing);
        JsonObject confirmed = server.store.find("qrlogins", "QrToken", qr);
        assertEquals(user.get("UserId").getAsString(), confirmed.get("UserId").getAsString());
    }
}
