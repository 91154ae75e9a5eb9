/*
 * Stand-in for the toolkit's rk.RK4 solver, written for this project; not the toolkit's own source.
 */
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/** The classical fourth-order Runge-Kutta method with a fixed step. */
public class RK4 extends ODESolverInterpolator {
  public RK4(ODE ode) {
    super(ode);
  }

  @Override
  protected void advance(double[] state, double h) {
    double[] k1 = rate(state);
    double[] k2 = rate(shift(state, k1, h / 2));
    double[] k3 = rate(shift(state, k2, h / 2));
    double[] k4 = rate(shift(state, k3, h));
    for (int i = 0; i < state.length; i++) state[i] += h / 6 * (k1[i] + 2 * k2[i] + 2 * k3[i] + k4[i]);
  }
}
