/*
 * Tagged logger used through property delegation: getValue returns the delegate itself, so log is
 * this object, and each call goes to android.util.Log under the tag.
 */
package log

import android.util.Log
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A logger for one tag, used as a delegated property: `private val log by TimberLoggerProperty(tag)`.
 */
class TimberLoggerProperty(private val tag: String) : ReadOnlyProperty<Any?, TimberLoggerProperty> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): TimberLoggerProperty = this

    fun info(message: String) {
        Log.i(tag, message)
    }

    /**
     * Writes at the given Log priority, with the stack trace of [error] when there is one.
     */
    fun write(priority: Int, error: Throwable?, message: String) {
        // Without an error the message is written alone; otherwise a newline and
        // Log.getStackTraceString(error) are appended.
        Log.println(priority, tag, if (error == null) message else message + "\n" + Log.getStackTraceString(error))
    }
}
