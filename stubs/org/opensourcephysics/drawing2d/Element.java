/*
 * Stand-in helper for the toolkit's 2D drawables, written for this project; not the toolkit's own
 * source.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/** Something drawn in a DrawingPanel2D, in world units. */
public abstract class Element {
  /** Each is a Number, or a double[] with one value per item of a set. */
  public Object x = 0.0, y = 0.0, sizeX = 0.1, sizeY = 0.1;
  public boolean visible = true;
  public Color lineColor = Color.GRAY, fillColor = Color.BLUE;
  DrawingPanel2D panel = null;

  public DrawingPanel2D getPanel() {
    return panel;
  }

  public abstract void draw(DrawingPanel2D panel, Graphics2D g);

  /** Item i of a number or an array; 0 beyond the array. */
  protected static double at(Object data, int i) {
    if (data instanceof double[]) return i < ((double[]) data).length ? ((double[]) data)[i] : 0;
    return data instanceof Number ? ((Number) data).doubleValue() : 0;
  }

  protected void drawShape(DrawingPanel2D panel, Graphics2D g, double x, double y, double sx, double sy,
      boolean rectangle, boolean southWest) {
    double left = southWest ? x : x - sx / 2, top = southWest ? y + sy : y + sy / 2;
    double px = panel.pixX(left), py = panel.pixY(top);
    double width = panel.pixX(left + sx) - px, height = panel.pixY(top - sy) - py;
    Shape shape = rectangle ? new Rectangle2D.Double(px, py, width, height) : new Ellipse2D.Double(px, py, width, height);
    if (fillColor != null) {
      g.setColor(fillColor);
      g.fill(shape);
    }
    if (lineColor != null) {
      g.setColor(lineColor);
      g.draw(shape);
    }
  }

  protected void drawArrow(DrawingPanel2D panel, Graphics2D g, double x, double y, double dx, double dy) {
    double x0 = panel.pixX(x), y0 = panel.pixY(y), x1 = panel.pixX(x + dx), y1 = panel.pixY(y + dy);
    g.setColor(lineColor);
    g.draw(new Line2D.Double(x0, y0, x1, y1));
    if (x0 == x1 && y0 == y1) return;
    double angle = Math.atan2(y1 - y0, x1 - x0);
    Path2D.Double head = new Path2D.Double();
    head.moveTo(x1, y1);
    head.lineTo(x1 - 6 * Math.cos(angle - 0.4), y1 - 6 * Math.sin(angle - 0.4));
    head.lineTo(x1 - 6 * Math.cos(angle + 0.4), y1 - 6 * Math.sin(angle + 0.4));
    head.closePath();
    g.setColor(fillColor);
    g.fill(head);
  }
}
