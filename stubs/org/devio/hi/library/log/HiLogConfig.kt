/* Stand-in for org.devio.hi.library (hi-library, not served): logging configuration; subclasses
 * override isEnable (the app enables it only in debug builds). */
package org.devio.hi.library.log

open class HiLogConfig {
    /** When false, HiLog prints nothing. */
    open val isEnable: Boolean = true
}
