/*
 * Holds padding, resolved left and right insets and a measured size for a group of constraint
 * widgets, and measures those widgets through the measurer of its parent ConstraintLayout2.
 * onMeasure only marks each child's bounds dirty; measureChildren then sizes every eligible child,
 * and measureWidget sizes one widget on request. Both measuring methods reuse the single
 * measureResult object. The side padding setters and resolveRtlPadding decide resolvedLeft and
 * resolvedRight, and onLayout has an empty body, so nothing here positions children.
 */
package layout;

import java.util.HashSet;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

public class ConstraintContainer extends VirtualLayoutBase {

    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingStart = 0;
    private int paddingRight = 0;
    private int paddingEnd = 0;
    private int paddingBottom = 0;

    /**
     * These are the horizontal insets once start and end have been mapped to a side.
     * setPaddingLeft, setPaddingStart, setPaddingRight, setPaddingEnd and resolveRtlPadding write
     * them, but setPadding does not.
     */
    private int resolvedLeft = 0;
    private int resolvedRight = 0;

    private boolean needsBoundsUpdate = false;

    private int measuredWidth = 0;
    private int measuredHeight = 0;

    /**
     * A single Measure is reused for every measurement, so its outputs must be copied off before
     * the next measure call overwrites them, and measurements must not overlap.
     */
    protected BasicMeasure.Measure measureResult = new BasicMeasure.Measure();

    BasicMeasure.Measurer measurer = null;

    /**
     * Returns the resolvedRight.
     */

    public int getResolvedRight() {
        return resolvedRight;
    }

    /**
     * Returns the paddingLeft.
     */

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void onLayout(int left, int top, int right, int bottom) {

    }

    protected void measureWidget(ConstraintWidget widget,
                                 ConstraintWidget.DimensionBehaviour horizontalBehavior,
                                 int width,
                                 ConstraintWidget.DimensionBehaviour verticalBehavior,
                                 int height) {
        // The parent is cast to ConstraintLayout2, so the first call without a measurer needs a
        // parent of that type. Once set, the measurer is not fetched again, even if the parent
        // changes.
        if (measurer == null && getParent() != null) {
            measurer = (((ConstraintLayout2) getParent()).getMeasurer());
        }
        BasicMeasure.Measure measure = measureResult;
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.horizontalDimension = width;
        measure.verticalDimension = height;
        measurer.measure(widget, measure);

        // The results are copied out at once because measureResult is shared with measureChildren,
        // and the next measurement replaces them.
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.setBaseline(measure.measuredBaseline);
        widget.setHasBaseline(measure.measuredHasBaseline);
    }

    protected boolean measureChildren() {
        BasicMeasure.Measurer layoutMeasurer = null;
        if (parent != null) {
            layoutMeasurer = ((ConstraintLayout2) parent).getMeasurer();
        }
        // False means no child was measured. True means the loop ran, even if every child was
        // skipped.
        if (layoutMeasurer == null) {
            return false;
        }
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = widgets[i];
            // guidelines are not measured
            if (widget == null || (widget instanceof Guideline)) {
                continue;
            }
            ConstraintWidget.DimensionBehaviour horizontalBehavior = widget.getDimensionBehaviour(0);
            ConstraintWidget.DimensionBehaviour verticalBehavior = widget.getDimensionBehaviour(1);
            // A child that is MATCH_CONSTRAINT on both axes is skipped unless
            // matchConstraintDefaultWidth or matchConstraintDefaultHeight equals 1. For example,
            // both behaviours MATCH_CONSTRAINT with defaults 0 and 0 means the child is not
            // measured.
            if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.matchConstraintDefaultWidth != 1
                    && verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
                    && widget.matchConstraintDefaultHeight != 1) {
                continue;
            }
            // Any MATCH_CONSTRAINT axis left at this point is requested as WRAP_CONTENT, and the
            // child's current width and height are passed as the requested dimensions.
            if (horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                horizontalBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            }
            if (verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                verticalBehavior = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            }
            BasicMeasure.Measure measure = measureResult;
            measure.horizontalBehavior = horizontalBehavior;
            measure.verticalBehavior = verticalBehavior;
            measure.horizontalDimension = widget.getWidth();
            measure.verticalDimension = widget.getHeight();
            layoutMeasurer.measure(widget, measure);
            widget.setWidth(measure.measuredWidth);
            widget.setHeight(measure.measuredHeight);
            widget.setBaseline(measure.measuredBaseline);
            widget.setHasBaseline(measure.measuredHasBaseline);
        }
        return true;
    }
    public boolean getNeedsBoundsUpdate() {
        return needsBoundsUpdate;
    }

    protected void setNeedsBoundsUpdate(boolean boundsUpdate) {
        needsBoundsUpdate = boundsUpdate;
    }
    public void setMeasuredSize(int measuredWidth, int measuredHeight) {
        this.measuredWidth = measuredWidth;
        this.measuredHeight = measuredHeight;
    }
    /**
     * Set the padding of the layout
     */

    public void setPadding(int value) {
        // Sets all six padding fields but leaves resolvedLeft and resolvedRight as they were; they
        // change only through a side setter or resolveRtlPadding.
        paddingStart = value;
        paddingLeft = value;
        paddingRight = value;
        paddingTop = value;
        paddingEnd = value;
        paddingBottom = value;
    }
    /**
     * Returns the paddingTop.
     */

    public int getPaddingTop() {
        return paddingTop;
    }

    /**
     * Set the top padding of the layout
     */

    public void setPaddingTop(int value) {
        paddingTop = value;
    }

    /**
     * Set the bottom padding of the layout
     */

    public void setPaddingBottom(int value) {
        paddingBottom = value;
    }

    /**
     * Set the start padding of the layout
     */

    public void setPaddingStart(int value) {
        // Whichever of setPaddingStart and setPaddingLeft runs last decides resolvedLeft, so
        // setPaddingLeft(4) followed by setPaddingStart(8) leaves it at 8; setPaddingRight and
        // setPaddingEnd share resolvedRight the same way.
        paddingStart = value;
        resolvedLeft = value;
    }
    /**
     * Set the right padding of the layout
     */

    public void setPaddingRight(int value) {
        paddingRight = value;
        resolvedRight = value;
    }

    /**
     * Set the end padding of the layout
     */

    public void setPaddingEnd(int value) {
        paddingEnd = value;
        resolvedRight = value;
    }

    /**
     * Set the left padding of the layout
     */

    public void setPaddingLeft(int value) {
        paddingLeft = value;
        resolvedLeft = value;
    }

    /**
     * Returns the resolvedLeft.
     */

    public int getResolvedLeft() {
        return resolvedLeft;
    }

    @Override
    public void onMeasure(ConstraintLayout2 layout) {
        resetChildren();
    }

    /**
     * Returns the measuredWidth.
     */

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void resolveRtlPadding(boolean isRtl) {
        int rtlStart = paddingStart;
        int rtlEnd = paddingEnd;
        // Start and end replace the side values only when one of them is positive; with both at 0,
        // the earlier left and right results stand. For example, start 8, end 0 and isRtl true
        // give resolvedLeft 0 and resolvedRight 8, overwriting any left padding.
        if (rtlStart > 0 || rtlEnd > 0) {
            if (isRtl) {
                resolvedLeft = rtlEnd;
                resolvedRight = rtlStart;
            } else {
                resolvedLeft = rtlStart;
                resolvedRight = rtlEnd;
            }
        }
    }

    public void resetChildren() {
        for (int i = 0; i < widgetCount; i++) {
            ConstraintWidget widget = widgets[i];
            if (widget != null) {
                widget.markBoundsDirty(true);
            }
        }
    }

    /**
     * The parameter shadows the field, so this.widgets is the container's own array. The method
     * returns true at the first of the widgetCount slots found in the set, and false for an empty
     * set or a widgetCount of 0.
     */
    public boolean containsAny(HashSet<ConstraintWidget> widgets) {
        for (int i = 0; i < widgetCount; i++) {
            if (widgets.contains(this.widgets[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the measuredHeight.
     */
    public int getMeasuredHeight() {
        return measuredHeight;
    }

}
