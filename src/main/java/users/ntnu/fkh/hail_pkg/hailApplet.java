/*
 * Applet entry point: with the optional OSP tools turned off, it adds the resource search paths,
 * builds a hail model, embedded in "drawingFrame" when a parent frame exists and with no frame
 * name otherwise, starts the simulation, and forwards reset, initialize and stop to the model.
 */
package users.ntnu.fkh.hail_pkg;

public class hailApplet extends org.colos.ejs.library.LauncherApplet {
  
  static {
	// Runs when the class loads, so these tools are already off when init builds the model.
	org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
	org.opensourcephysics.display.OSPRuntime.loadVideoTool = false;
	org.opensourcephysics.display.OSPRuntime.loadDataTool = false;
	org.opensourcephysics.display.OSPRuntime.loadFourierTool = false;
	org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
  }
  
  @Override
  public void init () {
    super.init(); 
    org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/ntnu/fkh/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");  
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/ntnu/fkh/");
    if (getParentFrame()!=null) {
      _model = new hail("drawingFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else {
      _model = new hail(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // Called after _simulation is assigned in either branch.
    _simulation.initEmersion();
  }
  
  public void _reset() {
    _model._reset();
  }

  public void _initialize() {
    _model._initialize();
  }

  /**
   * Closing the applet ends the simulation through onExit.
   */
  public void stop() { _model.getSimulation().onExit(); }



} // End of class
