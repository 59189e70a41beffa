// Stand-in for the search box library's SearchView: a text box with a search button; while typing it asks the
// listener for hints and lists them, otherwise it shows the hot searches in columns and the search history
// (kept in shared preferences); tapping any entry searches for it.
package com.example.searchview_library;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SearchView extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String content);

        void onRefreshHintList(String input);
    }

    private static final String PREFS = "searchview_history";
    private final EditText input;
    private final LinearLayout hints;
    private final GridLayout hot;
    private final LinearLayout history;
    private final TextView historyTitle;
    private final List<String> historyList = new ArrayList<>();
    private final int pad;
    private OnSearchListener listener;
    private boolean keepHistory = true;
    private int maxHintLines = 10;
    private int maxHistory = 10;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("搜索");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button go = new Button(context);
        go.setText("搜索");
        bar.addView(go);
        addView(bar);
        hints = new LinearLayout(context);
        hints.setOrientation(VERTICAL);
        addView(hints);
        hot = new GridLayout(context);
        hot.setColumnCount(4);
        addView(hot);
        historyTitle = new TextView(context);
        historyTitle.setText("历史记录");
        historyTitle.setPadding(pad, pad, pad, pad);
        addView(historyTitle);
        history = new LinearLayout(context);
        history.setOrientation(VERTICAL);
        addView(history);

        go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString().trim());
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) search(input.getText().toString().trim());
                return true;
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (text.isEmpty()) hints.removeAllViews();
                showLists(text.isEmpty());
                if (listener != null) listener.onRefreshHintList(text);
            }
        });
        loadHistory();
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public void setHotNumColumns(int columns) {
        hot.setColumnCount(Math.max(1, columns));
    }

    public void setHotSearchDatas(List<String> datas) {
        hot.removeAllViews();
        if (datas == null) return;
        for (String s : datas) {
            TextView item = entry(s);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            hot.addView(item, lp);
        }
    }

    public void keepSearchHistory(boolean keep) {
        keepHistory = keep;
        loadHistory();
    }

    public void setMaxHintLines(int lines) {
        maxHintLines = lines;
    }

    public void setMaxHistoryRecordCount(int count) {
        maxHistory = count;
        while (historyList.size() > maxHistory) historyList.remove(historyList.size() - 1);
        saveHistory();
    }

    /** Shows the given hints (at most the set number of lines) under the box. */
    public void updateHintList(List<String> hintList) {
        hints.removeAllViews();
        if (hintList == null) return;
        for (int i = 0; i < hintList.size() && i < maxHintLines; i++) hints.addView(entry(hintList.get(i)));
        showLists(input.getText().toString().trim().isEmpty());
    }

    private void search(String content) {
        if (!TextUtils.isEmpty(content) && keepHistory) {
            historyList.remove(content);
            historyList.add(0, content);
            while (historyList.size() > maxHistory) historyList.remove(historyList.size() - 1);
            saveHistory();
        }
        if (listener != null) listener.onSearch(content);
    }

    private TextView entry(final String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setSingleLine(true);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText(text);
                input.setSelection(text.length());
                search(text);
            }
        });
        return item;
    }

    private void showLists(boolean empty) {
        hints.setVisibility(empty ? GONE : VISIBLE);
        hot.setVisibility(empty ? VISIBLE : GONE);
        historyTitle.setVisibility(empty && !historyList.isEmpty() ? VISIBLE : GONE);
        history.setVisibility(empty ? VISIBLE : GONE);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void loadHistory() {
        historyList.clear();
        if (keepHistory) {
            String saved = prefs().getString("history", "");
            for (String s : saved.split("\n")) if (!s.isEmpty()) historyList.add(s);
        }
        showHistory();
    }

    private void saveHistory() {
        if (keepHistory) prefs().edit().putString("history", TextUtils.join("\n", historyList)).apply();
        showHistory();
    }

    private void showHistory() {
        history.removeAllViews();
        for (String s : historyList) history.addView(entry(s));
        showLists(input == null || input.getText().toString().trim().isEmpty());
    }
}
