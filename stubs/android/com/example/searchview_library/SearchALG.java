// Stand-in for the search box library's SearchALG: decides whether a stored hint matches what is typed.
package com.example.searchview_library;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Locale;

public class SearchALG {

    public SearchALG(Context context) {
    }

    /** True when the hint contains the input, ignoring case, or its pinyin (no separators) does. */
    public boolean isAddToHintList(String data, String input) {
        if (data == null || input == null || input.isEmpty()) return false;
        String in = input.toLowerCase(Locale.ROOT);
        return data.toLowerCase(Locale.ROOT).contains(in)
                || Pinyin.toPinyin(data, "").toLowerCase(Locale.ROOT).contains(in.replace(" ", ""));
    }
}
