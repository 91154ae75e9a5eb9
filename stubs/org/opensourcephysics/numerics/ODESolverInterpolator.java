/*
 * Stand-in for the toolkit's ODESolverInterpolator, written for this project from what its code
 * calls; not the toolkit's own source. Here it is the base of the fixed-step solvers in rk/.
 */
package org.opensourcephysics.numerics;

/** A solver that advances the state array of its ODE in place, one internal step at a time. */
public abstract class ODESolverInterpolator {
  protected final ODE ode;
  private double internalStepSize = 0.1;

  /** Every solver declares a public constructor taking only the ODE. */
  protected ODESolverInterpolator(ODE ode) {
    this.ode = ode;
  }

  public double getInternalStepSize() {
    return internalStepSize;
  }

  public void setInternalStepSize(double stepSize) {
    internalStepSize = stepSize;
  }

  /** Advances the ODE's own state by one internal step and returns the step taken. */
  public double internalStep() {
    advance(ode.getState(), internalStepSize);
    return internalStepSize;
  }

  /** Replaces state by its value one step h later. */
  protected abstract void advance(double[] state, double h);

  /** The rate of the ODE at the given state. */
  protected double[] rate(double[] state) {
    double[] rate = new double[state.length];
    ode.getRate(state, rate);
    return rate;
  }

  /** state + h*rate, as a new array. */
  protected static double[] shift(double[] state, double[] rate, double h) {
    double[] result = new double[state.length];
    for (int i = 0; i < state.length; i++) result[i] = state[i] + h * rate[i];
    return result;
  }
}
