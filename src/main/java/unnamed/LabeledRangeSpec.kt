/*
 * Concrete range spec passing its label and start and end descriptors straight to RangeSpecBase.
 */
package unnamed

class LabeledRangeSpec(
    label: String,
    start: ElementDescriptor,
    end: ElementDescriptor
) : RangeSpecBase(label, start, end)
