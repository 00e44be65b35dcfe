/*
 * Declares a single callback, logout, for implementers to supply.
 */
package cn.ellarex.util;

public interface ILogoutDelegate {
    void logout();
}
