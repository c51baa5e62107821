/*
 * In-place list edits that keep the same list object: replace all contents, toggle one item, or
 * swap two positions.
 */
package com.example.thumbnailmaker.extensions

fun <T> MutableList<T>.addOnly(item: T) {
    clear()
    add(item)
}

fun <T> MutableList<T>.addOrRemove(item: T) {
    // remove drops only the first element equal to item.
    if (contains(item)) remove(item) else add(item)
}

fun <T> MutableList<T>.swap(from: Int, to: Int) {
    val x = get(from)
    this[from] = get(to)
    this[to] = x
}

fun<T> MutableList<T>.update(items:List<T>) {
    clear()
    addAll(items)
}
