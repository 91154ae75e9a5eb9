/*
 * Stand-in for the toolkit's drawing2d.Set, written for this project from what its code calls; not
 * the toolkit's own source.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics2D;

/** A set of round shapes centred on (x[i], y[i]), or of arrows from there of length size times scale. */
public class Set extends Element {
  public final boolean arrows;
  public int numberOfElements = 0;
  public double scaleY = 1;

  public Set(boolean arrows) {
    this.arrows = arrows;
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    for (int i = 0; i < numberOfElements; i++) {
      double xi = at(x, i), yi = at(y, i);
      if (arrows) drawArrow(panel, g, xi, yi, at(sizeX, i), at(sizeY, i) * scaleY);
      else drawShape(panel, g, xi, yi, at(sizeX, i), at(sizeY, i), false, false);
    }
  }
}
