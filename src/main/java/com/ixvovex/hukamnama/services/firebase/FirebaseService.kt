@file:JvmName("FirebaseServiceKt")

package com.ixvovex.hukamnama.services.firebase

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase

/**
 * Created from the default Firebase app when this file's class first loads.
 */
internal val functions: FirebaseFunctions = Firebase.functions

class FirebaseService {

    /**
     * Deletes the user's data from Firebase by calling the serverless function.
     *
     * @param completion A callback to indicate whether the data deletion succeeded.
     */
    fun deleteUserData(completion: (Boolean) -> Unit) {
        functions.getHttpsCallable("deleteUserData").call().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val result = task.result.data as? Boolean
                // Missing or non-Boolean response counts as failure; only an explicit true reports
                // success.
                completion(result ?: false)
            } else {
                // Call errors are reported as false.
                completion(false)
            }
        }
    }
}
