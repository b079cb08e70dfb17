/*
 * Adds fixed solver equalities for a widget's edges on each axis independently, instead of leaving
 * them to constraints, and offers a bit-mask test.
 */
package layout;

import androidx.constraintlayout.core.LinearSystem;

public class WidgetMeasurer {
    static boolean[] flags = new boolean[3];

    // Pins match-parent children directly to the parent's edges when the parent does not wrap its content.
    static void measure(ConstraintLayout2 layout, LinearSystem system, ConstraintWidget widget) {
        int minX, maxX;
        int minY, maxY;
        // Both resolutions start at -1, so an axis that is not pinned below reads -1 and a pinned
        // axis reads 2.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        if (layout.dimensionBehaviours[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            // For example, a layout width of 400 with left margin 16 and right margin 8 fixes the
            // left edge at 16 and the right edge at 392, a span 376 wide.
            minX = widget.left.margin;
            maxX = layout.getWidth() - widget.right.margin;
            widget.left.solverVariable = system.createObjectVariable(widget.left);
            widget.right.solverVariable = system.createObjectVariable(widget.right);
            system.addEquality(widget.left.solverVariable, minX);
            system.addEquality(widget.right.solverVariable, maxX);
            widget.horizontalResolution = 2;
            widget.setHorizontalDimension(minX, maxX);
        }

        if (layout.dimensionBehaviours[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            minY = widget.top.margin;
            maxY = layout.getHeight() - widget.bottom.margin;
            widget.top.solverVariable = system.createObjectVariable(widget.top);
            widget.bottom.solverVariable = system.createObjectVariable(widget.bottom);
            system.addEquality(widget.top.solverVariable, minY);
            system.addEquality(widget.bottom.solverVariable, maxY);
            // The baseline is fixed at minY + baselineDistance only when that distance is positive
            // or visibility is 8; otherwise it gets no solver variable here.
            if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
                widget.baseline.solverVariable = system.createObjectVariable(widget.baseline);
                system.addEquality(widget.baseline.solverVariable, minY + widget.baselineDistance);
            }
            widget.verticalResolution = 2;
            widget.setVerticalDimension(minY, maxY);
        }
    }

    public static final boolean hasFlag(int value, int flag) {
        // True only when every bit of flag is set in value. For example, value 6 with flag 4 gives
        // true, flag 5 gives false because 6 & 5 is 4, and flag 0 is always true.
        return (value & flag) == flag;
    }
}
