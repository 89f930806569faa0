/*
 * Builds, once at class load, a reverse lookup from negative Long codes to xs3 keys. A multimap
 * lists the codes for each key: sixteen keys get two codes each and the rest get one. Every code
 * is checked to lie in -82..-1, and then each is put into a HashMap keyed by code. A code out of
 * range, or one listed under two keys, throws lt3 from the static initializer, so class
 * initialization fails. LOOKUP is assigned only after both checks pass.
 */
package unnamed;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyValueTable {

    /**
     * Maps each code to the one xs3 key that lists it. It is a raw, public, mutable HashMap filled
     * once by the static block.
     */
    public static final HashMap LOOKUP;

    static {
        // This computed expression sets the length of the two-code arrays below. It must be at
        // least 2, or the stores at index 1 throw ArrayIndexOutOfBoundsException.
        int n8 = ListUtil.combine(~1638823523 & 0x15aa4006 | 0x520990dc, 0x61ae7663 & 0x25a64002 | 0x681487b4, -1100474093,
                430778871) ^ 1829878520 % 1376539012;
        // l4 is computed at load time and becomes the first code of key a. Like every code, it
        // must fall within -82..-1 or the range check below rejects it.
        long l4 = 464661174L % 209331367L ^ (~1818982353L & 0x7efa2150L | 0x1059217L)
                + (0x6c6b77d1L & ~0x1001ebfL | 0xffffffff8005d495L) - 46360878L;

        // The first keys carry two values each, in arrays sized by the computed count
        Long[] valuesA = new Long[n8];
        valuesA[0] = l4;
        valuesA[1] = -64L;
        Long[] valuesB = new Long[n8];
        valuesB[0] = -6L;
        valuesB[1] = -53L;
        Long[] valuesC = new Long[n8];
        valuesC[0] = -41L;
        valuesC[1] = -31L;
        Long[] valuesD = new Long[n8];
        valuesD[0] = -40L;
        valuesD[1] = -28L;
        Long[] valuesE = new Long[n8];
        valuesE[0] = -29L;
        valuesE[1] = -37L;
        Long[] valuesF = new Long[n8];
        valuesF[0] = -80L;
        valuesF[1] = -32L;
        Long[] valuesG = new Long[n8];
        valuesG[0] = -17L;
        valuesG[1] = -36L;
        Long[] valuesH = new Long[n8];
        valuesH[0] = -82L;
        valuesH[1] = -35L;
        Long[] valuesI = new Long[n8];
        valuesI[0] = -63L;
        valuesI[1] = -52L;
        Long[] valuesJ = new Long[n8];
        valuesJ[0] = -23L;
        valuesJ[1] = -11L;
        Long[] valuesK = new Long[n8];
        valuesK[0] = -69L;
        valuesK[1] = -68L;
        Long[] valuesL = new Long[n8];
        valuesL[0] = -62L;
        valuesL[1] = -55L;
        Long[] valuesM = new Long[n8];
        valuesM[0] = -78L;
        valuesM[1] = -25L;
        Long[] valuesN = new Long[n8];
        valuesN[0] = -71L;
        valuesN[1] = -3L;
        Long[] valuesO = new Long[n8];
        valuesO[0] = -18L;
        valuesO[1] = -4L;
        Long[] valuesP = new Long[n8];
        valuesP[0] = -67L;
        valuesP[1] = -19L;

        // Guava's ImmutableSetMultimap keeps keys in insertion order and drops a value repeated
        // under the same key. So only a code repeated across different keys reaches the duplicate
        // check.
        ImmutableSetMultimap<ads_mobile_sdk.xs3, Long> multimap = ImmutableSetMultimap.<ads_mobile_sdk.xs3, Long>builder()
                .putAll(ads_mobile_sdk.xs3.a, valuesA)
                .putAll(ads_mobile_sdk.xs3.b, valuesB).putAll(ads_mobile_sdk.xs3.c, valuesC)
                .putAll(ads_mobile_sdk.xs3.d, valuesD).putAll(ads_mobile_sdk.xs3.e, valuesE)
                .putAll(ads_mobile_sdk.xs3.f, valuesF).putAll(ads_mobile_sdk.xs3.g, valuesG)
                .putAll(ads_mobile_sdk.xs3.h, valuesH)
                .putAll(ads_mobile_sdk.xs3.i, valuesI)
                .putAll(ads_mobile_sdk.xs3.j, valuesJ).putAll(ads_mobile_sdk.xs3.k, valuesK)
                .putAll(ads_mobile_sdk.xs3.l, valuesL)
                .putAll(ads_mobile_sdk.xs3.m, valuesM)
                .putAll(ads_mobile_sdk.xs3.n, valuesN)
                .putAll(ads_mobile_sdk.xs3.o, valuesO)
                .putAll(ads_mobile_sdk.xs3.p, valuesP)
                .putAll(ads_mobile_sdk.xs3.q, new Long[]{-58L})
                .putAll(ads_mobile_sdk.xs3.r, new Long[]{-2L})
                .putAll(ads_mobile_sdk.xs3.s, new Long[]{-34L})
                .putAll(ads_mobile_sdk.xs3.t, new Long[]{-30L})
                .putAll(ads_mobile_sdk.xs3.u, new Long[]{-56L})
                .putAll(ads_mobile_sdk.xs3.w, new Long[]{-57L})
                .putAll(ads_mobile_sdk.xs3.x, new Long[]{-66L})
                .putAll(ads_mobile_sdk.xs3.y, new Long[]{-60L})
                .putAll(ads_mobile_sdk.xs3.z, new Long[]{-27L})
                .putAll(ads_mobile_sdk.xs3.A, new Long[]{-26L})
                .putAll(ads_mobile_sdk.xs3.B, new Long[]{-74L})
                .putAll(ads_mobile_sdk.xs3.C, new Long[]{-77L})
                .putAll(ads_mobile_sdk.xs3.E, new Long[]{-38L})
                .putAll(ads_mobile_sdk.xs3.G, new Long[]{-79L})
                .putAll(ads_mobile_sdk.xs3.H, new Long[]{-7L})
                .putAll(ads_mobile_sdk.xs3.I, new Long[]{-51L})
                .putAll(ads_mobile_sdk.xs3.J, new Long[]{-9L})
                .putAll(ads_mobile_sdk.xs3.K, new Long[]{-47L})
                .putAll(ads_mobile_sdk.xs3.L, new Long[]{-70L})
                .putAll(ads_mobile_sdk.xs3.M, new Long[]{-14L})
                .putAll(ads_mobile_sdk.xs3.N, new Long[]{-5L})
                .putAll(ads_mobile_sdk.xs3.O, new Long[]{-39L})
                .putAll(ads_mobile_sdk.xs3.P, new Long[]{-8L})
                .putAll(ads_mobile_sdk.xs3.Q, new Long[]{-54L})
                .putAll(ads_mobile_sdk.xs3.R, new Long[]{-15L})
                .putAll(ads_mobile_sdk.xs3.S, new Long[]{-12L})
                .putAll(ads_mobile_sdk.xs3.T, new Long[]{-21L})
                .putAll(ads_mobile_sdk.xs3.U, new Long[]{-43L})
                .putAll(ads_mobile_sdk.xs3.F, new Long[]{-20L})
                .putAll(ads_mobile_sdk.xs3.D, new Long[]{-81L})
                .putAll(ads_mobile_sdk.xs3.V, new Long[]{-46L})
                .putAll(ads_mobile_sdk.xs3.W, new Long[]{-61L})
                .putAll(ads_mobile_sdk.xs3.X, new Long[]{-44L})
                .putAll(ads_mobile_sdk.xs3.v, new Long[]{-59L})
                .putAll(ads_mobile_sdk.xs3.Y, new Long[]{-49L})
                .putAll(ads_mobile_sdk.xs3.Z, new Long[]{-75L})
                .putAll(ads_mobile_sdk.xs3.a0, new Long[]{-24L})
                .putAll(ads_mobile_sdk.xs3.f0, new Long[]{-13L})
                .putAll(ads_mobile_sdk.xs3.g0, new Long[]{-1L})
                .putAll(ads_mobile_sdk.xs3.b0, new Long[]{-33L})
                .putAll(ads_mobile_sdk.xs3.c0, new Long[]{-45L})
                .putAll(ads_mobile_sdk.xs3.d0, new Long[]{-50L})
                .putAll(ads_mobile_sdk.xs3.e0, new Long[]{-65L})
                .putAll(ads_mobile_sdk.xs3.h0, new Long[]{-16L})
                .putAll(ads_mobile_sdk.xs3.i0, new Long[]{-73L})
                .putAll(ads_mobile_sdk.xs3.j0, new Long[]{-10L})
                .putAll(ads_mobile_sdk.xs3.k0, new Long[]{-48L})
                .putAll(ads_mobile_sdk.xs3.l0, new Long[]{-22L})
                .putAll(ads_mobile_sdk.xs3.m0, new Long[]{-76L})
                .putAll(ads_mobile_sdk.xs3.n0, new Long[]{-72L})
                .build();

        // The first pass rejects any bad code before any mapping is built.
        for (Map.Entry entry : multimap.entries()) {
            // The range test is inclusive: -82 and -1 pass and are skipped, while 0 or -83 fall
            // through and abort.
            if (((Long) entry.getValue()).longValue() <= -1L && ((Long) entry.getValue()).longValue() >= -82L) {
                continue;
            }
            Object[] value = new Object[1];
            value[0] = entry.getValue();
            // The message is the us3.a text with the offending code appended.
            String s5 = ads_mobile_sdk.us3.a("");
            Object[] values = value;
            s5 = new StringBuilder(s5).append(values[0]).toString();
            throw new ads_mobile_sdk.lt3(s5);
        }

        HashMap<Long, ads_mobile_sdk.xs3> hashMap = new HashMap<Long, ads_mobile_sdk.xs3>();
        // The second pass builds the reverse map. Because entries follow key insertion order, a
        // clash reports the earlier key as the code's current owner.
        for (Map.Entry<ads_mobile_sdk.xs3, Long> entry : multimap.entries()) {
            ads_mobile_sdk.xs3 key = (ads_mobile_sdk.xs3) entry.getKey();
            long value = (Long) entry.getValue();
            // Example: if -64 were listed under both a and b, then -64→a is stored first and b's
            // entry throws.
            if (!hashMap.containsKey(value)) {
                hashMap.put(value, key);
                continue;
            }
            String s6 = ads_mobile_sdk.us3.a("");
            // The builder capacity is only a size estimate; all of the message text comes from the
            // appends on the next line.
            StringBuilder stringBuilder = new StringBuilder(SizeUtil.plusLength(String.valueOf(value).length() + 27, 5, String.valueOf(hashMap.get(value))) + String.valueOf(key).length());
            // The message holds the code, the key already mapped to it and the new key, separated
            // by us3.a strings.
            s6 = stringBuilder.append(s6).append(value).append(ads_mobile_sdk.us3.a("")).append(hashMap.get((Object) value)).append(ads_mobile_sdk.us3.a("")).append((Object) key).toString();
            throw new ads_mobile_sdk.lt3(s6);
        }

        // The map is published only after every entry has passed both checks.
        LOOKUP = hashMap;
    }
}
