/*
 * Stand-in for the toolkit's ODEInterpolatorEventSolver, written for this project from what its
 * code calls; not the toolkit's own source. It holds no events (the model adds none) and drives
 * the fixed-step solvers of rk/.
 */
package org.opensourcephysics.numerics;

/** Steps the ODE's own state array in place, in internal steps of the solver, and reports errors. */
public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize = 0.1;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = true;
  private int errorCode = 0;
  private String errorMessage = "";

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) {
    this.solver = solver;
  }

  public ODESolverInterpolator getSolver() {
    return solver;
  }

  public void initialize(double stepSize) {
    setStepSize(stepSize);
    setInternalStepSize(stepSize);
    reinitialize();
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  public void setInternalStepSize(double stepSize) {
    solver.setInternalStepSize(stepSize);
  }

  public void setMaximumInternalSteps(int steps) {
    maximumInternalSteps = steps;
  }

  /** Fixed-step solvers keep no error estimate, so tolerances change nothing. */
  public void setTolerances(double absolute, double relative) {
  }

  /** Fixed-step solvers take the step they are given; there is no first step to estimate. */
  public void setEstimateFirstStep(boolean estimate) {
  }

  /** Without events nothing is interpolated. */
  public void setBestInterpolation(boolean best) {
  }

  public void setEnableExceptions(boolean enable) {
    enableExceptions = enable;
  }

  /** This solver holds no events. */
  public void removeAllEvents() {
  }

  /** The solvers read the state afresh on each step, so the state as it now is is taken. */
  public void reinitialize() {
    errorCode = 0;
    errorMessage = "";
  }

  public void userReinitialize() {
    reinitialize();
  }

  /** The time: the last slot of the state. */
  public double getIndependentVariableValue() {
    double[] state = solver.ode.getState();
    return state[state.length - 1];
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  /** Advances by the step size in internal steps and returns the time advanced. */
  public double step() {
    reinitialize();
    double start = getIndependentVariableValue(), remaining = stepSize;
    for (int count = 0; remaining > 1e-9 * stepSize; count++) {
      if (count == maximumInternalSteps) {
        error(1, "The step could not be completed within " + maximumInternalSteps + " internal steps");
        break;
      }
      double h = Math.min(solver.getInternalStepSize(), remaining);
      solver.advance(solver.ode.getState(), h);
      remaining -= h;
      if (!checkFinite()) break;
    }
    return getIndependentVariableValue() - start;
  }

  /** Takes one internal step and returns its length. */
  public double maxStep() {
    reinitialize();
    double h = solver.internalStep();
    checkFinite();
    return h;
  }

  private boolean checkFinite() {
    double[] state = solver.ode.getState();
    for (int i = 0; i < state.length; i++) {
      if (!Double.isFinite(state[i])) {
        error(2, "The state holds a value that is not finite at index " + i + ": " + state[i]);
        return false;
      }
    }
    return true;
  }

  private void error(int code, String message) {
    errorCode = code;
    errorMessage = message;
    if (enableExceptions) throw new IllegalStateException(message);
  }
}
