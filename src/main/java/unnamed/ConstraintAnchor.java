/*
 * Links one side of a widget to an anchor on another widget and records the reverse link:
 * connectWith adds this anchor to the target's dependents set, and reset removes it, dropping the
 * set once empty so a null set means no dependents. Unless forced, a connection must pass
 * isValidConnection. getMargin chooses which margin applies from the visibility of both owners,
 * and a final value counts only while hasFinalValue is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Implements a constraint between a type (e.g. left, right, top, bottom) on a widget and another.
 */
public final class ConstraintAnchor {

    /**
     * Marks a gone margin that is not set
     */
    private static final int UNSET_GONE_MARGIN = Integer.MIN_VALUE;

    /**
     * Type of the constraint
     */
    public final ConstraintAnchor.AnchorType type;

    /**
     * Reference to the ConstraintWidget owning this anchor
     */
    public final ConstraintWidget owner;

    /**
     * Our target connection
     */
    public ConstraintAnchor target;

    /**
     * Anchors connected to this anchor
     */
    public HashSet<ConstraintAnchor> dependents = null;

    /**
     * Margin value when this anchor is in a connection
     */
    public int margin = 0;

    /**
     * Margin value used when a connection is gone (applies
     * when the connected ConstraintWidget visibility gets set to GONE)
     */
    public int goneMargin = UNSET_GONE_MARGIN;

    /**
     * The final value of the anchor
     */
    public int finalValue;

    /**
     * Solver variable for this anchor
     */
    public SolverVariable solverVariable;
    public ConstraintAnchor(ConstraintWidget owner, ConstraintAnchor.AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Without the flag getFinalValue would keep returning 0, so both are set together.
     */
    public final void setFinalValue(int value) {
        this.finalValue = value;
        this.hasFinalValue = true;
    }
    /**
     * Undoes connectWith and also drops this anchor's own dependents set; margins and final value
     * go back to their defaults.
     */
    public final void reset() {
        if (this.target != null) {
            if (this.target.dependents != null) {
                this.target.dependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = UNSET_GONE_MARGIN;
        this.hasFinalValue = false;
        this.finalValue = 0;
    }

    /**
     * For LEFT, RIGHT, TOP and BOTTOM this returns the owner's anchor of the same side; every
     * other type gives null.
     */
    public final ConstraintAnchor getTargetAnchor() {
        switch (this.type) {
            case LEFT: {
                return this.owner.left;
            }
            case RIGHT: {
                return this.owner.right;
            }
            case TOP: {
                return this.owner.top;
            }
            case BOTTOM: {
                return this.owner.bottom;
            }
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE: {
                return null;
            }
        }
        // Reached only for a type no case matches; the type name goes to
        // CastStateForwarder.throwAssertion, and null is returned if that call comes back.
        CastStateForwarder.throwAssertion(this.type.name());
        return null;
    }
    public final int getFinalValue() {
        if (hasFinalValue == true) {
            return this.finalValue;
        }
        return 0;
    }

    public final int getMargin() {
        // Visibility 8 is the gone state described on goneMargin, and a gone owner applies no
        // margin. With margin 16 and goneMargin 4, a visible owner whose target's owner is gone
        // gets 4; with goneMargin unset it gets 16.
        if (this.owner.visibility == 8) {
            return 0;
        }
        final int goneMargin = this.goneMargin;
        if (goneMargin != UNSET_GONE_MARGIN) {
            if (this.target != null) {
                if (this.target.owner.visibility == 8) {
                    return goneMargin;
                }
            }
        }
        return this.margin;
    }
    public final boolean isConnected() {
        return this.target != null;
    }

    public final void addDependentsToSolver(int kind, Solver solver, ArrayList list) {
        if (this.dependents == null) {
            return;
        }

        // Each dependent anchor's owner goes to DependencyUpdater.update, so a widget with two
        // anchors depending on this one is passed twice.
        for (ConstraintAnchor anchor : this.dependents) {
            DependencyUpdater.update(anchor.owner, kind, list, solver);
        }

    }

    /**
     * The variable is created unrestricted on the first call and reset on later calls, so the same
     * object is kept.
     */
    public final void ensureSolverVariable() {
        if (this.solverVariable == null) {
            this.solverVariable = new SolverVariable(SolverVariable.SolverVariableType.UNRESTRICTED);
        } else {
            this.solverVariable.reset();
        }
    }

    /**
     * A null anchor disconnects and counts as success; a forced call skips the validity check. The
     * target's dependents set is created on first use, and both margins are overwritten.
     */
    public final boolean connectWith(ConstraintAnchor anchor, int margin, int goneMargin, boolean forced) {
        if (anchor == null) {
            this.reset();
            return true;
        }
        if (!forced && !isValidConnection(anchor)) {
            return false;
        }
        this.target = anchor;
        if (this.target.dependents == null) {
            this.target.dependents = new HashSet<>();
        }
        HashSet<ConstraintAnchor> dependents = this.target.dependents;
        if (dependents != null) {
            dependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
        return true;
    }

    /**
     * True when some dependent is also connected on its owner's opposite side, for example a
     * dependent LEFT anchor whose owner's right anchor has a target.
     */
    public final boolean isConnectedToDependents() {
        HashSet<ConstraintAnchor> dependents = this.dependents;
        if (dependents != null) {
            for (ConstraintAnchor anchor : dependents) {
                final ConstraintAnchor opposite = getOppositeAnchor(anchor);
                if (opposite != null && opposite.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ConstraintAnchor getOppositeAnchor(ConstraintAnchor anchor) {
        switch (anchor.type) {
            case LEFT: return anchor.owner.right;
            case RIGHT: return anchor.owner.left;
            case TOP: return anchor.owner.bottom;
            case BOTTOM: return anchor.owner.top;
            default: return null;
        }
    }

    /**
     * The gone margin stays unset, so getMargin never switches to a gone margin for this
     * connection.
     */
    public final void connect(ConstraintAnchor anchor, int margin) {
        connectWith(anchor, margin, UNSET_GONE_MARGIN, false);
    }


    /**
     * Same types pair freely except BASELINE, which needs a baseline on both owners. Across types,
     * BASELINE accepts all but LEFT and RIGHT; CENTER rejects BASELINE, CENTER_X and CENTER_Y;
     * LEFT and RIGHT accept each other, plus CENTER_X when the target's owner is a Barrier; TOP
     * and BOTTOM likewise with CENTER_Y; CENTER_X, CENTER_Y and NONE accept no other type.
     */
    public final boolean isValidConnection(ConstraintAnchor anchor) {
        if (anchor == null) {
            return false;
        }
        final ConstraintWidget widget = anchor.owner;
        final ConstraintAnchor.AnchorType type = anchor.type;
        if (type == this.type) {
            if (type == ConstraintAnchor.AnchorType.BASELINE) {
                if (!widget.hasBaseline || !this.owner.hasBaseline) {
                    return false;
                }
            }
        } else {
            switch (this.type) {
                case BASELINE: {
                    return (type != AnchorType.LEFT) && (type != AnchorType.RIGHT);
                }
                case CENTER: {
                    return (type != AnchorType.BASELINE) && (type != AnchorType.CENTER_X) && (type != AnchorType.CENTER_Y);
                }
                case LEFT:
                case RIGHT: {
                    final boolean matchingSide = (type == AnchorType.LEFT) || (type == AnchorType.RIGHT);
                    if (widget instanceof Barrier) {
                        return matchingSide || (type == AnchorType.CENTER_X);
                    }
                    return matchingSide;
                }
                case TOP:
                case BOTTOM: {
                    final boolean matchingSide = (type == AnchorType.TOP) || (type == AnchorType.BOTTOM);
                    if (widget instanceof Barrier) {
                        return matchingSide || (type == AnchorType.CENTER_Y);
                    }
                    return matchingSide;
                }
                case CENTER_X:
                case CENTER_Y:
                case NONE: {
                    return false;
                }
            }
            CastStateForwarder.throwAssertion(this.type.name());
            return false;
        }
        return true;
    }
    @Override
    public final String toString() {
        // Formats as the owner's debugName, a colon and the type name.
        return this.owner.debugName + ":" + this.type.toString();
    }


    /**
     * Set by setFinalValue and cleared by reset.
     */
    public boolean hasFinalValue;


    // ------------------------------------------------------------------------------- //


    /**
     * Possible anchor types.
     */
    public enum AnchorType {
        NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y
    }
}
