/*
 * Stand-in helper for the runtime's 2D drawable elements, written for this project; not the
 * runtime's own source.
 */
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Element;

/** An element drawn in its parent drawing panel: position, size, visibility and colours. */
public abstract class ControlElement2D extends ControlElement {
  protected final Element element;

  protected ControlElement2D(Element element, String bindable) {
    super(element, "x,y,sizeX,sizeY,visible," + bindable);
    this.element = element;
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("x")) element.x = data(value);
    else if (property.equals("y")) element.y = data(value);
    else if (property.equals("sizeX")) element.sizeX = data(value);
    else if (property.equals("sizeY")) element.sizeY = data(value);
    else if (property.equals("visible")) element.visible = bool(value);
    else if (property.equals("lineColor")) element.lineColor = color(value);
    else if (property.equals("fillColor")) element.fillColor = color(value);
    else super.apply(property, value);
    if (element.getPanel() != null) element.getPanel().repaint();
  }
}
