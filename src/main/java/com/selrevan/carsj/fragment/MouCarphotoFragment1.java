package com.selrevan.carsj.fragment;

import android.os.Bundle;

/**
 * Page 1 of the series photo screen (MouCarPhotoActivity): gallery Constant.autolist1.
 */
public class MouCarphotoFragment1 extends MouCarPhotosHasFragment {

    public MouCarphotoFragment1() {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", "1");
        setArguments(bundle);
    }
}
