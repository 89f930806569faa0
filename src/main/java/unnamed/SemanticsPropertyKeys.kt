/*
 * Holds reflective descriptors for two semantics extension properties, testTagsAsResourceId and
 * accessibilityClassName. Each descriptor names the property's JVM getter signature on
 * SemanticsPropertyReceiver.
 */
package unnamed

object SemanticsPropertyKeys {
    @JvmField
    val properties = arrayOf<PropertyReference<Any>>(
        PropertyDescriptor(SemanticsPropertyKeys::class.java, "testTagsAsResourceId", "getTestTagsAsResourceId(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Z", 1),
        PropertyDescriptor(SemanticsPropertyKeys::class.java, "accessibilityClassName", "getAccessibilityClassName(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Ljava/lang/String;", 1),
    )

    init {
        val testTagsAsResourceIdKey = SemanticsKeys.TEST_TAGS_AS_RESOURCE_ID_KEY
    }
}
