/*
 * Stand-in for the runtime's ControlShapeSet2D, written for this project from what its code calls;
 * not the runtime's own source.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.Set;

/** A set of round shapes centred on (x[i], y[i]). */
public class ControlShapeSet2D extends ControlElement2D {
  public ControlShapeSet2D() {
    this(new Set(false));
  }

  ControlShapeSet2D(Set set) {
    super(set, "numberOfElements,scaley");
  }

  @Override
  protected void apply(String property, Object value) {
    Set set = (Set) element;
    if (property.equals("numberOfElements")) set.numberOfElements = (int) num(value);
    else if (property.equals("scaley")) set.scaleY = num(value);
    else super.apply(property, value);
  }
}
