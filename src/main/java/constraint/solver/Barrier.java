/*
 * Turns a barrier helper into solver rows. The barrier's edge on the side picked by barrierType is
 * bounded against the matching edge of each member widget and drawn toward it by a weighted
 * equality. Its opposite edge is pinned to it, and it is tied loosely to the parent's edges.
 * addToSolver first gives fresh variables to the barrier's four anchors, then scans the members to
 * pick the equality strength, then adds the per-member rows and finally the parent ties.
 */
package constraint.solver;

import solver.ArrayRow;
import solver.Helpers;
import solver.LinearSystem;
import solver.SolverVariable;

import util.Strings;

public final class Barrier extends HelperWidget {
    /**
     * When true, every member takes part in the rows; otherwise only members whose
     * allowedInBarrier returns true.
     */
    public boolean allowsGoneWidget;
    /**
     * Index into the anchors array in the order left, right, top, bottom; any value outside 0 to 3
     * makes addToSolver create the four variables and add no rows.
     */
    public int barrierType = 0;
    public int margin = 0;

    @Override
    public final void addToSolver(LinearSystem system) {
        // anchors are ordered left, right, top, bottom
        ConstraintAnchor[] anchors = this.anchors;
        ConstraintAnchor left = this.left;
        anchors[0] = left;
        ConstraintAnchor top = this.top;
        anchors[2] = top;
        ConstraintAnchor right = this.right;
        anchors[1] = right;
        ConstraintAnchor bottom = this.bottom;
        anchors[3] = bottom;
        for (int i = 0; i < anchors.length; i++) {
            ConstraintAnchor anchor = anchors[i];
            anchor.solverVariable = system.createObjectVariable(anchor);
        }
        int type = this.barrierType;
        if (type >= 0 && type < 4) {
            ConstraintAnchor position = anchors[type];
            boolean hasMatchConstraintWidgets = false;
            int index = 0;
            // Stops at the first taking-part member that matches constraints on the barrier's axis
            // (dimension behaviour 3) with both sides of that axis connected; one such member
            // rules out the stronger equality below.
            while (true) {
                if (index >= this.widgetCount) {
                    break;
                }
                ConstraintWidget widget = this.widgets[index];
                if (this.allowsGoneWidget || widget.allowedInBarrier()) {
                    int currentType = this.barrierType;
                    if (((currentType == 0 || currentType == 1) && (widget.dimensionBehaviours[0] == 3 && widget.left.target != null && widget.right.target != null)) || ((currentType == 2 || currentType == 3) && (widget.dimensionBehaviours[1] == 3 && widget.top.target != null && widget.bottom.target != null))) {
                        hasMatchConstraintWidgets = true;
                        break;
                    }
                }
                index++;
            }
            boolean horizontalCentered = left.hasCenteredDependents() || right.hasCenteredDependents();
            boolean verticalCentered = top.hasCenteredDependents() || bottom.hasCenteredDependents();
            int sideType = this.barrierType;
            boolean strongEquality = !hasMatchConstraintWidgets && ((sideType == 0 && horizontalCentered) || ((sideType == 2 && verticalCentered) || ((sideType == 1 && horizontalCentered) || (sideType == 3 && verticalCentered))));
            // Strength 5 is used only when no such member was found and a side on the barrier's
            // axis has centered dependents, e.g. a left barrier with a widget held on both sides
            // through its right edge; otherwise 4.
            int strength = strongEquality ? 5 : 4;
            for (int i = 0; i < this.widgetCount; i++) {
                ConstraintWidget widget = this.widgets[i];
                if (this.allowsGoneWidget || widget.allowedInBarrier()) {
                    // The member's anchor on the barrier's side gets a fresh variable, replacing
                    // any it held.
                    SolverVariable target = system.createObjectVariable(widget.anchors[this.barrierType]);
                    ConstraintAnchor[] widgetAnchors = widget.anchors;
                    int side = this.barrierType;
                    ConstraintAnchor widgetAnchor = widgetAnchors[side];
                    widgetAnchor.solverVariable = target;
                    ConstraintAnchor connected = widgetAnchor.target;
                    // The member's own margin counts only when that anchor is connected to this
                    // barrier; a member connected elsewhere contributes 0.
                    int anchorMargin = (connected == null || connected.owner != this) ? 0 : widgetAnchor.margin;
                    // Left and top barriers take a lower-than row, right and bottom a greater-than
                    // row, each with a new slack of strength 0; for a right barrier with margin 8
                    // and a member margin of 3, the row and the equality both use 11.
                    if (side == 0 || side == 2) {
                        SolverVariable positionVariable = position.solverVariable;
                        int lowerMargin = this.margin - anchorMargin;
                        ArrayRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.createRowLowerThan(positionVariable, target, slack, lowerMargin);
                        system.addConstraint(row);
                    } else {
                        SolverVariable positionVariable = position.solverVariable;
                        int greaterMargin = this.margin + anchorMargin;
                        ArrayRow row = system.createRow();
                        SolverVariable slack = system.createSlackVariable();
                        slack.strength = 0;
                        row.createRowGreaterThan(positionVariable, target, slack, greaterMargin);
                        system.addConstraint(row);
                    }
                    system.addEquality(position.solverVariable, target, this.margin + anchorMargin, strength);
                }
            }
            int finalType = this.barrierType;
            // The barrier's opposite edge is tied to the chosen one at strength 8, its edge leans
            // toward the parent's opposite edge at 4, and the tie to the parent's same-side edge
            // has strength 0.
            if (finalType == 0) {
                system.addEquality(right.solverVariable, left.solverVariable, 0, 8);
                system.addEquality(left.solverVariable, this.parent.right.solverVariable, 0, 4);
                system.addEquality(left.solverVariable, this.parent.left.solverVariable, 0, 0);
            } else if (finalType == 1) {
                system.addEquality(left.solverVariable, right.solverVariable, 0, 8);
                system.addEquality(left.solverVariable, this.parent.left.solverVariable, 0, 4);
                system.addEquality(left.solverVariable, this.parent.right.solverVariable, 0, 0);
            } else if (finalType == 2) {
                system.addEquality(bottom.solverVariable, top.solverVariable, 0, 8);
                system.addEquality(top.solverVariable, this.parent.bottom.solverVariable, 0, 4);
                system.addEquality(top.solverVariable, this.parent.top.solverVariable, 0, 0);
            } else if (finalType == 3) {
                system.addEquality(top.solverVariable, bottom.solverVariable, 0, 8);
                system.addEquality(top.solverVariable, this.parent.top.solverVariable, 0, 4);
                system.addEquality(top.solverVariable, this.parent.bottom.solverVariable, 0, 0);
            }
        }
    }

    /**
     * A barrier can itself be a member of another barrier.
     */
    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    /**
     * Produces e.g. "[Barrier] b1 {a, c}" from the debug names of the barrier and its members in
     * order.
     */
    @Override
    public final String toString() {
        String text = Strings.build(new StringBuilder("[Barrier] "), this.debugName, " {");
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintWidget widget = this.widgets[i];
            if (i > 0) {
                text = Strings.concat(text, ", ");
            }
            text = Helpers.builderOf(text).append(widget.debugName).toString();
        }
        return Strings.concat(text, "}");
    }
}
