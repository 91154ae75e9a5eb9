/*
 * Stand-in for the runtime's ControlCheckBox, written for this project from what its code calls;
 * not the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/** A check box bound to a boolean variable. */
public class ControlCheckBox extends ControlElement {
  private final JCheckBox box;

  public ControlCheckBox() {
    super(new JCheckBox(), "variable,visible");
    box = (JCheckBox) getObject();
    box.addActionListener(event -> userChanged(box.isSelected(), "action"));
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("variable")) box.setSelected(bool(value));
    else if (property.equals("text")) box.setText(value.toString());
    else super.apply(property, value);
  }
}
