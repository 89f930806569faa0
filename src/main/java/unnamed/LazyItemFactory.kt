/*
 * Builds a k76 for one item index. The key comes from itemProvider; the list comes from
 * measureProvider.b, or is built from measureScope.d and handed to measureProvider.h. Both then go
 * with the layout arguments to k76.
 */
package unnamed

object LazyItemFactory {

    @Suppress("LongParameterList")
    fun createLazyItem(
        measureScope: uh5,
        index: Int,
        childConstraints: Long,
        itemProvider: tc7,
        contentOffset: Long,
        orientation: n97,
        horizontalArrangement: id.b?,
        verticalArrangement: id.c?,
        layoutDirection: jd5,
        mainAxisSpacing: Int,
        measureProvider: oq6
    ): k76 {
        val itemKey = itemProvider.getKey(index)
        // A null from b falls through to building: each element of d(index) is mapped through
        // X(childConstraints). A non-null result that is not a List makes the cast throw.
        val placeableGroup = measureProvider.b(index) as List<*>? ?: measureScope
            .d(index)
            .map { it.X(childConstraints) }
            .also { measureProvider.h(index, it) }
        return k76(
            index,
            mainAxisSpacing,
            placeableGroup,
            contentOffset,
            itemKey,
            orientation,
            horizontalArrangement,
            verticalArrangement,
            layoutDirection,
        )
    }
}
