/*
 * Stand-in for the runtime's HtmlPageInfo, written for this project from what its code calls; not
 * the runtime's own source.
 */
package org.colos.ejs.library.utils;

/** A description page of the model in one locale. */
public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String page;
  private final String title;

  public HtmlPageInfo(LocaleItem localeItem, String page, String title) {
    this.localeItem = localeItem;
    this.page = page;
    this.title = title;
  }

  public LocaleItem getLocaleItem() {
    return localeItem;
  }
}
