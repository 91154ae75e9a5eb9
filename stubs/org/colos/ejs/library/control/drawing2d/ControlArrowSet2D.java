/*
 * Stand-in for the runtime's ControlArrowSet2D, written for this project from what its code calls;
 * not the runtime's own source.
 */
package org.colos.ejs.library.control.drawing2d;

import org.opensourcephysics.drawing2d.Set;

/** A set of arrows from (x[i], y[i]), of length size times scale. */
public class ControlArrowSet2D extends ControlShapeSet2D {
  public ControlArrowSet2D() {
    super(new Set(true));
  }
}
