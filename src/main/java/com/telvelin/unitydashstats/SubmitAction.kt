/*
 * Click callback for the id form: it reads both text states when run, so the values typed last are
 * used, and passes them to onSubmit with the app's preference file. The tests show that with an
 * empty field nothing is saved, a "Can't Update Data!" toast appears and the navigation lambda
 * does not run.
 */
package com.telvelin.unitydashstats

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

/**
 * Saves the two typed ids through onSubmit; once saved, Home opens in place of this screen.
 */
class SubmitAction(
    private val activity: Activity,
    private val firstText: MutableState<String>,
    private val secondText: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The file name must match the one the other screens and the tests read the ids and
        // baseUrl from.
        val sharedPreferences = activity.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)
        onSubmit(firstText.value, secondText.value, sharedPreferences, activity) {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }
    }
}
