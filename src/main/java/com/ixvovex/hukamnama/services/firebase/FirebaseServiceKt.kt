@file:JvmName("FirebaseServiceKt")

package com.ixvovex.hukamnama.services.firebase

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase

/**
 * Created from the default Firebase app when this file's class first loads.
 */
internal val functions: FirebaseFunctions = Firebase.functions
