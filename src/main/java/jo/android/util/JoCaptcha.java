/*
 * Keeps one shared, mutable captcha setup reachable through getInstance, so setters change it for
 * every later caller. create() first builds and stores the code text, then draws each character in
 * its own column with a random dark color and vertical jitter, and finally draws random lines
 * across it. getCode() returns null until create() has run, and after that the code of the latest
 * image.
 */
package jo.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Image captcha drawn on the device: set it up with the chained setters, create() draws a new
 * code and getCode() returns it for checking the user's input.
 */
public class JoCaptcha {

    public enum TYPE {
        NUMBER
    }

    /**
     * Created lazily by getInstance and never replaced afterwards, so all callers share the
     * settings and the last code.
     */
    private static JoCaptcha instance;

    private final Random random = new Random();
    private TYPE type = TYPE.NUMBER;
    private int width = 200, height = 80;
    private int backgroundColor = Color.WHITE;
    private int length = 4;
    private int lineNumber = 2;
    private String code;

    public static JoCaptcha getInstance() {
        if (instance == null) {
            instance = new JoCaptcha();
        }
        return instance;
    }

    public JoCaptcha setType(TYPE type) {
        this.type = type;
        return this;
    }

    /**
     * A size of 0 (a view not laid out yet) keeps the previous size.
     */
    public JoCaptcha setSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
        }
        return this;
    }

    public JoCaptcha setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public JoCaptcha setLength(int length) {
        this.length = length;
        return this;
    }

    public JoCaptcha setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
        return this;
    }

    /**
     * Draws a new random code (digits for TYPE.NUMBER) with noise lines over it.
     */
    public Bitmap create() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // TYPE has only NUMBER, so each step appends one digit from 0 to 9.
            if (type == TYPE.NUMBER) sb.append(random.nextInt(10));
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size follows the bitmap height, for example 48 px for the default 80 px.
        paint.setTextSize(height * 0.6f);
        paint.setFakeBoldText(true);
        // Splits the width into length + 1 columns. With 200 px and 4 characters each column is 40
        // px, and character i is placed at 40 * (i + 0.5) plus 0 to 12 px of jitter.
        float step = (float) width / (length + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            // The baseline sits at 65% of the height, moved by nextInt(height / 5) minus height /
            // 10. For 80 px that is 52 + (0 to 15) - 8, so the baseline falls between 44 and 59.
            float y = height * 0.65f + random.nextInt(Math.max(1, height / 5)) - height / 10f;
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f) + random.nextInt((int) Math.max(1, step / 3)), y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < lineNumber; i++) {
            paint.setColor(randomColor());
            // Lines are drawn after the text, so they cross the characters.
            canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Channels stay below 160 so the colors remain dark against the default white background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
