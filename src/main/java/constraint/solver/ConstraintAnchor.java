/*
 * Models one edge or point of a widget with a single outgoing link. connect sets the target and
 * registers this anchor in the target's dependents set, and reset undoes both, so each anchor
 * knows what it links to and what links to it. isValidConnection and getOpposite classify anchors
 * by the ordinal of their type. getMargin picks the margin the solver should use, and
 * solverVariable holds the variable a solver pass assigned.
 */
package constraint.solver;

import java.util.HashSet;
import java.util.Iterator;

import solver.Helpers;
import solver.SolverVariable;

import util.Strings;

public final class ConstraintAnchor {

    public final ConstraintWidget owner;
    public final int type;
    /**
     * Anchors whose target is this one; created on the first connect to this anchor, so it stays
     * null while nothing links here.
     */
    public HashSet dependents = null;
    public ConstraintAnchor target;
    public int margin = 0;
    /**
     * -1 means no separate margin for when the target's owner has visibility 8.
     */
    public int goneMargin = -1;
    public SolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public final void connect(ConstraintAnchor toAnchor, int margin) {
        connect(toAnchor, margin, -1, false);
    }

    /**
     * A null target clears the link and still reports success; forceConnection skips
     * isValidConnection. Margins of zero or less are stored as 0.
     */
    public final boolean connect(ConstraintAnchor toAnchor, int margin, int goneMargin, boolean forceConnection) {
        if (toAnchor == null) {
            reset();
            return true;
        } else if (!forceConnection && !isValidConnection(toAnchor)) {
            return false;
        } else {
            this.target = toAnchor;
            HashSet targetDependents = toAnchor.dependents;
            if (targetDependents == null) {
                toAnchor.dependents = new HashSet();
            }
            this.target.dependents.add(this);
            if (margin > 0) {
                this.margin = margin;
            } else {
                this.margin = 0;
            }
            this.goneMargin = goneMargin;
            return true;
        }
    }

    /**
     * Example: margin 16, goneMargin 4 and a target whose owner has visibility 8 give 4; the same
     * with goneMargin -1 gives 16; an owner with visibility 8 always gets 0.
     */
    public final int getMargin() {
        ConstraintAnchor targetAnchor;
        if (this.owner.visibility == 8) {
            return 0;
        }
        int gone = this.goneMargin;
        return (gone <= -1 || (targetAnchor = this.target) == null || targetAnchor.owner.visibility != 8) ? this.margin : gone;
    }

    public final ConstraintAnchor getOpposite() {
        // Ordinals 1 to 4 map to the owner's right, bottom, left and top anchors; the other listed
        // ordinals have no opposite and give null.
        switch (Helpers.ordinal(this.type)) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.right;
            case 2:
                return this.owner.bottom;
            case 3:
                return this.owner.left;
            case 4:
                return this.owner.top;
            default:
                throw new AssertionError(Strings.anchorTypeName(this.type));
        }
    }

    /**
     * True when some anchor linked to this one has a connected opposite anchor, i.e. belongs to a
     * widget held from both sides.
     */
    public final boolean hasCenteredDependents() {
        HashSet anchorDependents = this.dependents;
        if (anchorDependents == null) {
            return false;
        }
        Iterator it = anchorDependents.iterator();
        while (it.hasNext()) {
            if (((ConstraintAnchor) it.next()).getOpposite().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor anchor) {
        boolean matches = false;
        if (anchor == null) {
            return false;
        }
        ConstraintWidget targetOwner = anchor.owner;
        int targetType = anchor.type;
        int ownType = this.type;
        if (targetType == ownType) {
            // same-type baseline anchors need a baseline on both widgets
            if (ownType == 6) {
                if (targetOwner.hasBaseline && this.owner.hasBaseline) {
                    return true;
                }
                return false;
            }
            return true;
        }
        // Otherwise the own type's ordinal decides: 0, 5, 7 and 8 reject; 1 and 3 accept target
        // types 2 and 4, plus 8 on a Guideline; 2 and 4 accept 3 and 5, plus 9 on a Guideline; 6
        // accepts all but types 6, 8 and 9.
        switch (Helpers.ordinal(ownType)) {
            case 0:
            case 5:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                if (targetType == 2 || targetType == 4) {
                    matches = true;
                }
                if (targetOwner instanceof Guideline) {
                    return matches || targetType == 8;
                }
                return matches;
            case 2:
            case 4:
                if (targetType == 3 || targetType == 5) {
                    matches = true;
                }
                if (targetOwner instanceof Guideline) {
                    return matches || targetType == 9;
                }
                return matches;
            case 6:
                if (targetType == 6 || targetType == 8 || targetType == 9) {
                    return false;
                }
                break;
            default:
                throw new AssertionError(Strings.anchorTypeName(ownType));
        }
        return true;
    }

    /**
     * Leaves the old target's dependents before dropping the link, so both sides stay consistent,
     * then restores margin 0 and goneMargin -1.
     */
    public final void reset() {
        ConstraintAnchor targetAnchor = this.target;
        if (targetAnchor != null) {
            HashSet targetDependents = targetAnchor.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
            }
        }
        this.target = null;
        this.margin = 0;
        this.goneMargin = -1;
    }

    /**
     * An existing variable is reset in place, so holders of it keep the same object; otherwise one
     * is created with argument 1.
     */
    public final void resetSolverVariable() {
        SolverVariable variable = this.solverVariable;
        if (variable == null) {
            this.solverVariable = new SolverVariable(1);
        } else {
            variable.reset();
        }
    }

    @Override
    public final String toString() {
        // Reads as the owner's debug name, a colon and the type's name.
        return this.owner.debugName + ":" + Strings.anchorTypeName(this.type);
    }
}
