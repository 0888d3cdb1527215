/*
 * Collects the home screen's pieces as stored composable lambdas: toolbar title and menu icon,
 * credential form labels and button captions, an offline notice, the today-so-far summary with
 * four metric cards, and a revenue line chart. Most pieces show fixed text. Only revenueChart
 * reads data: it takes the stats state held in AppDataStore at composition time and turns each
 * stats entry into a chart point. The RowScope-receiver lambdas fit content slots such as a
 * Material Button's. The LazyItemScope-receiver cards must be called inside lazy list items, as
 * todaySoFarCard does.
 */
package com.telvelin.unitydashstats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.madrapps.plot.line.DataPoint
import com.telvelin.unitydashstats.data.repository.AppDataStore
import com.telvelin.unitydashstats.domain.util.DataStateStats
import com.telvelin.unitydashstats.view.components.LineGraph5
import com.telvelin.unitydashstats.view.components.MyCard

import java.text.NumberFormat
import java.util.Locale

object HomeActivityComposables {
    val titleText: @Composable () -> Unit = {
        Text("Unity Dashboard Statistic")
    }
    val menuIcon: @Composable () -> Unit = {
        androidx.compose.material.Icon(Icons.Filled.Menu, "Menu")
    }
    val organizationIdLabel: @Composable () -> Unit = {
        Text("Organization Id")
    }
    val keyIdLabel: @Composable () -> Unit = {
        Text("Key Id")
    }
    /**
     * The RowScope receiver lets this be passed directly as button content, laid out inside the
     * button's row.
     */
    val closeText: @Composable RowScope.() -> Unit = {
        Text("Close")
    }
    val submitText: @Composable RowScope.() -> Unit = {
        Text("Submit")
    }
    val noInternetText: @Composable () -> Unit = {
        Text("No internet connection", color = MaterialTheme.colors.onError)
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
     * Heading, total and card values are fixed literals, so this card shows the same figures
     * whatever the stats state holds.
     */
    val todaySoFarCard: @Composable () -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            Text("Today so far", style = MaterialTheme.typography.body1)
            Spacer(modifier = Modifier.height(8.dp))
            Text("US$0.00", style = MaterialTheme.typography.h2)
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 10.dp)
            ) {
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
    /**
     * Builds the plotted points from AppDataStore.dataStateStats. On Success, each entry's list
     * index becomes x and its rounded revenueSum becomes y. Every other state yields an empty
     * list.
     */
    val revenueChart: @Composable () -> Unit = {
        val statsResponseData = AppDataStore.dataStateStats

        val data = statsResponseData.let { state ->
            when (state) {
                is DataStateStats.Success -> {
                    state.data.mapIndexed { index, stats ->
                        // Round the revenue to two decimals before plotting
                        val numberFormat = NumberFormat.getNumberInstance(Locale.US).apply {
                            this.maximumFractionDigits = 2
                            this.isGroupingUsed = false
                        }
                        // Locale.US and disabled grouping keep the string parseable by toFloat.
                        // For example, 1234.567 formats as "1234.57" and parses back to 1234.57f.
                        // With grouping on it would be "1,234.57", and toFloat would throw. A new
                        // formatter is built for every entry.
                        val formattedNumber = numberFormat.format(stats.revenueSum.toFloat())
                        val floatValue = formattedNumber.toFloat()

                        DataPoint(x = index.toFloat(), y = floatValue)
                    }
                }
                else -> emptyList()
            }
        }

        val data1 = listOf(
            data,
            listOf(
                DataPoint(x = 1f, y = 0F),
                DataPoint(x = 2f, y = 0F),
                DataPoint(x = 3f, y = 0F),
                DataPoint(x = 4f, y = 0F),
                DataPoint(x = 5f, y = 0F)
            )
        )

        val xAxisData = listOf("Label 1", "Label 2", "Label 3", "Label 4", "Label 5")

        val yAxisData = listOf("5", "10", "15", "20")


        Column {
            Text(text = "Statistic Revenue in 7 Days", modifier = Modifier.padding(20.dp))
            // The graph is drawn only when the state was Success with at least one entry, and then
            // holds two lines: the revenue points and a flat zero line at x 1 to 5. Otherwise only
            // the heading appears.
            if (data.isNotEmpty()) {
                LineGraph5(
                    lines = data1
                )
            }
        }
    }
}
