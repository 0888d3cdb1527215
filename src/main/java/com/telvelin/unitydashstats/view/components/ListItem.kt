/*
 * Turns ad statistics into expandable rows built with Jetpack Compose. The app, country and
 * ad-unit callers map a Success state into ListItem, ListItemCountry or ListItemAdsUnit objects.
 * While mapping, they derive an eCPM and format revenue, then pass each object to a matching row
 * view. Each row view shows a header and, once tapped, a horizontal strip of label/value pairs.
 * The capped variants show at most three rows and end with a 56dp card that opens DetailApp, while
 * the All variants show every row and no card.
 */
package com.telvelin.unitydashstats.view.components

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.telvelin.unitydashstats.DetailApp
import com.telvelin.unitydashstats.R
import com.telvelin.unitydashstats.domain.util.DataStateAdsUnit
import com.telvelin.unitydashstats.domain.util.DataStateApps
import com.telvelin.unitydashstats.domain.util.DataStateCountry
import java.util.Locale

/**
 * Row data for ListItemView: an icon and two header lines, plus sub-items shown only while
 * expanded. isExpanded is a plain var, so writing it never triggers recomposition, and
 * ListItemView reads it only once, as the starting value of its remembered flag.
 */
data class ListItem(
    val icon: ImageVector,
    val name: String,
    val description: String,
    var isExpanded: Boolean = false,
    val subItems: List<SubItem> = emptyList()
)

/**
 * One label/value pair of the expanded strip: impress is drawn as the caption-styled upper text
 * and ecpm as the value beneath it, whatever the pair holds, e.g. ("Views", "42").
 */
data class SubItem(val impress: String, val ecpm: String)

/**
 * Fixed three-entry sample data for ListItemContent and AllListItemContent. Because it is
 * top-level, the same objects live across recompositions, so flags written by click handlers stay
 * on them.
 */
val listItems = listOf(
    ListItem(
        icon = Icons.Default.Favorite,
        name = "Item 1",
        description = "Description 1",
        subItems = listOf(
            SubItem("Impress", "12"),
            SubItem("eCPM", "12")
        )
    ),
    ListItem(
        icon = Icons.Default.FavoriteBorder,
        name = "Item 2",
        description = "Description 2",
        subItems = listOf(
            SubItem("Impress", "15"),
            SubItem("eCPM", "10")
        )
    ),
    ListItem(
        icon = Icons.Default.MailOutline,
        name = "Item 3",
        description = "Description 3",
        subItems = listOf(
            SubItem("Impress", "20"),
            SubItem("eCPM", "8")
        )
    )
)

/**
 * Draws one row: a tappable header with a 64dp icon, the name and a one-line description ending in
 * an ellipsis, then the sub-items in a LazyRow while expanded. A tap flips the local flag first
 * and then calls onItemClick, so the callback always runs after the row has switched state.
 */
@Composable
fun ListItemView(item: ListItem, onItemClick: (ListItem) -> Unit) {
    /**
     * remember has no key, so the flag belongs to this call's place in composition, not to item. A
     * different item arriving in the same slot keeps the old flag, and later edits to
     * item.isExpanded are not picked up.
     */
    val mIsExpanded = remember { mutableStateOf(item.isExpanded) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    mIsExpanded.value = !mIsExpanded.value
                    onItemClick(item)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(imageVector = item.icon, contentDescription = "Icon", modifier = Modifier.size(64.dp))

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    style = MaterialTheme.typography.subtitle1,
                    fontSize = 18.sp
                )

                Text(
                    text = item.description,
                    style = MaterialTheme.typography.body2,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

       // Sub-items are composed only while expanded; an empty subItems list shows nothing under
       // the header.
       if (mIsExpanded.value) {
            LazyRow {
                itemsIndexed(item.subItems) { _, subItem ->
                    Column(modifier = Modifier.padding(8.dp)) {
                        Text(text = subItem.impress, style = MaterialTheme.typography.caption)
                        Text(text = subItem.ecpm, style = MaterialTheme.typography.body2)
                    }
                }
            }
       }
    }
}

/**
 * Shows the sample entries, then a card that opens DetailApp.
 */
@Composable
fun ListItemContent(selectedItem: MenuItem, context: Context) {
    // Starts at the first entry; first() needs a non-empty list, which the fixed sample data
    // provides.
    val selectedListItem = remember { mutableStateOf(listItems.first()) }
    val listItemViews = listItems.take(3)

    // On tap, the previous selection's field is cleared if it is a different object, the tapped
    // item's field is toggled, and that item becomes the selection. The !== check compares
    // identity rather than data-class equality, which itself depends on isExpanded.
    listItemViews.forEach { item ->
        ListItemView(item = item, onItemClick = {
                if (selectedListItem.value !== item) selectedListItem.value.isExpanded = false
                item.isExpanded = !item.isExpanded
                selectedListItem.value = item
            }
        )
    }
    // The card has no content; its click is what opens DetailApp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable {
                val intent = Intent(context, DetailApp::class.java)
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
                // Context that is not an Activity, so the launch works whichever Context is passed
                // in.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            },
        elevation = 4.dp
    ) {
    }
}

/**
 * Builds rows for up to three apps, then the DetailApp card. Any state other than Success gives an
 * empty list, so only the card is drawn.
 */
@Composable
fun ListItemApps(selectedItem: MenuItem, context: Context, appState: DataStateApps) {
    // Records the index of the last tapped row, starting at 0; each ListItemView handles its own
    // expansion.
    val selectedListItemIndex = remember { mutableStateOf(0) }
    val dataAppList = if (appState is DataStateApps.Success) {
        // take(3) keeps the first three entries in the order supplied, or fewer. eCPM is revenue
        // per thousand starts: for example, revenueSum 2.5 with startCount 500 gives 2.5 / 500 *
        // 1000 = 5.0, shown as "5.00". A startCount of 0 yields 0.0 instead of the Infinity or NaN
        // that Double division by zero would produce.
        appState.data.take(3).map { dataApp ->
            val ecpm: Double = if (dataApp.startCount != 0) {
                (dataApp.revenueSum / dataApp.startCount * 1000)
            } else 0.0

            // Rows are rebuilt on every recomposition, so expansion survives only through each
            // view's remembered flag at the same position. String.format uses the default locale,
            // so some devices show a comma decimal separator, e.g. "Revenue : $12,34".
            ListItem(
                icon = ImageVector.vectorResource(R.drawable.ic_baseline_android_24),
                name = dataApp.source_name,
                description = "Revenue : $" + String.format("%.2f", dataApp.revenueSum) ,
                subItems = listOf(
                    SubItem("Impression", dataApp.startCount.toString()),
                    SubItem("eCPM", String.format("%.2f", ecpm)),
                    SubItem("Views", "${dataApp.viewCount}"),
                    SubItem("AdRequest", "${dataApp.adrequestCount}"),
                )
            )
        }
    } else {
        emptyList()
    }

    dataAppList.forEachIndexed { index, dataAppListItem ->
        ListItemView(
            item = dataAppListItem,
            onItemClick = {
                selectedListItemIndex.value = index
            }
        )
    }

    // Same detail card as in ListItemContent, drawn even when there are no rows.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable {
                val intent = Intent(context, DetailApp::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            },
        elevation = 4.dp
    ) {
    }
}

/**
 * Same mapping and eCPM rule as ListItemApps, applied to every app, with no card.
 */
@Composable
fun AllListItemApps(selectedItem: MenuItem, appState: DataStateApps) {
    val selectedListItemIndex = remember { mutableStateOf(0) }
    val dataAppList = if (appState is DataStateApps.Success) {
        appState.data.map { dataApp ->
            val ecpm: Double = if (dataApp.startCount != 0) {
                (dataApp.revenueSum / dataApp.startCount * 1000)
            } else 0.0

            ListItem(
                icon = ImageVector.vectorResource(R.drawable.ic_baseline_android_24),
                name = dataApp.source_name,
                description = "Revenue : $" + String.format("%.2f", dataApp.revenueSum) ,
                subItems = listOf(
                    SubItem("Impression", dataApp.startCount.toString()),
                    SubItem("eCPM", String.format("%.2f", ecpm)),
                    SubItem("Views", "${dataApp.viewCount}"),
                    SubItem("AdRequest", "${dataApp.adrequestCount}"),
                )
            )
        }
    } else {
        emptyList()
    }

    dataAppList.forEachIndexed { index, dataAppListItem ->
        ListItemView(
            item = dataAppListItem,
            onItemClick = {
                selectedListItemIndex.value = index
            }
        )
    }
}

/**
 * Country version of ListItemView, with the same remembered flag and tap order. Its icon is a URL
 * string loaded by Coil's AsyncImage, and the name uses body1.
 */
@Composable
fun ListItemCountryView(item: ListItemCountry, onItemClick: (ListItemCountry) -> Unit) {
    val mIsExpanded = remember { mutableStateOf(item.isExpanded) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    mIsExpanded.value = !mIsExpanded.value
                    onItemClick(item)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No placeholder or error image is given, so the fixed 64dp box stays empty until the
            // image loads; the fixed size keeps the row height steady.
            AsyncImage(
                model = item.icon,
                modifier = Modifier.size(64.dp),
                contentDescription = "Icon",
            )

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    style = MaterialTheme.typography.body1,
                    fontSize = 18.sp
                )

                Text(
                    text = item.description,
                    style = MaterialTheme.typography.body2,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        if (mIsExpanded.value) {
            LazyRow {
                itemsIndexed(item.subItems) { _, subItem ->
                    Column(modifier = Modifier.padding(8.dp)) {
                        Text(text = subItem.impress, style = MaterialTheme.typography.caption)
                        Text(text = subItem.ecpm, style = MaterialTheme.typography.body2)
                    }
                }
            }
        }
    }
}

/**
 * Builds rows for up to three countries, followed by the DetailApp card. This function shares its
 * name with the ListItemCountry data class. The call below resolves to the constructor because
 * only the constructor accepts those named arguments.
 */
@Composable
fun ListItemCountry(selectedItem: MenuItem, context: Context, countryState: DataStateCountry) {
    val selectedListItemIndex = remember { mutableStateOf(0) }
    val dataCountryList = if (countryState is DataStateCountry.Success) {
        countryState.data.take(3).map { dataCountry ->
            val ecpm: Double = if (dataCountry.startCount != 0) {
                (dataCountry.revenueSum / dataCountry.startCount * 1000)
            } else 0.0

            // The flag image URL is built directly from codeCountry. Locale with an empty language
            // and that code as the country gives displayName as the country name in the device's
            // default locale, e.g. "FR" shows "France" on an English device.
            ListItemCountry(
                icon = "https://flagsapi.com/${dataCountry.codeCountry}/flat/64.png",
                name = Locale("", dataCountry.codeCountry).displayName,
                description = "Revenue : $" + String.format("%.2f", dataCountry.revenueSum) ,
                subItems = listOf(
                    SubItem("Impression", dataCountry.startCount.toString()),
                    SubItem("eCPM", String.format("%.2f", ecpm)),
                    SubItem("Views", "${dataCountry.viewCount}"),
                    SubItem("AdRequest", "${dataCountry.adrequestCount}"),
                )
            )
        }
    } else {
        emptyList()
    }

    dataCountryList.forEachIndexed { index, dataCountryListItem ->
        ListItemCountryView(
            item = dataCountryListItem,
            onItemClick = {
                selectedListItemIndex.value = index
            }
        )
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable {
                val intent = Intent(context, DetailApp::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            },
        elevation = 4.dp
    ) {
    }
}

/**
 * Same as ListItemCountry but without the three-entry limit or the card.
 */
@Composable
fun AllListItemCountry(selectedItem: MenuItem, countryState: DataStateCountry) {
    val selectedListItemIndex = remember { mutableStateOf(0) }
    val dataCountryList = if (countryState is DataStateCountry.Success) {
        countryState.data.map { dataCountry ->
            val ecpm: Double = if (dataCountry.startCount != 0) {
                (dataCountry.revenueSum / dataCountry.startCount * 1000)
            } else 0.0

            ListItemCountry(
                icon = "https://flagsapi.com/${dataCountry.codeCountry}/flat/64.png",
                name = Locale("", dataCountry.codeCountry).displayName,
                description = "Revenue : $" + String.format("%.2f", dataCountry.revenueSum) ,
                subItems = listOf(
                    SubItem("Impression", dataCountry.startCount.toString()),
                    SubItem("eCPM", String.format("%.2f", ecpm)),
                    SubItem("Views", "${dataCountry.viewCount}"),
                    SubItem("AdRequest", "${dataCountry.adrequestCount}"),
                )
            )
        }
    } else {
        emptyList()
    }

    dataCountryList.forEachIndexed { index, dataCountryListItem ->
        ListItemCountryView(
            item = dataCountryListItem,
            onItemClick = {
                selectedListItemIndex.value = index
            }
        )
    }
}

/**
 * Shows every sample entry with the same selection handling as ListItemContent, but no card.
 */
@Composable
fun AllListItemContent(selectedItem: MenuItem) {
    val selectedListItem = remember { mutableStateOf(listItems.first()) }

    listItems.forEach { item ->
        ListItemView(item = item, onItemClick = {
                if (selectedListItem.value !== item) selectedListItem.value.isExpanded = false
                item.isExpanded = !item.isExpanded
                selectedListItem.value = item
            }
        )
    }
}

/**
 * Ad-unit version of ListItemView with no icon: the header holds only the name and the one-line
 * description, with the same remembered flag and tap order.
 */
@Composable
fun ListItemAdUnitView(item: ListItemAdsUnit, onItemClick: (ListItemAdsUnit) -> Unit) {
    val mIsExpanded = remember { mutableStateOf(item.isExpanded) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    mIsExpanded.value = !mIsExpanded.value
                    onItemClick(item)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    style = MaterialTheme.typography.subtitle1,
                    fontSize = 18.sp
                )

                Text(
                    text = item.description,
                    style = MaterialTheme.typography.body2,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        if (mIsExpanded.value) {
            LazyRow {
                itemsIndexed(item.subItems) { _, subItem ->
                    Column(modifier = Modifier.padding(8.dp)) {
                        Text(text = subItem.impress, style = MaterialTheme.typography.caption)
                        Text(text = subItem.ecpm, style = MaterialTheme.typography.body2)
                    }
                }
            }
        }
    }
}

/**
 * Up to three ad units, titled by placement, followed by the DetailApp card; the eCPM rule matches
 * the app and country lists.
 */
@Composable
fun ListItemAdUnits(selectedItem: MenuItem, context: Context, adsUnitState: DataStateAdsUnit) {
    val selectedListItemIndex = remember { mutableStateOf(0) }
    val adsUnitList = if (adsUnitState is DataStateAdsUnit.Success) {
        adsUnitState.data.take(3).map { dataAdsUnit ->
            val ecpm: Double = if (dataAdsUnit.startCount != 0) {
                (dataAdsUnit.revenueSum / dataAdsUnit.startCount * 1000)
            } else 0.0

            // ListItemAdsUnit has no icon, so only the text fields and the four sub-items are set.
            ListItemAdsUnit(
                name = dataAdsUnit.placement,
                description = "Revenue : $" + String.format("%.2f", dataAdsUnit.revenueSum),
                subItems = listOf(
                    SubItem("Impression", dataAdsUnit.startCount.toString()),
                    SubItem("eCPM", String.format("%.2f", ecpm)),
                    SubItem("Views", "${dataAdsUnit.viewCount}"),
                    SubItem("AdRequest", "${dataAdsUnit.adrequestCount}")
                )
            )
        }
    } else {
        emptyList()
    }

    adsUnitList.forEachIndexed { index, dataUnitListItem ->
        ListItemAdUnitView(
            item = dataUnitListItem,
            onItemClick = {
                selectedListItemIndex.value = index
            }
        )
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable {
                val intent = Intent(context, DetailApp::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            },
        elevation = 4.dp
    ) {
    }
}

/**
 * Every ad unit, mapped as in ListItemAdUnits, with no card.
 */
@Composable
fun AllListItemAdUnits(selectedItem: MenuItem, adsUnitState: DataStateAdsUnit) {
    val selectedListItemIndex = remember { mutableStateOf(0) }
    val adsUnitList = if (adsUnitState is DataStateAdsUnit.Success) {
        adsUnitState.data.map { dataAdsUnit ->
            val ecpm: Double = if (dataAdsUnit.startCount != 0) {
                (dataAdsUnit.revenueSum / dataAdsUnit.startCount * 1000)
            } else 0.0

            ListItemAdsUnit(
                name = dataAdsUnit.placement,
                description = "Revenue : $" + String.format("%.2f", dataAdsUnit.revenueSum),
                subItems = listOf(
                    SubItem("Impression", dataAdsUnit.startCount.toString()),
                    SubItem("eCPM", String.format("%.2f", ecpm)),
                    SubItem("Views", "${dataAdsUnit.viewCount}"),
                    SubItem("AdRequest", "${dataAdsUnit.adrequestCount}")
                )
            )
        }
    } else {
        emptyList()
    }

    adsUnitList.forEachIndexed { index, dataUnitListItem ->
        ListItemAdUnitView(
            item = dataUnitListItem,
            onItemClick = {
                selectedListItemIndex.value = index
            }
        )
    }
}
