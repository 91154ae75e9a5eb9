/*
 * Tests the stand-alone window, started as hail.main would start it: _common_initialization, then
 * new hail(args), under a German default locale that writes decimals with a comma. The class also
 * supplies the helpers the other tests import: answerErrorDialogs, onEdt and waitFor. Each test
 * works the view's Swing controls on the event thread, then checks model fields and view values.
 * After each test the answering timer stops, onExit closes the window and frees the model, and the
 * saved locale comes back.
 */
package users.ntnu.fkh.hail_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The window's jobs, run through the model as hail.main builds it, under a locale that writes decimals with a comma. */
public class HailWindowTest {
  private final Timer answer = answerErrorDialogs();
  /**
   * The locale is read when the instance is built, before start() sets GERMANY, so stop() puts
   * back the locale the machine had.
   */
  private final Locale locale = Locale.getDefault();
  private hail model;

  /**
   * Now and then a stone is born so small that the model's fixed step blows up, and the model asks
   * in its own error dialog what to do: this answers it as a user would, ignoring further errors.
   */
  static Timer answerErrorDialogs() {
    // The Swing timer fires on the event thread every 50 ms. Every showing JDialog is taken to
    // hold a JOptionPane as its first child, and it is answered with YES.
    Timer timer = new Timer(50, event -> {
      for (Window window : Window.getWindows()) {
        if (window instanceof JDialog && window.isShowing()) {
          ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION);
        }
      }
    });
    timer.start();
    return timer;
  }

  static <T> T onEdt(Callable<T> task) throws Exception {
    // The task runs on the event thread, and FutureTask.get rethrows anything it threw, wrapped in
    // an ExecutionException, so assertions made inside fail the test. This must not be called from
    // the event thread, where invokeAndWait throws.
    FutureTask<T> future = new FutureTask<T>(task);
    SwingUtilities.invokeAndWait(future);
    return future.get();
  }

  static void waitFor(Callable<Boolean> condition) throws Exception {
    // Polls up to 100 times, 50 ms apart (about five seconds), then checks once more so that a
    // timeout fails the test.
    for (int i = 0; i < 100 && !onEdt(condition); i++) Thread.sleep(50);
    assertTrue(onEdt(condition));
  }

  @Before
  public void start() throws Exception {
    String[] args = {};
    // The locale is set before initialization, so the view is built under it.
    Locale.setDefault(Locale.GERMANY);
    assertTrue(hail._common_initialization(args));
    model = new hail(args);
    // The constructor starts the view; the tests begin only once its window shows.
    waitFor(() -> model._view.drawingFrame.isShowing());
  }

  @After
  public void stop() throws Exception {
    answer.stop();
    onEdt(() -> {
      model._simulation.onExit();
      return null;
    });
    Locale.setDefault(locale);
  }

  @Test
  public void startShowsTheWindowAndPlays() throws Exception {
    Component frame = model._view.drawingFrame;
    assertEquals("Frame", ((java.awt.Frame) frame).getTitle());
    assertEquals(new java.awt.Dimension(649, 629), frame.getSize());
    assertFalse(model._view.getComponent("_TOP_SECRET_").isShowing());
    assertFalse(model._view.slider.isShowing());
    // The time is read on the event thread, where the run loop writes it.
    double t = onEdt(() -> model.t);
    // Time moving with no play call proves the simulation plays by itself after start.
    waitFor(() -> model.t >= t + 0.05);
    assertEquals(200, model._view.getInt("n"));
  }

  @Test
  public void playPauseButtonPausesAndPlays() throws Exception {
    onEdt(() -> {
      model._view.playPauseButton.doClick();
      return null;
    });
    assertTrue(model._simulation.isPaused());
    assertTrue(model._view.playPauseButton.getIcon().toString().endsWith("play.gif"));
    double t = onEdt(() -> model.t);
    Thread.sleep(200);
    assertEquals(t, onEdt(() -> model.t), 0);
    onEdt(() -> {
      model._view.playPauseButton.doClick();
      return null;
    });
    assertTrue(model._view.playPauseButton.getIcon().toString().endsWith("pause.gif"));
    waitFor(() -> model.t > t);
  }

  @Test
  public void resetButtonStartsAgain() throws Exception {
    waitFor(() -> model.t > 0.05);
    onEdt(() -> {
      double x0 = model.x[0];
      model._view.checkBoxF.setText("changed");
      model._view.resetButton.doClick();
      assertEquals(0, model.t, 0);
      assertTrue(x0 != model.x[0]);
      assertEquals("show F", model._view.checkBoxF.getText());
      return null;
    });
    assertTrue(model._simulation.isPlaying());
  }

  @Test
  public void sliderSetsVOnlyWhenTheUserMovesIt() throws Exception {
    onEdt(() -> {
      assertEquals("V=12.0", ((TitledBorder) model._view.sliderV.getBorder()).getTitle());
      // The slider maps 0 to 1000 onto V from 0 to 30, so 1000 gives 30 and 500 gives 15.
      model._view.sliderV.setValue(1000);
      assertEquals(30, model.V, 1e-9);
      model._pause();
      model._view.sliderV.setValue(0);
      assertEquals(0, model.V, 1e-9);
      // While paused, a value set by the program must not reach the model; with
      // setUpdateSimulation(false), even the user's slider move changes only the view's V, to 15.
      model._view.setValue("V", 5.0);
      assertEquals(0, model.V, 1e-9);
      model._view.setUpdateSimulation(false);
      model._view.sliderV.setValue(500);
      assertEquals(15, model._view.getDouble("V"), 1e-9);
      assertEquals(0, model.V, 1e-9);
      return null;
    });
  }

  @Test
  public void checkBoxesShowAndHideArrows() throws Exception {
    onEdt(() -> {
      model._pause();
      model._view.checkBoxF.doClick();
      model._view.checkBoxＶ.doClick();
      // Each click flips its box, so F must start hidden and V shown.
      assertTrue(model.showF && model._view.arrowSetF.visible);
      assertFalse(model.showV || model._view.arrowSetV.visible);
      return null;
    });
  }

  @Test
  public void blockedVariableIsNotOverwritten() throws Exception {
    onEdt(() -> {
      model._pause();
      // While V is blocked, propagateValues leaves the view's 12 alone; after read("V"), the next
      // propagation must carry 20.
      model._view.blockVariable("V");
      model.V = 20;
      model._view.propagateValues();
      assertEquals(12, model._view.getDouble("V"), 0);
      model._view.read("V");
      model.V = 20;
      model._view.propagateValues();
      assertEquals(20, model._view.getDouble("V"), 0);
      return null;
    });
  }

  @Test
  public void lookAndFeelOptions() throws Exception {
    // The look and feel is named either by a short name such as nimbus or by a full class name,
    // and the decorate flags turn on and off the default window decorations of JFrame.
    hail._common_initialization(new String[] {"-_lookAndFeel", "nimbus", "-_decorateWindows"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    hail._common_initialization(new String[] {"-_lookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel", "-_doNotDecorateWindows"});
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
  }
}
