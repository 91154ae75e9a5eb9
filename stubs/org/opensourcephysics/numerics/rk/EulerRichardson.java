/*
 * Stand-in for the toolkit's rk.EulerRichardson solver, written for this project; not the toolkit's
 * own source.
 */
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

/** The Euler-Richardson (midpoint) method with a fixed step: the rate at the half step is used. */
public class EulerRichardson extends ODESolverInterpolator {
  public EulerRichardson(ODE ode) {
    super(ode);
  }

  @Override
  protected void advance(double[] state, double h) {
    double[] mid = rate(shift(state, rate(state), h / 2));
    System.arraycopy(shift(state, mid, h), 0, state, 0, state.length);
  }
}
