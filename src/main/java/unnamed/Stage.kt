/*
 * Three stages, declared in the ordinal order Initial, Main, Final.
 */
package unnamed

enum class Stage {
    Initial,
    Main,
    Final
}
