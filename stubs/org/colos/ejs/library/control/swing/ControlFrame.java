/*
 * Stand-in for the runtime's ControlFrame, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/** A frame of a view, on the default screen. With "exit" true, closing it ends the program. */
public class ControlFrame extends ControlWindow {
  public ControlFrame() {
    super(defaultScreen == null ? new JFrame() : new JFrame(defaultScreen));
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (!"true".equals(getProperty("exit"))) return;
        invoke("onExit()");
        System.exit(0);
      }
    });
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("title")) window.setTitle(value.toString());
    else super.apply(property, value);
  }
}
