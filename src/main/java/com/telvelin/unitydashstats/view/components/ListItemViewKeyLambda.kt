package com.telvelin.unitydashstats.view.components

// Resolves the lazy list key for the item at the given index
class ListItemViewKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    /**
     * The key sees both the index and its item; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
