/*
 * Sorts the list in place with the given comparator and returns that same list.
 */
package cn.ellarex.util

object ArrayListUtils {
    fun <T> sort(list:MutableList<T>, block:Comparator<T>):MutableList<T>{
        list.sortWith(block)
        return list
    }
}
