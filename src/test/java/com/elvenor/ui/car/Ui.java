package com.elvenor.ui.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small view lookups shared by the car screens' tests. */
public final class Ui {
    private Ui() {
    }

    /** The shown text views under root whose text is exactly text (underscores and blanks as shown). */
    public static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    /** The first shown text view with this text, or null. */
    public static TextView text(View root, String text) {
        List<TextView> l = texts(root, text);
        return l.isEmpty() ? null : l.get(0);
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Item count of the list's adapter (0 without one). */
    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The laid-out item view at this adapter position, or null while it is not laid out. */
    public static View item(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** The choices list of the filter popup shown last (the condition screens' tabs open it). */
    public static RecyclerView popupChoices() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
    }

    /** Class name of the next activity the activity started (null if none). */
    public static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
