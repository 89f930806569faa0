/*
 * Orders candidate lists by each list's largest element under CandidatePrimaryComparator, then by
 * list size, then by the largest element under CandidateSecondaryComparator. A later key counts
 * only when all earlier ones tie. Collections.max throws on an empty list, so both lists must be
 * non-empty.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PathComparator implements Comparator<List<TrackCandidates.Candidate>> {

    @Override
    public int compare(List<TrackCandidates.Candidate> a, List<TrackCandidates.Candidate> b) {
        int depthCompare =
                ComparisonChain.start()
                        .compare((TrackCandidates.Candidate) Collections.max(a, new CandidatePrimaryComparator()),
                                (TrackCandidates.Candidate) Collections.max(b, new CandidatePrimaryComparator()),
                                new CandidatePrimaryComparator())
                        .compare(a.size(), b.size())
                        .compare((TrackCandidates.Candidate) Collections.max(a, new CandidateSecondaryComparator()),
                                (TrackCandidates.Candidate) Collections.max(b, new CandidateSecondaryComparator()),
                                new CandidateSecondaryComparator())
                        .result();
        return depthCompare;
    }
}
