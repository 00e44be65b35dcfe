/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package cn.ellarex.event;

public class GoMActivityModel {
}
