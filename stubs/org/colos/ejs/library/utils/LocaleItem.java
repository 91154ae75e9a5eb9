/*
 * Stand-in for the runtime's LocaleItem, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** A locale the simulation can be shown in; "_default_" is the default one. One item per name. */
public class LocaleItem {
  public static final String DEFAULT_NAME = "_default_";
  private static final Map<String, LocaleItem> items = new HashMap<String, LocaleItem>();
  private final Locale locale;

  private LocaleItem(Locale locale) {
    this.locale = locale;
  }

  /** The item of that name, or null when Java knows no such locale. */
  public static synchronized LocaleItem getLocaleItem(String name) {
    if (name == null) return null;
    LocaleItem item = items.get(name);
    if (item != null) return item;
    Locale locale = Locale.forLanguageTag(name.replace('_', '-'));
    if (DEFAULT_NAME.equals(name)) item = new LocaleItem(null);
    else if (Arrays.asList(Locale.getAvailableLocales()).contains(locale)) item = new LocaleItem(locale);
    else return null;
    items.put(name, item);
    return item;
  }

  public boolean isDefaultItem() {
    return locale == null;
  }
}
