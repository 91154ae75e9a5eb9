/*
 * Connects a hail model to its view and runs it as a simulation. The constructor links model and
 * simulation both ways, builds the view, sets the frame rate and steps per display, resets, starts
 * autoplay and then picks a locale. setViewLocale puts fixed titles, sizes, number formats, labels
 * and icon paths on named view elements, then passes on to the superclass.
 */
package users.ntnu.fkh.hail_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class hailSimulation extends Simulation {

	public hailSimulation( hail _model, String _viewName, Frame _frame, URL _codebase, boolean forceReset) {
		videoUtil = new VideoUtil();
		try {
			// Any exception while reading the property means the code is treated as not running
			// under Ejs.
			setUnderEjs ("true".equals( System.getProperty ("osp_ejs") )); 
		} catch (Exception exc) { 
			setUnderEjs (false); 
		}
		setCodebase(_codebase);
		setModel(_model);
		// The back-link is set before the view is built from this simulation.
		_model._simulation = this;
		setView( _model._view = new hailView( this, _viewName, _frame ) );
		if ( _model._isApplet() ) _model._getApplet().captureWindow(_model,"drawingFrame");
		setFPS(20);
		setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
		// With forceReset, autoplay is switched on before reset runs; otherwise reset runs first.
		if (forceReset) {
			setAutoplay(true); reset(); 
		} else { 
			reset(); setAutoplay(true); 
		}
		recreateDescriptionPanel();
		// In an applet the locale may be set from the "locale" parameter
		if (_model._getApplet()==null || _model._getApplet().getParameter("locale")==null)
			setLocaleItem( getLocaleItem(), false); 
		else
			setLocaleItem( LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")), false); 
	}


	/**
	 * Only one window is listed, the same one getMainWindow returns.
	 */
	public List<String> getWindowsList() {
		List <String> list = new ArrayList<String>();
		list.add("drawingFrame");
		return list;
	}

	public String getMainWindow() { return "drawingFrame"; }


	protected void setViewLocale() {
		getView().getElement("drawingFrame").setProperty("title","Frame").setProperty("size","649,629");
		getView().getElement("drawingPanel");
		getView().getElement("shapeSet");
		getView().getElement("arrowSetV");
		getView().getElement("arrowSetF");
		getView().getElement("shape");
		getView().getElement("panel");
		getView().getElement("sliderV").setProperty("format","V=0.0").setProperty("size","55,0");
		getView().getElement("buttonsPanel");
		getView().getElement("playPauseButton").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
		getView().getElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
		getView().getElement("checkBoxF").setProperty("text","show F");
		// This element name uses a full-width letter, so it must match the name in the view
		// exactly.
		getView().getElement("checkBoxＶ").setProperty("text","show V");
		getView().getElement("slider").setProperty("format","k=0.000");
		super.setViewLocale();
	}

}
