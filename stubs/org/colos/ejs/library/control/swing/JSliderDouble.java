/*
 * Stand-in for the runtime's JSliderDouble, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JSlider;

/** A slider of doubles between a minimum and a maximum, showing its value in its format. */
public class JSliderDouble extends JSlider {
  private static final int TICKS = 1000;
  private double minimum = 0, maximum = 1;
  private DecimalFormat format = null;

  public JSliderDouble() {
    super(0, TICKS, 0);
    addChangeListener(event -> showValue());
  }

  public double getDoubleValue() {
    return minimum + (maximum - minimum) * getValue() / TICKS;
  }

  public void setDoubleValue(double value) {
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * TICKS));
  }

  /** Changes the limits and keeps the value. */
  public void setDoubleRange(double minimum, double maximum) {
    double value = getDoubleValue();
    this.minimum = minimum;
    this.maximum = maximum;
    setDoubleValue(value);
    showValue();
  }

  public void setFormat(DecimalFormat format) {
    this.format = format;
    showValue();
  }

  private void showValue() {
    setBorder(format == null ? null : BorderFactory.createTitledBorder(format.format(getDoubleValue())));
  }
}
