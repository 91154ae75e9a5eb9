/*
 * Stand-in for the runtime's VideoUtil, written for this project; not the runtime's own source.
 * The simulation only creates one; this project records no video.
 */
package org.colos.ejs.library.utils;

public class VideoUtil {
}
