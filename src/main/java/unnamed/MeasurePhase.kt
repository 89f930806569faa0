/*
 * Lists the lookahead and regular measurement and placement phases as four constants.
 */
package unnamed

enum class MeasurePhase {

    LookaheadMeasurement,


    LookaheadPlacement,


    Measurement,


    Placement
}
