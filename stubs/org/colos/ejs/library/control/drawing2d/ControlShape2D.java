/*
 * Stand-in for the runtime's ControlShape2D, written for this project from what its code calls;
 * not the runtime's own source.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.ElementShape;

/** One shape: style RECTANGLE or round; elementposition SOUTH_WEST puts (x, y) at its lower-left corner. */
public class ControlShape2D extends ControlElement2D {
  public ControlShape2D() {
    super(new ElementShape(), "");
  }

  @Override
  protected void apply(String property, Object value) {
    ElementShape shape = (ElementShape) element;
    if (property.equals("style")) shape.rectangle = "RECTANGLE".equals(value);
    else if (property.equals("elementposition")) shape.southWest = "SOUTH_WEST".equals(value);
    else super.apply(property, value);
  }
}
