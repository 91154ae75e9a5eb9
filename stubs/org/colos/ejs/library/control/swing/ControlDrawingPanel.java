/*
 * Stand-in for the runtime's ControlDrawingPanel, written for this project from what its code
 * calls; not the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/** A drawing panel with fixed limits; its children are drawn in it. Autoscaling is not done. */
public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel;

  public ControlDrawingPanel() {
    super(new DrawingPanel2D(), "minimumX,maximumX,minimumY,maximumY,square,autoscaleX,autoscaleY,visible");
    panel = (DrawingPanel2D) getObject();
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("minimumX")) panel.minX = num(value);
    else if (property.equals("maximumX")) panel.maxX = num(value);
    else if (property.equals("minimumY")) panel.minY = num(value);
    else if (property.equals("maximumY")) panel.maxY = num(value);
    else if (property.equals("square")) panel.square = bool(value);
    else super.apply(property, value);
    panel.repaint();
  }
}
