/*
 * Propagates integer values already fixed on a widget's anchors out to the widgets connected to
 * them, one axis at a time, and recurses through each widget it places. resolveHorizontal and
 * resolveVertical walk the a_4 set of the widget's start and end anchors, and vertically also its
 * BASELINE anchor. They compute a pair of values for each dependent widget, pass it to J or K,
 * then recurse into that widget. Dependents tied on both sides go to
 * centerHorizontally/centerVertically, or for MATCH_CONSTRAINT ones to
 * matchHorizontalSpread/matchVerticalSpread, and these call back into the resolve methods.
 * canResolveSize decides when a widget is first handed to ConstraintWidgetContainer.V, and the
 * flags m and n mark a widget as finished on each axis.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintWidgetSolver {
    public static final d90.a LAYOUT_SOLVER_CACHE = new d90.a();

    /**
     * Decides for each axis whether the widget counts as settled, then combines the two answers.
     * An axis is settled when its behaviour is FIXED or WRAP_CONTENT, or A() (first axis) or B()
     * (second axis) is true. It is also settled when it is MATCH_CONSTRAINT with r (or s) 0, Y 0
     * and t(axis) true, or MATCH_CONSTRAINT with r (or s) 1 and u(axis, q() or k()) true. Example:
     * FIXED first axis, and MATCH_CONSTRAINT second axis with s 0, Y 0 and t(1) false, gives true
     * and false; Y is not above 0, so the result is false.
     */
    public static boolean canResolveSize(ConstraintWidget constraintWidget) {
        ConstraintWidget.DimensionBehaviour dimensionBehaviour = constraintWidget.U[0];
        ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = constraintWidget.U[1];
        WidgetParent widgetParent = constraintWidget.V;
        ConstraintWidgetContainer constraintWidgetContainer = null;
        // The cast assumes a non-null V is a ConstraintWidgetContainer; any other WidgetParent
        // type throws ClassCastException here.
        if (widgetParent != null) {
            constraintWidgetContainer = (ConstraintWidgetContainer) widgetParent;
        }
        // The parent's behaviours are read but not used.
        if (constraintWidgetContainer != null) {
            ConstraintWidget.DimensionBehaviour parentBehaviour = constraintWidgetContainer.U[0];
        }
        if (constraintWidgetContainer != null) {
            ConstraintWidget.DimensionBehaviour parentBehaviour2 = constraintWidgetContainer.U[1];
        }
        boolean z = true;
        // Starting at true lets the FIXED, WRAP_CONTENT and A() cases leave the axis settled
        // without entering the branch below.
        boolean z2 = true;
        if (dimensionBehaviour != ConstraintWidget.DimensionBehaviour.FIXED && !constraintWidget.A()
                && dimensionBehaviour != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget.r == 0
                    && constraintWidget.Y == 0.0f && constraintWidget.t(0)) {
                z2 = true;
            } else {
                // Anything not matched above leaves the axis unsettled, such as MATCH_CONSTRAINT
                // with r 0 but a nonzero Y, or with r 2.
                z2 = dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && constraintWidget.r == 1 && constraintWidget.u(0, constraintWidget.q());
            }
        }
        boolean z3 = true;
        if (dimensionBehaviour2 != ConstraintWidget.DimensionBehaviour.FIXED && !constraintWidget.B()
                && dimensionBehaviour2 != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            if (dimensionBehaviour2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget.s == 0
                    && constraintWidget.Y == 0.0f && constraintWidget.t(1)) {
                z3 = true;
            } else {
                z3 = dimensionBehaviour2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                        && constraintWidget.s == 1 && constraintWidget.u(1, constraintWidget.k());
            }
        }

        boolean dimensionsRatio = constraintWidget.Y > 0.0f;
        // Two settled axes are always enough; a Y above 0 lowers the bar to one settled axis, so Y
        // 1.5 with only the second axis settled still returns true.
        if ((dimensionsRatio && (z2 || z3)) || (z2 && z3)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Returns at once when m is set. Otherwise visits each anchor connected to the LEFT and then
     * the RIGHT anchor, and sets m only after both sets are done. z is only forwarded to the
     * helpers and recursive calls.
     */
    public static void resolveHorizontal(int i, d90.b linearSystem,
                                         ConstraintWidget constraintWidget, boolean z) {
        boolean z2;
        boolean z3;
        if (constraintWidget.m) {
            return;
        }
        // A non-container widget that passes z() and canResolveSize goes through
        // ConstraintWidgetContainer.V with a fresh d90.a before its anchors are read.
        if (!(constraintWidget instanceof ConstraintWidgetContainer)
                && constraintWidget.z() && canResolveSize(constraintWidget)) {
            ConstraintWidgetContainer.V(constraintWidget, linearSystem, new d90.a());
        }

        ConstraintAnchor start2 = constraintWidget.i(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor end = constraintWidget.i(ConstraintAnchor.Type.RIGHT);
        // dHs and dHe are read once, after the optional V call; dependents in the LEFT set are
        // computed from dHs, and those in the RIGHT set from dHe.
        int dHs = start2.d();
        int dHe = end.d();
        HashSet<ConstraintAnchor> set = start2.a_4;
        // Dependents are visited only when the anchor's c is true; a null set means nothing is
        // connected.
        if (set != null && start2.c) {
            Iterator<ConstraintAnchor> it = set.iterator();
            while (it.hasNext()) {
                ConstraintAnchor next = it.next();
                // d of the connected anchor is the widget placed in this iteration.
                ConstraintWidget constraintWidget2 = next.d;
                int i2 = i + 1;
                boolean canResolveSize = canResolveSize(constraintWidget2);
                ConstraintAnchor anchor = constraintWidget2.J;
                ConstraintAnchor anchor2 = constraintWidget2.L;
                if (constraintWidget2.z() && canResolveSize) {
                    ConstraintWidgetContainer.V(constraintWidget2, linearSystem, new d90.a());
                }
                // True only when the widget is connected through J and L's f is non-null with c
                // set, or through L and J's f is non-null with c set.
                if ((next != anchor || (start2 = anchor2.f) == null || !start2.c) && (next != anchor2 || (start2 = anchor.f) == null || !start2.c)) {
                    z2 = false;
                } else {
                    z2 = true;
                }
                ConstraintWidget.DimensionBehaviour dimensionBehaviour = constraintWidget2.U[0];
                // A MATCH_CONSTRAINT dependent that fails canResolveSize is handled only by
                // matchHorizontalSpread. That happens only when v and u are non-negative, i0 is 8
                // or r is 0 with Y 0, x() and G are false, and z2 holds; otherwise the dependent
                // is left untouched here.
                if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !canResolveSize) {
                    if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget2.v >= 0 && constraintWidget2.u >= 0 && (constraintWidget2.i0 == 8 || (constraintWidget2.r == 0 && constraintWidget2.Y == 0.0f))) {
                        if (!constraintWidget2.x() && !constraintWidget2.G && z2 && !constraintWidget2.x()) {
                            matchHorizontalSpread(i2, constraintWidget, linearSystem, constraintWidget2, z);
                        }
                    }
                } else if (!constraintWidget2.z()) {
                    // Tied only through J: the start is J.e() plus dHs and the end adds q(). For
                    // example, dHs 100, e() 16 and q() 50 give J(116, 166), and then that widget's
                    // own dependents are resolved.
                    if (next == anchor && anchor2.f == null) {
                        int e = anchor.e() + dHs;
                        constraintWidget2.J(e, constraintWidget2.q() + e);

                        resolveHorizontal(i2, linearSystem, constraintWidget2, z);
                    } else if (next == anchor2 && anchor.f == null) {
                        // Tied only through L: the end is dHs minus L.e() and the start is that
                        // minus q(), so dHs 300, e() 16 and q() 50 give J(234, 284).
                        int e2 = dHs - anchor2.e();
                        constraintWidget2.J(e2 - constraintWidget2.q(), e2);

                        resolveHorizontal(i2, linearSystem, constraintWidget2, z);
                    } else if (z2 && !constraintWidget2.x()) {
                        centerHorizontally(i2, linearSystem, constraintWidget2, z);
                    }
                }
            }
        }
        // md4 widgets never have their RIGHT set visited and never get m set, so every later call
        // walks them again.
        if ((constraintWidget instanceof md4)) {
            return;
        }
        // Mirrors the LEFT loop, with each value derived from dHe instead of dHs.
        HashSet<ConstraintAnchor> set2 = end.a_4;
        if (set2 != null && end.c) {
            Iterator<ConstraintAnchor> it2 = set2.iterator();
            while (it2.hasNext()) {
                ConstraintAnchor next2 = it2.next();
                ConstraintWidget constraintWidget3 = next2.d;
                int i3 = i + 1;
                boolean canResolveSize2 = canResolveSize(constraintWidget3);
                ConstraintAnchor anchor3 = constraintWidget3.J;
                ConstraintAnchor anchor4 = constraintWidget3.L;
                if (constraintWidget3.z() && canResolveSize2) {
                    ConstraintWidgetContainer.V(constraintWidget3, linearSystem, new d90.a());
                }
                if ((next2 != anchor3 || (start2 = anchor4.f) == null || !start2.c) && (next2 != anchor4 || (start2 = anchor3.f) == null || !start2.c)) {
                    z3 = false;
                } else {
                    z3 = true;
                }
                ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = constraintWidget3.U[0];
                if (dimensionBehaviour2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !canResolveSize2) {
                    if (dimensionBehaviour2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget3.v >= 0 && constraintWidget3.u >= 0 && (constraintWidget3.i0 == 8 || (constraintWidget3.r == 0 && constraintWidget3.Y == 0.0f))) {
                        if (!constraintWidget3.x() && !constraintWidget3.G && z3 && !constraintWidget3.x()) {
                            matchHorizontalSpread(i3, constraintWidget, linearSystem, constraintWidget3, z);
                        }
                    }
                } else if (!constraintWidget3.z()) {
                    if (next2 == anchor3 && anchor4.f == null) {
                        int e3 = anchor3.e() + dHe;
                        constraintWidget3.J(e3, constraintWidget3.q() + e3);

                        resolveHorizontal(i3, linearSystem, constraintWidget3, z);
                    } else if (next2 == anchor4 && anchor3.f == null) {
                        int e4 = dHe - anchor4.e();
                        constraintWidget3.J(e4 - constraintWidget3.q(), e4);

                        resolveHorizontal(i3, linearSystem, constraintWidget3, z);
                    } else if (z3 && !constraintWidget3.x()) {
                        centerHorizontally(i3, linearSystem, constraintWidget3, z);
                    }
                }
            }
        }
        // Set only after both sets are processed, so a recursive call that reaches this widget
        // before then still walks it.
        constraintWidget.m = true;
    }

    /**
     * Places a widget held on both sides between the d() values of J.f and L.f, so both f must be
     * non-null; f0 sets the fraction of free space put before it.
     */
    public static void centerHorizontally(int i, d90.b linearSystem, ConstraintWidget constraintWidget, boolean z) {
        float f = constraintWidget.f0;
        ConstraintAnchor anchor = constraintWidget.J;
        int d = anchor.f.d();
        ConstraintAnchor anchor2 = constraintWidget.L;
        int d2 = anchor2.f.d();
        int e = anchor.e() + d;
        int e2 = d2 - anchor2.e();
        // When both f report the same d(), f0 is replaced by 0.5 and the e() values are ignored;
        // otherwise the e()-adjusted bounds are used.
        if (d == d2) {
            f = 0.5f;
        } else {
            d = e;
            d2 = e2;
        }
        int q = constraintWidget.q();
        int i3 = d2 - d - q;
        // When the first bound is the larger one, the free space is measured the other way round,
        // and the end passed to J is the start minus q().
        if (d > d2) {
            i3 = d - d2 - q;
        }
        // Worked example: d() 0 and 200, both e() 10, q() 80 and f0 0.3 give bounds 10 and 190 and
        // free space 100. The offset is (int)(30 + 0.5) = 30, so J(40, 120). Positive free space
        // is rounded half up, while zero or negative free space is truncated toward zero.
        int i5 = ((int) (i3 > 0 ? (i3 * f) + 0.5f : i3 * f)) + d;
        constraintWidget.J(i5, d > d2 ? i5 - q : i5 + q);
        resolveHorizontal(i + 1, linearSystem, constraintWidget, z);
    }

    /**
     * Acts only when the adjusted end e2 is not below the start e; otherwise neither J nor the
     * recursion runs. The size starts at q() and, unless i0 is 8, is replaced according to r and
     * then clamped.
     */
    public static void matchHorizontalSpread(int i, ConstraintWidget constraintWidget, d90.b linearSystem, ConstraintWidget constraintWidget2, boolean z) {
        float f = constraintWidget2.f0;
        ConstraintAnchor anchor = constraintWidget2.J;
        int d = anchor.f.d();
        int e = d + anchor.e();
        ConstraintAnchor anchor2 = constraintWidget2.L;
        int d2 = anchor2.f.d();
        int e2 = d2 - anchor2.e();
        if (e2 >= e) {
            int q = constraintWidget2.q();
            if (constraintWidget2.i0 != 8) {
                int i2 = constraintWidget2.r;
                if (i2 == 2) {
                    // For r 2 the size is half of f0 times the q() of constraintWidget if it is a
                    // container, otherwise of its V; f0 0.4 and 500 give 100.
                    int q2 = constraintWidget instanceof ConstraintWidgetContainer ? constraintWidget.q() : constraintWidget.V.q();

                    q = (int) (constraintWidget2.f0 * 0.5f * q2);
                } else if (i2 == 0) {
                    // For r 0 the size is the whole span between the adjusted bounds.
                    q = e2 - e;
                }
                // The size is always raised to at least u, and lowered to at most v only when v is
                // above 0.
                q = Math.max(constraintWidget2.u, q);
                int i3 = constraintWidget2.v;
                if (i3 > 0) {
                    q = Math.min(i3, q);
                }
            }
            // f0 also splits the leftover span. For example, e 10 and e2 210 with r 0 and v 150
            // give size 150; f0 0.5 then gives start 10 + (int)(25 + 0.5) = 35, so J(35, 185). A
            // size above the span makes the leftover negative.
            int i4 = e + ((int) ((f * ((e2 - e) - q)) + 0.5f));
            int i5 = q + i4;
            constraintWidget2.J(i4, i5);
            resolveHorizontal(i + 1, linearSystem, constraintWidget2, z);
        }
    }

    /**
     * Vertical counterpart of centerHorizontally using g0, K, M and k(); when the first bound is
     * larger, it subtracts the offset from that bound.
     */
    public static void centerVertically(int i, d90.b linearSystem, ConstraintWidget constraintWidget) {
        float f = constraintWidget.g0;
        ConstraintAnchor anchor = constraintWidget.K;
        int d = anchor.f.d();
        ConstraintAnchor anchor2 = constraintWidget.M;
        int d2 = anchor2.f.d();
        int e = anchor.e() + d;
        int e2 = d2 - anchor2.e();
        // Equal d() on both f forces the fraction to 0.5 and drops the e() values, as in the
        // horizontal case.
        if (d == d2) {
            f = 0.5f;
        } else {
            d = e;
            d2 = e2;
        }
        int k = constraintWidget.k();
        int i3 = d2 - d - k;
        if (d > d2) {
            i3 = d - d2 - k;
        }
        int i4 = (int) (i3 > 0 ? (i3 * f) + 0.5f : i3 * f);
        int i5 = d + i4;
        int i6 = k + i5;
        // Example: bounds 300 and 100, k() 50 and g0 0.25 give free space 150 and offset
        // (int)(37.5 + 0.5) = 38, so K(262, 212).
        if (d > d2) {
            i5 = d - i4;
            i6 = i5 - k;
        }
        constraintWidget.K(i5, i6);
        resolveVertical(i + 1, linearSystem, constraintWidget);
    }

    /**
     * Vertical counterpart of matchHorizontalSpread, with s in place of r and x and y as the lower
     * and upper clamps; g0 is both the r 2 factor and the split fraction. Nothing happens when e2
     * is below e.
     */
    public static void matchVerticalSpread(int i, ConstraintWidget constraintWidget, d90.b linearSystem, ConstraintWidget constraintWidget2) {
        float f = constraintWidget2.g0;
        ConstraintAnchor anchor = constraintWidget2.K;
        int d = anchor.f.d();
        int e = d + anchor.e();
        ConstraintAnchor anchor2 = constraintWidget2.M;
        int d2 = anchor2.f.d();
        int e2 = d2 - anchor2.e();
        if (e2 >= e) {
            int k = constraintWidget2.k();
            if (constraintWidget2.i0 != 8) {
                int i2 = constraintWidget2.s;
                if (i2 == 2) {
                    k = (int) (f * 0.5f * (constraintWidget instanceof ConstraintWidgetContainer
                            ? constraintWidget.k() : constraintWidget.V.k()));
                } else if (i2 == 0) {
                    k = e2 - e;
                }
                // x is always applied; y caps the size only when it is above 0.
                k = Math.max(constraintWidget2.x, k);
                int i3 = constraintWidget2.y;
                if (i3 > 0) {
                    k = Math.min(i3, k);
                }
            }
            // The leftover span is split by g0 and rounded by adding 0.5 before truncation, as
            // horizontally.
            int i4 = e + ((int) ((f * ((e2 - e) - k)) + 0.5f));
            int i5 = k + i4;
            constraintWidget2.K(i4, i5);
            resolveVertical(i + 1, linearSystem, constraintWidget2);
        }
    }

    /**
     * Works like resolveHorizontal on the TOP and BOTTOM anchors, with n as the done flag. It then
     * makes a third pass over widgets tied to this widget's BASELINE anchor.
     */
    public static void resolveVertical(int i, d90.b linearSystem, ConstraintWidget constraintWidget) {
        boolean z;
        boolean z2;
        if (constraintWidget.n) {
            return;
        }
        if (!(constraintWidget instanceof ConstraintWidgetContainer)
                && constraintWidget.z() && canResolveSize(constraintWidget)) {
            ConstraintWidgetContainer.V(constraintWidget, linearSystem, new d90.a());
        }

        ConstraintAnchor start = constraintWidget.i(ConstraintAnchor.Type.TOP);
        ConstraintAnchor end = constraintWidget.i(ConstraintAnchor.Type.BOTTOM);
        int dHs = start.d();
        int dHe = end.d();
        HashSet<ConstraintAnchor> set = start.a_4;
        if (set != null && start.c) {
            Iterator<ConstraintAnchor> it = set.iterator();
            while (it.hasNext()) {
                ConstraintAnchor next = it.next();
                ConstraintWidget constraintWidget2 = next.d;
                int i2 = i + 1;
                boolean canResolveSize = canResolveSize(constraintWidget2);
                ConstraintAnchor anchor = constraintWidget2.K;
                ConstraintAnchor anchor2 = constraintWidget2.M;
                if (constraintWidget2.z() && canResolveSize) {
                    ConstraintWidgetContainer.V(constraintWidget2, linearSystem, new d90.a());
                }
                // Same test as horizontally: the other vertical side's f must be non-null with c
                // set.
                if ((next != anchor || anchor2.f == null || !anchor2.f.c) && (next != anchor2 || anchor.f == null || !anchor.f.c)) {
                    z2 = false;
                } else {
                    z2 = true;
                }
                ConstraintWidget.DimensionBehaviour dimensionBehaviour = constraintWidget2.U[1];
                if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !canResolveSize) {
                    // Same gate as horizontally, with y, x, s and y() in place of v, u, r and x().
                    if (dimensionBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget2.y >= 0 && constraintWidget2.x >= 0 && (constraintWidget2.i0 == 8 || (constraintWidget2.s == 0 && constraintWidget2.Y == 0.0f))) {
                        if (!constraintWidget2.y() && !constraintWidget2.G && z2 && !constraintWidget2.y()) {
                            matchVerticalSpread(i2, constraintWidget, linearSystem, constraintWidget2);
                        }
                    }
                } else if (!constraintWidget2.z()) {
                    // Example: dHs 40, K.e() 8 and k() 30 give K(48, 78).
                    if (next == anchor && anchor2.f == null) {
                        int e = anchor.e() + dHs;
                        constraintWidget2.K(e, constraintWidget2.k() + e);

                        resolveVertical(i2, linearSystem, constraintWidget2);
                    } else if (next == anchor2 && anchor.f == null) {
                        int e2 = dHs - anchor2.e();
                        constraintWidget2.K(e2 - constraintWidget2.k(), e2);

                        resolveVertical(i2, linearSystem, constraintWidget2);
                    } else if (z2 && !constraintWidget2.y()) {
                        centerVertically(i2, linearSystem, constraintWidget2);
                    }
                }
            }
        }

        // md4 widgets skip both the BOTTOM and the BASELINE passes and never get n set.
        if ((constraintWidget instanceof md4)) {
            return;
        }
        HashSet<ConstraintAnchor> set2 = end.a_4;
        if (set2 != null && end.c) {
            Iterator<ConstraintAnchor> it2 = set2.iterator();
            while (it2.hasNext()) {
                ConstraintAnchor next2 = it2.next();
                ConstraintWidget constraintWidget3 = next2.d;
                int i3 = i + 1;
                boolean canResolveSize2 = canResolveSize(constraintWidget3);
                ConstraintAnchor anchor3 = constraintWidget3.K;
                ConstraintAnchor anchor4 = constraintWidget3.M;
                if (constraintWidget3.z() && canResolveSize2) {
                    ConstraintWidgetContainer.V(constraintWidget3, linearSystem, new d90.a());
                }
                if ((next2 != anchor3 || anchor4.f == null || !anchor4.f.c) && (next2 != anchor4 || anchor3.f == null || !anchor3.f.c)) {
                    z = false;
                } else {
                    z = true;
                }
                ConstraintWidget.DimensionBehaviour dimensionBehaviour2 = constraintWidget3.U[1];
                if (dimensionBehaviour2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && !canResolveSize2) {
                    if (dimensionBehaviour2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && constraintWidget3.y >= 0 && constraintWidget3.x >= 0 && (constraintWidget3.i0 == 8 || (constraintWidget3.s == 0 && constraintWidget3.Y == 0.0f))) {
                        if (!constraintWidget3.y() && !constraintWidget3.G && z && !constraintWidget3.y()) {
                            matchVerticalSpread(i3, constraintWidget, linearSystem, constraintWidget3);
                        }
                    }
                } else if (!constraintWidget3.z()) {
                    if (next2 == anchor3 && anchor4.f == null) {
                        int e3 = anchor3.e() + dHe;
                        constraintWidget3.K(e3, constraintWidget3.k() + e3);

                        resolveVertical(i3, linearSystem, constraintWidget3);
                    } else if (next2 == anchor4 && anchor3.f == null) {
                        int e4 = dHe - anchor4.e();
                        constraintWidget3.K(e4 - constraintWidget3.k(), e4);

                        resolveVertical(i3, linearSystem, constraintWidget3);
                    } else if (z && !constraintWidget3.y()) {
                        centerVertically(i3, linearSystem, constraintWidget3);
                    }
                }
            }
        }

        // dHs is reused to hold the BASELINE anchor's d() for this pass.
        ConstraintAnchor baseline = constraintWidget.i(ConstraintAnchor.Type.BASELINE);
        if (baseline.a_4 != null && baseline.c) {
            dHs = baseline.d();
            Iterator<ConstraintAnchor> it3 = baseline.a_4.iterator();
            while (it3.hasNext()) {
                ConstraintAnchor next3 = it3.next();
                ConstraintWidget constraintWidget4 = next3.d;
                int i4 = i + 1;
                boolean canResolveSize3 = canResolveSize(constraintWidget4);
                ConstraintAnchor anchor5 = constraintWidget4.N;
                if (constraintWidget4.z() && canResolveSize3) {
                    ConstraintWidgetContainer.V(constraintWidget4, linearSystem, new d90.a());
                }
                // A dependent is handled only when it is tied through its own N anchor, its z() is
                // false, and it is either not MATCH_CONSTRAINT on U[1] or passes canResolveSize.
                if ((constraintWidget4.U[1] != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || canResolveSize3) && !constraintWidget4.z() && next3 == anchor5) {
                    int e5 = anchor5.e() + dHs;
                    // With E set, the values are written straight from the baseline: d() 200,
                    // N.e() 8, c0 30 and X 40 give e5 208, b0 and K at 178, M at 218, and l set.
                    // The recursion below runs whether or not E is set.
                    if (constraintWidget4.E) {
                        int i5 = e5 - constraintWidget4.c0;
                        int i6 = constraintWidget4.X + i5;
                        constraintWidget4.b0 = i5;
                        constraintWidget4.K.l(i5);
                        constraintWidget4.M.l(i6);
                        anchor5.l(e5);
                        constraintWidget4.l = true;
                    }
                    resolveVertical(i4, linearSystem, constraintWidget4);
                }
            }
        }

        constraintWidget.n = true;
    }
}
