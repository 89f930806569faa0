/*
 * Decides whether a seekable input looks like an MP4-family file by peeking at atom headers. sniff
 * walks atoms within a search window of at most 4096 bytes, widened by a moov atom's size so that
 * its children are scanned too. ftyp brands are checked through inst_isKnownBox against BOX_TYPES.
 * The result is a failure object for bad sizes or no compatible brand, a default holder when no
 * good type is seen, a mismatch value when fragmentation differs from the caller's expectation, or
 * null on a match.
 */
package unnamed;

import android.net.Uri;

import com.google.common.primitives.ImmutableIntArray;

public final class Mp4Sniffer {
    /**
     * Brand values that inst_isKnownBox accepts besides its two special cases; they are matched by
     * a linear scan.
     */
    public static final int[] BOX_TYPES;

    static {
        BOX_TYPES = new int[] { 1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686 };
    }

    /**
     * Widens a positive int to long, so 3 gives 3L; zero or a negative value is first reported to
     * Invariants.fail.
     */
    public static final long toSpan(final int n) {
        boolean positive = true;
        if (n <= 0) {
            positive = false;
        }
        if (!positive) {
            Invariants.fail("The span value should be higher than 0");
        }
        return n;
    }

    /**
     * Returns true on the first match, checking in this order: the top three bytes (type >>> 8
     * drops the last byte), the heic value only when acceptHeic is set, then each BOX_TYPES entry;
     * false when none matches.
     */
    public static boolean inst_isKnownBox(final int type, final boolean acceptHeic) {
        // any brand starting with "3gp"
        if (type >>> 8 == 3368816) {
            return true;
        }
        // "heic" only when requested
        if (type == 1751476579 && acceptHeic) {
            return true;
        }
        for (int i = 0; i < BOX_TYPES.length; ++i) {
            if (BOX_TYPES[i] == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-null URI whose scheme is content and whose authority is media; null
     * gives false and does not throw.
     */
    public static boolean isMediaStoreUri(final Uri uri) {
        if (uri != null && "content".equals(uri.getScheme())) {
            if ("media".equals(uri.getAuthority())) {
                return true;
            }
        }
        return false;
    }

    public static ConfigSource sniff(final SeekInput seekInput, final boolean fragmented, final boolean acceptHeic) {
        final long length = seekInput.getLength();
        // Window: the whole input when its length is known and at most 4096, otherwise 4096. A
        // 1000-byte file gives 1000; an unknown length (-1) or 10000 bytes gives 4096.
        int bytesToSearch = (int)((length != -1L && length <= 4096L) ? length : 4096L);
        // One buffer is reused throughout; reset sizes it for each header or ftyp body.
        final ByteQueue byteQueue = new ByteQueue(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented;
        while (true) {
            if (bytesSearched < bytesToSearch) {
                byteQueue.reset(8);
                boolean compatible = true;
                // If peekFully reports no full 8-byte header, the loop ends as unfragmented.
                if (seekInput.peekFully(byteQueue.data, 0, 8, true)) {
                    long atomSize = byteQueue.readUnsignedInt();
                    final int atomType = byteQueue.readInt();
                    int headerSize;
                    if (atomSize == 1L) {
                        // a 64-bit size follows the type
                        byteQueue.reset(16);
                        byteQueue.setPosition(8);
                        seekInput.peekFully(byteQueue.data, 8, 8);
                        headerSize = 16;
                        // The header is 16 bytes in this case, and the 64-bit size includes those
                        // 16.
                        atomSize = byteQueue.readUnsignedLongToLong();
                    }
                    else {
                        if (atomSize == 0L) {
                            // size 0: the atom runs to the end of the input
                            final long endPosition = seekInput.getLength();
                            if (endPosition != -1L) {
                                // The +8 adds back the header already peeked, because the peek
                                // position is past it. Length 500 with peek position 108 gives
                                // 400, the span from the atom's start at 100.
                                atomSize = endPosition - seekInput.getPeekPosition() + 8L;
                            }
                        }
                        headerSize = 8;
                    }
                    // A size smaller than its own header is malformed; this also catches a size-0
                    // atom when the input length is unknown, since its size stays 0.
                    if (atomSize < headerSize) {
                        return new AtomSizeFailure();
                    }
                    // Only the header counts against the window here; the body is added after the
                    // container and window checks.
                    bytesSearched += headerSize;
                    // 'moov': search its children as well
                    if (atomType == 1836019574) {
                        // The moov body is not skipped: the window grows by the atom's full size,
                        // capped at the input length, and the next pass reads its first child
                        // header.
                        bytesToSearch += (int)atomSize;
                        if (length != -1L && bytesToSearch > length) {
                            bytesToSearch = (int)length;
                        }
                        continue;
                    }
                    // 'moof' or 'mvex' mark a fragmented file
                    if (atomType == 1836019558 || atomType == 1836475768) {
                        // The scan stops at once here; any good type found earlier still decides
                        // the result.
                        isFragmented = true;
                        break;
                    }
                    // 'mdat'
                    if (atomType == 1835295092) {
                        foundGoodFileType = true;
                    }
                    // The scan stops, unfragmented, when this body would reach the window's end.
                    // With bytesSearched 3950, atomSize 200 and header 8, 3950+192=4142 >= 4096,
                    // so the body is never read, even for an ftyp.
                    if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
                        isFragmented = false;
                        break;
                    }
                    // The check above bounds the body inside the int window, so narrowing to int
                    // keeps its value.
                    final int atomDataSize = (int)(atomSize - headerSize);
                    bytesSearched += atomDataSize;
                    // 'ftyp': check the major and the compatible brands
                    if (atomType == 1718909296) {
                        // The body needs the major brand plus the 4 bytes after it, so fewer than
                        // 8 bytes fails.
                        if (atomDataSize < 8) {
                            return new AtomSizeFailure();
                        }
                        byteQueue.reset(atomDataSize);
                        seekInput.peekFully(byteQueue.data, 0, atomDataSize);
                        if (inst_isKnownBox(byteQueue.readInt(), acceptHeic)) {
                            foundGoodFileType = true;
                        }
                        // The rest is read as 4-byte compatible brands, and division drops a
                        // partial group: an 18-byte body gives (18-8)/4 = 2.
                        byteQueue.skipBytes(4);
                        final int brandCount = byteQueue.bytesLeft() / 4;
                        int[] brands;
                        // Compatible brands are scanned only when nothing has matched yet; an
                        // earlier mdat also skips the scan. The first known brand ends it with
                        // compatible still true.
                        if (!foundGoodFileType && brandCount > 0) {
                            brands = new int[brandCount];
                            int index = 0;
                            while (true) {
                                if (index >= brandCount) {
                                    // Every brand was read and none matched, so compatible takes
                                    // the false value of foundGoodFileType.
                                    compatible = foundGoodFileType;
                                    break;
                                }
                                if (inst_isKnownBox(brands[index] = byteQueue.readInt(), acceptHeic)) {
                                    break;
                                }
                                ++index;
                            }
                        }
                        else {
                            compatible = foundGoodFileType;
                            brands = null;
                        }
                        // With no known major or compatible brand, the sniff ends here with
                        // NoCompatibleBrand.
                        if (!compatible) {
                            final NoCompatibleBrand result = new NoCompatibleBrand();
                            if (brands != null) {
                                ImmutableIntArray.copyOf(brands);
                                return result;
                            }
                            ImmutableIntArray.of();
                            return result;
                        }
                        foundGoodFileType = compatible;
                    }
                    else if (atomDataSize != 0) {
                        // Other atoms are passed over by moving the peek position past their body;
                        // an ftyp body was already peeked in full above.
                        seekInput.advancePeekPosition(atomDataSize);
                    }
                    continue;
                }
            }
            // Reached when the window is used up or no full header remains.
            isFragmented = false;
            break;
        }
        // No ftyp or mdat match gives DefaultHolder.INSTANCE. A fragmentation that differs from
        // the caller's expectation then returns whichever state was found. Null means the input
        // matched.
        if (!foundGoodFileType) {
            return DefaultHolder.INSTANCE;
        }
        if (fragmented != isFragmented) {
            if (isFragmented) {
                return FragmentationMismatch.FRAGMENTED;
            }
            return FragmentationMismatch.UNFRAGMENTED;
        }
        return null;
    }
}
