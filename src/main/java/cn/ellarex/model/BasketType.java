/*
 * Two constants naming the kinds of basket item: head or content.
 */
package cn.ellarex.model;

public enum BasketType {
    ITEM_HEAD,
    ITEM_CONTENT;
}
