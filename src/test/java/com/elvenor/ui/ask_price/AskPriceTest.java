/*
 * Drives the ask-price form. open() starts it with a series and waits for the server's trim name,
 * submit taps the button and returns the toast, and pickDealer runs the dealer picker from the
 * intent the page started and feeds its result back. The first test goes through the agreement
 * confirm page and a full submit, then checks the lead the server stored. The second checks that
 * each missing field stops the submit with its own message, in form order.
 */
package com.elvenor.ui.ask_price;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_series.CarSelectDealerActivity;

import com.google.gson.JsonObject;

import host.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.elvenor.ui.car.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AskPriceTest extends HostTest {

    private static AskPriceActivity open() {
        CarModel series = new CarModel();
        series.SeriesId = "101";
        series.SeriesName = "星河S5";
        AskPriceActivity a = Robolectric.buildActivity(AskPriceActivity.class, new Intent().putExtra("item", series)).setup().get();
        // The trim name appears only after the server answers, so the form is used only once it
        // has loaded.
        idleUntil(() -> ((TextView) a.findViewById(R.id.car_typeName)).getText().toString().startsWith("2024款"));
        return a;
    }

    /** Taps 询底价 and returns the toast it shows. */
    private static String submit(AskPriceActivity a) {
        // Resetting keeps a toast from an earlier step from being read as this tap's.
        ShadowToast.reset();
        a.findViewById(R.id.ask_price).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Ticks the first dealer on the dealer picker the page opens and hands its answer back. */
    private static void pickDealer(AskPriceActivity a) {
        a.findViewById(R.id.ask_price_dealer).performClick();
        Intent toPicker = shadowOf(a).getNextStartedActivity();
        assertEquals("北京", toPicker.getStringExtra("city"));
        // The picker is built from the very intent the page started, so it receives the city extra
        // checked above.
        CarSelectDealerActivity picker = Robolectric.buildActivity(CarSelectDealerActivity.class, toPicker).setup().get();
        RecyclerView dealers = picker.findViewById(R.id.recycler_view);
        idleUntil(() -> item(dealers, 0) != null);
        ((CheckBox) item(dealers, 0).findViewById(R.id.checkBox)).setChecked(true);
        picker.findViewById(R.id.car_dealer_selected_sure).performClick();
        // receiveResult hands the picker's result intent to the page as if the picker had returned
        // to it.
        shadowOf(a).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** E23: with the agreement accepted, name, phone, city and a dealer, the lead reaches the server and the form closes. */
    @Test
    public void e23_askPriceSubmitsLead() {
        AskPriceActivity a = open();
        // While the agreement box is unticked, the button opens the confirm page instead of
        // submitting.
        a.findViewById(R.id.ask_price).performClick();           // agreement not yet accepted: confirm page
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals(AskPriceConfirmDialogActivity.class.getName(), confirm.getComponent().getClassName());
        AskPriceConfirmDialogActivity dialog = Robolectric.buildActivity(AskPriceConfirmDialogActivity.class, confirm).setup().get();
        dialog.findViewById(R.id.agree_yes).performClick();
        // The dialog's result code is passed back; after agree_yes it makes the page tick its
        // agreement box.
        shadowOf(a).receiveResult(confirm, shadowOf(dialog).getResultCode(), null);
        assertTrue(((CheckBox) a.findViewById(R.id.checkBox)).isChecked());

        // The nanoTime remainder is padded to eight digits, so 12345 gives 13900012345. The lead
        // can then be found by a phone number this run produced.
        String phone = String.format("139%08d", System.nanoTime() % 100_000_000);
        ((EditText) a.findViewById(R.id.ask_price_name)).setText("测试询价");
        ((EditText) a.findViewById(R.id.ask_price_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.ask_price_city)).setText("北京");
        pickDealer(a);
        assertEquals("你选择了1家经销商", ((TextView) a.findViewById(R.id.ask_price_dealer)).getText().toString());

        a.findViewById(R.id.ask_price).performClick();
        // The store is read only after the form closes, once the lead has been sent.
        idleUntil(a::isFinishing);
        JsonObject lead = server.store.find("askprices", "pmobile", phone);
        assertEquals("测试询价", lead.get("pname").getAsString());
        // seriaid carries the SeriesId that open() put in the intent.
        assertEquals("101", lead.get("seriaid").getAsString());
    }

    /** E23: each missing field stops the submit with its own message, in form order; no dealer list without a city. */
    @Test
    public void e23_askPriceValidation() {
        AskPriceActivity a = open();
        ((CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        assertEquals("请输入姓名", submit(a));
        ((EditText) a.findViewById(R.id.ask_price_name)).setText("张三");
        assertEquals("请输入电话", submit(a));
        ((EditText) a.findViewById(R.id.ask_price_phone)).setText("13900000000");
        assertEquals("请选择城市", submit(a));

        ShadowToast.reset();
        // The dealer button also requires a city: it shows the same toast and starts no picker.
        a.findViewById(R.id.ask_price_dealer).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.ask_price_city)).setText("北京");
        assertEquals("请选择经销商", submit(a));
        // A missing dealer leaves the form open.
        assertTrue(!a.isFinishing());
    }
}
