package com.selrevan.carsj.fragment;

import android.os.Bundle;

/**
 * Page 2 of the series photo screen (MouCarPhotoActivity): gallery Constant.autolist2.
 */
public class MouCarphotoFragment2 extends MouCarPhotosHasFragment {

    public MouCarphotoFragment2() {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", "2");
        setArguments(bundle);
    }
}
