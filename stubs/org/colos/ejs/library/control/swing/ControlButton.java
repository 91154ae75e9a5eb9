/*
 * Stand-in for the runtime's ControlButton, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** A button with an image that runs its action. */
public class ControlButton extends ControlElement {
  public ControlButton() {
    super(new JButton(), "visible");
    ((JButton) getObject()).addActionListener(event -> userChanged(null, "action"));
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("image")) ((JButton) getObject()).setIcon(ResourceLoader.getIcon(value.toString()));
    else super.apply(property, value);
  }
}
