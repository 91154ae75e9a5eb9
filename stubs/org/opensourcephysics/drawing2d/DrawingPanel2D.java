/*
 * Stand-in for the toolkit's drawing2d.DrawingPanel2D, written for this project from what its code
 * calls; not the toolkit's own source.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** A panel that draws its elements in world units from minX..maxX by minY..maxY. */
public class DrawingPanel2D extends JPanel {
  private static final int MARGIN = 10;
  public double minX = -1, maxX = 1, minY = -1, maxY = 1;
  /** One world unit is as long on both axes. */
  public boolean square = false;
  private final List<Element> elements = new ArrayList<Element>();
  private double left, top, scaleX, scaleY;

  public DrawingPanel2D() {
    setBackground(Color.WHITE);
  }

  public void addElement(Element element) {
    if (!elements.contains(element)) elements.add(element);
    element.panel = this;
    repaint();
  }

  public double pixX(double x) {
    return left + (x - minX) * scaleX;
  }

  public double pixY(double y) {
    return top + (maxY - y) * scaleY;
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    scaleX = (getWidth() - 2 * MARGIN) / (maxX - minX);
    scaleY = (getHeight() - 2 * MARGIN) / (maxY - minY);
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
    left = (getWidth() - scaleX * (maxX - minX)) / 2;
    top = (getHeight() - scaleY * (maxY - minY)) / 2;
    Graphics2D g = (Graphics2D) graphics;
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(Color.LIGHT_GRAY);
    g.drawRect((int) left, (int) top, (int) (scaleX * (maxX - minX)), (int) (scaleY * (maxY - minY)));
    for (Element element : elements) if (element.visible) element.draw(this, g);
  }
}
