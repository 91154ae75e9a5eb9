/*
 * Unit tests on a hail model built with no arguments and no window. The model starts paused, so
 * each test drives it by hand through _stepModel, _initializeModel and _updateModel. The tests
 * cover choosing the solver of the "Evol Page" by name or class, turning pages off, description
 * pages by locale, the drag function calA, the constraint pass, and the layout of the ODE state.
 * They also cover the error dialog shown on a non-finite state and the exit path. After each test,
 * onExit runs on the event thread to stop the loop and free the model.
 */
package users.ntnu.fkh.hail_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static users.ntnu.fkh.hail_pkg.HailWindowTest.onEdt;
import static users.ntnu.fkh.hail_pkg.HailWindowTest.waitFor;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.rk.Euler;
import org.opensourcephysics.numerics.rk.EulerRichardson;
import org.opensourcephysics.numerics.rk.RK4;

/** The model's public calls and the rules its steps rest on. The model starts paused. */
public class HailModelTest {
  /**
   * EVOL names the evolution page; RK is the package prefix that _setSolverClass puts on the class
   * names it returns.
   */
  private static final String EVOL = "Evol Page", RK = "org.opensourcephysics.numerics.rk.";
  private hail model;

  @Before
  public void start() {
    model = new hail();
  }

  @After
  public void stop() throws Exception {
    onEdt(() -> {
      model._simulation.onExit();
      return null;
    });
  }

  /**
   * Reaches the integrator held by the page's event solver, so its class can be checked.
   */
  private Class<?> solverClass() {
    return model._getEventSolver(EVOL).getSolver().getClass();
  }

  @Test
  public void solverByName() {
    double y0 = model.y[0], vy0 = model.vy[0];
    assertEquals(RK + "Euler", model._setSolverClass(EVOL, "Euler"));
    model._stepModel();
    // With Euler and the step 0.01, one step gives exactly y0 + 0.01·vy0: for example, y0 = 1 and
    // vy0 = −2 give 0.98, which is why the tolerance is 0.
    assertEquals(y0 + 0.01 * vy0, model.y[0], 0);
    assertEquals(0.01, model.t, 1e-12);
    assertEquals(RK + "RK4", model._setSolverClass(EVOL, "Runge-Kutta"));
    assertSame(RK4.class, solverClass());
    // The test expects the name Radau to be returned as Radau5 while the solver class stays RK4.
    assertEquals(RK + "Radau5", model._setSolverClass(EVOL, "Radau"));
    assertSame(RK4.class, solverClass());
    // An unknown name, a null name and an unknown page all give null.
    assertNull(model._setSolverClass(EVOL, "no such solver"));
    assertNull(model._setSolverClass(EVOL, (String) null));
    assertNull(model._setSolverClass("No Page", "rk4"));
    model._setSolverClass(EVOL, Euler.class);
    assertSame(Euler.class, solverClass());
    assertSame(model._getEventSolver(EVOL), model._getODE(EVOL).getEventSolver());
    assertNull(model._getEventSolver("No Page"));
  }

  @Test
  public void solverNamesMapInOrder() {
    assertEquals(RK + "EulerRichardson", model._setSolverClass(EVOL, "EulerRichardson"));
    assertSame(EulerRichardson.class, solverClass());
    assertEquals(RK + "Fehlberg78", model._setSolverClass(EVOL, "fehlberg78"));
    assertEquals(RK + "Fehlberg8", model._setSolverClass(EVOL, "Fehlberg8"));
    assertEquals(RK + "Dopri853", model._setSolverClass(EVOL, "dopri853"));
    assertEquals(RK + "Dopri5", model._setSolverClass(EVOL, "Dormand-Prince"));
  }

  @Test
  public void disabledPagesAreSkipped() {
    // With the evolution, initialization and fixed-relation pages all off, a step, an
    // initialization and an update must leave t at 0 and x[0] as it was. The hand-written A[0] =
    // 99 must also survive.
    model._setPageEnabled("Evol Page", false);
    model._setPageEnabled("Init Page", false);
    model._setPageEnabled("FixRel Page", false);
    double x0 = model.x[0];
    model.A[0] = 99;
    model._stepModel();
    model._initializeModel();
    model._updateModel();
    assertEquals(0, model.t, 0);
    assertEquals(x0, model.x[0], 0);
    assertEquals(99, model.A[0], 0);
    model._setPageEnabled("Evol Page", true);
    model._stepModel();
    assertEquals(0.01, model.t, 1e-12);
  }

  @Test
  public void descriptionPagesByLocale() {
    LocaleItem es = LocaleItem.getLocaleItem("es");
    hail._addHtmlPageInfo("Intro", "_default_", "intro.html", "Intro");
    hail._addHtmlPageInfo("Intro", "es", "intro_es.html", "Intro");
    hail._addHtmlPageInfo("Other", "zz", "other.html", "Other");
    assertSame(es, model._getHtmlPageInfo("Intro", es).getLocaleItem());
    assertTrue(hail._getHtmlPageClassInfo("Intro", LocaleItem.getLocaleItem("fr")).getLocaleItem().isDefaultItem());
    assertNull(hail._getHtmlPageClassInfo("Other", es));
    assertNull(hail._getHtmlPageClassInfo("Missing", es));
  }

  @Test
  public void dragFollowsTheSignOfTheRelativeSpeed() {
    // With V = 12, calA stores V minus the given speed in v: a speed of 2 gives v = 10 and a
    // positive result, 14 gives a negative one, and 12 gives v = 0 and no drag.
    model.V = 12;
    assertTrue(model.calA(0.01, 0, 2) > 0);
    assertEquals(10, model.v, 0);
    assertTrue(model.calA(0.01, 0, 14) < 0);
    assertEquals(0, model.calA(0.01, 0, 12), 0);
    assertEquals(0, model.v, 0);
  }

  @Test
  public void constraintsKickRespawnAndCap() {
    // Stone 0 sits below yoffset moving down, stone 1 far below it, and stone 2 has diameter 1.
    // The expected A[2] is calA for diameter 1 and height 0.5, minus g, worked out before the pass
    // runs.
    model.y[0] = model.yoffset - 0.1;
    model.D[0] = model.size / 2;
    model.vy[0] = -1;
    model.y[1] = -1.3;
    model.D[1] = model.size;
    model.y[2] = 0.5;
    model.D[2] = 1;
    double a2 = model.calA(1, 0.5, model.vy[2]) - model.g;
    model._constraints1();
    // After the pass, stone 0 must move up at less than V/3; stone 1 must be placed again at or
    // above yoffset, smaller than size2 and at rest; stone 2's diameter must equal Dmax.
    assertTrue(model.vy[0] >= 0 && model.vy[0] < model.V / 3);
    assertTrue(model.y[1] >= model.yoffset && model.D[1] < model.size2 && model.vy[1] == 0);
    assertEquals(model.Dmax, model.D[2], 0);
    assertEquals(a2, model.A[2], 0);
  }

  @Test
  public void stateLayoutAndOutsideChanges() {
    model._stepModel();
    int n = model.n;
    double[] state = model._getODE(EVOL).getState(), rate = new double[state.length];
    // The state holds n diameters, then y and vy interleaved for each stone, then the time: 3n + 1
    // values in all. Stone i's y is at n + 2i and its vy at n + 2i + 1, so for i = 5 they are at n
    // + 10 and n + 11.
    assertEquals(n + 2 * n + 1, state.length);
    assertEquals(model.D[5], state[5], 0);
    assertEquals(model.y[5], state[n + 10], 0);
    assertEquals(model.vy[5], state[n + 11], 0);
    assertEquals(model.t, state[3 * n], 0);
    model._getODE(EVOL).getRate(state, rate);
    assertEquals(state[n + 11], rate[n + 10], 0);
    // The rates are dy/dt = vy, dvy/dt = calA(D, y, vy) − g, and 1 for the time.
    assertEquals(model.calA(state[5], state[n + 10], state[n + 11]) - model.g, rate[n + 11], 1e-12);
    assertEquals(1, rate[3 * n], 0);
    model._setSolverClass(EVOL, "Euler");
    model._stepModel();
    model.y[0] = 0.5;
    model.vy[0] = 0;
    // Values written into y[0] and vy[0] between steps must be taken up by the next step: with vy
    // set to 0, Euler leaves y at exactly 0.5.
    model._stepModel();
    assertEquals(0.5, model.y[0], 0);
  }

  @Test
  public void newArrayLengthRebuildsTheSolver() {
    EJSODE ode = model._getODE(EVOL);
    // Arrays of a new length, 50 here, must make the next step rebuild the same ODE's state to
    // 3·50 + 1 = 151 values and still advance t by one step.
    model.n = 50;
    model.x = new double[50];
    model.y = new double[50];
    model.vy = new double[50];
    model.D = new double[50];
    model.A = new double[50];
    java.util.Arrays.fill(model.D, model.size);
    model._stepModel();
    assertEquals(151, ode.getState().length);
    assertEquals(0.01, model.t, 1e-12);
  }

  @Test
  public void nonFiniteStateShowsTheErrorDialog() throws Exception {
    // A zero diameter makes the state non-finite. The step is posted with invokeLater so that this
    // thread stays free to find and answer the dialog.
    model.D[0] = 0;
    SwingUtilities.invokeLater(model::_stepModel);
    AtomicReference<JDialog> dialog = new AtomicReference<JDialog>();
    waitFor(() -> {
      for (Window window : Window.getWindows()) if (window instanceof JDialog && window.isShowing()) dialog.set((JDialog) window);
      return dialog.get() != null;
    });
    onEdt(() -> {
      assertEquals(Simulation.getEjsString("Error"), dialog.get().getTitle());
      JOptionPane pane = (JOptionPane) dialog.get().getContentPane().getComponent(0);
      assertEquals(Simulation.getEjsString("ODEError.Continue"), pane.getMessage());
      assertEquals(JOptionPane.YES_NO_CANCEL_OPTION, pane.getOptionType());
      // Answering Cancel must close the dialog and leave a non-zero error code on the page's event
      // solver.
      pane.setValue(JOptionPane.CANCEL_OPTION);
      return null;
    });
    waitFor(() -> !dialog.get().isShowing());
    assertTrue(model._getEventSolver(EVOL).getErrorCode() != 0);
  }

  @Test
  public void exitStopsTheLoopBeforeFreeing() throws Exception {
    AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
    // Catches exceptions thrown on any thread, such as the run loop reaching arrays that onExit
    // has freed.
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failure.set(error));
    javax.swing.Timer answer = HailWindowTest.answerErrorDialogs();
    model._play();
    waitFor(() -> model.t > 0.05);
    onEdt(() -> {
      model._simulation.onExit();
      return null;
    });
    // The pause lets any frame still queued on the event thread run after the exit, before the
    // checks that the loop stopped, the arrays are freed and the frame is gone.
    Thread.sleep(200);
    assertFalse(model._simulation.isPlaying());
    assertNull(model.x);
    assertFalse(model._view.drawingFrame.isDisplayable());
    // The handler and the timer are reset before the last assertion, so a failure does not leave
    // them in place for later tests.
    Thread.setDefaultUncaughtExceptionHandler(null);
    answer.stop();
    assertNull(failure.get());
  }
}
