/*
 * Stand-in for the toolkit's drawing2d.ElementShape, written for this project from what its code
 * calls; not the toolkit's own source.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** One shape, round or a rectangle, centred on (x, y) or with (x, y) as its lower-left corner. */
public class ElementShape extends Element {
  public boolean rectangle = false, southWest = false;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    drawShape(panel, g, at(x, 0), at(y, 0), at(sizeX, 0), at(sizeY, 0), rectangle, southWest);
  }
}
