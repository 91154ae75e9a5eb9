/*
 * Stand-in for the runtime's ControlTwoStateButton, written for this project from what its code
 * calls; not the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.Icon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

/** A button bound to a boolean: it shows imageOn and runs actionOn while it is true, the Off ones while false. */
public class ControlTwoStateButton extends ControlElement {
  private final JButton button;
  private boolean state = false;
  private Icon iconOn = null, iconOff = null;

  public ControlTwoStateButton() {
    super(new JButton(), "variable,visible");
    button = (JButton) getObject();
    button.addActionListener(event -> userChanged(!state, state ? "actionOn" : "actionOff"));
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("variable")) state = bool(value);
    else if (property.equals("imageOn")) iconOn = ResourceLoader.getIcon(value.toString());
    else if (property.equals("imageOff")) iconOff = ResourceLoader.getIcon(value.toString());
    else super.apply(property, value);
    button.setIcon(state ? iconOn : iconOff);
  }
}
