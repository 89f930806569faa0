/*
 * Holds an animated value together with a play time that may be null.
 */
package unnamed

class AnimationSnapshot<T, V : AnimationVector> (
    val playTime: Float?,
    val animation: AnimatedValue<T, V>

)
