/*
 * Does the part of a web page's Java plug-in for hailApplet, and no more: a frame of the applet's
 * size holding it, an applet stub giving it a code base and the page's parameters (name=value
 * arguments, such as locale=es), then init() and start(), and stop() when the frame closes.
 * Run against the built classes: java -cp target/classes examples/AppletHost.java locale=es
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import users.ntnu.fkh.hail_pkg.hail;
import users.ntnu.fkh.hail_pkg.hailApplet;

@SuppressWarnings({"deprecation", "removal"})
public class AppletHost {
  public static void main(String[] args) throws Exception {
    Map<String, String> parameters = new HashMap<String, String>();
    // Every argument must hold an '=', which splits it at the first one: "locale=es" gives locale
    // and es, "a=b=c" gives a and "b=c"; with no '=' the substring call throws. When a name is
    // repeated, the last value wins.
    for (String arg : args) parameters.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
    // The path is relative to the working directory, so the host must be run from the project
    // root, as the run line shows; the document base is the same folder.
    URL codeBase = new File("target/classes/").toURI().toURL();
    hailApplet applet = new hailApplet();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      // A parameter not given on the command line gives null, just as a missing page parameter
      // would.
      public String getParameter(String name) { return parameters.get(name); }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame("hailApplet");
    // The frame is built and shown on the event thread, and invokeAndWait holds the main thread
    // until it is done, so the applet already sits in a showing frame when init runs.
    SwingUtilities.invokeAndWait(() -> {
      frame.add(applet);
      // The frame takes the applet size the model reports.
      frame.setSize(hail._getEjsAppletDimension());
      frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      frame.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosing(WindowEvent event) {
          // Only stop is called on closing; DISPOSE_ON_CLOSE then frees the frame.
          applet.stop();
        }
      });
      frame.setVisible(true);
    });
    applet.init();
    applet.start();
  }
}
