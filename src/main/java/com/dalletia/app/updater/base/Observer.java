package com.dalletia.app.updater.base;

/**
 * Callback that WeakReferenceManager hands each registered listener to.
 */
public interface Observer<T> {
    void onChanged(T t);
}
