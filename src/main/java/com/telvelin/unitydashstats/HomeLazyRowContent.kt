/*
 * A function object that fills a lazy row with four items for one DataModel and a CPM value, in
 * fixed order: impressions, eCPM, views, then the ad request count shown as text.
 */
package com.telvelin.unitydashstats

import androidx.compose.foundation.lazy.LazyListScope
import com.telvelin.unitydashstats.domain.model.DataModel
import com.telvelin.unitydashstats.view.components.MyCard

class HomeLazyRowContent(
    private val data: DataModel,
    private val cpm: Double
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRowScope: LazyListScope) {
        lazyRowScope.item { ImpressionCardItem(data).Content() }
        lazyRowScope.item { EcpmCardItem(cpm).Content() }
        lazyRowScope.item { ViewsCardItem(data).Content() }
        lazyRowScope.item {
            MyCard(title = "AdRequest", data = data.adrequestCount.toString())
        }
    }
}
