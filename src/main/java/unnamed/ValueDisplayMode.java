/*
 * Two display modes for a value: as a percentage or as an index.
 */
package unnamed;

public enum ValueDisplayMode {
	PERCENT,

	INDEX
}
