/*
 * Builds a horizontal constraint chain from the helper's list of widget ids. apply first lets each
 * widget apply its own constraints. It then links neighbours to each other in both directions and
 * anchors the head's start and the tail's end to an object, a reference or the parent. Finally it
 * records bias and chain style on the head widget.
 */
package unnamed;

import androidx.constraintlayout.core.state.State;

public class HorizontalChainLayout extends ChainHelper {
    public HorizontalChainLayout(State state) {
        super(state, State.Helper.HORIZONTAL_CHAIN);
    }

    @Override
    public void apply() {

        // First pass... make each widget apply to their dsl
        for (Object id : chainedWidgets) {
            WidgetConstraints widget = state.constraints(id);
            widget.apply();
        }

        // Second pass... link all that...
        WidgetConstraints first = null;
        WidgetConstraints previous = null;
        for (Object id : chainedWidgets) {
            WidgetConstraints current = state.constraints(id);
            // The head takes the start anchor: startObject aligns start to start, startRef places
            // it after the reference, and otherwise it sits at the parent's start.
            if (first == null) { // Define the first of the chain
                first = current;
                if (startObject != null) {
                    first.startToStart(startObject).margin(startMargin);
                } else if (startRef != null) {
                    first.startToEnd(startRef).margin(startMargin);
                } else {
                    first.startToStart(State.PARENT);
                }
            }
            if (previous != null) { // if not we define current's start to previous
                previous.endToStart(current.getKey());
                current.startToEnd(previous.getKey());
            }
            previous = current;
        }
        // After the loop, previous is the tail; it is null only for an empty chain, which also
        // leaves first null and returns early.
        if (previous != null) {
            if (endObject != null) {
                previous.endToStart(endObject).margin(endMargin);
            } else if (endRef != null) {
                previous.endToEnd(endRef).margin(endMargin);
            } else {
                previous.endToEnd(State.PARENT);
            }
        }
        if (first == null) {
            return;
        }
        // Bias and style are written only on the head widget; a bias of exactly 0.5 is not
        // written.
        if (bias != 0.5f) {
            first.horizontalBias(bias);
        }
        // SPREAD maps to 0, SPREAD_INSIDE to 1 and PACKED to 2; any other style leaves the chain
        // style unset.
        switch (chainStyle) {
            case SPREAD:
                first.horizontalChainStyle(0);
                break;
            case SPREAD_INSIDE:
                first.horizontalChainStyle(1);
                break;
            case PACKED:
                first.horizontalChainStyle(2);
                break;
        }
    }
}
