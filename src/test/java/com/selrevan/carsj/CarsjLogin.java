package com.selrevan.carsj;

import android.widget.CheckBox;
import android.widget.EditText;

import com.selrevan.carsj.activity.LoginActivity;
import com.selrevan.carsj.application.MyApplication;


import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Logs a new user in through the older version's SMS login screen, as the program does. */
public final class CarsjLogin {
    private static int next = (int) (System.nanoTime() % 1000000);

    private CarsjLogin() {
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return String.format("1370%07d", ++next % 10000000);
    }

    /** Asks for a code, fills the login form with it and taps log in; idle runs the looper until logged in. */
    public static void login(String phone, Consumer<java.util.function.BooleanSupplier> idle) {
        MyApplication.LogoutUser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_user_name)).setText(phone);
        // The stand-in prints the code it "sends"; read it from the output as a phone would show it.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            login.findViewById(R.id.btn_get_translate).performClick();
            idle.accept(() -> printed.toString().contains("SMS code for " + phone));
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS code for " + phone + " \\(.*?\\): (\\d+)").matcher(printed.toString());
        code.find();
        ((EditText) login.findViewById(R.id.edit_user_translate)).setText(code.group(1));
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        idle.accept(() -> MyApplication.checkUser() && phone.equals(MyApplication.getUser_2().getMobile()));
    }
}
