/*
 * Stand-in for the runtime's EJSODE interface, written for this project from what its code calls;
 * not the toolkit's own source.
 */
package org.opensourcephysics.numerics;

/** An ODE of a model page, with the solver that steps it. */
public interface EJSODE extends ODE {
  void initializeSolver();

  ODEInterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);

  /** Maps a solver name to a class, uses it when it loads, and returns the class name (null if none). */
  String setSolverClass(String solverName);
}
