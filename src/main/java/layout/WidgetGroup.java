/*
 * Acts as a constraint widget that keeps a list of child widgets. Adding a child moves it out of
 * its previous group, and addToSolver feeds this widget and then every child to the solver.
 */
package layout;

import java.util.ArrayList;
import androidx.constraintlayout.core.LinearSystem;

public class WidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public void addChild(ConstraintWidget widget) {
        // The child is appended before it leaves its old parent, which is cast to WidgetGroup, so
        // another parent type fails here. removeChild there also resets the child, and setParent
        // runs last so that this group is the parent that remains.
        children.add(widget);
        if (widget.getParent() != null) {
            WidgetGroup group = ((WidgetGroup) widget.getParent());
            group.removeChild(widget);
        }
        widget.setParent(this);
    }

    public ArrayList<ConstraintWidget> getChildren() {
        return children;
    }

    public void updateTree() {
        if(children == null){
            return;
        }
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof WidgetGroup) {
                ((WidgetGroup) widget).updateTree();
            }
        }
    }

    @Override
    public void reset() {
        // Only the list is cleared; the former children are neither reset nor detached here.
        children.clear();
        super.reset();
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.reset();
    }

    public void clearChildren() {
        children.clear();
    }

    @Override
    public void addToSolver(LinearSystem solverContext) {
        super.addToSolver(solverContext);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.addToSolver(solverContext);
        }
    }
}
