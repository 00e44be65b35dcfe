/*
 * Thin ArrayAdapter subclass that passes the context, row resource and backing list straight
 * through.
 */
package cn.ellarex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class EcookArrayAdapter<T> extends ArrayAdapter<T> {

    public EcookArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }
}
