package com.selrevan.carsj.fragment;

import android.os.Bundle;

/**
 * Page 4 of the series photo screen (MouCarPhotoActivity): gallery Constant.autolist4.
 */
public class MouCarphotoFragment4 extends MouCarPhotosHasFragment {

    public MouCarphotoFragment4() {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", "4");
        setArguments(bundle);
    }
}
