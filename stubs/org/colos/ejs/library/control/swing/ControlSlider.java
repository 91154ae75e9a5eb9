/*
 * Stand-in for the runtime's ControlSlider, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.SwingConstants;

import org.colos.ejs.library.control.ControlElement;

/** A slider bound to a double variable. */
public class ControlSlider extends ControlElement {
  private final JSliderDouble slider;
  private double minimum = 0, maximum = 1;

  public ControlSlider() {
    super(new JSliderDouble(), "variable,minimum,maximum,visible");
    slider = (JSliderDouble) getObject();
    slider.addChangeListener(event -> {
      if (!isSetting()) userChanged(slider.getDoubleValue(), "action");
    });
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("variable")) slider.setDoubleValue(num(value));
    else if (property.equals("minimum")) slider.setDoubleRange(minimum = num(value), maximum);
    else if (property.equals("maximum")) slider.setDoubleRange(minimum, maximum = num(value));
    else if (property.equals("format")) slider.setFormat(new DecimalFormat(value.toString()));
    else if (property.equals("orientation")) {
      slider.setOrientation("VERTICAL".equals(value) ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL);
    } else super.apply(property, value);
  }
}
