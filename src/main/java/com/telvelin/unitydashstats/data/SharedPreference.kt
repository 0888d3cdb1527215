/*
 * Saves an organization id and a key id as strings under separate keys in one private preferences
 * file, which each save reopens.
 */
package com.telvelin.unitydashstats.data

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable

@Composable
fun getSharedPreferences(context: Context): SharedPreferences {
    return context.getSharedPreferences("KeyOrganization", Context.MODE_PRIVATE)
}

@Composable
fun saveOrganizationId(context: Context, organizationId: String) {
    val sharedPreferences = getSharedPreferences(context)
    // apply() updates the in-memory values at once and writes them to disk in the background.
    sharedPreferences.edit().putString("organizationId", organizationId).apply()
}

@Composable
fun saveKeyId(context: Context, keyId: String) {
    val sharedPreferences = getSharedPreferences(context)
    sharedPreferences.edit().putString("keyId", keyId).apply()
}
