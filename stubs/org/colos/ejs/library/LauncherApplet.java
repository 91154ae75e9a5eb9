/*
 * Stand-in for the runtime's LauncherApplet, written for this project from what its code calls;
 * not the runtime's own source.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JApplet;

import org.colos.ejs.library.control.swing.ControlWindow;

/** An applet that runs a simulation inside itself. */
@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  public Model _model = null;
  public Simulation _simulation = null;
  public View _view = null;

  /** The frame that holds this applet, or null. */
  public Frame getParentFrame() {
    Component parent = getParent();
    while (parent != null && !(parent instanceof Frame)) parent = parent.getParent();
    return (Frame) parent;
  }

  /** Shows the content of the model's window of that name inside this applet; the window itself never shows. */
  public void captureWindow(Model model, String windowName) {
    ControlWindow window = (ControlWindow) model._getView().getElement(windowName);
    window.setCaptured();
    setContentPane(window.getContentPane());
    validate();
  }
}
