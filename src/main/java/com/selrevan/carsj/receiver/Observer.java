/*
 * Callback contract: an implementation receives one event value of type T through onEvent.
 */
package com.selrevan.carsj.receiver;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
