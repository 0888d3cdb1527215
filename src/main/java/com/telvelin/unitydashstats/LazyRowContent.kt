/*
 * Adds up to three revenue cards to a lazy row: one for yesterday, one for this month and one for
 * this year. The class is itself a function of LazyListScope, so an instance can be passed where
 * row content is expected. A card is added only when its state is Success, so a null state or any
 * other state leaves that card out.
 */
package com.telvelin.unitydashstats

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListScope
import com.telvelin.unitydashstats.domain.util.DataStateMonth
import com.telvelin.unitydashstats.domain.util.DataStateYesterday
import com.telvelin.unitydashstats.domain.util.DateStateYear
import com.telvelin.unitydashstats.view.components.OtherCard

class LazyRowContent(private val dataStateYesterday: DataStateYesterday?, private val dataStateMonth: DataStateMonth?, private val dataStateYear: DateStateYear?, private val context: Context): (LazyListScope) -> Unit{
    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // The is-check smart casts the nullable constructor property to Success, which exposes
            // data.
            if (dataStateYesterday is DataStateYesterday.Success) {
                val data = dataStateYesterday.data
                // Uses the default locale with two decimals, so 12.3 shows as "US$12.30".
                val formattedValue = String.format("%.2f", data.revenueSum)
                // The tap starts DetailYesterday, and FLAG_ACTIVITY_NEW_TASK lets this work when
                // context is not an Activity.
                item {
                    OtherCard(
                        title = "Yesterday",
                        number = "US$" + formattedValue,
                        onClick = {
                            val intent = Intent(context, DetailYesterday::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                        })
                }
            }
            if (dataStateMonth is DataStateMonth.Success) {
                val data = dataStateMonth.data
                val formattedValue = String.format("%.2f", data.revenueSum)
                item {
                    OtherCard(
                        title = "This Month",
                        number = "US$" + formattedValue,
                        onClick = {}
                    )
                }
            }
            if (dataStateYear is DateStateYear.Success) {
                val data = dataStateYear.data
                val formattedValue = String.format("%.2f", data.revenueSum)
                item {
                    OtherCard(
                        title = "This Year",
                        number = "US$" + formattedValue,
                        onClick = {}
                    )
                }
            }
        }
    }
}
