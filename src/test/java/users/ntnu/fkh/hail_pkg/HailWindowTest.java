package users.ntnu.fkh.hail_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The window's jobs, run through the model as hail.main builds it. */
public class HailWindowTest {
  private hail model;

  static <T> T onEdt(Callable<T> task) throws Exception {
    FutureTask<T> future = new FutureTask<T>(task);
    SwingUtilities.invokeAndWait(future);
    return future.get();
  }

  static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 100 && !onEdt(condition); i++) Thread.sleep(50);
    assertTrue(onEdt(condition));
  }

  @Before
  public void start() throws Exception {
    String[] args = {};
    assertTrue(hail._common_initialization(args));
    model = new hail(args);
    waitFor(() -> model._view.drawingFrame.isShowing());
  }

  @After
  public void stop() throws Exception {
    onEdt(() -> {
      model._simulation.onExit();
      return null;
    });
  }

  @Test
  public void startShowsTheWindowAndPlays() throws Exception {
    Component frame = model._view.drawingFrame;
    assertEquals("Frame", ((java.awt.Frame) frame).getTitle());
    assertEquals(new java.awt.Dimension(649, 629), frame.getSize());
    assertFalse(model._view.getComponent("_TOP_SECRET_").isShowing());
    assertFalse(model._view.slider.isShowing());
    double t = onEdt(() -> model.t);
    waitFor(() -> model.t >= t + 0.05);
    assertEquals(200, model._view.getInt("n"));
  }
}
