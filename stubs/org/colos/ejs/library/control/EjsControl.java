/*
 * Stand-in for the runtime's EjsControl, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a view's elements and variables. An element property whose text is not a constant names a
 * variable: the property follows it on every setValue. When the user changes a control, its
 * variable is stored and, while updating the simulation, the variable's listeners, the control's
 * action and its "_ejs_SecondAction_" run. Actions are "[target.]method()" or "method(\"text\")".
 */
public abstract class EjsControl {
  private final Object defaultTarget;
  final String viewName;
  final Frame parentFrame;
  private final Map<String, Object> targets = new HashMap<String, Object>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  final Map<String, Object> values = new HashMap<String, Object>();
  private final Map<String, List<String>> listeners = new HashMap<String, List<String>>();
  private boolean updateSimulation = true;
  private URL userCodebase = null;

  /** A view named viewName with a parent frame does not show that window; it is placed in the frame. */
  public EjsControl(Object defaultTarget, String viewName, Frame parentFrame) {
    this.defaultTarget = defaultTarget;
    this.viewName = viewName;
    this.parentFrame = parentFrame;
  }

  /** Windows open on that screen, when it exists. */
  public static void setDefaultScreen(int screen) {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    if (screen >= 0 && screen < screens.length) ControlElement.defaultScreen = screens[screen].getDefaultConfiguration();
  }

  /** Sends every model value to the view. */
  public abstract void propagateValues();

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  public Component getComponent(String name) {
    ControlElement element = elements.get(name);
    return element == null ? null : element.getComponent();
  }

  public void setValue(String variable, boolean value) {
    set(variable, value);
  }

  public void setValue(String variable, int value) {
    set(variable, value);
  }

  public void setValue(String variable, double value) {
    set(variable, value);
  }

  public void setValue(String variable, double[] value) {
    set(variable, value);
  }

  void set(String variable, Object value) {
    values.put(variable, value);
    for (ControlElement element : elements.values()) element.variableChanged(variable, value);
  }

  public Value getValue(String variable) {
    return new Value(values.get(variable));
  }

  public double getDouble(String variable) {
    return ((Number) values.get(variable)).doubleValue();
  }

  public int getInt(String variable) {
    return ((Number) values.get(variable)).intValue();
  }

  public boolean getBoolean(String variable) {
    return (Boolean) values.get(variable);
  }

  /** The action runs when the user changes that variable. */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<String>()).add(action);
  }

  /** While false, changes the user makes are stored but fire nothing. */
  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  public void setUserCodebase(URL codebase) {
    userCodebase = codebase;
  }

  /** Sends the model's values to the view and repaints it. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) {
      if (element.getObject() instanceof Component) ((Component) element.getObject()).repaint();
    }
  }

  public void initialize() {
    update();
  }

  /** The elements keep nothing but their properties (no traces), so there is nothing more to clear. */
  public void reset() {
  }

  /** This stand-in has no pop-up menus to add the elements to. */
  public void addElementsMenuEntries() {
  }

  /** The user changed a control to value (null: it has no variable); actionProperty names its action. */
  void userChanged(ControlElement element, Object value, String actionProperty) {
    String variable = element.bound.get("variable");
    if (variable != null) set(variable, value);
    if (!updateSimulation) return;
    if (variable != null) for (String action : listeners.getOrDefault(variable, new ArrayList<String>())) invoke(action);
    invoke(element.getProperty(actionProperty));
    invoke(element.getProperty("_ejs_SecondAction_"));
  }

  void invoke(String action) {
    if (action == null) return;
    int open = action.indexOf('('), dot = action.lastIndexOf('.', open);
    Object target = dot < 0 ? defaultTarget : targets.get(action.substring(0, dot).trim());
    String method = action.substring(dot + 1, open).trim();
    String argument = action.substring(open + 1, action.lastIndexOf(')')).trim();
    try {
      if (argument.isEmpty()) target.getClass().getMethod(method).invoke(target);
      else target.getClass().getMethod(method, String.class).invoke(target, argument.replace("\"", ""));
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }

  /** The value of a variable of the view. */
  public static class Value {
    private final Object object;

    Value(Object object) {
      this.object = object;
    }

    public Object getObject() {
      return object;
    }
  }
}
