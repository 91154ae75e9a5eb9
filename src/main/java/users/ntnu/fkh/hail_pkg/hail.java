/*
 * Simulates n particles that each have a horizontal position x, height y, vertical speed vy and
 * size D, under a constant downward g plus an acceleration from calA that depends on V - vy and on
 * D. The constructor builds a hailSimulation and its view; the simulation then calls _resetModel,
 * _initializeModel (random placement and solver setup), _stepModel (one ODE step through the inner
 * _ODE_evolution1) and _updateModel (_constraints1). Before each step the solver packs D, y, vy
 * and t into one flat state array, and afterwards it copies them back. Static helpers keep
 * localized HTML page info and do launcher setup.
 */
package users.ntnu.fkh.hail_pkg;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.RK4;
import org.opensourcephysics.tools.ResourceLoader;

public class hail extends org.colos.ejs.library.Model {

  
  public hailSimulation _simulation = null;
  public hailView _view = null;
  public hail _model = this;
  
  /**
   * Shared by all instances: maps a page name to its entries, one per LocaleItem that was
   * recognized.
   */
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
  /**
   * Creates the set for a new page name on first use; if LocaleItem.getLocaleItem returns null for
   * the locale name, nothing is added, though the empty set is still registered.
   */
  static public void _addHtmlPageInfo (String pageName,String localeName,String descriptionPage,String title) {
    Set<HtmlPageInfo> list = __htmlPagesMap.get(pageName);
    if (list == null) {
      list = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(pageName,list);
    }
    LocaleItem item = LocaleItem.getLocaleItem(localeName);
    if (item!=null) list.add(new HtmlPageInfo(item,descriptionPage,title));
  }
  
  /**
   * Returns the entry whose locale equals matchItem, otherwise a default-locale entry seen during
   * the scan, otherwise null; for an unknown page name it also returns null.
   */
  static public HtmlPageInfo _getHtmlPageClassInfo (String pageName,LocaleItem matchItem) {
    Set<HtmlPageInfo> list = __htmlPagesMap.get(pageName);
    if (list==null) return null;
    HtmlPageInfo defaultPage = null;
    for (HtmlPageInfo it : list) {
      if (it.getLocaleItem().isDefaultItem()) defaultPage = it;
      if (it.getLocaleItem().equals(matchItem)) return it;
    }
    return defaultPage; // in case there is no match!
  }
  
  public HtmlPageInfo _getHtmlPageInfo (String pageName,LocaleItem matchItem) {
    return _getHtmlPageClassInfo(pageName,matchItem);
  }
  
  static public String _getEjsModel() {
    return "/users/ntnu/fkh/hail.ejs";
  }
  static public String _getModelDirectory() {
    return "users/ntnu/fkh/";
  }
  static public java.awt.Dimension _getEjsAppletDimension() {
    return new java.awt.Dimension(649,654);
  }
  /**
   * Always a new empty set, so callers get no extra resources to load.
   */
  static public Set<String> _getEjsResources() {
    Set<String> list = new HashSet<String>();
    return list;
  }

  static {
    __translatorUtil = new TranslatorUtil();
  }
    
  /**
   * Scans the launcher arguments; "-_lookAndFeel" takes the following argument as the
   * look-and-feel name, and the two decorate flags only matter when that name is given.
   */
  static public boolean _common_initialization(String[] args) { 
    String lfName = null;
    boolean decorated = true;
    if (args!=null) for (int i = 0; i<args.length; i++) {
      // The pre-increment consumes the value, so the loop does not test it as a flag.
      if (args[i].equals("-_lookAndFeel")) lfName = args[++i];
      else if (args[i].equals("-_decorateWindows")) decorated = true;
      else if (args[i].equals("-_doNotDecorateWindows")) decorated = false;
    }
    if (lfName!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(decorated,lfName);
    ResourceLoader.addSearchPath(_getModelDirectory());
    // Whether or not the osp_ejs property is set, both branches end with the same library path,
    // and any exception from the property lookup falls through to the second assignment.
    boolean library_not_found = true;
    try { if (System.getProperty("osp_ejs")!=null) {
      Simulation.setPathToLibrary("D:/EJS_4.3.7/bin/config/");
      library_not_found = false;
    } } catch (Exception exc) { library_not_found = true; }
    // When the screen property is absent, Integer.parseInt(null) throws NumberFormatException;
    // this is swallowed and the default screen stays unchanged.
    try { org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); } catch (Exception exc) { /* At least we tried */ }
    if (library_not_found) {
      Simulation.setPathToLibrary("D:/EJS_4.3.7/bin/config/");
    }
    // Always returns true, so the failure branches in main and getModelPane are not reached.
    return true;
  }

  static public void main(final String[] args) {
    if (!_common_initialization(args)) {
      if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
      System.exit(-1);
    }
    new hail(args);
  }
  
  static public javax.swing.JComponent getModelPane(final String[] args, final javax.swing.JFrame frame) {
    if (!_common_initialization(args)) return null;
    // Builds the model with translation on and no applet, so the caller's frame hosts the
    // "drawingFrame" component that is returned.
    hail model = new hail("drawingFrame",frame,null,null,args,true);
    return (javax.swing.JComponent) model._getView().getComponent("drawingFrame");
  }
  
  /**
   * No frame, arguments or translation; the simulation is still created.
   */
  public hail() {
    this(null,null,null,null,null,false);
  }
  
  public hail(String[] args) {
    this(null,null,null,null,args,true);
  }

  /**
   * Windows stay hidden while hailSimulation builds and initializes the view, and are released
   * only after the arguments have been processed.
   */
  public hail(String frameName, Frame parent, URL base, LauncherApplet applet, String[] args, boolean translate) {
    // A trick here to keep windows hidden during _initialization
    ControlWindow.setKeepHidden(true);
    __theArguments = args;
    __theApplet = applet;
    NumberFormat format = NumberFormat.getInstance();
    if (format instanceof DecimalFormat) {
      // If the default number format uses a decimal separator other than '.', for example ',', the
      // FORMAT locale is switched to ROOT so numbers are formatted and parsed with '.'.
      if (((DecimalFormat) format).getDecimalFormatSymbols().getDecimalSeparator()!='.') Locale.setDefault(Locale.Category.FORMAT,Locale.ROOT);
    }
    // End of initialization stuff
    _simulation = new hailSimulation(this,frameName,parent,base,translate);
    _view = (hailView) _simulation.getView();
    _simulation.processArguments(args);
    ControlWindow.setKeepHidden(false);
  }
  
  public String _getClassEjsModel() { return _getEjsModel(); }
  public Set<String> _getClassEjsResources() { return _getEjsResources(); }
  public String _getClassModelDirectory() { return _getModelDirectory(); }
  

  public View _getView() {
    return _view;
  }

  public Simulation _getSimulation() {
    return _simulation;
  }

  /**
   * One model step per display refresh.
   */
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  /**
   * Repeats the field initializers so a reset restores every parameter; with range = 2 this gives
   * bounds of ±1, size = 2/60 ≈ 0.0333, size2 ≈ 0.0167, yoffset = -0.2 and Dmax ≈ 0.1667.
   */
  public void _resetModel() { 
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    range = 2;
    xmin = -range/2;
    xmax = range/2;
    ymin = -range/2;
    ymax = range/2;
    t = 0;
    dt = 0.01;
    // Depends on range, so range has to be assigned first; the same holds for yoffset after ymin
    // and Dmax after size.
    size = range/60;
    size2 = size/2;
    pi = 3.141592653589793;
    yoffset = ymin*0.2;
    npt = 200;
    showF = false;
    showV = true;
    n = 200;
    x = new double[n];
    for (int _i=0; _i<n; _i++) x[_i] = 0;
    y = new double[n];
    for (int _i=0; _i<n; _i++) y[_i] = 0;
    vy = new double[n];
    for (int _i=0; _i<n; _i++) vy[_i] = 0;
    D = new double[n];
    for (int _i=0; _i<n; _i++) D[_i] = size;
    rho_a = 1.293;
    rho_h = 917;
    g = 9.8;
    k = 0.001;
    cst = k;
    c = 2.0;
    // With the defaults, 2.0*1.293*3/(917*2*9.8) = 7.758/17973.2 ≈ 4.316e-4.
    cst2 = c*rho_a*3/(rho_h*2*g);
    V = 12;
    A = new double[n];
    fcst = 0.1;
    Dmax = 5*size;
    // Created last because its constructor sizes the solver state from D, y and vy, and it
    // replaces the "Evol Page" entry in _privateOdesList.
    _ODEi_evolution1 = new _ODE_evolution1();
  } 

  public void _initializeSolvers() {
    for (EJSODE ode : _privateOdesList.values()) ode.initializeSolver();
    
  }


  /**
   * If _initialization1 sets __shouldBreak, the solvers are not reinitialized with the new
   * particle state.
   */
  public void _initializeModel() {
    __shouldBreak = false;
    if (_isEnabled_initialization1) _initialization1();
    if (__shouldBreak) return;
    _initializeSolvers();
  }

  /**
   * Only flags a reinitialize; the work happens on the next step.
   */
  public void _automaticResetSolvers() {
    _ODEi_evolution1.automaticResetSolver(); // Automatic requested to recompute the solver size
  }

  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
  }

  public void _stepModel() {
    __shouldBreak = false;
    if (_isEnabled_evolution1) _ODEi_evolution1.step();
  }

  public void _updateModel() {
    __shouldBreak = false;
    if (_isEnabled_constraints1) _constraints1();
    if (__shouldBreak) return;
  }

  /**
   * After this call the arrays and solver are null, so no other model method can run until
   * _resetModel allocates them again.
   */
  public void _freeMemory() {
    // Set large structures to null to allow them to be collected.
    x = null;
    y = null;
    vy = null;
    D = null;
    A = null;
    _ODEi_evolution1 = null;
    System.gc();
  }
  
  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String,EJSODE>();
  
  /**
   * An unknown name gives null; a null name makes Hashtable throw, and that also yields null.
   */
  public EJSODE _getODE(String odeName) {
    try {
      return _privateOdesList.get(odeName);
    } catch (Exception exc) { 
      return null;
    }
  }

  /**
   * An unknown name gives a null ode, and the resulting NullPointerException is turned into a null
   * return.
   */
  public ODEInterpolatorEventSolver _getEventSolver(String odeName) {
    try {
      EJSODE ode = _privateOdesList.get(odeName);
      return ode.getEventSolver();
    } catch (Exception exc) { 
      return null;
    }
  }


  public void _setSolverClass(String odeName,Class<?> theSolverClass) {
    try {
      EJSODE ode = _privateOdesList.get(odeName);
      ode.setSolverClass(theSolverClass);
    } catch (Exception exc) { 
      System.err.println("There is no ODE with this name "+odeName);
    }
  }

  /**
   * Returns the fully qualified solver class name chosen by the ODE, or null when the name is null
   * or no ODE has that name.
   */
  public String _setSolverClass(String odeName,String theSolverClassName) {
    if (theSolverClassName==null) {
      System.err.println("Null solver class name!");
      return null;
    }
    try {
      EJSODE ode = _privateOdesList.get(odeName);
      return ode.setSolverClass(theSolverClassName);
    } catch (Exception exc) { 
      System.err.println("There is no ODE with this name "+odeName);
      return null;
    }
  }


  public double  range = 2 ;
  public double  xmin  = -range/2 ;
  public double  xmax  = range/2 ;
  public double  ymin  = -range/2 ;
  public double  ymax  = range/2 ;
  public double  t  = 0 ;
  public double  dt  = 0.01 ;
  public double  size  = range/60 ;
  public double  size2  = size/2 ;
  public double  pi  = 3.141592653589793 ;
  public double  yoffset  = ymin*0.2 ;
  public int  npt  = 200 ;
  public boolean  showF  = false ;
  public boolean  showV  = true ;
  public int  n  = 200 ;
  /**
   * Each per-particle array has length n; they are allocated in _resetModel.
   */
  public double [ ]  x  ;
  public double [ ]  y  ;
  public double [ ]  vy  ;
  public double [ ]  D  ;
  public double  rho_a  = 1.293 ;
  public double  rho_h  = 917 ;
  public double  g  = 9.8 ;
  public double  k  = 0.001 ;
  public double  cst  = k ;
  public double  c  = 2.0 ;
  public double  cst2  = c*rho_a*3/(rho_h*2*g) ;
  public double  V  = 12 ;
  /**
   * Not initialized: calA overwrites it on every call, and getRate reads the value from the most
   * recent call.
   */
  public double   v ;
  /**
   * Holds the net vertical acceleration that _constraints1 computes for each particle.
   */
  public double [ ]  A  ;
  public double  fcst  = 0.1 ;
  public double  Dmax  = 5*size ;
  private boolean  _isEnabled_initialization1  = true ;
  private boolean  _isEnabled_evolution1  = true ;
  private boolean  _isEnabled_constraints1  = true ;
  private _ODE_evolution1  _ODEi_evolution1 ;

  /**
   * Each page name toggles its own flag; an unrecognized name only prints a warning.
   */
  public void _setPageEnabled(String PageName,boolean flag) {
    boolean found = false;
    if ("Init Page".equals(PageName)) {
      found = true;
      _isEnabled_initialization1 = flag;
    }
    if ("Evol Page".equals(PageName)) {
      found = true;
      _isEnabled_evolution1 = flag;
      // Flags the solver for reinitialization so the state it holds is resynchronized when the
      // evolution page is turned back on.
      _automaticResetSolvers(); // in case a solver is used in it
    }
    if ("FixRel Page".equals(PageName)) {
      found = true;
      _isEnabled_constraints1 = flag;
    }
    if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+PageName);
  }

  public void _initialization1() {
    for (int i = 0; i<n; i++) {
      // x is spread uniformly over [-1, 1) and y over [yoffset, ymax) = [-0.2, 1) with the
      // defaults; D lies in [0, size2).
      x[i] = range*(Math.random()-0.5);
      y[i] = yoffset+ (ymax-yoffset)*Math.random();
      D[i] = size2*Math.random();
      vy[i] = 0;
    }
  }


  /**
   * The state layout is D[0..n-1], then y and vy interleaved per particle, then t, so n = 200
   * gives 1 + 3*200 = 601 entries.
   */
  private class _ODE_evolution1 implements EJSODE { 
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double [] __state = null;
    private boolean  __ignoreErrors = false;

    private boolean __mustInitialize = true;
    private boolean  __isEnabled = true;
    // This flag is set to true if a restart of the solver is needed
    private boolean __mustUserReinitialize = false;
    private boolean __mustReinitialize = true;

    @SuppressWarnings("unchecked")
    _ODE_evolution1() {
      // Uses RK4 by default; setSolverClass can swap it later.
      __solverClass = RK4.class;
      this.__instantiateSolver();
      // Registers itself under the page name that _getODE and _setSolverClass look up.
      _privateOdesList.put("Evol Page",this);
    }

    public ODEInterpolatorEventSolver getEventSolver() {
      return __eventSolver;
    }

    @SuppressWarnings("unchecked")
    public void setSolverClass(Class<?> theSolverClass) {
      __solverClass = theSolverClass;
      this.__instantiateSolver();
    }

    @SuppressWarnings("unchecked")
    public String setSolverClass(String theSolverClassName) {
      // Matches substrings of the trimmed lower-cased name in a fixed order, for example
      // "Dormand-Prince 8" → "dormand-prince 8" → rk.Dopri853, and "Euler-Richardson" →
      // rk.EulerRichardson because "euler" is tested first.
      String solverPackage = "org.opensourcephysics.numerics.";
      String theSolverFullClassName = null;
      theSolverClassName = theSolverClassName.trim().toLowerCase();
      if (theSolverClassName.indexOf("euler")>=0) {
        if (theSolverClassName.indexOf("rich")>=0) theSolverFullClassName = solverPackage+"rk.EulerRichardson";
        else theSolverFullClassName = solverPackage+"rk.Euler";
      }
      else if (theSolverClassName.indexOf("verlet")>=0) theSolverFullClassName = solverPackage+"symplectic.VelocityVerlet";
      else if (theSolverClassName.indexOf("runge")>=0) theSolverFullClassName = solverPackage+"rk.RK4";
      else if (theSolverClassName.indexOf("rk4")>=0) theSolverFullClassName = solverPackage+"rk.RK4";
      else if (theSolverClassName.indexOf("boga")>=0) theSolverFullClassName = solverPackage+"rk.BogackiShampine23";
      else if (theSolverClassName.indexOf("cash")>=0) theSolverFullClassName = solverPackage+"rk.CashKarp45";
      else if (theSolverClassName.indexOf("fehl")>=0) {
        if (theSolverClassName.indexOf("7")>=0) theSolverFullClassName = solverPackage+"rk.Fehlberg78";
        else theSolverFullClassName = solverPackage+"rk.Fehlberg8";
      }
      else if ((theSolverClassName.indexOf("dorm")>=0) || (theSolverClassName.indexOf("dopri")>=0)) {
        if (theSolverClassName.indexOf("8")>=0) theSolverFullClassName = solverPackage+"rk.Dopri853";
        else theSolverFullClassName = solverPackage+"rk.Dopri5";
      }
      else if (theSolverClassName.indexOf("radau")>=0) theSolverFullClassName = solverPackage+"rk.Radau5";
      else if (theSolverClassName.indexOf("qss")>=0) theSolverFullClassName = solverPackage+"qss.Qss3";
      else {
        System.err.println("There is no solver with this name "+theSolverClassName);
        return null;
      }
      try {
        // If the class cannot be loaded, the stack trace is printed and the current solver stays
        // in place, but the full name is still returned.
        this.setSolverClass(Class.forName(theSolverFullClassName));
      } catch (Exception exc) { 
        exc.printStackTrace();
      }
      return theSolverFullClassName;
    }

    @SuppressWarnings("unchecked")
    private void __instantiateSolver() {
      // The scratch arrays _D, _y and _vy are resized here, so __arraysChanged reports false until
      // the model arrays change length again.
      __state = new double[1+D.length+y.length+vy.length];
      _D = new double[D.length];
      _y = new double[y.length];
      _vy = new double[vy.length];
      // Push the state to ensure D,y all belong to the "controlled" variables
      this.__pushState();
      try {
        Class<?>[] argClasses = { ODE.class };
        Object[] args = { this };
        // The solver class must have a public constructor that takes an ODE; this object supplies
        // the rates.
        __solver = (ODESolverInterpolator)__solverClass.getDeclaredConstructor(argClasses).newInstance(args);
      } catch (Exception exc) { 
        exc.printStackTrace();
      }
      
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      // Forces initializeSolver to run before the next step.
      __mustInitialize = true;
    }

    @SuppressWarnings("unused")
    public void setEnabled(boolean flag) {
      __isEnabled = flag;
    }

    public double getIndependentVariableValue() {
      return __eventSolver.getIndependentVariableValue();
    }

    public double getInternalStepSize() {
      return __eventSolver.getSolver().getInternalStepSize();
    }


    public boolean isAccelerationIndependentOfVelocity() {
      return false;
    }
  
    public void initializeSolver() {
      // The recursion ends because __instantiateSolver resizes the scratch arrays to match.
      if (this.__arraysChanged()) { // Array sizes changed: rebuild the solver first
        this.__instantiateSolver();
        this.initializeSolver();
        return;
      }

      this.__pushState();
      // Re-initialize the solver
      __eventSolver.removeAllEvents();
      // Initialize solver: allocate memory, etc.
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(1.0E-5, 1.0E-5);
      // Makes the next step call reinitialize so the solver picks up the pushed state.
      __mustReinitialize = true; // need to register changes in parameters and initial values
      __mustInitialize = false;
    }

    private double [] _D;
    private double [] _y;
    private double [] _vy;

    /**
     * Sets __mustReinitialize if any entry of D, y, vy or t differs from the value already in the
     * state, which happens when code outside the solver has edited the particles, and then writes
     * the current values in.
     */
    private void __pushState() {
      int k = 0;
      // Check if something has changed that justifies
      // a re-initialization. 

      if (!__mustReinitialize) {
        int j = k;
        for (int i = 0;i<D.length; i++)
          if (__state[j++]!=D[i]) { // It has changed
            __mustReinitialize = true;
            break;
          }
      }
      System.arraycopy(D,0,__state,k,D.length);
      k += D.length;
      if (!__mustReinitialize) {
        int j = k;
        for (int i = 0;i<y.length; i++)
          if ((__state[j++]!=y[i])||(__state[j++]!=vy[i])) { // It has changed
            __mustReinitialize = true;
            break;
          }
      }
      for (int i = 0;i<y.length; i++) {
        __state[k++] = y[i];
        __state[k++] = vy[i];
      }
      // After the loops k indexes the last slot, where t is stored.
      if (__state[k]!=t) __mustReinitialize = true;
      __state[k++] = t;
    }
    
    private boolean __arraysChanged() {
      if (D.length!=_D.length) return true;
      if (y.length!=_y.length) return true;
      if (vy.length!=_vy.length) return true;
      return false;
    }
    
    public void resetSolver() {
      __mustUserReinitialize = true;
    }
    
    public void automaticResetSolver() {
      __mustReinitialize = true;
    }
    
    /**
     * Yes makes later errors be ignored silently, Cancel pauses the simulation, and every answer
     * that returns flags a reinitialize.
     */
    private void __errorAction() {
      if (__ignoreErrors) return;
      String errorMsg = __eventSolver.getErrorMessage();
      System.err.println(errorMsg);
      int opt = JOptionPane.showConfirmDialog(
        _view.getComponent(_simulation.getMainWindow()),
        Simulation.getEjsString("ODEError.Continue"),
        Simulation.getEjsString("Error"),
        JOptionPane.YES_NO_CANCEL_OPTION);
      if (opt==JOptionPane.YES_OPTION) __ignoreErrors = true;
      else if (opt==JOptionPane.CANCEL_OPTION) _pause();
      __mustReinitialize = true;
    }

    public double step() { return __privateStep(false); }
    public double solverStep() { return __privateStep(true); }
    /**
     * Returns 0 without advancing when disabled or when dt is 0; otherwise returns the time
     * advanced by the event solver.
     */
    private double __privateStep(final boolean maxStep) {
      if (!__isEnabled) return 0;
      if (dt==0) return 0;
      
      if (__mustInitialize) initializeSolver();
      if (this.__arraysChanged()) {
        this.__instantiateSolver();
        this.initializeSolver();
      }    
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(1.0E-5, 1.0E-5);
      __pushState();

      // A user reinitialize covers the work of a plain reinitialize, so both flags are cleared.
      if (__mustUserReinitialize) {
        __eventSolver.userReinitialize();
        __mustUserReinitialize = false;
        __mustReinitialize = false; // since no need to do both!
        if (__eventSolver.getErrorCode()!=0) __errorAction();
      }
      else if (__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
        if (__eventSolver.getErrorCode()!=0) __errorAction();
      }

      double time = 0;
      if (maxStep) time = __eventSolver.maxStep();
      else time = __eventSolver.step();
      // Unpacks the state in the same order as __pushState so the model fields reflect the step.
      int k = 0;
      System.arraycopy(__state,k,D,0,D.length);
      k += D.length;
      for (int i = 0;i<y.length; i++) {
        y[i] = __state[k++];
        vy[i] = __state[k++];
      }
      t = __state[k++];
      if (__eventSolver.getErrorCode()!=0) {
        __errorAction();
      }
      return time;
    }

    public double[] getState() {
      return __state;
    }

    /**
     * Decodes into the private scratch arrays so the intermediate stages of the solver never touch
     * the model's D, y and vy.
     */
    public void getRate(double [] state,double [] rate) {
      rate[rate.length-1] = 0;
      int k = 0;
      System.arraycopy(state,k,this._D,0,this._D.length);
      k += this._D.length;
      double [] y = this._y;
      double [] vy = this._vy;
      for (int i = 0;i<y.length; i++) {
        y[i] = state[k++];
        vy[i] = state[k++];
      }
      double t = state[k++];
      k = 0;
      // Every size grows at the same rate cst*v, and v is the field from the most recent calA
      // call.
      for (int i = 0;i<_D.length; i++) rate[k++] = cst*v;
      for (int i = 0;i<y.length; i++) {
        rate[k++] = vy[i];
        // Vertical acceleration is the calA term minus g.
        rate[k++] = calA(_D[i],y[i],vy[i])-g;
      }
      // t advances at rate 1, which overwrites the 0 set at the start.
      rate[k++] = 1;
    }

  } 

  /**
   * Also fills A. A small particle (D < size) that falls below yoffset is given a random upward vy
   * in [0, V/3) = [0, 4); a particle below ymin*1.2 = -1.2 is respawned at random; any other
   * particle has its D capped at Dmax.
   */
  public void _constraints1() {
    for (int i = 0; i<n; i++) {
      A[i] = calA(D[i],y[i],vy[i])-g;
      if (y[i]<yoffset&&D[i]<size&&vy[i]<0) vy[i] = V/3*Math.random();
      else {
        if (y[i]<ymin*1.2) {
          x[i] = range*(Math.random()-0.5);
          y[i] = yoffset+(ymax-yoffset)*Math.random();
          D[i] = size2*Math.random();
          vy[i] = 0;
        }
        else {
          if (D[i]>Dmax) D[i] = Dmax;
        }
      }
    }
  }

  /**
   * Computes cst2*v*|v|/size, which carries the sign of v; for example vy = 0 and size = 0.01 give
   * 4.316e-4*144/0.01 ≈ 6.2. The v == 0 branch avoids 0/0, and a size of 0 would divide by zero.
   */
  public double  calA(double size,double y,double vy) {
    v = V-vy;
    if (v==0) return 0;
    else return cst2*v*v*v/(size*Math.abs(v));
  }

  public void _method_for_playPauseButton_actionOn() {
    _play(); // Used by the play-pause button to start the simulation
  }

  public void _method_for_playPauseButton_actionOff() {
    _pause(); // Used by the play-pause button to pause the simulation
  }

  public void _method_for_resetButton_action() {
    _reset(); // Used by the reset button to reset the simulation
  }



}
