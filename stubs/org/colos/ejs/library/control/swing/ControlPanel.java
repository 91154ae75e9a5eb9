/*
 * Stand-in for the runtime's ControlPanel, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

/** A panel of a view, with a layout and a border type such as LOWERED_ETCHED. */
public class ControlPanel extends ControlElement {
  public ControlPanel() {
    super(new JPanel(new BorderLayout()), "visible");
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("borderType") && value.toString().endsWith("_ETCHED")) {
      int type = value.toString().startsWith("LOWERED") ? EtchedBorder.LOWERED : EtchedBorder.RAISED;
      ((JPanel) getObject()).setBorder(BorderFactory.createEtchedBorder(type));
    } else super.apply(property, value);
  }
}
