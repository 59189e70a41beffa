/*
 * Static helpers add or remove Observer callbacks in a list the caller owns and deliver one event
 * to each observer in that list.
 */
package com.selrevan.carsj.receiver;

import java.util.ArrayList;
import java.util.List;

public class ObserverUtils {

    public static <T> void registerObservers(List<Observer<T>> list, Observer<T> t, boolean isRegister) {
        // A null list or null observer makes the call do nothing, without any error.
        if (list != null && t != null) {
            if (isRegister) {
                list.add(t);
            } else {
                list.remove(t);
            }
        }
    }

    public static <T> void notifyObservers(List<Observer<T>> list, T t) {
        if(list!=null && !list.isEmpty()){
            // Iterates over a snapshot copy, so an observer that unregisters itself inside onEvent
            // changes only the original list and does not break the loop.
            List<Observer<T>> observer = new ArrayList(list.size());
            observer.addAll(list);
            for (Observer<T> o : observer) {
                o.onEvent(t);
            }
        }

    }

}
