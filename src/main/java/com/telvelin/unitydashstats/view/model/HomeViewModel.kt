/*
 * Declares a ViewModel with no members beyond the Context it is constructed with.
 */
package com.telvelin.unitydashstats.view.model

import android.content.Context
import androidx.lifecycle.ViewModel

class HomeViewModel(private val context: Context) : ViewModel()
