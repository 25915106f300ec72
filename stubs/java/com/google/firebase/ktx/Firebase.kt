/*
 * Stand-in for Firebase (a remote analytics service): the real SDK cannot start without the
 * product's own Firebase project settings, which are not part of the code. Only what the app
 * uses: the Firebase entry point.
 */
package com.google.firebase.ktx

object Firebase
