package com.dalletia.app.updater.base;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps listeners through weak references, so a listener that is never unregistered (for example
 * one held by a finished Activity) does not leak. Collected listeners are dropped on the next
 * register or dispatch.
 */
public class WeakReferenceManager<T> {
    private final List<WeakReference<T>> references = new ArrayList<>();

    public synchronized void registerWeakReference(T t) {
        if (t == null || indexOf(t) >= 0) {
            return;
        }
        references.add(new WeakReference<>(t));
    }

    public synchronized void unRegisterWeakReference(T t) {
        int index = indexOf(t);
        if (index >= 0) {
            references.remove(index);
        }
    }

    /**
     * Calls the observer once for each listener still alive, in registration order. The list is
     * copied first, so a listener may unregister itself from inside the callback.
     */
    protected void dispatch(Observer<T> observer) {
        List<T> alive = new ArrayList<>();
        synchronized (this) {
            Iterator<WeakReference<T>> iterator = references.iterator();
            while (iterator.hasNext()) {
                T t = iterator.next().get();
                if (t == null) {
                    iterator.remove();
                } else {
                    alive.add(t);
                }
            }
        }
        for (T t : alive) {
            observer.onChanged(t);
        }
    }

    private int indexOf(T t) {
        for (int i = references.size() - 1; i >= 0; i--) {
            T item = references.get(i).get();
            if (item == null) {
                references.remove(i);
            } else if (item == t) {
                return i;
            }
        }
        return -1;
    }
}
