/*
 * Stand-in for the runtime's TranslatorUtil, written for this project; not the runtime's own
 * source. The model only creates one; this project has no translations to hold.
 */
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
