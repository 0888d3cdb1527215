/*
 * Provides the yesterday detail screen's pieces as stored composable lambdas: a title, a back
 * icon, four metric cards and a summary card that nests them. todaySoFarCard is the entry point.
 * It stacks a heading, a fixed total and a horizontally scrolling row of the four cards. Each card
 * lambda has a LazyItemScope receiver, so it can only be called inside a lazy list item block like
 * the ones below.
 */
package com.telvelin.unitydashstats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telvelin.unitydashstats.view.components.MyCard

object DetailYesterdayComposables {
    val titleText: @Composable () -> Unit = {
        Text("Detail Yesterday")
    }
    val backIcon: @Composable () -> Unit = {
        androidx.compose.material.Icon(Icons.Filled.ArrowBack, "Back")
    }
    val impressionCard: @Composable LazyItemScope.() -> Unit = {
        MyCard("Impression", "0")
    }
    val ecpmCard: @Composable LazyItemScope.() -> Unit = {
        MyCard("eCpm", "0.00")
    }
    val viewsCard: @Composable LazyItemScope.() -> Unit = {
        MyCard("Views", "0")
    }
    val adRequestCard: @Composable LazyItemScope.() -> Unit = {
        MyCard("AdRequest", "0")
    }
    /**
     * Same layout as the home screen's todaySoFarCard, with every figure a fixed literal rather
     * than read from data.
     */
    val todaySoFarCard: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Today so far", style = MaterialTheme.typography.body1)
            Spacer(modifier = Modifier.height(8.dp))
            Text("US$0.00", style = MaterialTheme.typography.h2)
            // The row scrolls sideways when the four cards are wider than the screen, and its 10
            // dp vertical content padding spaces the cards from the total above.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 10.dp)
            ) {
                // Each item block supplies the LazyItemScope that the card lambdas need as their
                // receiver.
                item {
                    impressionCard()
                }
                item {
                    ecpmCard()
                }
                item {
                    viewsCard()
                }
                item {
                    adRequestCard()
                }
            }
        }
    }
}
