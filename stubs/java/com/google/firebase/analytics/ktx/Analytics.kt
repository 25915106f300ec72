/*
 * Stand-in for Firebase analytics (a remote analytics service, see ../../ktx/Firebase.kt): the
 * analytics instance that the phone main screen asks for; it sends nothing.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.ktx.Firebase

class FirebaseAnalytics internal constructor()

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
