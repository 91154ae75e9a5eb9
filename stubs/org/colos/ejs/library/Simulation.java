/*
 * Stand-in for the runtime's Simulation class, written for this project from what its code calls;
 * not the runtime's own source.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Window;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Properties;

import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/** Runs a model and keeps its view up to date: the run loop, play, pause, reset and exit. */
public abstract class Simulation {
  private static final Properties ejsStrings = new Properties();
  private static String pathToLibrary = null;
  protected VideoUtil videoUtil = null;
  private Model model = null;
  private View view = null;
  private URL codebase = null;
  private boolean underEjs = false, autoplay = false;
  private int stepsPerDisplay = 1;
  private LocaleItem localeItem = LocaleItem.getLocaleItem(LocaleItem.DEFAULT_NAME);
  /** Each tick is one frame: it runs on the event thread, as all Swing work must. */
  private final Timer timer = new Timer(100, e -> runFrame());

  static {
    try (InputStream in = Simulation.class.getResourceAsStream("resources/ejs_res.properties")) {
      ejsStrings.load(in);
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }

  public static void setPathToLibrary(String path) {
    pathToLibrary = path;
  }

  /** A text of the runtime, by key; the key itself when there is none. */
  public static String getEjsString(String key) {
    return ejsStrings.getProperty(key, key);
  }

  public void setUnderEjs(boolean underEjs) {
    this.underEjs = underEjs;
  }

  public void setCodebase(URL codebase) {
    this.codebase = codebase;
  }

  public void setModel(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }

  /** Frames a second of the run loop. */
  public void setFPS(int fps) {
    timer.setDelay(1000 / Math.max(1, fps));
  }

  public void setStepsPerDisplay(int steps) {
    stepsPerDisplay = steps;
  }

  public void setAutoplay(boolean autoplay) {
    this.autoplay = autoplay;
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !timer.isRunning();
  }

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  private void runFrame() {
    if (!timer.isRunning()) return;
    for (int i = 0; i < stepsPerDisplay; i++) {
      model._stepModel();
      model._updateModel();
    }
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    view.reset();
    initialize();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  /** The model reads its own options in _common_initialization; none is left for the runtime. */
  public void processArguments(String[] args) {
  }

  /** This project registers no description pages, so there is no panel to build. */
  public void recreateDescriptionPanel() {
  }

  /** Windows stay where the view put them: this runtime has no emersion of its own. */
  public void initEmersion() {
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }

  /** Shows the view in that locale; a null item keeps the current one. */
  public void setLocaleItem(LocaleItem item, boolean updateDescription) {
    if (item != null) localeItem = item;
    setViewLocale();
  }

  /** Sets the view's texts for the locale; the subclass sets them and then calls this. */
  protected void setViewLocale() {
    view.update();
  }

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  /** The GUI changed this variable: copy it into the model. */
  public void apply(String variable) {
    view.read(variable);
  }

  /** Runs the model's fixed relations after an action and refreshes the view. */
  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }

  /** Stops the run loop, closes the view's windows and frees the model, in that order. */
  public void onExit() {
    pause();
    for (String name : getWindowsList()) {
      Component window = view.getComponent(name);
      if (window instanceof Window) ((Window) window).dispose();
    }
    model._freeMemory();
  }
}
