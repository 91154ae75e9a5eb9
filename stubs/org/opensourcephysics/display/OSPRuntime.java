/*
 * Stand-in for the toolkit's display.OSPRuntime, written for this project from what its code
 * calls; not the toolkit's own source.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/** Settings of the running program. */
public class OSPRuntime {
  /** Tools an applet may load; this stand-in has none to load, so they are only settings. */
  public static boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true,
      loadFourierTool = true, loadExportTool = true;

  /** No launcher runs this program: it runs on its own. */
  public static boolean isLauncherMode() {
    // This stub always returns false, while the toolkit's OSPRuntime reports whether the program
    // is running inside its Launcher.
    return false;
  }

  /** Sets an installed look and feel by name (case ignored) or by class name, and decorated windows or not. */
  public static void setLookAndFeel(boolean decorated, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found: " + name);
    }
    JFrame.setDefaultLookAndFeelDecorated(decorated);
    JDialog.setDefaultLookAndFeelDecorated(decorated);
  }
}
