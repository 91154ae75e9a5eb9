/*
 * Stand-in for the runtime's ControlWindow, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.ControlElement;

/**
 * A window of a view. A window that is captured, or that its view places in a parent frame, is
 * never shown: its content is shown by the one who holds it.
 */
public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden = false;
  private static final List<ControlWindow> waiting = new ArrayList<ControlWindow>();
  protected final JFrame window;
  private final JPanel content = new JPanel(new BorderLayout());
  private boolean captured = false, wantsVisible = false;

  protected ControlWindow(JFrame window) {
    super(window, "visible");
    this.window = window;
    window.setContentPane(content);
  }

  /** While on, windows that ask to be visible wait; turning it off shows them. */
  public static void setKeepHidden(boolean keep) {
    keepHidden = keep;
    if (!keep) {
      for (ControlWindow window : waiting) window.show();
      waiting.clear();
    }
  }

  public void setCaptured() {
    captured = true;
    window.setVisible(false);
  }

  public JPanel getContentPane() {
    return content;
  }

  private boolean isEmbedded() {
    return captured || isViewWindow();
  }

  @Override
  public Component getComponent() {
    return isEmbedded() ? content : window;
  }

  @Override
  protected Container getContainer() {
    return content;
  }

  private void show() {
    SwingUtilities.invokeLater(() -> {
      if (wantsVisible && !isEmbedded()) window.setVisible(true);
    });
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("visible")) {
      wantsVisible = bool(value);
      if (!wantsVisible) window.setVisible(false);
      else if (keepHidden) waiting.add(this);
      else show();
    } else if (property.equals("size")) {
      String[] size = value.toString().split(",");
      Dimension dimension = new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
      window.setSize(dimension);
      content.setPreferredSize(dimension);
    } else if (property.equals("background")) content.setBackground(color(value));
    else super.apply(property, value);
  }
}
