/*
 * Stand-in for the toolkit's ODE interface (org.opensourcephysics.numerics.ODE), written for this
 * project from what its code calls; not the toolkit's own source.
 */
package org.opensourcephysics.numerics;

/** A system of first-order equations: the state array and the rate of each of its entries. */
public interface ODE {
  double[] getState();

  void getRate(double[] state, double[] rate);
}
