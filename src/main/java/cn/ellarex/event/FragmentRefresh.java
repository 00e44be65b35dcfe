/*
 * An empty class with no fields or methods, usable only as a type.
 */
package cn.ellarex.event;

public class FragmentRefresh {
}
