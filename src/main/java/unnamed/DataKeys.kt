/*
 * Holds one Logger2 tag, built from "Data" when the object first loads.
 */
package unnamed

object DataKeys {
    val dataKey = Logger2.createTag("Data")
}
