// Stand-in for Firebase's common component registrar.
package com.google.firebase

object FirebaseCommonRegistrar {
    /** [name] safe for a header value: each character outside visible ASCII becomes '_'. */
    @JvmStatic fun a(name: String): String = name.replace(Regex("[^\\x21-\\x7E]"), "_")
}
