/*
 * Stand-in for the runtime's View interface, written for this project from what its code calls;
 * not the runtime's own source.
 */
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

/** The view of a simulation, as the Simulation drives it. */
public interface View {
  Component getComponent(String name);

  ControlElement getElement(String name);

  /** Copies the named variable from the view into the model. */
  void read(String variable);

  /** Sets the view's elements back to their first properties. */
  void reset();

  /** Sends the model's values to the view and repaints it. */
  void update();
}
