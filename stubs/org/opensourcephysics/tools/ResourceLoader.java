/*
 * Stand-in for the toolkit's tools.ResourceLoader, written for this project from what its code
 * calls; not the toolkit's own source.
 */
package org.opensourcephysics.tools;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Finds resources: on the classpath first, then in the search paths (folders or URLs). */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();
  private static final List<String> appletSearchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** A folder inside the applet's classpath. */
  public static void addAppletSearchPath(String path) {
    if (path != null && !appletSearchPaths.contains(path)) appletSearchPaths.add(path);
  }

  /** The image of that name, or null when it is nowhere. */
  public static Icon getIcon(String name) {
    String relative = name.startsWith("/") ? name.substring(1) : name;
    URL url = ResourceLoader.class.getResource("/" + relative);
    for (String path : appletSearchPaths) if (url == null) url = ResourceLoader.class.getResource(path + relative);
    for (String path : searchPaths) if (url == null) url = find(path, relative);
    return url == null ? null : new ImageIcon(url);
  }

  /**
   * Only plain folders and URLs are searched here, unlike the toolkit's ResourceLoader, which also
   * looks inside zip and jar archives.
   */
  private static URL find(String path, String name) {
    try {
      if (!path.contains(":/")) {
        File file = new File(path, name);
        return file.exists() ? file.toURI().toURL() : null;
      }
      URL url = new URL(new URL(path), name);
      try (InputStream in = url.openStream()) {
        return url;
      }
    } catch (Exception exc) {
      return null;
    }
  }
}
