/*
 * Stand-in for the runtime's ControlElement, written for this project from what its code calls;
 * not the runtime's own source.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;

import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.Element;

/**
 * One element of a view, set up by text properties. Properties of a number, boolean or array kind
 * take a constant or the name of a variable; the others (names, colours, texts) are constants.
 */
public abstract class ControlElement {
  protected static GraphicsConfiguration defaultScreen = null;
  EjsControl control;
  String name;
  private final Object object;
  private final List<String> bindable;
  private final Map<String, String> properties = new HashMap<String, String>();
  final Map<String, String> bound = new HashMap<String, String>();
  private boolean setting = false;

  /** bindable lists, comma-separated, the properties that may name a variable. */
  protected ControlElement(Object object, String bindable) {
    this.object = object;
    this.bindable = Arrays.asList(bindable.split(","));
  }

  public Object getObject() {
    return object;
  }

  public Component getComponent() {
    return object instanceof Component ? (Component) object : null;
  }

  /** Where the children of this element go. */
  protected Container getContainer() {
    return (Container) object;
  }

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    if (bindable.contains(property) && !isConstant(value)) {
      bound.put(property, value);
      if (control.values.containsKey(value)) set(property, control.values.get(value));
    } else {
      bound.remove(property);
      set(property, value);
    }
    return this;
  }

  protected String getProperty(String property) {
    return properties.get(property);
  }

  private static boolean isConstant(String value) {
    if (value.equals("true") || value.equals("false")) return true;
    try {
      Double.parseDouble(value);
      return true;
    } catch (NumberFormatException exc) {
      return false;
    }
  }

  void variableChanged(String variable, Object value) {
    for (Map.Entry<String, String> entry : bound.entrySet()) {
      if (entry.getValue().equals(variable)) set(entry.getKey(), value);
    }
  }

  private void set(String property, Object value) {
    setting = true;
    try {
      apply(property, value);
    } finally {
      setting = false;
    }
  }

  /** True while the program sets a property: Swing events it causes are not the user's. */
  protected boolean isSetting() {
    return setting;
  }

  /** The user changed this control to value (null: it has no variable); actionProperty names its action. */
  protected void userChanged(Object value, String actionProperty) {
    control.userChanged(this, value, actionProperty);
  }

  protected void invoke(String action) {
    control.invoke(action);
  }

  /** This element is the window of its view that is placed in the parent frame. */
  protected boolean isViewWindow() {
    return control.parentFrame != null && name.equals(control.viewName);
  }

  /** Applies a property: value is the constant's text or the variable's value. */
  protected void apply(String property, Object value) {
    Component component = getComponent();
    if (property.equals("parent") || property.equals("position")) attach();
    else if (component == null) return;
    else if (property.equals("visible")) component.setVisible(bool(value));
    else if (property.equals("background")) component.setBackground(color(value));
    else if (property.equals("layout")) {
      Container box = getContainer();
      box.setLayout("VBOX".equals(value) ? new BoxLayout(box, BoxLayout.Y_AXIS) : new BorderLayout());
    } else if (property.equals("size")) {
      String[] size = value.toString().split(",");
      Dimension preferred = component.getPreferredSize();
      int width = Integer.parseInt(size[0].trim()), height = Integer.parseInt(size[1].trim());
      component.setPreferredSize(new Dimension(width > 0 ? width : preferred.width, height > 0 ? height : preferred.height));
    }
  }

  private void attach() {
    ControlElement parent = control.getElement(properties.get("parent"));
    if (parent == null) return;
    if (object instanceof Element) {
      ((DrawingPanel2D) parent.getObject()).addElement((Element) object);
      return;
    }
    Component component = (Component) object;
    Container box = parent.getContainer();
    if (component.getParent() != null) component.getParent().remove(component);
    String position = properties.getOrDefault("position", "center");
    if (box.getLayout() instanceof BorderLayout) box.add(component, position.substring(0, 1).toUpperCase() + position.substring(1));
    else box.add(component);
    box.revalidate();
  }

  protected static boolean bool(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  protected static double num(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  /** A number, or an array of numbers, as the property holds it. */
  protected static Object data(Object value) {
    return value instanceof String ? Double.valueOf((String) value) : value;
  }

  /** A colour by name (RED, LIGHTGRAY) or as "r,g,b[,a]". */
  protected static Color color(Object value) {
    String text = value.toString().trim();
    String[] rgb = text.split(",");
    if (rgb.length >= 3) {
      int[] c = new int[4];
      c[3] = 255;
      for (int i = 0; i < rgb.length && i < 4; i++) c[i] = Integer.parseInt(rgb[i].trim());
      return new Color(c[0], c[1], c[2], c[3]);
    }
    for (Field field : Color.class.getFields()) {
      if (field.getType() == Color.class && field.getName().replace("_", "").equalsIgnoreCase(text.replace("_", ""))) {
        try {
          return (Color) field.get(null);
        } catch (IllegalAccessException exc) {
          break;
        }
      }
    }
    return null;
  }
}
