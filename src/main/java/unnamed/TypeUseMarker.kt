/*
 * Member-less annotation kept at runtime, applicable to classes and type uses.
 */
package unnamed

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class TypeUseMarker
