/*
 * Tests two ways of hosting the hail simulation: as a pane from hail.getModelPane placed in the
 * caller's own JFrame, and as a hailApplet in a frame with a hand-made applet stub. Both tests
 * wait for the simulation to move, using pixel snapshots or model time read through onEdt and
 * waitFor from HailWindowTest. Both also check that the simulation's stand-alone window, titled
 * "Frame", never shows. An error-dialog answering timer runs during each test and is stopped after
 * it.
 */
package users.ntnu.fkh.hail_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static users.ntnu.fkh.hail_pkg.HailWindowTest.onEdt;
import static users.ntnu.fkh.hail_pkg.HailWindowTest.waitFor;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;

/** The simulation inside another program's frame and inside an applet. */
@SuppressWarnings({"deprecation", "removal"})
public class HailEmbeddingTest {
  // JUnit builds a new instance for every test, so each test starts its own answering timer, and
  // stop() ends it.
  private final Timer answer = HailWindowTest.answerErrorDialogs();

  @After
  public void stop() {
    answer.stop();
  }

  private static boolean frameShowing() {
    // "Frame" is the title HailWindowTest finds on the simulation's own window, so a match means
    // the simulation opened a window of its own instead of drawing in the host.
    return Arrays.stream(Frame.getFrames()).anyMatch(frame -> frame.isShowing() && "Frame".equals(frame.getTitle()));
  }

  private static int[] picture(Component component) {
    // The image takes the component's current size, so the component must already be laid out; a
    // zero width or height makes the BufferedImage constructor throw.
    BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
    component.paint(image.getGraphics());
    // Returns the pixels as one row-major int array, so two snapshots can be compared with
    // Arrays.equals.
    return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
  }

  // Depth-first search in child order: returns the first component of the type found, or null when
  // there is none.
  private static <T> T find(Container container, Class<T> type) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) return type.cast(child);
      T found = child instanceof Container ? find((Container) child, type) : null;
      if (found != null) return found;
    }
    return null;
  }

  @Test
  public void modelPaneRunsInTheCallersFrame() throws Exception {
    JFrame frame = new JFrame("Host");
    JComponent pane = hail.getModelPane(new String[0], frame);
    onEdt(() -> {
      frame.add(pane);
      frame.pack();
      frame.setVisible(true);
      return null;
    });
    // The first child of the pane is taken as the drawing whose pixels show whether the simulation
    // moves.
    Component drawing = pane.getComponent(0);
    int[] first = onEdt(() -> picture(drawing));
    // A changed picture proves the simulation plays inside the host's frame.
    waitFor(() -> !Arrays.equals(first, picture(drawing)));
    assertFalse(frameShowing());
    onEdt(() -> {
      // The first JButton found is clicked, and the test expects it to pause the run: two pictures
      // taken 200 ms apart must then be equal.
      find(pane, JButton.class).doClick();
      return null;
    });
    int[] paused = onEdt(() -> picture(drawing));
    Thread.sleep(200);
    assertTrue(Arrays.equals(paused, onEdt(() -> picture(drawing))));
    SwingUtilities.invokeAndWait(frame::dispose);
  }

  @Test
  public void appletRunsInItsPage() throws Exception {
    hailApplet applet = new hailApplet();
    URL codeBase = new URL("file:/tmp/");
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codeBase; }
      public URL getCodeBase() { return codeBase; }
      // Only the locale parameter is answered, with "es"; every other name gives null.
      public String getParameter(String name) { return "locale".equals(name) ? "es" : null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame("Page");
    onEdt(() -> {
      frame.add(applet);
      frame.setSize(hail._getEjsAppletDimension());
      frame.setVisible(true);
      return null;
    });
    applet.init();
    applet.start();
    hail model = (hail) applet._model;
    // The test expects the view's drawingFrame to be the applet's own content pane, so the window
    // is shown inside the applet and not on its own.
    assertSame(model._view.getComponent("drawingFrame"), applet.getContentPane());
    assertSame(LocaleItem.getLocaleItem("es"), applet._simulation.getLocaleItem());
    // Polls until the run has passed t = 0.05 while the applet shows and no stand-alone frame has
    // appeared.
    waitFor(() -> model.t > 0.05 && applet.getContentPane().isShowing() && !frameShowing());
    onEdt(() -> {
      // Reset and stop run on the event thread, and reset must bring the time back to exactly 0.
      applet._reset();
      assertEquals(0, model.t, 0);
      applet.stop();
      return null;
    });
    assertFalse(applet._simulation.isPlaying());
    SwingUtilities.invokeAndWait(frame::dispose);
  }
}
