/*
 * Orders candidate lists using the Candidate natural ordering. Both lists must be non-empty,
 * because Collections.max throws NoSuchElementException on an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MaxListComparator implements Comparator<List<CandidateSelector.Candidate>> {
  @Override
  public final int compare(List<CandidateSelector.Candidate> one, List<CandidateSelector.Candidate> two) {
    // Orders lists by their largest element
    return Collections.max(one).compareTo(Collections.max(two));
  }
}
