/*
 * Stand-in for the toolkit's rk.Euler solver, written for this project; not the toolkit's own source.
 */
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/** The explicit Euler method with a fixed step. */
public class Euler extends ODESolverInterpolator {
  public Euler(ODE ode) {
    super(ode);
  }

  @Override
  protected void advance(double[] state, double h) {
    System.arraycopy(shift(state, rate(state), h), 0, state, 0, state.length);
  }
}
