package com.selrevan.carsj.fragment;

import android.os.Bundle;

/**
 * Page 3 of the series photo screen (MouCarPhotoActivity): gallery Constant.autolist3.
 */
public class MouCarphotoFragment3 extends MouCarPhotosHasFragment {

    public MouCarphotoFragment3() {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", "3");
        setArguments(bundle);
    }
}
