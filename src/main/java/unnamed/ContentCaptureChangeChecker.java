/*
 * Runnable that runs only when the owning capture manager reports that a check is needed. It scans
 * the ids in the owner's identitySet, queues a VIEW_DISAPPEAR event and sends a signal for each id
 * the current predicate no longer matches. It then sends appear events from the semantics root,
 * updates the captured ids and clears the owner's pending state. Both trace sections are closed in
 * finally blocks even if a step throws.
 */
package unnamed;

import android.os.Trace;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.Unit;

/**
 * Checks for tree changes and sends events.
 */
public final class ContentCaptureChangeChecker implements Runnable {

    public final ComposeContentCaptureManager owner;

    public ContentCaptureChangeChecker(ComposeContentCaptureManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ComposeContentCaptureManager owner = this.owner;

        // Returning early skips tracing and leaves hasPendingChanges untouched.
        if (!owner.needsCheck()) {
            return;
        }

        Trace.beginSection("ContentCapture:changeChecker");
        try {
            AndroidComposeView composeView = owner.composeView;
            composeView.a(true);

            IdSet identitySet = owner.identitySet;

            int[] elements = identitySet.keys;
            long[] metadata = identitySet.metadata;

            // Metadata words 0 through length minus 2 are scanned. With a length of 1, last is -1
            // and nothing is scanned.
            int last = metadata.length - 2;

            // Walk the occupied slots of the set and report ids that are no longer present.
            if (last >= 0) {
                int i = 0;

                while (true) {
                    long metaWord = metadata[i];

                    // A word is skipped only when each of its eight bytes has the high bit set and
                    // the low bit clear. Otherwise at least one byte may mark a full slot.
                    if ((((~metaWord << 7) & metaWord) & 0x8080808080808080L)
                            != 0x8080808080808080L) {

                        // Gives 8 for words before last and 7 for the last one. Example with last
                        // 3: at i 1, ~(-2) is 1 and 1>>>31 is 0, giving 8; at i 3, ~0 is -1 and
                        // -1>>>31 is 1, giving 7.
                        int slotsInWord = 8 - (~(i - last) >>> 31);

                        for (int j = 0; j < slotsInWord; j++) {
                            // A byte below 128 marks an occupied slot. The slot index is word
                            // times 8 plus byte position, so word 2, byte 5 is slot 21.
                            if ((metaWord & 0xFFL) < 128L) {
                                int slotIndex = (i << 3) + j;
                                int id = elements[slotIndex];

                                if (!owner.currentIdPredicate().matches(id)) {
                                    owner.pendingAppearEvents.add(new ContentCaptureEvent(
                                            id,
                                            owner.sessionId,
                                            ContentCaptureEventType.VIEW_DISAPPEAR,
                                            null
                                    ));
                                    // One signal is sent per missing id, so three vanished ids
                                    // send three signals.
                                    owner.signal.send(Unit.INSTANCE);
                                }
                            }

                            // The shift brings the next slot's byte into the low 8 bits.
                            metaWord >>= 8;
                        }

                        // Only the last word has fewer than 8 slots, so the scan ends here.
                        if (slotsInWord != 8) {
                            break;
                        }
                    }

                    if (i == last) {
                        break;
                    }

                    i++;
                }
            }

            Trace.beginSection("ContentCapture:sendAppearEvents");
            try {
                // Appear events are sent only after the disappear scan, starting from the
                // semantics root under owner.rootId.
                owner.sendAppearEvents(composeView.getSemanticsOwner().a(), owner.rootId);
            } finally {
                Trace.endSection();
            }

            owner.updateCaptured(owner.currentIdPredicate());

            owner.resetState();
            // This flag is cleared last, so if any earlier step throws it stays set.
            owner.hasPendingChanges = false;

        } finally {
            Trace.endSection();
        }
    }
}
