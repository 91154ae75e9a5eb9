package users.ntnu.fkh.hail_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlArrowSet2D;
import org.colos.ejs.library.control.drawing2d.ControlShape2D;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementShape;
import org.opensourcephysics.drawing2d.Set;

/**
 * hailView is a View class for the Easy Java Simulations simulation hail
 * The structure of the generated code is based on a Model-View-Control (MVC) pattern
 * This is the View part of the pattern
 */
                                   
@SuppressWarnings("all") class hailView extends EjsControl implements View {
  private hailSimulation _simulation;
  private hail _model;
  public Component drawingFrame;
  public DrawingPanel2D drawingPanel;
  public Set shapeSet;
  public Set arrowSetV;
  public Set arrowSetF;
  public ElementShape shape;
  public JPanel panel;
  public JSliderDouble sliderV;
  public JPanel buttonsPanel;
  public JButton playPauseButton;
  public JButton resetButton;
  public JCheckBox checkBoxF;
  public JCheckBox checkBoxＶ;
  public JSliderDouble slider;
  /**
   * One flag per model variable. While a flag is true, propagateValues() copies that model value
   * to the GUI. blockVariable() clears a flag, and only read(String) for that name or reset() sets
   * it again.
   */
  private boolean __range_canBeChanged__ = true, __xmin_canBeChanged__ = true, __xmax_canBeChanged__ = true, 
      __ymin_canBeChanged__ = true, __ymax_canBeChanged__ = true, __t_canBeChanged__ = true, __dt_canBeChanged__ = true, 
      __size_canBeChanged__ = true, __size2_canBeChanged__ = true, __pi_canBeChanged__ = true, 
      __yoffset_canBeChanged__ = true, __npt_canBeChanged__ = true, __showF_canBeChanged__ = true, 
      __showV_canBeChanged__ = true, __n_canBeChanged__ = true, __x_canBeChanged__ = true, 
      __y_canBeChanged__ = true, __vy_canBeChanged__ = true, __D_canBeChanged__ = true, 
      __rho_a_canBeChanged__ = true, __rho_h_canBeChanged__ = true, __g_canBeChanged__ = true, 
      __k_canBeChanged__ = true, __cst_canBeChanged__ = true, __c_canBeChanged__ = true, 
      __cst2_canBeChanged__ = true, __V_canBeChanged__ = true, __v_canBeChanged__ = true, 
      __A_canBeChanged__ = true, __fcst_canBeChanged__ = true, __Dmax_canBeChanged__ = true;

  public hailView(hailSimulation _simulation, String _viewName, Frame _frame) {
    super(_simulation, _viewName, _frame);
    this._simulation = _simulation;
    // getModel() must return a hail instance, otherwise this cast throws ClassCastException.
    this._model = (hail) _simulation.getModel();
    // The back-reference is set before _resetModel() and initialize() run, so the model already
    // holds this view during both calls.
    this._model._view = this;
    addTarget("_simulation", this._simulation);
    addTarget("_model", this._model);
    this._model._resetModel();
    initialize();
    // Pushing values to the simulation stays off while the controls are built and first filled. It
    // is switched back on only after createControl() and the second update().
    setUpdateSimulation(false); // stop updating
    try { // Attempt to set a codebase so that resources are correctly found
        // When jnlp.codebase is not set, the property is null and the URL constructor throws
        // MalformedURLException. That is swallowed, and the codebase is left as it was.
        setUserCodebase (new java.net.URL(System.getProperty("jnlp.codebase")));    
    } catch (Exception exc) { } // Do nothing
    update();
    // Swing components must be built on the event dispatch thread. invokeAndWait blocks until
    // createControl() has finished, so the code below can rely on the elements existing.
    if (SwingUtilities.isEventDispatchThread()){
      createControl();
    }
    else {
      try {
          SwingUtilities.invokeAndWait(new Runnable(){
            public void run(){ createControl(); }
          });
      } catch (InvocationTargetException e) {e.printStackTrace();
      } catch (InterruptedException e) {e.printStackTrace();
      }
    }  
    addElementsMenuEntries ();
    update();
    setUpdateSimulation(true); // start updating variables
    // Listeners are added only after the controls exist and hold their first values. Every name
    // here also appears in read(String), propagateValues() and blockVariable(), so a new variable
    // needs an entry in all four places.
    addListener("range", "apply(\"range\")"); // Called when variable range changes from GUI
    addListener("xmin", "apply(\"xmin\")"); // Called when variable xmin changes from GUI
    addListener("xmax", "apply(\"xmax\")"); // Called when variable xmax changes from GUI
    addListener("ymin", "apply(\"ymin\")"); // Called when variable ymin changes from GUI
    addListener("ymax", "apply(\"ymax\")"); // Called when variable ymax changes from GUI
    addListener("t", "apply(\"t\")"); // Called when variable t changes from GUI
    addListener("dt", "apply(\"dt\")"); // Called when variable dt changes from GUI
    addListener("size", "apply(\"size\")"); // Called when variable size changes from GUI
    addListener("size2", "apply(\"size2\")"); // Called when variable size2 changes from GUI
    addListener("pi", "apply(\"pi\")"); // Called when variable pi changes from GUI
    addListener("yoffset", "apply(\"yoffset\")"); // Called when variable yoffset changes from GUI
    addListener("npt", "apply(\"npt\")"); // Called when variable npt changes from GUI
    addListener("showF", "apply(\"showF\")"); // Called when variable showF changes from GUI
    addListener("showV", "apply(\"showV\")"); // Called when variable showV changes from GUI
    addListener("n", "apply(\"n\")"); // Called when variable n changes from GUI
    addListener("x", "apply(\"x\")"); // Called when variable x changes from GUI
    addListener("y", "apply(\"y\")"); // Called when variable y changes from GUI
    addListener("vy", "apply(\"vy\")"); // Called when variable vy changes from GUI
    addListener("D", "apply(\"D\")"); // Called when variable D changes from GUI
    addListener("rho_a", "apply(\"rho_a\")"); // Called when variable rho_a changes from GUI
    addListener("rho_h", "apply(\"rho_h\")"); // Called when variable rho_h changes from GUI
    addListener("g", "apply(\"g\")"); // Called when variable g changes from GUI
    addListener("k", "apply(\"k\")"); // Called when variable k changes from GUI
    addListener("cst", "apply(\"cst\")"); // Called when variable cst changes from GUI
    addListener("c", "apply(\"c\")"); // Called when variable c changes from GUI
    addListener("cst2", "apply(\"cst2\")"); // Called when variable cst2 changes from GUI
    addListener("V", "apply(\"V\")"); // Called when variable V changes from GUI
    addListener("v", "apply(\"v\")"); // Called when variable v changes from GUI
    addListener("A", "apply(\"A\")"); // Called when variable A changes from GUI
    addListener("fcst", "apply(\"fcst\")"); // Called when variable fcst changes from GUI
    addListener("Dmax", "apply(\"Dmax\")"); // Called when variable Dmax changes from GUI
  }

  /**
   * No-op: nothing is read from the GUI for the whole model at once.
   */
  public void read() {}  // Called when the model is to be initialized

  /**
   * Copies one variable from the GUI into the model and lifts any block set by blockVariable() for
   * it. Each name is tested independently, so an unknown or null name changes nothing.
   */
  public void read(String _name) { // Called when a variable has changed its value and user wants to read it
    if ("range".equals(_name)) { // Verify if variable range changed
      // *** Get value code: range
      _model.range = getDouble("range"); // We get the value from GUI
      // *** End get value code: range
      __range_canBeChanged__ = true;
    }
    if ("xmin".equals(_name)) { // Verify if variable xmin changed
      // *** Get value code: xmin
      _model.xmin = getDouble("xmin"); // We get the value from GUI
      // *** End get value code: xmin
      __xmin_canBeChanged__ = true;
    }
    if ("xmax".equals(_name)) { // Verify if variable xmax changed
      // *** Get value code: xmax
      _model.xmax = getDouble("xmax"); // We get the value from GUI
      // *** End get value code: xmax
      __xmax_canBeChanged__ = true;
    }
    if ("ymin".equals(_name)) { // Verify if variable ymin changed
      // *** Get value code: ymin
      _model.ymin = getDouble("ymin"); // We get the value from GUI
      // *** End get value code: ymin
      __ymin_canBeChanged__ = true;
    }
    if ("ymax".equals(_name)) { // Verify if variable ymax changed
      // *** Get value code: ymax
      _model.ymax = getDouble("ymax"); // We get the value from GUI
      // *** End get value code: ymax
      __ymax_canBeChanged__ = true;
    }
    if ("t".equals(_name)) { // Verify if variable t changed
      // *** Get value code: t
      _model.t = getDouble("t"); // We get the value from GUI
      // *** End get value code: t
      __t_canBeChanged__ = true;
    }
    if ("dt".equals(_name)) { // Verify if variable dt changed
      // *** Get value code: dt
      _model.dt = getDouble("dt"); // We get the value from GUI
      // *** End get value code: dt
      __dt_canBeChanged__ = true;
    }
    if ("size".equals(_name)) { // Verify if variable size changed
      // *** Get value code: size
      _model.size = getDouble("size"); // We get the value from GUI
      // *** End get value code: size
      __size_canBeChanged__ = true;
    }
    if ("size2".equals(_name)) { // Verify if variable size2 changed
      // *** Get value code: size2
      _model.size2 = getDouble("size2"); // We get the value from GUI
      // *** End get value code: size2
      __size2_canBeChanged__ = true;
    }
    if ("pi".equals(_name)) { // Verify if variable pi changed
      // *** Get value code: pi
      _model.pi = getDouble("pi"); // We get the value from GUI
      // *** End get value code: pi
      __pi_canBeChanged__ = true;
    }
    if ("yoffset".equals(_name)) { // Verify if variable yoffset changed
      // *** Get value code: yoffset
      _model.yoffset = getDouble("yoffset"); // We get the value from GUI
      // *** End get value code: yoffset
      __yoffset_canBeChanged__ = true;
    }
    if ("npt".equals(_name)) { // Verify if variable npt changed
      // *** Get value code: npt
      _model.npt = getInt("npt"); // We get the value from GUI
      // *** End get value code: npt
      __npt_canBeChanged__ = true;
    }
    if ("showF".equals(_name)) { // Verify if variable showF changed
      // *** Get value code: showF
      _model.showF = getBoolean("showF"); // We get the value from GUI
      // *** End get value code: showF
      __showF_canBeChanged__ = true;
    }
    if ("showV".equals(_name)) { // Verify if variable showV changed
      // *** Get value code: showV
      _model.showV = getBoolean("showV"); // We get the value from GUI
      // *** End get value code: showV
      __showV_canBeChanged__ = true;
    }
    if ("n".equals(_name)) { // Verify if variable n changed
      // *** Get value code: n
      _model.n = getInt("n"); // We get the value from GUI
      // *** End get value code: n
      __n_canBeChanged__ = true;
    }
    if ("x".equals(_name)) { // Verify if variable x changed
      // *** Get value code: x
      // Note that the getValue requires an array to pass it the values
      // However just the valid values will be returned
      // The other values of the array (at the end) will be preserved
      double[] values = (double[]) getValue("x").getObject();
      // The GUI array and the model array can differ in length, so only the shorter length is
      // copied. With 5 GUI values and a model array of 3, indexes 0 to 2 are copied and the rest
      // are dropped. With 3 GUI values and a model array of 5, indexes 3 and 4 keep their old
      // values. The model array is written in place, never replaced, so other holders of _model.x
      // still see the update.
      int len = values.length;
      if (len > _model.x.length) len = _model.x.length;
      for (int i=0;i<len;i++) _model.x[i] = values[i];
      // *** End get value code: x
      __x_canBeChanged__ = true;
    }
    if ("y".equals(_name)) { // Verify if variable y changed
      // *** Get value code: y
      // Note that the getValue requires an array to pass it the values
      // However just the valid values will be returned
      // The other values of the array (at the end) will be preserved
      double[] values = (double[]) getValue("y").getObject();
      // Same bounded copy as for x: at most _model.y.length entries, and the tail keeps its old
      // values when the GUI array is shorter.
      int len = values.length;
      if (len > _model.y.length) len = _model.y.length;
      for (int i=0;i<len;i++) _model.y[i] = values[i];
      // *** End get value code: y
      __y_canBeChanged__ = true;
    }
    if ("vy".equals(_name)) { // Verify if variable vy changed
      // *** Get value code: vy
      // Note that the getValue requires an array to pass it the values
      // However just the valid values will be returned
      // The other values of the array (at the end) will be preserved
      double[] values = (double[]) getValue("vy").getObject();
      // Same bounded copy as for x. _model.vy keeps its length and identity.
      int len = values.length;
      if (len > _model.vy.length) len = _model.vy.length;
      for (int i=0;i<len;i++) _model.vy[i] = values[i];
      // *** End get value code: vy
      __vy_canBeChanged__ = true;
    }
    if ("D".equals(_name)) { // Verify if variable D changed
      // *** Get value code: D
      // Note that the getValue requires an array to pass it the values
      // However just the valid values will be returned
      // The other values of the array (at the end) will be preserved
      double[] values = (double[]) getValue("D").getObject();
      // Same bounded copy as for x. Entries of _model.D beyond the GUI array's length are left
      // untouched.
      int len = values.length;
      if (len > _model.D.length) len = _model.D.length;
      for (int i=0;i<len;i++) _model.D[i] = values[i];
      // *** End get value code: D
      __D_canBeChanged__ = true;
    }
    if ("rho_a".equals(_name)) { // Verify if variable rho_a changed
      // *** Get value code: rho_a
      _model.rho_a = getDouble("rho_a"); // We get the value from GUI
      // *** End get value code: rho_a
      __rho_a_canBeChanged__ = true;
    }
    if ("rho_h".equals(_name)) { // Verify if variable rho_h changed
      // *** Get value code: rho_h
      _model.rho_h = getDouble("rho_h"); // We get the value from GUI
      // *** End get value code: rho_h
      __rho_h_canBeChanged__ = true;
    }
    if ("g".equals(_name)) { // Verify if variable g changed
      // *** Get value code: g
      _model.g = getDouble("g"); // We get the value from GUI
      // *** End get value code: g
      __g_canBeChanged__ = true;
    }
    if ("k".equals(_name)) { // Verify if variable k changed
      // *** Get value code: k
      _model.k = getDouble("k"); // We get the value from GUI
      // *** End get value code: k
      __k_canBeChanged__ = true;
    }
    if ("cst".equals(_name)) { // Verify if variable cst changed
      // *** Get value code: cst
      _model.cst = getDouble("cst"); // We get the value from GUI
      // *** End get value code: cst
      __cst_canBeChanged__ = true;
    }
    if ("c".equals(_name)) { // Verify if variable c changed
      // *** Get value code: c
      _model.c = getDouble("c"); // We get the value from GUI
      // *** End get value code: c
      __c_canBeChanged__ = true;
    }
    if ("cst2".equals(_name)) { // Verify if variable cst2 changed
      // *** Get value code: cst2
      _model.cst2 = getDouble("cst2"); // We get the value from GUI
      // *** End get value code: cst2
      __cst2_canBeChanged__ = true;
    }
    if ("V".equals(_name)) { // Verify if variable V changed
      // *** Get value code: V
      _model.V = getDouble("V"); // We get the value from GUI
      // *** End get value code: V
      __V_canBeChanged__ = true;
    }
    if ("v".equals(_name)) { // Verify if variable v changed
      // *** Get value code: v
      _model.v = getDouble("v"); // We get the value from GUI
      // *** End get value code: v
      __v_canBeChanged__ = true;
    }
    if ("A".equals(_name)) { // Verify if variable A changed
      // *** Get value code: A
      // Note that the getValue requires an array to pass it the values
      // However just the valid values will be returned
      // The other values of the array (at the end) will be preserved
      double[] values = (double[]) getValue("A").getObject();
      // Same bounded copy as for x. _model.A keeps its length, and its trailing entries stay as
      // they were when the GUI array is shorter.
      int len = values.length;
      if (len > _model.A.length) len = _model.A.length;
      for (int i=0;i<len;i++) _model.A[i] = values[i];
      // *** End get value code: A
      __A_canBeChanged__ = true;
    }
    if ("fcst".equals(_name)) { // Verify if variable fcst changed
      // *** Get value code: fcst
      _model.fcst = getDouble("fcst"); // We get the value from GUI
      // *** End get value code: fcst
      __fcst_canBeChanged__ = true;
    }
    if ("Dmax".equals(_name)) { // Verify if variable Dmax changed
      // *** Get value code: Dmax
      _model.Dmax = getDouble("Dmax"); // We get the value from GUI
      // *** End get value code: Dmax
      __Dmax_canBeChanged__ = true;
    }
  }

  /**
   * _isPlaying and _isPaused are always sent, since they have no block flag. Every other variable
   * is skipped while blocked, so its GUI value is not overwritten by the model until the block is
   * lifted.
   */
  public void propagateValues() { // Called at the end of the initialize and step. Send the current model values to the GUI
    setValue("_isPlaying", _simulation.isPlaying()); // Boolean indicating the state of the simulation
    setValue("_isPaused", _simulation.isPaused()); // Boolean indicating the state of the simulation
    if (__range_canBeChanged__) {
      setValue("range", _model.range);
    }
    if (__xmin_canBeChanged__) {
      setValue("xmin", _model.xmin);
    }
    if (__xmax_canBeChanged__) {
      setValue("xmax", _model.xmax);
    }
    if (__ymin_canBeChanged__) {
      setValue("ymin", _model.ymin);
    }
    if (__ymax_canBeChanged__) {
      setValue("ymax", _model.ymax);
    }
    if (__t_canBeChanged__) {
      setValue("t", _model.t);
    }
    if (__dt_canBeChanged__) {
      setValue("dt", _model.dt);
    }
    if (__size_canBeChanged__) {
      setValue("size", _model.size);
    }
    if (__size2_canBeChanged__) {
      setValue("size2", _model.size2);
    }
    if (__pi_canBeChanged__) {
      setValue("pi", _model.pi);
    }
    if (__yoffset_canBeChanged__) {
      setValue("yoffset", _model.yoffset);
    }
    if (__npt_canBeChanged__) {
      setValue("npt", _model.npt);
    }
    if (__showF_canBeChanged__) {
      setValue("showF", _model.showF);
    }
    if (__showV_canBeChanged__) {
      setValue("showV", _model.showV);
    }
    if (__n_canBeChanged__) {
      setValue("n", _model.n);
    }
    if (__x_canBeChanged__) {
      setValue("x", _model.x);
    }
    if (__y_canBeChanged__) {
      setValue("y", _model.y);
    }
    if (__vy_canBeChanged__) {
      setValue("vy", _model.vy);
    }
    if (__D_canBeChanged__) {
      setValue("D", _model.D);
    }
    if (__rho_a_canBeChanged__) {
      setValue("rho_a", _model.rho_a);
    }
    if (__rho_h_canBeChanged__) {
      setValue("rho_h", _model.rho_h);
    }
    if (__g_canBeChanged__) {
      setValue("g", _model.g);
    }
    if (__k_canBeChanged__) {
      setValue("k", _model.k);
    }
    if (__cst_canBeChanged__) {
      setValue("cst", _model.cst);
    }
    if (__c_canBeChanged__) {
      setValue("c", _model.c);
    }
    if (__cst2_canBeChanged__) {
      setValue("cst2", _model.cst2);
    }
    if (__V_canBeChanged__) {
      setValue("V", _model.V);
    }
    if (__v_canBeChanged__) {
      setValue("v", _model.v);
    }
    if (__A_canBeChanged__) {
      setValue("A", _model.A);
    }
    if (__fcst_canBeChanged__) {
      setValue("fcst", _model.fcst);
    }
    if (__Dmax_canBeChanged__) {
      setValue("Dmax", _model.Dmax);
    }
  }

  /**
   * Only stops propagateValues() from sending the named variable. The GUI value and the model
   * value are left alone. Unknown or null names are ignored.
   */
  public void blockVariable(String _name) {
    if ("range".equals(_name)) {
      __range_canBeChanged__ = false;
    }
    if ("xmin".equals(_name)) {
      __xmin_canBeChanged__ = false;
    }
    if ("xmax".equals(_name)) {
      __xmax_canBeChanged__ = false;
    }
    if ("ymin".equals(_name)) {
      __ymin_canBeChanged__ = false;
    }
    if ("ymax".equals(_name)) {
      __ymax_canBeChanged__ = false;
    }
    if ("t".equals(_name)) {
      __t_canBeChanged__ = false;
    }
    if ("dt".equals(_name)) {
      __dt_canBeChanged__ = false;
    }
    if ("size".equals(_name)) {
      __size_canBeChanged__ = false;
    }
    if ("size2".equals(_name)) {
      __size2_canBeChanged__ = false;
    }
    if ("pi".equals(_name)) {
      __pi_canBeChanged__ = false;
    }
    if ("yoffset".equals(_name)) {
      __yoffset_canBeChanged__ = false;
    }
    if ("npt".equals(_name)) {
      __npt_canBeChanged__ = false;
    }
    if ("showF".equals(_name)) {
      __showF_canBeChanged__ = false;
    }
    if ("showV".equals(_name)) {
      __showV_canBeChanged__ = false;
    }
    if ("n".equals(_name)) {
      __n_canBeChanged__ = false;
    }
    if ("x".equals(_name)) {
      __x_canBeChanged__ = false;
    }
    if ("y".equals(_name)) {
      __y_canBeChanged__ = false;
    }
    if ("vy".equals(_name)) {
      __vy_canBeChanged__ = false;
    }
    if ("D".equals(_name)) {
      __D_canBeChanged__ = false;
    }
    if ("rho_a".equals(_name)) {
      __rho_a_canBeChanged__ = false;
    }
    if ("rho_h".equals(_name)) {
      __rho_h_canBeChanged__ = false;
    }
    if ("g".equals(_name)) {
      __g_canBeChanged__ = false;
    }
    if ("k".equals(_name)) {
      __k_canBeChanged__ = false;
    }
    if ("cst".equals(_name)) {
      __cst_canBeChanged__ = false;
    }
    if ("c".equals(_name)) {
      __c_canBeChanged__ = false;
    }
    if ("cst2".equals(_name)) {
      __cst2_canBeChanged__ = false;
    }
    if ("V".equals(_name)) {
      __V_canBeChanged__ = false;
    }
    if ("v".equals(_name)) {
      __v_canBeChanged__ = false;
    }
    if ("A".equals(_name)) {
      __A_canBeChanged__ = false;
    }
    if ("fcst".equals(_name)) {
      __fcst_canBeChanged__ = false;
    }
    if ("Dmax".equals(_name)) {
      __Dmax_canBeChanged__ = false;
    }
  }


  /**
   * Element properties name model variables by string, such as "xmin", "n" or "D", so renaming a
   * model field also means changing these strings. Each element is added after the parent it
   * names.
   */
  private void createControl() { // The GUI elements are created from the XML data here 
    // Created first and never shown. The element name is used as it stands.
    addElement(new ControlFrame(),"_TOP_SECRET_") // Hidden frame
      .setProperty("waitForReset","true")
      .setProperty("visible","false")
      .setProperty("background","green")
      .setProperty("size","100,100");
    // Closing this frame ends the program because exit is true. Its size is set here only; reset()
    // does not reapply it.
    drawingFrame = (Component) addElement(new ControlFrame(),"drawingFrame") // The main frame
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("exit","true") // The exit operation for the main frame
      .setProperty("waitForReset","true")
      .setProperty("title","Frame") // Default title
      .setProperty("layout","border")
      .setProperty("visible","true")
      .setProperty("size","649,629")
      .getObject();
    // Autoscale is off, so the visible area always equals xmin..xmax by ymin..ymax. Square keeps
    // one unit the same length on both axes.
    drawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"drawingPanel") // Main Panel for drawing
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center") // The default location for this element is center
      .setProperty("parent","drawingFrame") // The reference parent was previously defined
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("minimumX","xmin")
      .setProperty("maximumX","xmax")
      .setProperty("minimumY","ymin")
      .setProperty("maximumY","ymax")
      .setProperty("square","true")
      .getObject();
    // Draws n shapes. Shape i sits at (x[i], y[i]) and is D[i] wide and D[i] high.
    shapeSet = (Set) addElement(new ControlShapeSet2D(),"shapeSet") // For n Shape in Model (data from x,y,D(diameter))
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel") // The reference parent was previously defined
      .setProperty("numberOfElements","n")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("sizeX","D")
      .setProperty("sizeY","D")
      .setProperty("fillColor","LIGHTGRAY")
      .getObject();
    // sizeX is the constant 0, so every arrow is vertical with length vy[i] times the scale fcst.
    arrowSetV = (Set) addElement(new ControlArrowSet2D(),"arrowSetV") // For the n Velocities Vector
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel") // The reference parent was previously defined
      .setProperty("numberOfElements","n")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("sizeX","0")
      .setProperty("sizeY","vy")
      .setProperty("scaley","fcst")
      .setProperty("visible","showV")
      .setProperty("lineColor","RED")
      .setProperty("fillColor","RED")
      .getObject();
    // Uses the same fcst scale as the velocity arrows, so changing fcst resizes both sets
    // together. Lengths come from A.
    arrowSetF = (Set) addElement(new ControlArrowSet2D(),"arrowSetF") // For the aerodynamic forces
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel") // The reference parent was previously defined
      .setProperty("numberOfElements","n")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("sizeX","0")
      .setProperty("sizeY","A")
      .setProperty("scaley","fcst")
      .setProperty("visible","showF")
      .getObject();
    // With SOUTH_WEST the point (xmin, yoffset) is the lower-left corner. For xmin = -1, yoffset =
    // 0 and range = 2, the square covers x from -1 to 1 and y from 0 to 2.
    shape = (ElementShape) addElement(new ControlShape2D(),"shape") // Shaded square of side range, anchored at (xmin, yoffset)
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel") // The reference parent was previously defined
      .setProperty("x","xmin")
      .setProperty("y","yoffset")
      .setProperty("sizeX","range")
      .setProperty("sizeY","range")
      .setProperty("style","RECTANGLE")
      .setProperty("elementposition","SOUTH_WEST")
      .setProperty("lineColor","192,192,192,32")
      .setProperty("fillColor","192,192,192,32")
      .getObject();
    panel = (JPanel) addElement(new ControlPanel(),"panel") // To the right of the main Panel
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","east") // The default location for this element is east
      .setProperty("parent","drawingFrame") // The reference parent was previously defined
      .setProperty("layout","border")
      .getObject();
    // The slider limits V to 0 through 30 as the user drags it. A width of 55 with height 0 fixes
    // only the width.
    sliderV = (JSliderDouble) addElement(new ControlSlider(),"sliderV") // In the center of Panel
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center") // The default location for this element is center
      .setProperty("parent","panel") // The reference parent was previously defined
      .setProperty("variable","V")
      .setProperty("minimum","0.0")
      .setProperty("maximum","30.0")
      .setProperty("format","V=0.0")
      .setProperty("orientation","VERTICAL")
      .setProperty("size","55,0")
      .getObject();
    buttonsPanel = (JPanel) addElement(new ControlPanel(),"buttonsPanel") // In the south of Panel
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","south") // The default location for this element is south
      .setProperty("parent","panel") // The reference parent was previously defined
      .setProperty("layout","VBOX")
      .setProperty("borderType","LOWERED_ETCHED")
      .getObject();
    // Tied to _isPaused, which propagateValues() sends on every pass. The play image shows while
    // the simulation is paused, and the pause image while it runs.
    playPauseButton = (JButton) addElement(new ControlTwoStateButton(),"playPauseButton") // On the top of buttonsPanel
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel") // The reference parent was previously defined
      .setProperty("variable","_isPaused")
      .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
      .setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
      .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif")
      .setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
      .getObject();
    // The action goes to the model method. The second action then refreshes the view afterwards,
    // as for every element here.
    resetButton = (JButton) addElement(new ControlButton(),"resetButton") // Below the play/pause button in buttonsPanel
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel") // The reference parent was previously defined
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
      .setProperty("action","_model._method_for_resetButton_action()")
      .getObject();
    // Toggles showF, which is the visible property of arrowSetF.
    checkBoxF = (JCheckBox) addElement(new ControlCheckBox(),"checkBoxF") // To show the aerodynamical forces
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel") // The reference parent was previously defined
      .setProperty("variable","showF")
      .setProperty("text","show F")
      .getObject();
    // Toggles showV, which is the visible property of arrowSetV.
    checkBoxＶ = (JCheckBox) addElement(new ControlCheckBox(),"checkBoxＶ") // To show the velocity vectors
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel") // The reference parent was previously defined
      .setProperty("variable","showV")
      .setProperty("text","show V")
      .getObject();
    // Never shown, but it stays bound to k. propagateValues() still sends k to it, and its range
    // of 0 to 0.1 stays attached to the variable.
    slider = (JSliderDouble) addElement(new ControlSlider(),"slider") // To hide not used k
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","south") // The default location for this element is south
      .setProperty("parent","drawingFrame") // The reference parent was previously defined
      .setProperty("variable","k")
      .setProperty("minimum","0.0")
      .setProperty("maximum","0.1")
      .setProperty("format","k=0.000")
      .setProperty("visible","false")
      .getObject();
  }

  /**
   * Reapplies only the constant properties set in createControl(). Properties bound to variables,
   * such as minimumX or numberOfElements, are left to the values that follow.
   */
  public void reset() { // Resets the GUI elements properties, and views to a default state. Attention: no variables values are set here
    getElement("drawingFrame")
      .setProperty("title","Frame")
      .setProperty("visible","true");
    getElement("drawingPanel")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("square","true");
    getElement("shapeSet")
      .setProperty("fillColor","LIGHTGRAY");
    getElement("arrowSetV")
      .setProperty("sizeX","0")
      .setProperty("lineColor","RED")
      .setProperty("fillColor","RED");
    getElement("arrowSetF")
      .setProperty("sizeX","0");
    getElement("shape")
      .setProperty("style","RECTANGLE")
      .setProperty("elementposition","SOUTH_WEST")
      .setProperty("lineColor","192,192,192,32")
      .setProperty("fillColor","192,192,192,32");
    getElement("panel");
    getElement("sliderV")
      .setProperty("minimum","0.0")
      .setProperty("maximum","30.0")
      .setProperty("format","V=0.0")
      .setProperty("orientation","VERTICAL")
      .setProperty("size","55,0");
    getElement("buttonsPanel")
      .setProperty("borderType","LOWERED_ETCHED");
    getElement("playPauseButton")
      .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
      .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    getElement("resetButton")
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
    getElement("checkBoxF")
      .setProperty("text","show F");
    getElement("checkBoxＶ")
      .setProperty("text","show V");
    getElement("slider")
      .setProperty("minimum","0.0")
      .setProperty("maximum","0.1")
      .setProperty("format","k=0.000")
      .setProperty("visible","false");
    // Every block is lifted, so the next propagateValues() sends all model values to the GUI
    // again.
    __range_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __size_canBeChanged__ = true;
    __size2_canBeChanged__ = true;
    __pi_canBeChanged__ = true;
    __yoffset_canBeChanged__ = true;
    __npt_canBeChanged__ = true;
    __showF_canBeChanged__ = true;
    __showV_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __vy_canBeChanged__ = true;
    __D_canBeChanged__ = true;
    __rho_a_canBeChanged__ = true;
    __rho_h_canBeChanged__ = true;
    __g_canBeChanged__ = true;
    __k_canBeChanged__ = true;
    __cst_canBeChanged__ = true;
    __c_canBeChanged__ = true;
    __cst2_canBeChanged__ = true;
    __V_canBeChanged__ = true;
    __v_canBeChanged__ = true;
    __A_canBeChanged__ = true;
    __fcst_canBeChanged__ = true;
    __Dmax_canBeChanged__ = true;
    // Called last, after the local properties and flags are restored.
    super.reset();
  }

}
