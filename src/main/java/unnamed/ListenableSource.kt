/*
 * Declares no members beyond those inherited from SourceBase.
 */
package unnamed

interface ListenableSource: SourceBase
